/*
 * Declares no fields; it only fixes the BaseDataBean type argument to Object.
 */
package com.tellenix.app.bean;

public class PopularizeInfoBean extends BaseDataBean<Object> {
}
