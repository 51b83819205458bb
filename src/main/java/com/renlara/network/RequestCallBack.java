/*
 * Outcome of a request: data on success, or a code and message on failure.
 */
package com.renlara.network;

/**
 * @Description: 请求结果，在主线程回调
 */
public interface RequestCallBack<T> {
    void onSuccess(T data);

    void onFailure(int code, String message);
}
