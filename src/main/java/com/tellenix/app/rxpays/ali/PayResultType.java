package com.tellenix.app.rxpays.ali;

/**
 * Outcome of an Alipay payment: paid, closed by the user, or any other ending.
 */
public enum PayResultType {
    PAY_SUCCESS,
    PAY_USER_CLOSE,
    PAY_FAIL
}
