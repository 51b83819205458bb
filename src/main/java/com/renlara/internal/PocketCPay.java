/*
 * Payment adapter that forwards each pay call, with the activity and parameters unchanged, to the
 * PocketSDK singleton.
 */
package com.renlara.internal;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.renlara.internal.sdk.PocketSDK;

/**
 * Hands the game's payment to PocketSDK.
 */
public class PocketCPay extends PocketPayAdapter {
    @Override
    public void pay(Activity activity, PayParams params) {
        PocketSDK.getInstance().pay(activity, params);
    }
}
