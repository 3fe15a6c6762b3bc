package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu PLDroidPlayer's PLOnCompletionListener (player SDK, not served by any registry).
 */
public interface PLOnCompletionListener {

    void onCompletion();
}
