package com.tellenix.app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DecimalUtil {
    /**
     * 截取到8位小数，并格式化成每三位用逗号隔开
     */
    public static String formatAmount(String originAmount) {
        // Empty input yields "0.00", while a formatted zero prints as "0.0".
        String returnAmount = "0.00";
        if (TextUtils.isEmpty(originAmount)) {
            return returnAmount;
        }
        // A non-numeric string throws NumberFormatException.
        BigDecimal amount = new BigDecimal(originAmount);
        // Truncates toward zero at 8 places, then groups thousands and keeps at least one decimal.
        // "1234567.123456789" gives "1,234,567.12345678" and "5" gives "5.0".
        returnAmount = new DecimalFormat("##,###,##0.0#######").format(amount.setScale(8, BigDecimal.ROUND_DOWN));
        return returnAmount;
    }

    /**
     * 按指定位数截取小数
     */
    public static String formatScale(String originAmount, int scale) {
        String returnAmount = "0.00";
        if (TextUtils.isEmpty(originAmount)) {
            return returnAmount;
        }
        BigDecimal amount = new BigDecimal(originAmount);
        // The pattern drops trailing zeros and keeps up to the requested scale (at least two)
        // decimals. "3.456" with scale 3 gives "3.456"; with scale 1 it gives "3.4".
        DecimalFormat format = new DecimalFormat("########.##");
        format.setMaximumFractionDigits(Math.max(scale, 2));
        returnAmount = format.format(amount.setScale(scale, BigDecimal.ROUND_DOWN));
        return returnAmount;
    }

    /**
     * 格式化金额，不带小数位
     */
    public static String formatInteger(String originAmount) {
        String returnAmount = "0.00";
        if (TextUtils.isEmpty(originAmount)) {
            return returnAmount;
        }
        BigDecimal amount = new BigDecimal(originAmount);
        // Decimals are rounded half-even, not truncated: "1234.5" gives "1,234" and "1235.5" gives
        // "1,236".
        returnAmount = new DecimalFormat("##,###,###").format(amount);
        return returnAmount;
    }


    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */

    public static double add2(double v1, double v2) {
        // Goes through Double.toString, like divide2.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }


    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }


    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */

    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }


    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */

    public static double divide2(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            // The thrown exception is checked, so every caller must handle it.
            throw  new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at scale: divide2(10, 3, 2) is 3.33. A zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
