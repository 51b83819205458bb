/*
 * Maps the SDK's PayParams, plus the role taken from its RoleParams, into a platform PayBean and
 * starts Road7Platform's pay flow.
 */
package com.renlara.internal.helper;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.function.pay.bean.PayBean;

/**
 * @Description: 支付
 */
public class PayHelper {
    private static final PayHelper instance = new PayHelper();

    public static PayHelper getInstance() {
        return instance;
    }

    public void pay(Activity activity, PayParams params) {
        // The order must carry RoleParams, because the role id and server id are read from it
        // without a check.
        RoleParams role = params.getRoleParams();
        Road7Platform.getInstance().pay(activity, new PayBean(params.getOrderId(), params.getProductId(),
                params.getProductName(), role.getRoleId(), role.getServerId(), params.getGameExInfo()));
    }
}
