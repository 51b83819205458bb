/*
 * Static helpers. The init and login checks read InitManager and AccountManager. finishApp
 * finishes the platform's current Activity along with those below it of the same affinity. Error
 * texts come from string resources, and the device id comes from shared preferences.
 */
package com.renlara.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.common.cache.SharePreferencesCache;
import com.renlara.sdk.common.utils.ResourceUtil;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.init.InitManager;

import java.util.UUID;

public class Util {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean checkInit() {
        return InitManager.INSTANCE.getInitState();
    }

    public static boolean checkLogin() {
        return AccountManager.getUserInfo() != null;
    }

    /**
     * 结束应用
     */
    public static void finishApp() {
        Activity activity = Road7Platform.getInstance().getActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    /**
     * 有 net_error_code 文字时用它，否则用服务器的信息
     */
    public static String getErrorMessage(Context context, int code, String message) {
        int id = ResourceUtil.getStringId(context, "net_error_" + code);
        // Example: code 1001 looks up the string "net_error_1001". If no such string exists,
        // getIdentifier gives 0 and the server's message is returned unchanged.
        return id == 0 ? message : context.getString(id);
    }

    /**
     * 本机安装时生成的设备 id
     */
    public static String getDeviceId() {
        String id = SharePreferencesCache.getString("device_id");
        // Generated once and stored, so later calls return the same id for as long as the
        // preferences are kept.
        if (id == null) {
            id = UUID.randomUUID().toString();
            SharePreferencesCache.putString("device_id", id);
        }
        return id;
    }
}
