package com.mbridge.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK's reward details (ad SDK, not served by any registry). No
 * ad is ever shown here, so none is handed out.
 */
public class RewardInfo {
}
