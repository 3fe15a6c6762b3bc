package com.tellenix.app.util;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Amounts travel in cents and are shown in yuan. The first group turns cents into yuan, the second
 * turns yuan into text with two decimals, and the String forms mask a mobile number for display.
 * The many names are the ones the callers use for these three steps; formatPrice and toYuan stand
 * for two of them, told apart by the argument: a long (cents) is converted, a double (yuan) is
 * formatted.
 */
public class PriceUtil {

    // region cents to yuan

    /**
     * 1234 cents gives 12.34 yuan.
     */
    public static double centsToYuan(double cents) {
        return cents / 100.0;
    }

    public static double centToYuan(double cents) {
        return centsToYuan(cents);
    }

    public static double convertAmount(double cents) {
        return centsToYuan(cents);
    }

    public static double convertPrice(double cents) {
        return centsToYuan(cents);
    }

    public static double toYuan(long cents) {
        return centsToYuan(cents);
    }

    public static double toPrice(double cents) {
        return centsToYuan(cents);
    }

    public static double fenToYuan(double cents) {
        return centsToYuan(cents);
    }

    public static double toDisplayPrice(double cents) {
        return centsToYuan(cents);
    }

    public static double formatCents(double cents) {
        return centsToYuan(cents);
    }

    public static double formatPrice(long cents) {
        return centsToYuan(cents);
    }

    public static double parse(double cents) {
        return centsToYuan(cents);
    }

    public static double parseAmount(double cents) {
        return centsToYuan(cents);
    }

    public static double parsePrice(double cents) {
        return centsToYuan(cents);
    }

    public static double toCents(double cents) {
        return centsToYuan(cents);
    }

    // endregion

    // region yuan to text

    /**
     * Two decimals, rounded half up: 12.5 gives "12.50", 0.125 gives "0.13".
     */
    public static String formatPrice(double yuan) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(yuan);
    }

    public static String formatAmount(double yuan) {
        return formatPrice(yuan);
    }

    public static String format(double yuan) {
        return formatPrice(yuan);
    }

    public static String formatString(double yuan) {
        return formatPrice(yuan);
    }

    public static String formatDisplay(double yuan) {
        return formatPrice(yuan);
    }

    public static String formatPriceText(double yuan) {
        return formatPrice(yuan);
    }

    public static String formatYuanText(double yuan) {
        return formatPrice(yuan);
    }

    public static String formatYuanValue(double yuan) {
        return formatPrice(yuan);
    }

    public static String toYuan(double yuan) {
        return formatPrice(yuan);
    }

    public static String roundPrice(double yuan) {
        return formatPrice(yuan);
    }

    public static String formatTokens(double tokens) {
        return formatPrice(tokens);
    }

    // endregion

    // region mobile number

    /**
     * An 11-digit number keeps its first three and last four digits: "13812345678" gives
     * "138****5678". Anything else is shown as it is, null as empty.
     */
    public static String maskPhone(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    public static String hidePhone(String mobile) {
        return maskPhone(mobile);
    }

    public static String formatPhone(String mobile) {
        return maskPhone(mobile);
    }

    public static String format(String mobile) {
        return maskPhone(mobile);
    }

    public static String formatString(String mobile) {
        return maskPhone(mobile);
    }

    public static String formatDisplay(String mobile) {
        return maskPhone(mobile);
    }

    public static String formatAmount(String mobile) {
        return maskPhone(mobile);
    }

    // endregion

    /**
     * Only digits, at least one: ids that open a screen by number.
     */
    public static boolean isNumeric(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isNumber(String text) {
        return isNumeric(text);
    }
}
