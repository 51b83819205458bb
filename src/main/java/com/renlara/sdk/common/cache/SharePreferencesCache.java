/*
 * Static helpers that read and write booleans and strings in one private preferences file, opened
 * through the platform's application context. Road7Platform.init must therefore run first.
 */
package com.renlara.sdk.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlara.sdk.Road7Platform;

/**
 * @Description: 持久化缓存
 */
public class SharePreferencesCache {
    private static SharedPreferences preferences() {
        return Road7Platform.getInstance().getContext().getSharedPreferences("road7_sdk", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // A key that was never written gives null.
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
