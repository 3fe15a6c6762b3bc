/*
 * Builds Retrofit proxies of TelleNixApiService and caches one per ApiType id and one per base URL
 * string, so repeated calls with the same key return the same proxy. A static getService overload
 * looks up the key and, on the first miss, runs the matching private constructor. That constructor
 * assembles an OkHttpClient with a shared disk cache, a persistent cookie jar, and logging, header
 * and cache interceptors, then creates the proxy against the base URL. Every client uses the one
 * Cache object, while each RetrofitClient owns its own cacheInterceptor. The ApiType constructor
 * also adds an App-version header, SSL settings from SslUtils and an RxJava2 call adapter; the URL
 * constructor has none of these.
 */
package com.tellenix.app.util.netUtil;

import android.content.pm.ApplicationInfo;
import android.util.SparseArray;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.tellenix.app.myapp.BaseApplication;
import com.tellenix.app.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * RetrofitClient 实现
 * <p>
 */

public class RetrofitClient {

    /**
     * Keyed by ApiType.getId(). The length of ApiType.Array() is only the initial capacity, and
     * the array grows if more ids are stored.
     */
    private static SparseArray<RetrofitClient> instances = new SparseArray<>(ApiType.Array().length);
    /**
     * Keyed by the exact URL text, so two spellings of one server, such as with and without a
     * trailing slash, get separate clients.
     */
    private static Map<String, RetrofitClient> urlInstances = new HashMap<>();
    /**
     * Shared by every client this class builds; it is null until obtainCache first runs.
     */
    private static Cache sharedCache;

    /**
     * Creates the Cache on the first call and returns that same object afterwards, ignoring the
     * directory and size arguments of later calls. It is synchronized so that two clients built at
     * the same moment still share one Cache, because OkHttp does not support two Cache objects on
     * the same directory.
     */
    private static synchronized Cache obtainCache(File directory, int size) {
        if (sharedCache == null) {
            sharedCache = new Cache(directory, size);
        }
        return sharedCache;
    }

    private static HttpLoggingInterceptor.Level logLevel() {
        // Tests the debuggable bit of the application flags. Debuggable builds log full request
        // and response bodies, and other builds log nothing. The flag is read each time a client
        // is constructed.
        boolean debuggable = (BaseApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * The first call for a given id builds a RetrofitClient and stores it; later calls return the
     * stored instance's proxy.
     */
    public static TelleNixApiService getService(ApiType apitype) {
        RetrofitClient instance = instances.get(apitype.getId());
        if (instance == null) {
            instance = new RetrofitClient(apitype);
            instances.put(apitype.getId(), instance);
        }
        return instance.apiService;
    }

    /**
     * These four aliases delegate to getService, so they share its instances and return the same
     * proxy for the same ApiType.
     */
    public static TelleNixApiService getApi(ApiType apitype) { return getService(apitype); }
    public static TelleNixApiService getApiService(ApiType apitype) { return getService(apitype); }
    public static TelleNixApiService getInstance(ApiType apitype) { return getService(apitype); }
    public static TelleNixApiService create(ApiType apitype) { return getService(apitype); }

    /**
     * Works like the ApiType overload but is keyed by base URL in a separate map, so an ApiType
     * and a URL naming the same server still produce two clients.
     */
    public static TelleNixApiService getService(String url) {
        RetrofitClient instance = urlInstances.get(url);
        if (instance == null) {
            instance = new RetrofitClient(url);
            urlInstances.put(url, instance);
        }
        return instance.apiService;
    }

    /**
     * 60 * 60 * 48 = 172800 seconds, i.e. 48 hours: the most staleness accepted for cached data
     * when offline.
     */
    private static final long CACHE_MAX_STALE_SECONDS = 60 * 60 * 48;

    private static final String ONLINE_CACHE_CONTROL = "max-age=0";
    /**
     * Evaluates to only-if-cached, max-stale=172800, meaning answer only from the cache and accept
     * entries up to 48 hours past expiry.
     */
    private static final String OFFLINE_CACHE_CONTROL = "only-if-cached, max-stale=" + CACHE_MAX_STALE_SECONDS;

    /**
     * 获取请求头的Cache-Control
     */
    public static String getCacheControl() {
        // Connectivity is checked on each call, so the result follows the current state: max-age=0
        // with a network, the offline string without one.
        return NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())
                ? ONLINE_CACHE_CONTROL
                : OFFLINE_CACHE_CONTROL;
    }

    /**
     * Both timeouts are in milliseconds and are passed with TimeUnit.MILLISECONDS, so 60000 means
     * 60 seconds.
     */
    public final static int connectTimeoutMs = 60000;//连接超时时间
    public final static int readTimeoutMs = 60000;//传输超时时间
    /**
     * Set once by the constructor; getService hands out apiService, not this field.
     */
    public Retrofit retrofit;
    public TelleNixApiService apiService;
    /**
     * Registered as both an application and a network interceptor. The application pass forces the
     * request to the cache when offline. The network pass runs only when a request actually
     * reaches the network, and it rewrites the response headers before OkHttp stores the response
     * in the cache.
     */
    private final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // With no network, FORCE_CACHE makes OkHttp answer from the cache only; if nothing is
            // cached, it returns a 504 response instead of contacting the server.
            Request request = chain.request();
            //如果网络不可用
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                //构建包含有强制缓存的Cache-Control头的Request
                request = request
                        .newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            // Connectivity is checked again after the call, so the branch follows the state at
            // response time, not at request time.
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                //有网络时沿用请求的Cache-Control
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                //无网络时使用两天内的缓存
                return response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_MAX_STALE_SECONDS)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    /**
     * 构造方法  完成 OkHttpClient 的创建
     */
    private RetrofitClient(ApiType apitype) {


        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(logLevel());

        // The cache lives in a cache subdirectory of the app cache dir; 100 * 1024 * 1024 =
        // 104857600 bytes.
        File httpCacheDirectory = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        //设置缓存 100M
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = obtainCache(httpCacheDirectory, cacheSize);

        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // addHeader appends rather than replaces, so a request that already carries
                // Content-Type ends up with two values. App-version is always the text 80.
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Accept-Charset", "UTF-8")
                        .addHeader("Device-type", "Android")
                        .addHeader("App-version", String.valueOf(80))
                        .build();
                return chain.proceed(request);
            }
        };

        // Application interceptors run in the order they are added: cacheInterceptor, then
        // loggingInterceptor, then headerInterceptor. The logger therefore sees each request
        // before headerInterceptor adds its headers, so the logged headers omit them.
        // retryOnConnectionFailure lets OkHttp retry after a connection problem without reporting
        // it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(BaseApplication.getAppContext())))
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .addInterceptor(headerInterceptor)
                .sslSocketFactory(SslUtils.getSslSocketFactory())
                .hostnameVerifier(SslUtils.getHostnameVerifier())
                .build();

        // Retrofit requires the base URL to end with a slash and throws IllegalArgumentException
        // otherwise; relative paths declared on the interface are resolved against it. Gson
        // converts bodies, and the RxJava2 adapter enables Rx return types.
        retrofit = new Retrofit.Builder()
                .baseUrl(apitype.getUrl())
                .client(okHttpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build();
        // Builds the dynamic proxy; each RetrofitClient keeps its own.
        apiService = retrofit.create(TelleNixApiService.class);
    }

    /**
     * 构造方法
     * 完成 OkHttpClient 的创建
     */
    private RetrofitClient(String url) {


        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(logLevel());

        File httpCacheDirectory = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        //设置缓存 100M
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = obtainCache(httpCacheDirectory, cacheSize);

        // Adds the same headers as the ApiType constructor, except App-version.
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request()
                        .newBuilder()
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Accept-Charset", "UTF-8")
                        .addHeader("Device-type", "Android")
                        .build();
                return chain.proceed(request);
            }
        };

        // Builds the same chain as the ApiType client, except that it keeps OkHttp's default SSL
        // socket factory and hostname verifier.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(BaseApplication.getAppContext())))
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .addInterceptor(headerInterceptor)
                .build();

        // No call adapter is added, so only return types that Retrofit supports by default, such
        // as Call, work through proxies from this constructor. The base URL must still end with a
        // slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build();
        apiService = retrofit.create(TelleNixApiService.class);
    }
}
