package com.fn.sdk.library;

/**
 * One channel entry of a strategy as the backend sends it: which ad network serves the position,
 * with the app and ad ids it has there.
 */
public class AdConfig {

    private String requestId;
    private String channelId;
    private String channelName;
    private String appId;
    private String adId;
    private String appKey;
    private String unitId;
    /**
     * Load only: the ad waits to be shown instead of showing when it is ready.
     */
    private boolean preload;

    public String getRequestId() {
        return requestId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUnitId() {
        return unitId;
    }

    public boolean isPreload() {
        return preload;
    }
}
