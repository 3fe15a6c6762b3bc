package com.tellenix.app.util;

/**
 * The screen size helpers of DensityUtil, under the name some callers use.
 */
public class ScreenUtil extends DensityUtil {
}
