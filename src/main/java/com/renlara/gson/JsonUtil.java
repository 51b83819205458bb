/*
 * Keeps one shared Gson instance for turning objects into JSON text and back. It also reads a JSON
 * object into a map with string keys.
 */
package com.renlara.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * @Description: json 转换
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static Map<String, Object> getMapForJson(String json) {
        // The anonymous TypeToken subclass keeps the generic Map<String, Object> type at runtime,
        // which Map.class alone would lose.
        return fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
