/*
 * Holds a shared default of 0, used as a fallback for intent extras and version codes.
 */
package com.tellenix.app;

public class Constants {


    //默认值
    public static final int DEFAULT_VALUE = 0;
}
