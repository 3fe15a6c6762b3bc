/*
 * Sends HTTP requests through the HttpClient singleton and turns the responses into typed results
 * for a ResponseCallback. The target class is read from the callback's own generic declaration by
 * resolveTypeArgument and resolveClass, and the body is parsed with JsonParser. requestWithBinding
 * can instead hand over raw bytes when FnConfig.DataBindBytes is "1". buildHeaders assembles app
 * and device headers from FnConfig.deviceInfo.
 */
package com.fn.sdk.library;

import com.fn.sdk.config.FnConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class JsonHttpHelper {

    /**
     * 解析具体的类型数据T
     *
     * @param object Object
     * @return Class<?>
     */
    public static Class<?> resolveTypeArgument(Object object, int index) {
        // The index is used twice: first to pick the index-th interface that the object's class
        // directly implements, then to pick that interface's index-th type argument. For an
        // anonymous ResponseCallback<Foo> and index 0, this yields Foo. A lambda or a raw
        // implementation fails the ParameterizedType cast with ClassCastException.
        Type superClassType = object.getClass().getGenericInterfaces()[index];
        Type type = ((ParameterizedType) superClassType).getActualTypeArguments()[index];
        return resolveClass(type, index);
    }

    /**
     * 解析出type的实例class
     *
     * @param type Type
     * @return Class<?>
     */
    public static Class<?> resolveClass(Type type, int index) {
        // A nested ParameterizedType is unwrapped to its index-th argument, so
        // ResponseCallback<List<Bar>> at index 0 resolves to Bar, not List. Wildcards, type
        // variables and generic arrays throw IllegalArgumentException.
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[index];
            return resolveClass(type, index);
        } else {
            String className = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, but <" + type + "> is of type " + className);
        }
    }

    /**
     * 构造header参数
     */
    public static Map<String, String> buildHeaders() {
        // Without deviceInfo the map comes back empty rather than null.
        Map<String, String> params = new HashMap<>();
        if (FnConfig.deviceInfo != null) {
            params.put("App-Name", FnConfig.deviceInfo.getAppName());
            params.put("App-Package", FnConfig.deviceInfo.getAppPackage());
            params.put("App-Version", FnConfig.deviceInfo.getAppVersion());
            params.put("App-Version-Code", FnConfig.deviceInfo.getAppVersionCode());
            params.put("M-Brand", FnConfig.deviceInfo.getBrand());
            params.put("M-Model", FnConfig.deviceInfo.getModel());
            params.put("System-Version", FnConfig.deviceInfo.getSystemVersion());
            params.put("Device-Id", FnConfig.deviceInfo.getDeviceId());
            params.put("Sdk-Version", FnConfig.deviceInfo.getSdkVersion());
            params.put("Imei-Id", FnConfig.deviceInfo.getImei());
            params.put("Oaid-Id", FnConfig.deviceInfo.getDeviceId());
            params.put("Brand-Identifier", FnConfig.deviceInfo.getBrandIdentifier());
            // This header carries the same flag that decides in requestWithBinding whether a
            // response body is parsed or passed on as bytes.
            params.put("Data-Bind-Bytes", FnConfig.DataBindBytes);
            params.put("System-Kernel-Version", FnConfig.deviceInfo.getKernelVersion());
            params.put("os", "android");
            params.put("Ad-Id", "");
            params.put("mac", FnConfig.deviceInfo.getMac());
        }
        return params;
    }

    /**
     * http请求
     */
    public static <T> void requestWithBinding(String url, Map<String, String> params, final ResponseCallback<T> callback) {
        // A null callback still sends the request; every branch below then just skips delivery.
        HttpClient.getInstance().request(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String requestUrl, int code, String msg) {
                if (callback != null) {
                    callback.onFailure(requestUrl, code, msg);
                }
            }

            @Override
            public void onSuccess(String requestUrl, HttpResponse response) {
                try {
                    if (callback != null) {
                        JsonParser parser = JsonParser.getInstance();
                        // With the flag "1" the body is converted to bytes and delivered through a
                        // raw-typed call, so T is not checked. Any other value parses the body
                        // into the class resolved from the callback.
                        if (FnConfig.DataBindBytes.equals("1")) {
                            byte[] bytes = parser.toBytes(response.getBody());
                            ((ResponseCallback) callback).onSuccess(requestUrl, bytes, response.getHeaders());
                        } else {
                            Class<?> vClass = resolveTypeArgument(callback, 0);
                            T object = parser.parse(response.getBody(), (Class<T>) vClass);
                            callback.onSuccess(requestUrl, object, response.getHeaders());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(requestUrl, -1, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String requestUrl, int code, String msg) {
                // Transport errors stay separate from failures and are forwarded with the client's
                // code and message unchanged.
                if (callback != null) {
                    callback.onError(requestUrl, code, msg);
                }
            }
        });
    }

    /**
     * http请求
     */
    public static <T> void requestJson(String url, Map<String, String> params, final ResponseCallback<T> callback) {
        // Same as requestWithBinding without the byte path: the body is always parsed into the
        // class resolved from the callback.
        HttpClient.getInstance().request(url, params, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(String requestUrl, int code, String msg) {
                if (callback != null) {
                    callback.onFailure(requestUrl, code, msg);
                }
            }

            @Override
            public void onSuccess(String requestUrl, HttpResponse response) {
                try {
                    if (callback != null) {
                        JsonParser parser = JsonParser.getInstance();
                        Class<?> vClass = resolveTypeArgument(callback, 0);
                        T object = parser.parse(response.getBody(), (Class<T>) vClass);
                        callback.onSuccess(requestUrl, object, response.getHeaders());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(requestUrl, -1, e.getMessage());
                    }
                }
            }

            @Override
            public void onError(String requestUrl, int code, String msg) {
                if (callback != null) {
                    callback.onError(requestUrl, code, msg);
                }
            }
        });
    }

}
