/*
 * Callback for requests whose result only needs logging. Success is a debug line, and failure is
 * always written as an error with its code and message.
 */
package com.renlara.network;

import com.renlara.logcat.LogUtil;

/**
 * @Description: 只需记录结果的请求回调
 */
public class LogCallBack<T> implements RequestCallBack<T> {
    private final String name;

    public LogCallBack(String name) {
        this.name = name;
    }

    @Override
    public void onSuccess(T data) {
        LogUtil.d(name + " success");
    }

    @Override
    public void onFailure(int code, String message) {
        LogUtil.e(name + " fail---code:" + code + ", message:" + message);
    }
}
