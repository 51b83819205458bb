/*
 * Thread-safe in-memory key-value store shared through a singleton.
 */
package com.renlara.sdk.common.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description: 内存缓存，保存服务器下发的开关等
 */
public class BaseCache {
    private static final BaseCache instance = new BaseCache();
    private final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();

    public static BaseCache getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        // ConcurrentHashMap rejects null values, so putting null removes the key, and get then
        // returns null just as for a key never set.
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public boolean getBoolean(String key) {
        // Only a stored Boolean true counts. A missing key, false, or the string true all give
        // false.
        return Boolean.TRUE.equals(cache.get(key));
    }
}
