/*
 * Logs when the system default network becomes available or is lost. It uses the platform's stored
 * context, so Road7Platform.init must run first.
 */
package com.renlara.sdk.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.renlara.logcat.LogUtil;
import com.renlara.sdk.Road7Platform;

/**
 * @Description: 网络变化监听
 */
public class NetWorkUtil {
    public static void addNetworkChangeListener() {
        ConnectivityManager manager = (ConnectivityManager) Road7Platform.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the default network is tracked. If a network is already connected at registration,
        // onAvailable fires for it right away.
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                LogUtil.d("network available");
            }

            @Override
            public void onLost(Network network) {
                LogUtil.d("network lost");
            }
        });
    }
}
