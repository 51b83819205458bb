/*
 * Stand-in for the push service's client library (not the real service): keeps the settings it is given.
 */
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Each Context argument is ignored; settings live only in this static map for the life of the
 * process.
 */
public class XGPushConfig {
    static final Map<String, Object> settings = new HashMap<>();

    public static void enableDebug(Context context, boolean debug) {
        settings.put("debug", debug);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        settings.put("otherPush", enable);
    }

    public static void setMiPushAppId(Context context, String value) {
        settings.put("miAppId", value);
    }

    public static void setMiPushAppKey(Context context, String value) {
        settings.put("miAppKey", value);
    }

    public static void setMzPushAppId(Context context, String value) {
        settings.put("mzAppId", value);
    }

    public static void setMzPushAppKey(Context context, String value) {
        settings.put("mzAppKey", value);
    }

    public static void setOppoPushAppId(Context context, String value) {
        settings.put("oppoAppId", value);
    }

    public static void setOppoPushAppKey(Context context, String value) {
        settings.put("oppoAppKey", value);
    }
}
