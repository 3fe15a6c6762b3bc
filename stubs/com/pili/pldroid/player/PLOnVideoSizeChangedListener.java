package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu PLDroidPlayer's PLOnVideoSizeChangedListener (player SDK, not served by any registry).
 */
public interface PLOnVideoSizeChangedListener {

    void onVideoSizeChanged(int width, int height);
}
