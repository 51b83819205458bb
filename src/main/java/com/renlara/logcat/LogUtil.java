/*
 * Static logger that writes under one tag. The debug flag gates debug and info output, while
 * errors are always written.
 */
package com.renlara.logcat;

import android.content.Context;
import android.util.Log;

/**
 * @Description: 日志输出，关闭后只输出错误
 */
public class LogUtil {
    private static final String TAG = "Road7";
    /**
     * Starts true, so messages logged before onAppCreate are printed.
     */
    private static boolean debug = true;

    public static void onAppCreate(Context context, boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
