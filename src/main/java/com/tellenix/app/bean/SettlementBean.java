/*
 * Adds no fields; it only fixes the BaseDataBean type argument to Object.
 */
package com.tellenix.app.bean;

public class SettlementBean extends BaseDataBean<Object> {
}
