/*
 * Static helpers that turn loosely typed values into numbers, strings, lists, arrays, bitmaps,
 * byte arrays and hex colour strings, each working on its own arguments with no shared state. The
 * number parsers follow one pattern: they trim the value's toString(), parse it with the
 * default-locale NumberFormat, and fall back to the caller's default on null, blank or unparsable
 * input. The string helpers split, join and wrap text. The bitmap helpers draw a View into a new
 * bitmap, decode a resource, or compress a bitmap to PNG bytes.
 */
package com.tellenix.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 類型轉換工具類
 */
public class ConvertUtils {
    /**
     * 把字符串轉換成字節數組
     */
    public static byte[] decodeBase64(final String base64String) {
        // Base64.DEFAULT decoding accepts the line breaks that encodeBase64 inserts; input that is
        // not valid Base64 throws IllegalArgumentException instead of returning a default.
        return Base64.decode(base64String, Base64.DEFAULT);
    }

    /**
     * 把字節數組轉換成字符串
     */
    public static String encodeBase64(final byte[] binaryData) {
        // With Base64.DEFAULT the output is broken into lines by newline characters and ends with
        // one, so a caller that needs a single-line string has to strip them.
        return Base64.encodeToString(binaryData, Base64.DEFAULT);
    }


    /**
     * 截取控件的視圖
     *
     * @param view   要截取的控件
     * @param width  圖片的寬度
     * @param height 圖片的高度
     */
    public static Bitmap captureView(View view, int width, int height) {
        // The bitmap size comes from the arguments, not from the view, so content outside width by
        // height is cut off, and a non-positive size makes createBitmap throw.
        Bitmap screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);

        // 將控件的內容繪製到screenshot中
        view.draw(canvas);

        return screenshot; // 返回包含截圖的Bitmap
    }

    /**
     * The default-locale NumberFormat reads the longest numeric prefix, and intValue() then
     * truncates toward zero: "12.9kg" gives 12, "-3.7" gives -3, and in locales with comma
     * grouping "1,234" gives 1234. Null, blank, or text with no leading number returns def; the
     * last case arrives through the caught ParseException.
     */
    public static int toInt(Object obj, int def) {
        try {
            if (obj != null) {
                String objVal = obj.toString().trim();
                if (!TextUtils.isEmpty(objVal)) {
                    def = NumberFormat.getNumberInstance().parse(objVal).intValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    public static int toInt(Object obj) {
        return toInt(obj, 0);
    }

    /**
     * A plain narrowing cast that keeps only the low 32 bits of l.
     */
    public static int toInt(long l) {
        return (int) l;
    }

    /**
     * Uses the same parsing rules as toInt, but def is an int widened to long and the parsed value
     * is read with longValue(), so "7.9" gives 7.
     */
    public static long toLong(Object obj, int def) {
        long l = def;
        try {
            if (obj != null) {
                String objVal = obj.toString().trim();
                if (!TextUtils.isEmpty(objVal)) {
                    l = NumberFormat.getNumberInstance().parse(objVal).longValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    public static long toLong(Object obj) {
        return toLong(obj, 0);
    }

    /**
     * Keeps the fractional part that toInt drops: " 3.5 " gives 3.5 after trimming, and on failure
     * def comes back unchanged.
     */
    public static double toDouble(Object obj, double def) {
        try {
            if (obj != null) {
                String objVal = obj.toString().trim();
                if (!TextUtils.isEmpty(objVal)) {
                    def = NumberFormat.getNumberInstance().parse(objVal).doubleValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    public static double toDouble(Object obj) {
        return toDouble(obj, 0D);
    }

    /**
     * The text is parsed as a number first and then narrowed with floatValue(), so digits beyond
     * float precision are rounded away.
     */
    public static float toFloat(Object obj, float def) {
        try {
            if (obj != null) {
                String objVal = obj.toString().trim();
                if (!TextUtils.isEmpty(objVal)) {
                    def = NumberFormat.getNumberInstance().parse(objVal).floatValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    public static float toFloat(Object obj) {
        // The int literal 0 is widened to 0f as the default.
        return toFloat(obj, 0);
    }

    public static Bitmap decodeBitmapResource(Context context, int resId) {
        // Returns whatever BitmapFactory returns, which is null when the resource cannot be
        // decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return bitmap;
    }

    /**
     * Bitmap對象轉化成字節數組
     */
    public static byte[] bitmapToBytes(Bitmap bitMap) {
        // Stays null when any step throws, for example when bitMap is null or already recycled, so
        // callers must handle a null result.
        byte[] result = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the bytes produced.
            bitMap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // The caller's bitmap is recycled once its pixels are in the stream; it must not be
            // drawn or reused after this call.
            bitMap.recycle();
            result = baos.toByteArray();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 將對象轉為字符串
     */
    public static String toStringSafe(Object obj) {
        // Null becomes an empty string rather than the text "null" that String.valueOf would give.
        String val = "";
        if (obj != null) {
            val = obj.toString();
        }
        return val;
    }


    /**
     * 換算時間為秒 時間 * 時間單位
     */
    public static int toSeconds(long sourceDuration, TimeUnit sourceUnit) {
        // Each TimeUnit constant takes a branch that delegates to TimeUnit.toSeconds, which
        // truncates (1500 MILLISECONDS gives 1); only a null unit reaches the else and returns 0.
        long target = 0;
        if (sourceUnit == TimeUnit.NANOSECONDS) {
            target = sourceUnit.toSeconds(sourceDuration);
        } else if (sourceUnit == TimeUnit.MICROSECONDS) {
            target = sourceUnit.toSeconds(sourceDuration);
        } else if (sourceUnit == TimeUnit.MILLISECONDS) {
            target = sourceUnit.toSeconds(sourceDuration);
        } else if (sourceUnit == TimeUnit.SECONDS) {
            target = sourceUnit.toSeconds(sourceDuration);
        } else if (sourceUnit == TimeUnit.MINUTES) {
            target = sourceUnit.toSeconds(sourceDuration);
        } else if (sourceUnit == TimeUnit.HOURS) {
            target = sourceUnit.toSeconds(sourceDuration);
        } else if (sourceUnit == TimeUnit.DAYS) {
            target = sourceUnit.toSeconds(sourceDuration);
        } else {
            return 0;
        }
        // The long result is narrowed to int, so the duration must fit in an int number of seconds
        // for the value to hold.
        return (int) target;
    }

    /**
     * 換算時間為毫秒 時間 * 時間單位
     */
    public static int toMillis(long sourceDuration, TimeUnit sourceUnit) {
        // Uses the same dispatch as toSeconds: 90 SECONDS gives 90000 and 1500 MICROSECONDS gives
        // 1, while a null unit returns 0.
        long target = 0;
        if (sourceUnit == TimeUnit.NANOSECONDS) {
            target = sourceUnit.toMillis(sourceDuration);
        } else if (sourceUnit == TimeUnit.MICROSECONDS) {
            target = sourceUnit.toMillis(sourceDuration);
        } else if (sourceUnit == TimeUnit.MILLISECONDS) {
            target = sourceUnit.toMillis(sourceDuration);
        } else if (sourceUnit == TimeUnit.SECONDS) {
            target = sourceUnit.toMillis(sourceDuration);
        } else if (sourceUnit == TimeUnit.MINUTES) {
            target = sourceUnit.toMillis(sourceDuration);
        } else if (sourceUnit == TimeUnit.HOURS) {
            target = sourceUnit.toMillis(sourceDuration);
        } else if (sourceUnit == TimeUnit.DAYS) {
            target = sourceUnit.toMillis(sourceDuration);
        } else {
            return 0;
        }
        // Narrowed to int, so the duration must stay below Integer.MAX_VALUE milliseconds, about
        // 24.8 days.
        return (int) target;
    }

    /**
     * 將字符串轉換為半角
     */
    public static String toHalfWidth(String str) {
        // str must not be null; the conversion works on a copy of its characters, so the length
        // never changes.
        char[] cs = str.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            // 12288 is the ideographic space U+3000, and it becomes an ordinary space.
            if (cs[i] == 12288) {
                cs[i] = (char) 32;
            } else if (cs[i] > 65280 && cs[i] < 65375) {
                cs[i] = (char) (cs[i] - 65248);
            }
        }
        return new String(cs);
    }

    /**
     * 按指定格式格式化數值
     *
     * @param format(數值格式)
     * @param doubleValue(需要轉換的數值)
     */
    public static String formatNumber(String format, double doubleValue) {
        String result;
        // The pattern uses DecimalFormat syntax and its default half-even rounding, so "0.00"
        // turns 3.14159 into "3.14"; an invalid pattern throws IllegalArgumentException.
        DecimalFormat df = new DecimalFormat(format);
        result = df.format(doubleValue);
        return result;
    }

    /**
     * JSONObject 轉 Map
     */
    public static <V> HashMap<String, V> jsonToMap(JSONObject jsonObject) {
        // Only the top-level entries are copied, so nested objects stay shared with the
        // JSONObject. The cast to V is unchecked, so a wrong V fails with ClassCastException only
        // where the caller reads a value. Null or empty input gives an empty, modifiable map.
        HashMap<String, V> data = new HashMap<String, V>();
        if (jsonObject != null && !jsonObject.isEmpty()) {
            for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                data.put(entry.getKey(), (V) entry.getValue());
            }
        }
        return data;
    }

    /**
     * 将字符串转换为列表,使用自定义规则
     */
    public static List<String> splitToList(String text, String regex) {
        List<String> list = new ArrayList<String>();
        // Null or empty text gives an empty list, never null.
        if (!TextUtils.isEmpty(text)) {
            // With no separator, the whole text, untrimmed, becomes the single element.
            if (TextUtils.isEmpty(regex)) {
                list.add(text);
            } else {
                // Only the ends of the whole text are trimmed before splitting, and each piece is
                // kept as is; empty pieces are dropped, so "a,,b" with "," gives [a, b]. regex is
                // a regular expression, so separators such as "." or "|" need escaping.
                String[] array = text.trim().split(regex);
                if (!CheckUtils.isEmpty(array)) {
                    for (String str : array) {
                        if (!TextUtils.isEmpty(str)) {
                            list.add(str);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 将List转换为字符串
     *
     * @param list 传入集合
     * @param appendStr 传入分隔符合
     * @return 结合后的字符串
     */
    public static String joinList(List<String> list, String appendStr) {

        String str;
        if (CheckUtils.isEmpty(list)) {
            str = "";
        } else {
            StringBuffer buffer = new StringBuffer();
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                // Each element is followed by the separator, and a null element is appended as the
                // text "null".
                buffer.append(iterator.next() + appendStr);
            }
            if (buffer.length() > 0) {
                // Removes exactly one trailing separator by its length: ["a","b"] with ", " builds
                // "a, b, " and ends as "a, b".
                buffer.delete(buffer.length() - appendStr.length(), buffer.length());
            }
            str = buffer.toString();
        }
        return str;
    }

    /**
     * 将数组合并,使用自定义规则
     */
    public static String joinArray(String regex, String... params) {
        String str;
        if (CheckUtils.isEmpty(params)) {
            str = "";
        } else {
            StringBuffer buffer = new StringBuffer();
            for (String tmp : params) {
                // Null and empty entries are skipped and the rest are trimmed, so ("-", " a ", "",
                // "b") gives "a-b".
                if (!TextUtils.isEmpty(tmp)) {
                    buffer.append(tmp.trim() + regex);
                }
            }
            // When every entry was skipped, the buffer is empty and nothing is deleted, so the
            // result is "".
            if (buffer.length() > 0) {
                buffer.delete(buffer.length() - regex.length(), buffer.length());
            }
            str = buffer.toString();
        }
        return str;
    }

    /**
     * 将集合中的元素添加开头和结尾的自定义字符串，并将结果拼接为一个字符串
     *
     * @param list    要拼接的集合
     * @param prefix  开头的字符串
     * @param postfix 结尾的字符串
     * @return 拼接后的字符串
     */
    public static String wrapAndJoin(List<String> list, String prefix, String postfix) {
        if (CheckUtils.isEmpty(list)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            // Each item gets its own prefix and postfix, with nothing between items; a null item
            // or affix prints as "null".
            builder.append(String.format("%s%s%s", prefix, item, postfix));
        }

        // trim() affects only the ends of the whole result, so ["x","y"] with "'" and "' " gives
        // "'x' 'y'" without the final space.
        return builder.toString().trim();
    }

    public static <T> List<T> toList(T... str) {

        if (CheckUtils.isEmpty(str)) {
            return new ArrayList<>();
        } else {
            // Arrays.asList returns a fixed-size list backed by the array: set writes through,
            // while add and remove throw UnsupportedOperationException, unlike the ArrayList
            // returned in the empty case.
            return Arrays.asList(str);
        }
    }

    /**
     * 将字符串添加到可变参数后面
     */
    public static String[] appendToArray(String str, String... params) {
        // Returns null, not a one-element array, when there are no params.
        if (str == null || CheckUtils.isEmpty(params)) {
            return null;
        }
        // The new array is one longer, with params copied in order and str last: ("c", "a", "b")
        // gives [a, b, c].
        String[] array = new String[params.length + 1];
        for (int i = 0; i < params.length; i++) {
            array[i] = params[i];
        }
        array[params.length] = str;
        return array;
    }
    /**
     * 将rgb转换为16进制
     */
    public static String rgbToHex(int red, int green, int blue) {
        // Define a variable to store the final string.
        String hexString = "#";

        // Convert the decimal to hexadecimal format and compute it's value
        // as string.
        int temp = red / 16;
        // Each component becomes two hex digits, its quotient and remainder by 16, with 10 to 15
        // written as A to F: (255, 128, 0) gives "#FF8000". Only values from 0 to 255 give exactly
        // two digits per component.
        String ColString;
        if (temp == 10)
            ColString = "A";
        else if (temp == 11)
            ColString = "B";
        else if (temp == 12)
            ColString = "C";
        else if (temp == 13)
            ColString = "D";
        else if (temp == 14)
            ColString = "E";
        else if (temp == 15)
            ColString = "F";
        else
            ColString = String.valueOf(temp);
        temp = red % 16;
        if (temp == 10)
            ColString += "A";
        else if (temp == 11)
            ColString += "B";
        else if (temp == 12)
            ColString += "C";
        else if (temp == 13)
            ColString += "D";
        else if (temp == 14)
            ColString += "E";
        else if (temp == 15)
            ColString += "F";
        else
            ColString += String.valueOf(temp);
        hexString += ColString;

        temp = green / 16;
        if (temp == 10)
            ColString = "A";
        else if (temp == 11)
            ColString = "B";
        else if (temp == 12)
            ColString = "C";
        else if (temp == 13)
            ColString = "D";
        else if (temp == 14)
            ColString = "E";
        else if (temp == 15)
            ColString = "F";
        else
            ColString = String.valueOf(temp);
        temp = green % 16;
        if (temp == 10)
            ColString += "A";
        else if (temp == 11)
            ColString += "B";
        else if (temp == 12)
            ColString += "C";
        else if (temp == 13)
            ColString += "D";
        else if (temp == 14)
            ColString += "E";
        else if (temp == 15)
            ColString += "F";
        else
            ColString += String.valueOf(temp);
        hexString += ColString;

        temp = blue / 16;
        if (temp == 10)
            ColString = "A";
        else if (temp == 11)
            ColString = "B";
        else if (temp == 12)
            ColString = "C";
        else if (temp == 13)
            ColString = "D";
        else if (temp == 14)
            ColString = "E";
        else if (temp == 15)
            ColString = "F";
        else
            ColString = String.valueOf(temp);
        temp = blue % 16;
        if (temp == 10)
            ColString += "A";
        else if (temp == 11)
            ColString += "B";
        else if (temp == 12)
            ColString += "C";
        else if (temp == 13)
            ColString += "D";
        else if (temp == 14)
            ColString += "E";
        else if (temp == 15)
            ColString += "F";
        else
            ColString += String.valueOf(temp);
        hexString += ColString;

        return hexString;
    }
}
