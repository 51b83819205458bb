/*
 * Registers a listener that logs the signal level whenever it changes. It takes the telephony
 * service from the platform's stored context, so Road7Platform.init must run first.
 */
package com.renlara.sdk.common.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.renlara.logcat.LogUtil;
import com.renlara.sdk.Road7Platform;

/**
 * @Description: 手机信号监听
 */
public class MobileUtil {
    public static void registerMobileSignalListener() {
        TelephonyManager manager = (TelephonyManager) Road7Platform.getInstance().getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        manager.listen(new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                // getLevel gives a coarse bar level from 0 to 4.
                LogUtil.d("signal level " + signalStrength.getLevel());
            }
        }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }
}
