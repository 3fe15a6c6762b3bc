/*
 * Binds BaseDataBean to CouponWalletDataBean as its payload type.
 */
package com.tellenix.app.bean;

public class CouponWalletBean extends BaseDataBean<CouponWalletDataBean> {
}
