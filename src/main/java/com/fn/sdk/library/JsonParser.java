/*
 * Fills a new instance of a model class from a JSON object by reflection. parse turns the text
 * into a JSONObject and passes it to fromJson. fromJson builds the instance and asks readValue for
 * each field whose key is present and not null. readValue picks a getter by the field's type and
 * calls back into fromJson for nested models and for list items. The shared instance from
 * getInstance keeps no parse state.
 */
package com.fn.sdk.library;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps a JSON body onto a model class: each declared non-static field takes the value of the key
 * of the same name. Fields may be String, int, boolean, a List of models or a model.
 */
public class JsonParser {

    private static JsonParser instance;

    public static synchronized JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    public <T> T parse(String body, Class<T> type) throws JSONException {
        return fromJson(new JSONObject(body), type);
    }

    public byte[] toBytes(String body) {
        return body.getBytes(StandardCharsets.UTF_8);
    }

    private <T> T fromJson(JSONObject json, Class<T> type) throws JSONException {
        T object;
        try {
            // Needs a no-argument constructor; without one the reflection error comes back as a
            // JSONException.
            object = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JSONException("cannot create " + type.getName() + ": " + e);
        }
        // Only fields declared on this class are filled, not inherited ones; a missing or null key
        // leaves the field at its default value.
        for (Field field : type.getDeclaredFields()) {
            String name = field.getName();
            if (Modifier.isStatic(field.getModifiers()) || !json.has(name) || json.isNull(name)) {
                continue;
            }
            field.setAccessible(true);
            try {
                field.set(object, readValue(json, name, field));
            } catch (IllegalAccessException e) {
                throw new JSONException("cannot set " + name + ": " + e);
            }
        }
        return object;
    }

    private Object readValue(JSONObject json, String name, Field field) throws JSONException {
        Class<?> type = field.getType();
        if (type == String.class) {
            return json.getString(name);
        } else if (type == int.class || type == Integer.class) {
            return json.getInt(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(name);
        } else if (List.class.isAssignableFrom(type)) {
            Class<?> itemType = JsonHttpHelper.resolveClass(field.getGenericType(), 0);
            // Each element must itself be a JSON object, and is parsed as the class resolveClass
            // returns for the field's generic type.
            JSONArray array = json.getJSONArray(name);
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.getJSONObject(i), itemType));
            }
            return list;
        }
        // Any other type, such as long or double, is read as a nested object, so a plain number
        // under that key throws a JSONException.
        return fromJson(json.getJSONObject(name), type);
    }
}
