package com.fn.sdk.library;

import java.util.List;
import java.util.Map;

/**
 * Typed result of a backend request made through JsonHttpHelper. The type argument must be given
 * on the implementing class itself, since JsonHttpHelper reads it from there.
 */
public interface ResponseCallback<T> {

    void onSuccess(String requestUrl, T data, Map<String, List<String>> headers);

    /**
     * The backend answered with an error status, or its body did not parse.
     */
    void onFailure(String requestUrl, int code, String msg);

    /**
     * The backend could not be reached.
     */
    void onError(String requestUrl, int code, String msg);
}
