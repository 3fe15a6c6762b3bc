package com.fn.sdk.config;

/**
 * SDK settings, built with Builder and given to FnAdSDK.initFnSDK.
 */
public class FnConfig {

    /**
     * Device and app facts sent with every backend request; set by init().loader(context).
     */
    public static DeviceInfo deviceInfo;
    /**
     * Sent as Data-Bind-Bytes; "1" asks for answers as raw bytes instead of parsed models.
     */
    public static String DataBindBytes = "0";

    private String appId;
    private boolean test;
    private boolean debug;

    public String getAppId() {
        return appId;
    }

    public boolean isTest() {
        return test;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * @return the device facts to load, already set as deviceInfo
     */
    public DeviceInfo init() {
        deviceInfo = new DeviceInfo();
        return deviceInfo;
    }

    public static class Builder {

        private final FnConfig config = new FnConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        /**
         * Test mode: the backend answers with test ads.
         */
        public Builder test(boolean test) {
            config.test = test;
            return this;
        }

        /**
         * 是否开启调试模式: the SDK logs only in debug mode.
         */
        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public FnConfig build() {
            return config;
        }
    }
}
