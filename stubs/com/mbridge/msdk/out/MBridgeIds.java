package com.mbridge.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK's ad-slot ids (ad SDK, not served by any registry), handed
 * to every RewardVideoListener callback.
 */
public class MBridgeIds {

    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "MBridgeIds{placementId='" + placementId + "', unitId='" + unitId + "'}";
    }
}
