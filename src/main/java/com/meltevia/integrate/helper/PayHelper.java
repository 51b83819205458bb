/*
 * Singleton that remembers the last order passed to pay and forwards it to the channel's pay
 * adapter.
 */
package com.meltevia.integrate.helper;

import android.app.Activity;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.PayParams;

/**
 * @Description: 保存当前订单，交给渠道支付
 */
public class PayHelper {
    private static final PayHelper instance = new PayHelper();
    private PayParams payParams;

    public static PayHelper getInstance() {
        return instance;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public void pay(Activity activity, PayParams params) {
        // Stored before the adapter call so SDKHelper.paySuccess can read it even if the adapter
        // reports at once; each new pay replaces it.
        payParams = params;
        SDKMeltevia.getInstance().getPayAdapter().pay(activity, params);
    }
}
