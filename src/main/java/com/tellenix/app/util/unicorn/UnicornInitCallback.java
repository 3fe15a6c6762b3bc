package com.tellenix.app.util.unicorn;

import android.app.Application;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.tellenix.app.util.LogUtil;

/**
 * Receives the outcome of the customer service SDK's init and logs it; the app goes on without
 * customer service when it fails.
 */
public class UnicornInitCallback implements RequestCallback<Void> {

    private final Application application;

    public UnicornInitCallback(Application application) {
        this.application = application;
    }

    @Override
    public void onSuccess(Void result) {
        LogUtil.debug(application.getPackageName() + ": customer service ready");
    }

    @Override
    public void onFailed(int code) {
        LogUtil.e(application.getPackageName() + ": customer service init failed, code " + code);
    }

    @Override
    public void onException(Throwable exception) {
        LogUtil.e(application.getPackageName() + ": customer service init failed, " + exception);
    }
}
