/*
 * Declares an empty public class; it has no fields or methods.
 */
package com.tellenix.app.bean.home;

public class BrandHotBean {
}
