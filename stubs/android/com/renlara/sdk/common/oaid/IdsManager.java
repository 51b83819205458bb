/*
 * Stand-in for the device-id (OAID) service (not the real service): this device gives no OAID, so every lookup
 * answers "not supported".
 */
package com.renlara.sdk.common.oaid;

import android.content.Context;

public class IdsManager {
    public static final int NOT_SUPPORTED = 1008612;
    private static final IdsManager instance = new IdsManager();

    public static IdsManager getInstance() {
        return instance;
    }

    public void getIds(Context context, IdsCallBack callBack) {
        callBack.onResult(NOT_SUPPORTED, "", "");
    }

    public interface IdsCallBack {
        void onResult(int exceptionCode, String oaid, String traceId);
    }
}
