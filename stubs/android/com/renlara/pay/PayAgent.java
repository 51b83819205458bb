/*
 * Stand-in for the WeChat/Alipay billing library (not the real service): no billing can be reached here, so
 * every payment answers unpaid, on the main thread.
 */
package com.renlara.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class PayAgent {
    public static final int CODE_UNPAID = -2;
    private static PayAgent instance = new PayAgent();

    public static PayAgent getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
    }

    public void initPay(Activity activity) {
    }

    public void onPay(PayType type, Activity activity, Map<String, Object> params, OnPayListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPayFail(CODE_UNPAID, "unpaid"));
    }
}
