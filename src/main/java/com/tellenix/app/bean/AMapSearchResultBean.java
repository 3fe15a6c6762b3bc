package com.tellenix.app.bean;

/**
 * Has no fields, so every instance is empty.
 */
public class AMapSearchResultBean {
}
