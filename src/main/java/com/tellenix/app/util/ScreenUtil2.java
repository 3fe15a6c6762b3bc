package com.tellenix.app.util;

/**
 * Same as ScreenUtil.
 */
public class ScreenUtil2 extends ScreenUtil {
}
