package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu PLDroidPlayer's PLOnErrorListener (player SDK, not served by any registry).
 */
public interface PLOnErrorListener {

    boolean onError(int errorCode);
}
