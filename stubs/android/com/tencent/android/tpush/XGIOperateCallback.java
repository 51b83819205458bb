/*
 * Stand-in for the push service's client library (not the real service): see XGPushManager.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
