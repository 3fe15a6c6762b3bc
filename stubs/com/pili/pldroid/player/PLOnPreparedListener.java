package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu PLDroidPlayer's PLOnPreparedListener (player SDK, not served by any registry).
 */
public interface PLOnPreparedListener {

    void onPrepared(int preparedTime);
}
