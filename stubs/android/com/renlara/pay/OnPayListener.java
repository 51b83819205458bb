/*
 * Stand-in for the WeChat/Alipay billing library (not the real service): see PayAgent.
 */
package com.renlara.pay;

public interface OnPayListener {
    void onPaySuccess();

    void onPayFail(int code, String msg);

    void onPayCancel();
}
