package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu PLDroidPlayer's PLOnInfoListener (player SDK, not served by any registry).
 */
public interface PLOnInfoListener {

    void onInfo(int what, int extra);
}
