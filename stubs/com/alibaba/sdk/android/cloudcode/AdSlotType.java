package com.alibaba.sdk.android.cloudcode;

/**
 * Stand-in for the cloudcode ad SDK's slot kinds (ad SDK, not served by any registry).
 */
public enum AdSlotType {
    INTERSTITIAL
}
