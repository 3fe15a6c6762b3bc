package com.qiyukf.nimlib.sdk;

/**
 * Stand-in for the Qiyu/NIM request callback (customer-service SDK, not served by any registry):
 * the answer to an asynchronous SDK request.
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
