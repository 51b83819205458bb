package com.renlara.internal.helper;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;

/**
 * @Description: 支付
 */
public class PayHelper {
    private static final PayHelper instance = new PayHelper();

    public static PayHelper getInstance() {
        return instance;
    }

    public void pay(Activity activity, PayParams params) {
    }
}
