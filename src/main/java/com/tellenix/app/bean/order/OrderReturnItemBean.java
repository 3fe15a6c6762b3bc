/*
 * Declares no fields or methods, so its instances hold no data of their own.
 */
package com.tellenix.app.bean.order;

public class OrderReturnItemBean {
}
