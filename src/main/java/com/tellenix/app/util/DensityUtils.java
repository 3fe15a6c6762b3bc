package com.tellenix.app.util;

/**
 * Same helpers as DensityUtil, under the name some callers use.
 */
public class DensityUtils extends DensityUtil {
}
