package com.tellenix.app.util.netUtil;

import com.tellenix.app.AppConfig;

/**
 * The backends the app calls. RetrofitClient keeps one client per id.
 */
public enum ApiType {
    API(1);

    private final int id;

    ApiType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * AppConfig.API_BASE_URL, unless the system property api.base.url names another base URL.
     */
    public String getUrl() {
        return System.getProperty("api.base.url", AppConfig.API_BASE_URL);
    }

    public static ApiType[] Array() {
        return values();
    }
}
