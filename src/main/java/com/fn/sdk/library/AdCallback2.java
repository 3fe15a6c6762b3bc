package com.fn.sdk.library;

/**
 * What a strategy reports to its loader.
 */
public interface AdCallback2 {

    /**
     * No channel delivered an ad; msg holds the channels' collected errors.
     */
    void onError(String strategyId, int code, String msg);
}
