/*
 * Keeps one lazily created instance whose single job is to build a reward video handler for a
 * placement id and unit id; it holds no handler itself.
 */
package com.fn.sdk.sdk.model.f23;

import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;

/**
 * Creates Mintegral ad objects; MintegralRewardVideo finds it by name.
 */
public class MBridgeSDKManager {

    private static MBridgeSDKManager instance;

    public static synchronized MBridgeSDKManager getInstance() {
        if (instance == null) {
            instance = new MBridgeSDKManager();
        }
        return instance;
    }

    public MBRewardVideoHandler createRewardVideoHandler(Context context, String placementId, String unitId) {
        return new MBRewardVideoHandler(context, placementId, unitId);
    }
}
