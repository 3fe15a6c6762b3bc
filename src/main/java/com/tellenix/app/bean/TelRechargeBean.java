/*
 * Declares no fields or methods, so instances carry no data beyond what Object provides.
 */
package com.tellenix.app.bean;

public class TelRechargeBean {
}
