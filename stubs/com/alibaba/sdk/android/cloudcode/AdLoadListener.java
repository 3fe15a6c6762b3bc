package com.alibaba.sdk.android.cloudcode;

/**
 * Stand-in for the cloudcode ad SDK's load listener (ad SDK, not served by any registry).
 */
public interface AdLoadListener {

    void onLoadSuccess();

    void onLoadFail(String code, String message);
}
