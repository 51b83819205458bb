/*
 * The game's payment listener, stored by MelteviaSDK.pay; payCancel has two overloads.
 */
package com.meltevia.integrate.callback;

public interface GamePayCallBack {
    void paySuccess(String orderJson);

    void payFail(int type, int errorCode, String errorMsg, String orderId);

    void payCancel();

    void payCancel(String orderJson);
}
