package com.tellenix.app.bean;

/**
 * Payload is typed Object, so data is left untyped.
 */
public class BankListBean extends BaseDataBean<Object> {
}
