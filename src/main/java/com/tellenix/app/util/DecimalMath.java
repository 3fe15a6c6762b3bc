/*
 * String-based BigDecimal arithmetic whose results are rounded to a given number of decimals. The
 * rounding mode 4 passed to setScale and divide is BigDecimal.ROUND_HALF_UP. Each scaled method
 * rejects a negative scale with IllegalArgumentException but accepts 0, which yields a whole
 * number. Any input that is not a valid decimal string makes the BigDecimal constructor throw
 * NumberFormatException.
 */
package com.tellenix.app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalMath {
    public static String addScaled(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        } else {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            // Half-up rounding of the exact sum: "1.004" plus "0.001" gives 1.005, and at scale 2
            // that becomes "1.01".
            return b1.add(b2).setScale(scale, 4).toString();
        }
    }

    public static String subtractScaled(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        } else {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            return b1.subtract(b2).setScale(scale, 4).toString();
        }
    }

    public static String multiplyScaled(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        } else {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            return b1.multiply(b2).setScale(scale, 4).toString();
        }
    }

    public static String divideScaled(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        } else {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            // The scale is applied inside the division, so non-terminating quotients still work:
            // "1" / "3" at scale 4 gives "0.3333". A divisor equal to zero throws
            // ArithmeticException.
            return b1.divide(b2, scale, 4).toString();
        }
    }

    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        } else {
            // Double.toString gives the short decimal form, so 2.675 becomes "2.675" and rounds to
            // 2.68 at scale 2. Building the BigDecimal straight from the double would use its
            // exact binary value, which lies just below 2.675.
            BigDecimal b = new BigDecimal(Double.toString(value));
            return b.setScale(scale, 4).doubleValue();
        }
    }

    public static String formatFixed(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        } else {
            BigDecimal b = new BigDecimal(value);
            // The pattern allows at most two fraction digits and drops trailing zeros, and
            // DecimalFormat rounds half-even. So "3.456" at scale 3 prints "3.46", and "2.50" at
            // scale 2 prints "2.5".
            return (new DecimalFormat("########.##")).format(b.setScale(scale, 4));
        }
    }

    public static String remainderScaled(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        } else {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            // The remainder keeps the sign of v1: "-7" and "3" give "-1", which is "-1.00" at
            // scale 2.
            return b1.remainder(b2).setScale(scale, 4).toString();
        }
    }

    public static boolean isGreaterThan(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // compareTo ignores scale, so "2.0" against "2" is equal and returns false.
        int result = b1.compareTo(b2);
        return result > 0;
    }
}
