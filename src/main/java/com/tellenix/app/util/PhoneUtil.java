package com.tellenix.app.util;

import android.text.TextUtils;

/**
 * Checks for mainland mobile numbers and resident id card numbers.
 */
public class PhoneUtil {

    private static final String MOBILE_REGEX = "^1[3-9]\\d{9}$";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches(MOBILE_REGEX);
    }

    public static boolean isPhone(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isPhoneNumber(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isValidMobile(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isValidPhone(String mobile) {
        return isMobileNumber(mobile);
    }

    /**
     * 18 characters: 17 digits and a check character that matches their weighted sum (an x may be
     * lower case).
     */
    public static boolean isIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || !idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    public static boolean isValidIdCard(String idCard) {
        return isIdCard(idCard);
    }
}
