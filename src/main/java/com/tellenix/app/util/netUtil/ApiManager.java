package com.tellenix.app.util.netUtil;

/**
 * The Retrofit service of a backend, as RetrofitClient builds it.
 */
public class ApiManager {

    public static TelleNixApiService getApi(ApiType apiType) {
        return RetrofitClient.getService(apiType);
    }
}
