/*
 * When this callback is unset, SDKHelper writes the code and message to the error log instead.
 */
package com.meltevia.integrate.callback;

/**
 * @Description: 带结果码和信息的回调（推送注册失败、实名认证结果、个人中心错误）
 */
public interface ResultCallBack {
    void result(int code, String msg);
}
