/*
 * Stand-in for the push service's client library (not the real service): registering hands back a device token
 * kept per install, unregistering drops it. Answers come on the main thread, as the service's do.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = store(context).getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store(context).edit().putString("token", token).apply();
        }
        String result = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result, 0));
    }

    public static void unregisterPush(Context context) {
        store(context).edit().remove("token").apply();
    }
}
