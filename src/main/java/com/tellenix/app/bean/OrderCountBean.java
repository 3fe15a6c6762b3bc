/*
 * Sets BaseDataBean's type argument to Object and adds nothing else.
 */
package com.tellenix.app.bean;

public class OrderCountBean extends BaseDataBean<Object> {
}
