/*
 * Holds fixed settings for one build: debug and feature flags, app identity, version code and
 * name, base URLs for the API, web pages, object storage, a partner site and an external API, plus
 * a web bundle version. The int, boolean and String fields are compile-time constants, copied into
 * any code that reads them.
 */
package com.tellenix.app;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tellenix.app";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "huawei";
    public static final int VERSION_CODE = 80;
    public static final String VERSION_NAME = "2.7.0";
    public static final String API_BASE_URL = "https://api.app.example/";
    public static final String H5_BASE_URL = "https://h5.app.example/";
    public static final String OSS_BASE_URL = "https://oss.app.example/";
    public static final boolean FLAG_ENABLED = false;
    public static final String PARTNER_BASE_URL = "https://partner.example";
    public static final String H5_VERSION = "v1_1_4";
    public static final String WEIXIN_API_URL = "https://api.weixin.qq.com/";
    public static final Boolean IS_TRUE = true;
    /**
     * ENVIRONMENT refers to the same boxed true as IS_TRUE.
     */
    public static final Boolean ENVIRONMENT = IS_TRUE;
}
