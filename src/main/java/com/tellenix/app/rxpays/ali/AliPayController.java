package com.tellenix.app.rxpays.ali;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a signed order string through the Alipay SDK. The SDK call blocks, so it runs on a worker
 * thread; the outcome comes back on the main thread in onPayResult.
 */
public abstract class AliPayController {

    /** Alipay's resultStatus for a completed payment. */
    private static final String STATUS_SUCCESS = "9000";
    /** Alipay's resultStatus when the user closed the cashier. */
    private static final String STATUS_USER_CANCEL = "6001";

    private final Activity activity;

    public AliPayController(Activity activity) {
        this.activity = activity;
    }

    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(result);
                    }
                });
            }
        }).start();
    }

    public void payByAlipay(String orderInfo) {
        pay(orderInfo);
    }

    public void startPay(String orderInfo) {
        pay(orderInfo);
    }

    private void dispatch(Map<String, String> result) {
        String status = result == null ? null : result.get("resultStatus");
        String memo = result == null ? null : result.get("memo");
        if (TextUtils.equals(status, STATUS_SUCCESS)) {
            onPayResult(PayResultType.PAY_SUCCESS, memo);
        } else if (TextUtils.equals(status, STATUS_USER_CANCEL)) {
            onPayResult(PayResultType.PAY_USER_CLOSE, memo);
        } else {
            onPayResult(PayResultType.PAY_FAIL, memo);
        }
    }

    /**
     * Receives the outcome; by default it is passed on to onResult, which some callers override
     * instead.
     */
    protected void onPayResult(PayResultType type, String msg) {
        onResult(type, msg);
    }

    protected void onResult(PayResultType type, String msg) {
    }
}
