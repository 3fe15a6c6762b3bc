/*
 * Thin wrappers over fastjson that turn parse failures into fallback values instead of exceptions.
 * A bean parse that throws JSONException returns a fresh instance of the class, a list parse
 * returns an empty list, and serializing null gives an empty string.
 */
package com.tellenix.app.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    public static String toJson(Object o) {
        if (o == null) {
            return "";//预防toJson时为null
        }
        return JSON.toJSONString(o);
    }

    public static String toStr(Object o) { return toJson(o); }

    public static String toJsonWithKey(String key, Object o) {
        JSONObject json = new JSONObject();
        // Wraps the value as the single field of a new object, so key "id" and value 5 give
        // {"id":5}.
        json.put(key, o);
        return json.toJSONString();
    }

    public static <T> T parseObject(String result, Class<T> clazz) {
        try {
            return JSON.parseObject(result, clazz);
        } catch (JSONException e) {
            // Falls back to newInstance, which is null when the class has no accessible
            // no-argument constructor.
            return newInstance(clazz);
        }
    }

    public static <T> T fromJson(String result, Class<T> clazz) { return parseObject(result, clazz); }

    /**
     * 将json字符串转换成bean实体
     */
    public static <T> T parseObjectSafe(String result, Class<T> clazz) {
        try {
            return JSON.parseObject(result, clazz);
        } catch (JSONException e) {
            return newInstance(clazz);
        }
    }

    public static <T> List<T> parseList(String result, Class<T> clazz) {
        try {
            // Surrounding whitespace is trimmed before parsing.
            result = result.trim();
            return JSON.parseArray(result, clazz);
        } catch (JSONException e) {
            return new ArrayList<T>(0);
        }
    }

    public static <T> T newInstance(Class<T> clazz) {
        try {
            // Any exception other than these two, such as one thrown by the constructor itself, is
            // not caught here.
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
