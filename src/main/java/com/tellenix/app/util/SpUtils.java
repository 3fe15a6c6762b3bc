/*
 * Key-value storage in one private SharedPreferences file named by shareDataFile. putValue picks
 * the typed setter from the value's runtime class, and getValue picks the typed getter from the
 * default's class. A key must therefore be read with a default of the same type it was written
 * with. Objects can also be stored as Base64 text of their Java serialization. Writes from put,
 * remove and clear go through EditorApplier, which calls apply when it can and commit otherwise,
 * while putObject always commits.
 */
package com.tellenix.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 使用说明：
 * <pre>
 * putValue(this,"key","value");
 * getValue(this,"key","");
 * </pre>
 */
public class SpUtils {

    /**
     * 保存数据的文件名
     */
    public static final String shareDataFile = "share_data";

    /**
     * 保存数据
     *
     */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences share = context.getSharedPreferences(shareDataFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            edit.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            edit.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double or a custom object, is stored as its toString text
            // and must be read back with a String default; a null value throws
            // NullPointerException here.
            edit.putString(key, value.toString());
        }
        EditorApplier.applyEditor(edit);
    }

    /**
     * 取出数据
     *
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Context context, String key, T defaultValue) {
        SharedPreferences share = context.getSharedPreferences(shareDataFile, Context.MODE_PRIVATE);
        // Dispatch uses the default's type: reading a key stored as the String "1.5" with default
        // 0f makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof String) {
            return (T) share.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) (Integer) share.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return (T) (Boolean) share.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return (T) (Float) share.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return (T) (Long) share.getLong(key, (Long) defaultValue);
        } else {
            // A null default or an unsupported type returns null without reading the file.
            return null;
        }
    }

    /**
     * get, put and remove are short aliases of getValue, putValue and removeValue.
     */
    public static Object get(Context context, String key, Object defaultValue) { return getValue(context, key, defaultValue); }

    public static void put(Context context, String key, Object value) { putValue(context, key, value); }

    public static void remove(Context context, String key) { removeValue(context, key); }

    /**
     * 移除某个key值已经对应的值
     */
    public static void removeValue(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences(shareDataFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.remove(key);
        EditorApplier.applyEditor(edit);
    }

    /**
     * 清除保存的数据
     */
    public static void clearValues(Context context) {
        SharedPreferences share = context.getSharedPreferences(shareDataFile, Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = share.edit();
        edit.clear();
        EditorApplier.applyEditor(edit);
    }

    /**
     * 查询某个key是否存在
     *
     */
    public static boolean containsKey(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences(shareDataFile, Context.MODE_PRIVATE);
        return share.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAllValues(Context context) {
        SharedPreferences share = context.getSharedPreferences(shareDataFile, Context.MODE_PRIVATE);
        return share.getAll();
    }

    private static class EditorApplier {
        /**
         * Looked up once when the class loads; it is null when Editor has no apply method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk in the background.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                // ignore
            }
            // Reached when apply is missing or the reflective call failed; commit writes
            // synchronously on the calling thread.
            editor.commit();
        }
    }

    /**
     * 保存对象，使用base64将obj编码成字符串,再进行保存
     *
     */
    public static void putObject(Context context, String key, Object obj) {
        // A non-Serializable object fails here before any stream is opened. A non-serializable
        // field makes writeObject throw an IOException, which is rethrown as
        // IllegalArgumentException, and nothing is stored.
        if (!(obj instanceof Serializable)) {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }

        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences share = context.getSharedPreferences(shareDataFile, Context.MODE_PRIVATE);
            // commit writes synchronously here, unlike the setters that use EditorApplier.
            share.edit().putString(key, objectVal).commit();
        } catch (IOException e) {
            throw new IllegalArgumentException("the obj could not be serialized", e);
        }
    }

    /**
     * 获取指定key对应的对象，先将base64字符串解码,再反序列化
     *
     */
    public static Object getObject(Context context, String key) {
        ObjectInputStream ois = null;
        Object obj = null;
        try {
            SharedPreferences share = context.getSharedPreferences(shareDataFile, Context.MODE_PRIVATE);
            String objectVal = share.getString(key, "");
            // A missing key reads as the empty string and returns null.
            if (objectVal.equals("")) {
                return null;
            }
            byte[] buffer = Base64.decode(objectVal.getBytes(), Base64.NO_PADDING);
            ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
            ois = new ObjectInputStream(bis);
            // Any failure while decoding or deserializing, such as a stored class that no longer
            // matches, is printed and null is returned.
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
