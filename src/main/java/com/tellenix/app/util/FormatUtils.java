/*
 * Formats cent amounts, plain decimals, distances and second counts into display strings, and adds
 * a few Android helpers for membership, image URLs, installed apps, intents, maps and the soft
 * keyboard. Most public methods are one-line aliases that forward to a few core formatters such as
 * formatYuan, formatYuanRounded, formatYenPlain, formatPlainPrice and formatRoundedPrice. Editing
 * a core formatter therefore changes every alias routed to it. Number rendering goes to
 * ConvertUtils.formatNumber with a pattern, or to DecimalUtil.formatScale or
 * DecimalMath.formatFixed with the value as text and scale 2.
 */
package com.tellenix.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tellenix.app.bean.UserInfoBean;
import com.tellenix.app.myapp.BaseApplication;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class FormatUtils extends UiUtil {

    /**
     * 1.把（单位是分）的金额格式化为（保留两位小数点），返回xx.xx元
     *
     * @param price price
     * @return string
     */
    public static String formatYuan(double price) {
        // The cents are divided as a double, so 12345 becomes 123.45 before the "0.00" pattern is
        // applied, and "元" is appended afterwards.
        String cash = ConvertUtils.formatNumber("0.00", price / 100) + "元";
        return cash;
    }

    public static String formatDeduction(double price) { return formatYuan(price); }

    /**
     * 2.把（单位是分）的金额格式化为（不保留两位小数点），返回xx元
     * @param price price
     * @return
     */
    public static String formatYuanRounded(double price) {
        // The quotient is turned into text first, so 12345 passes "123.45" to formatScale and 100
        // passes "1.0".
        String cash = DecimalUtil.formatScale(String.valueOf(price / 100), 2) + "元";
        return cash;
    }

    public static String formatAmount(double price) { return formatYuanRounded(price); }

    public static String formatCouponValue(double price) { return formatYuanRounded(price); }

    /**
     * 3.把（单位是分）的金额格式化为（保留两位小数点），返回￥xx.xx
     * @param price
     * @return
     */
    public static String formatYenPlain(double price) {
        // Same cents-to-yuan step as formatYuan, but "¥" goes in front and there is no unit
        // suffix.
        return "¥" + ConvertUtils.formatNumber("0.00", price / 100);
    }

    public static String formatPayAmount(double price) { return formatYenPlain(price); }

    public static String formatDecimalPrice(double price) { return formatYenPlain(price); }

    /**
     * 4.把（单位是分）的金额格式化为（不保留两位小数点），返回￥xx
     * @param price price
     * @return
     */
    public static String formatYenRounded(double price) {
        String money = "¥" + DecimalUtil.formatScale(String.valueOf(price / 100), 2);
        return money;
    }

    /**
     * 5.把（单位是分）的金额格式化为（不保留两位小数点），返回￥xx
     * @param price
     * @return
     */
    public static String formatYenFromCents(long price) {
        // Dividing by 100.0 keeps the cents, so 12345 becomes 123.45.
        String money = "¥" + DecimalUtil.formatScale(String.valueOf(price / 100.0), 2);
        return money;
    }

    /**
     * 把字符串 为null 变为 0
     * @param value
     * @return
     */
    public static long parseLongOrZero(String value) {
        // Null and empty input give 0. Any other text that is not a whole number makes
        // Long.parseLong throw NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
    }

    /**
     * 把字符串 为null 变为 0
     * @param value
     * @return
     */
    public static double parseDoubleOrZero(String value) {
        // Same null-or-empty rule as above. Unparsable text makes Double.parseDouble throw
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    /**
     * 把单位是秒的数字格式化为xx:ss样式
     * @param duration
     * @return
     */
    public static String formatMinutesSeconds(long duration) {
        String s = "";
        // Zero and negative durations give an empty string. Minutes are not capped at 59: 125
        // gives 2 minutes and 5 seconds, "02:05", and 3725 gives "62:05".
        if (duration > 0) {
            int minute = (int) duration / 60;//分钟
            String mStr = padTwoDigits(minute);
            int total = minute * 60;//以秒计算
            duration -= total;
            String sStr = padTwoDigits((int) duration);
            s = String.format("%s:%s", mStr,sStr);
        }
        return s;
    }

    public static String formatPlainPrice(double price) {
        return ConvertUtils.formatNumber("0.00", price / 100) ;
    }

    public static String formatPlainPrice(long price) { return formatPlainPrice((double) price); }

    public static String formatPrice(double price) { return formatPlainPrice(price); }

    public static String formatTotal(double price) { return formatPlainPrice(price); }

    public static String formatPriceValue(double price) { return formatPlainPrice(price); }

    /**
     * 获取距离格式化km
     * @return
     */
    public static String formatDistance(double distance) {
        String str="";
        // The input is taken as meters. 1500 passes 1.5 to the pattern and appends "km". Values
        // under 1000 are truncated, not rounded, so 999.7 shows "999m".
        if(distance>=1000){
            double dis= distance/1000;
            str =ConvertUtils.formatNumber("0.00", dis)+"km";
        }else {
            str=String.format("%sm", String.valueOf((int) distance));
        }
        return str;
    }


    /**
     * 任意金额框金额格式化，转换成2位小数
     * @param price price
     * @return
     */
    public static String formatRoundedPrice(double price) {
        String str = DecimalUtil.formatScale(String.valueOf(price / 100), 2);
        return str;
    }

    public static String formatBeans(double price) { return formatRoundedPrice(price); }

    public static String formatIntegral(double price) { return formatRoundedPrice(price); }

    public static String formatCashback(double price) { return formatRoundedPrice(price); }

    /**
     * 任意金额框金额格式化，转换成2位小数
     * @param price
     * @return
     */
    public static String formatCentsPlain(long price) {
        // Dividing by 100.0 keeps the cents, as formatYenFromCents does.
        String str = DecimalUtil.formatScale(String.valueOf(price / 100.0), 2);
        return str;
    }


    /**
     * 把浮点型格式化xx.xx
     * @param value
     * @return
     */
    public static String formatDecimal(double value) {
        String str = String.format("%s", ConvertUtils.formatNumber("0.00", value));
        return str;
    }

    /**
     * 把浮点型格式化xx.xx 并准换为保留两位小数
     * @param value
     * @return
     */
    public static String formatDecimalRounded(double value) {
        String str = String.format("%s", DecimalUtil.formatScale(String.valueOf(value), 2));
        return str;
    }

    /**
     * 把浮点型格式化xx 四舍五入
     * @param value
     * @return
     */
    public static String formatRoundedValue(double value) {
        String str = String.format("%s", DecimalMath.formatFixed(String.valueOf(value), 2));
        return str;
    }

    public static String formatDiscount(double value) { return formatRoundedValue(value); }

    /**
     * 计算佣金
     *
     * @param value
     * @return
     */
    public static String formatCommission(double value) {
        // Multiplies by 30 and divides by 100 without any further division, so 1000 passes 300.0
        // to the pattern before "元" is added.
        String str = String.format("%s元", ConvertUtils.formatNumber("0.00",  (value * 30.0) / 100));
        return str;
    }

    public static String formatYuanFromCents(long value) {
        // Dividing by 100.0 keeps the cents of the long input, so 12345 gives 123.45.
        String str = String.format("%s元", ConvertUtils.formatNumber("0.00", value / 100.0));
        return str;
    }

    public static String formatLongPrice(long value) { return formatYuanFromCents(value); }

    public static String formatYenFromCentsPlain(long value) {
        String str = String.format("¥%s", ConvertUtils.formatNumber("0.00", value / 100.0));
        return str;
    }

    public static String formatMoney(double value) { return formatYenPlain(value); }

    public static String formatPriceLabel(double value) { return formatYenPlain(value); }

    // Its callers, the JD lists, put the "¥" before it themselves.
    public static String formatYenFromCentsPlain(double value) { return formatPlainPrice(value); }

    public static String formatCentsValue(long value) {
        String str = ConvertUtils.formatNumber("0.00", value / 100.0);
        return str;
    }

    public static String formatDecimalFromLong(long value) {
        // No division happens here: the long is formatted as is, so 5 passes 5 to the "0.00"
        // pattern.
        String str = String.format("%s", ConvertUtils.formatNumber("0.00", value));
        return str;
    }

    public static String formatCommissionCents(long value) {
        // value * 30 is computed in long arithmetic before the floating division, so 1000 gives
        // 30000 / 100.0 = 300.0.
        String str = String.format("%s元", ConvertUtils.formatNumber("0.00", (value * 30) / 100.0));
        return str;
    }

    public static boolean hasMembership(Context context) {
        // Either the stored member flag or a stored member level above 0 is enough on its own.
        if (StatusBarUtils.AppPrefs.Companion.isMember(context) || StatusBarUtils.AppPrefs.Companion.getMemberLevel(context) > 0) {
            return true;
        }
        return false;
    }

    public static boolean isVip(Context context) { return hasMembership(context); }

    public static boolean isMember(Context context) { return hasMembership(context); }

    public static boolean isAppMember(Context context) { return hasMembership(context); }

    public static String buildOssImageUrl(String icon, String pattern, int widthDp) {
        // An icon with no "http" anywhere in it gets the fixed image host in front. A null icon
        // throws NullPointerException here.
        String base = !icon.contains("http") ? "https://images.example/" + icon : icon;
        // The pattern's {0} is filled with the width converted from dp to pixels. MessageFormat
        // treats single quotes in the pattern as quoting, so literal quotes must be doubled.
        String suffix = MessageFormat.format(pattern, String.valueOf(DensityUtil.dp2px(widthDp)));
        // The suffix is appended directly, so any separator must be part of the pattern.
        String finalUrl = String.format("%s%s", base, suffix);
        return finalUrl;
    }

    public static String toOssUrl(String icon) {
        String base = !icon.contains("http") ? "https://images.example/" + icon : icon;
        return base;
    }

    /**
     * 判断当前系统是否已安装某个应用
     * @param context
     * @param packageName  应用包名
     * @return
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // A missing package surfaces as NameNotFoundException, which is turned into false
            // instead of propagating.
            packageInfo = packageManager.getPackageInfo(packageName, 1);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

    public static String joinStrings(List<String> sList, String sp, int i) {
        StringBuilder result = new StringBuilder();
        for (String str : sList) {
            if (str != null && !"".equals(str)) {
                result.append(sp).append(str);
            }
        }
        // Every kept item is prefixed with sp, so passing i = sp.length() drops the leading
        // separator: ["a", "", "b"] with "," and 1 gives ",a,b", then "a,b". If every item is null
        // or empty and i is above 0, substring throws StringIndexOutOfBoundsException.
        return result.toString().substring(i, result.toString().length());
    }

    /***
     * 除以100
     * @param value
     * @return
     */
    public static String formatTrimmedDecimal(double value) {
        // The "#.##" pattern is given value / 100, so 12345 passes 123.45.
        String finish = ConvertUtils.formatNumber("#.##", value / 100);
        return finish;
    }

    public static void hideKeyboard(View v, Context context) {
        // The window token comes from the view. If the input method service is unavailable,
        // nothing happens.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static String formatDurationShort(long duration) {
        String s = "";
        if (duration > 0) {
            // Whole days, then hours, then minutes are subtracted in turn. For example, 90061
            // seconds gives 1 day, 1 hour, 1 minute and 1 second, "01天01时01分01秒". Durations of 0
            // or less give an empty string.
            int day = (int) duration / (24 * 3600);
            int total = day * 24 * 3600;//以秒计算
            duration -= total;

            int hour = (int) duration / 3600;//小时
            total = hour * 3600;//以秒计算
            duration -= total;

            int minute = (int) duration / 60;//分钟
            total = minute * 60;//以秒计算
            duration -= total;

            int second = (int) duration;//秒钟

            if (day > 0) {
                s = String.format("%s天%s时%s分%s秒", padTwoDigits(day), padTwoDigits(hour), padTwoDigits(minute), padTwoDigits(second));
            } else {
                // Under a day, 3661 seconds shows as "01:01:01".
                s = String.format("%s:%s:%s", padTwoDigits(hour), padTwoDigits(minute), padTwoDigits(second));
            }
        }
        return s;
    }

    public static String formatCountdown(long duration) { return formatDurationShort(duration); }

    public static String formatDurationCn(long duration) {
        String s = "";
        if (duration > 0) {
            int day = (int) duration / (24 * 3600);
            int total = day * 24 * 3600;//以秒计算
            duration -= total;

            int hour = (int) duration / 3600;//小时
            total = hour * 3600;//以秒计算
            duration -= total;

            int minute = (int) duration / 60;//分钟
            total = minute * 60;//以秒计算
            duration -= total;

            int second = (int) duration;//秒钟

            if (day > 0) {
                s = String.format("%s天%s时%s分%s秒", padTwoDigits(day), padTwoDigits(hour), padTwoDigits(minute), padTwoDigits(second));
            } else {
                // Same split as formatDurationShort; only the under-a-day form differs, so 3661
                // gives "01时01分01秒".
                s = String.format("%s时%s分%s秒", padTwoDigits(hour), padTwoDigits(minute), padTwoDigits(second));
            }
        }
        return s;
    }

    /**
     * 时分秒，不够两位补零
     *
     * @param number
     * @return
     */
    public static String padTwoDigits(long number) {
        String needNumber;
        // Only values below 10 get a leading zero: 7 gives "07", and 123 stays "123".
        if (number >= 10) {
            needNumber = String.valueOf(number);
        } else {
            needNumber = "0" + number;
        }
        return needNumber;
    }

    public static String formatTwoDigits(long number) { return padTwoDigits(number); }

    /**
     * A geo URI of latitude,longitude with the address as the query, e.g. lat 31.2 and lon 121.5 give
     * "geo:31.200000,121.500000?q=<address>". The numbers are always written with a dot and the
     * address is encoded, so the map opens the right place whatever the device's language.
     */
    public static String geoUri(double lat, double lon, String address) {
        return String.format(Locale.US, "geo:%f,%f?q=%s", lat, lon, Uri.encode(address));
    }

    public static void openMap(Context context, String uri) {
        Uri parse = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
        // The URI is opened only if the one fixed navigation package is installed; otherwise the
        // user gets a toast. Other apps that could handle the URI are not checked.
        if (!isAppInstalled(context, "com.autonavi.minimap")) {
            ToastUtil.show("请先安装第三方导航软件");
            return;
        }
        context.startActivity(intent);

    }

    public static void openUri(Context context, String uri) { openMap(context, uri); }

    /**
     * 检测当前intent是否可以被找到响应
     *
     * @param intent 需要展示的intent
     * @return
     */
    public static boolean isIntentResolvable(Intent intent) {
        PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category,
        // which are the ones an implicit startActivity reaches.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    public static boolean isIntentAvailable(Intent intent) { return isIntentResolvable(intent); }

    /**
     * 是否是测试用户
     * @return
     */
    public static boolean isTestUser(Context context) {
        boolean f = false;
        // Only a logged-in user whose stored profile has exactly the fixed mobile number counts. A
        // missing profile gives false.
        if (UserManager.getInstance().isLoggedIn(context)) {
            UserInfoBean.DataBean loginInfo = StatusBarUtils.AppPrefs.Companion.getUserInfo(context);
            if (loginInfo != null && TextUtils.equals(loginInfo.getMobile(), "13800000000")) {
                f = true;
            }
        }
        return f;
    }

    //兼容android版本，屏蔽键盘
    public static void disableSoftInputOnFocus(Window window, EditText editText) {
        int currentVersion = Build.VERSION.SDK_INT;
        Class<EditText> cls = EditText.class;
        Method method;
        // SDK 10 and below get a null input type. Newer versions hide the window's soft input and
        // call setShowSoftInputOnFocus(false) through reflection.
        if (currentVersion <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
