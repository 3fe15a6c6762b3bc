/*
 * Binds BaseDataBean to Object, so its payload type declares no fields of its own.
 */
package com.tellenix.app.bean;

public class ConversionCodeBean extends BaseDataBean<Object> {
}
