/*
 * Static checks used across the app. They cover null-or-empty tests for arrays, maps, sets and
 * collections, and loose conversion of values to boolean. They also query the ActivityManager for
 * running services and for whether the app's process is in the background. The rest are a Luhn
 * check for bank card numbers and small tests for "null" strings, mounted external storage and the
 * main thread. The card check is split in two: isValidCardNumber checks the length and compares
 * the last digit with what computeLuhnDigit derives from the digits before it.
 */
package com.tellenix.app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;

public class CheckUtils {
    /**
     * 判断数组是否为空
     *
     */
    public static <T> Boolean isEmpty(T[] t) {
        // Like every isEmpty overload, this returns a boxed Boolean; null and zero length both
        // count as empty.
        if (t == null || t.length <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断TreeMap是否为空
     *
     */
    public static <K, V> Boolean isEmpty(TreeMap<K, V> map) {
        if (map == null || map.isEmpty() || map.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断HashSet是否为空
     *
     */
    public static Boolean isEmpty(HashSet<?> o) {
        if (o == null || o.isEmpty() || o.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断HashMap是否为空
     */
    public static Boolean isEmpty(HashMap<?, ?> o) {
        if (o == null || o.isEmpty() || o.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断Hashtable是否为空
     */
    public static Boolean isEmpty(Hashtable<?, ?> o) {
        if (o == null || o.isEmpty() || o.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断int数组是否为空
     */
    public static Boolean isEmpty(int[] num) {
        if (num == null || num.length <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断long数组是否为空
     */
    public static Boolean isEmpty(long[] num) {
        if (num == null || num.length <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断List是否为空
     */
    public static Boolean isEmpty(List<?> o) {
        if (o == null || o.isEmpty() || o.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断Collection是否为空
     */
    public static Boolean isEmpty(Collection<?> o) {
        if (o == null || o.isEmpty() || o.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delegates to the Collection overload, so null or size zero gives true.
     */
    public static Boolean isNullOrEmpty(Collection<?> o) { return isEmpty(o); }

    /**
     * 判断String[][] 是否为空
     */
    public static Boolean isEmpty(String[][] o) {
        if (o == null || o.length <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 把字符转成boolean
     */
    public static boolean toBoolean(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof Boolean) {
            return (Boolean) o;
        } else {
            // Any other object goes through toString, trimmed and lower-cased, so " TRUE " matches
            // "true".
            String s = o.toString().trim().toLowerCase();
            if (TextUtils.equals(s, "true")) {
                return true;
            } else {
                // Strings other than "true" count as true only when ConvertUtils.toInt returns a
                // number above zero for them.
                int x = ConvertUtils.toInt((Object) s);
                return x > 0;
            }
        }
    }




    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(100000);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            // Matching uses contains, so a short name matches any service whose fully qualified
            // class name includes it; the first match ends the loop.
            if (serviceList.get(i).service.getClassName().contains(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }





    /**
     *  当前应用程序的进程既不在前台也不可见时返回true，出错时也返回true
     *
     */
    public static boolean isAppForeground(Context context) {
        try  {
            String packageName = context.getPackageName();
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null)
                return false;

            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (CheckUtils.isEmpty(list))
                return false;

            Boolean isApp = false;
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                // startsWith matches the main process and any process named with the package as
                // prefix, such as "package:remote"; only the first match in the list decides the
                // result.
                if (appProcess.processName.startsWith(packageName)) {
                    // True means the process is neither foreground nor visible; if no process
                    // matches, the result stays false.
                    isApp = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                    break;
                }
            }
            return isApp;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 判断是否不包含替换字符(0xfffd)和非法字符(0xffff)
     *
     */
    public static boolean isPlainText(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // A char is never below 0, so this rejects exactly 0xfffd and 0xffff, while 0xfffe and
            // every lower value pass; s must be non-null.
            if ((chars[i] < 0 || chars[i] >= 0xfffd) && (chars[i] <= 0xfffd || chars[i] >= 0xffff)) { //  0xfffd  ：替换字符 ， 0xffff 非法字符
                return false;
            }
        }
        return true;
    }

    /**
     * 根据Luhn算法判断是否为合法的银行卡号
     *
     */
    public static boolean isValidCardNumber(String cardNumber) {
        //必须是15－19位数字
        if (cardNumber == null)
            return false;
        // The length includes the check digit, so valid numbers have 15 to 19 characters;
        // non-digits are caught by computeLuhnDigit.
        if (cardNumber.length() < 15 || cardNumber.length() > 19)
            return false;
        // Everything but the last character is the payload, and its computed check digit must
        // equal the card's final character.
        char computeDigit = computeLuhnDigit(cardNumber.substring(0, cardNumber.length() - 1));
        if (computeDigit == 'N')
            return false;
        return cardNumber.charAt(cardNumber.length() - 1) == computeDigit;
    }

    /*
     * 根据Luhn算法计算出最后一位校验码，如果不正确或者有误. 返回  N
     */
    private static char computeLuhnDigit(String cardNumber) {
        if (cardNumber == null || cardNumber.trim().length() == 0 || !cardNumber.matches("\\d+"))
            return 'N';

        char[] cardNumChars = cardNumber.trim().toCharArray();
        int sum = 0;
        // Walking from the right, the first payload digit, the one next to the check digit, is
        // doubled, and so is every second digit after it.
        int startPos = cardNumChars.length - 1;
        int evenOdd = 0;
        while (startPos >= 0) {
            int val = cardNumChars[startPos] - '0';
            val = (evenOdd % 2 == 0) ? val * 2 : val;
            // Two-digit products are reduced by adding their digits: 8 doubled is 16, giving 1 + 6
            // = 7.
            int valDigit = val / 10 + val % 10;
            sum += valDigit;
            startPos--;
            evenOdd++;
        }
        int chkDigit = sum % 10;
        if (chkDigit == 0)
            return '0';
        // The check digit is 10 minus sum % 10, or 0 when the sum is a multiple of 10; for
        // example, payload 7992739871 sums to 67, so 10 - 7 gives '3'.
        return (char) (('0' + 10) - chkDigit);

    }

    /**
     * 判断String是否为空或为"null"、"(null)"字符串
     *
     */
    public static boolean isNullOrNullString(String str) {
        if (TextUtils.isEmpty(str))
            return true;
        // Lower-casing makes "NULL" and "(Null)" match as well.
        String s = str.toLowerCase();
        return TextUtils.equals(s, "null") || TextUtils.equals(s, "(null)");
    }

    /**
     * 判断sd卡是否可用
     */
    public static boolean isSdCardMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查用户执行的操作是否在主线程内(UI线程)
     *
     */
    public static boolean isMainThread() {
        // True only on the thread that owns the main Looper; a thread without a Looper gets null
        // and compares false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
