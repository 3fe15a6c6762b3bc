/*
 * Sends GET requests to the ad backend on threads from a shared cached pool and reports each
 * request through exactly one of three callbacks, run on that pool thread. onError is used when
 * the base-URL property is unset or the connection throws, onFailure for a status outside 2xx, and
 * onSuccess with the UTF-8 body and the response headers. Callers must move any UI work to the UI
 * thread themselves.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GET requests to the ad backend, each on a pool thread; callbacks run on that thread. The
 * backend's base URL is the system property fn.api.base.url; request paths are appended to it.
 */
public class HttpClient {

    public static final String BASE_URL_PROPERTY = "fn.api.base.url";

    private static HttpClient instance;

    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void request(final String path, final Map<String, String> headers, final HttpCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The property is read on every request, so a value set after the first call still
                // takes effect.
                String baseUrl = System.getProperty(BASE_URL_PROPERTY);
                if (TextUtils.isEmpty(baseUrl)) {
                    callback.onError(path, -1, "no ad backend: " + BASE_URL_PROPERTY + " is not set");
                    return;
                }
                String requestUrl = baseUrl + path;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                    // Connecting and reading may each take up to 5 seconds; a timeout is an
                    // IOException and is reported through onError with code -1.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    int code = connection.getResponseCode();
                    // A 404, for example, goes to onFailure with the server's status message, and
                    // so does any 3xx that is not followed.
                    if (code < 200 || code >= 300) {
                        callback.onFailure(requestUrl, code, connection.getResponseMessage());
                        return;
                    }
                    String body = read(connection.getInputStream());
                    callback.onSuccess(requestUrl, new HttpResponse(body, connection.getHeaderFields()));
                } catch (IOException e) {
                    callback.onError(requestUrl, -1, e.getMessage());
                } finally {
                    // Disconnect runs on every path once a connection object exists, including the
                    // onFailure return.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * The stream is closed even if a read fails; the body is always decoded as UTF-8, whatever
     * charset the response declares.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public interface HttpCallback {

        void onSuccess(String requestUrl, HttpResponse response);

        /**
         * The backend answered with a status outside 2xx.
         */
        void onFailure(String requestUrl, int code, String msg);

        /**
         * No answer: no base URL is set, or the connection failed.
         */
        void onError(String requestUrl, int code, String msg);
    }
}
