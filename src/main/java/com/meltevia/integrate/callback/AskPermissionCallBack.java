package com.meltevia.integrate.callback;

public interface AskPermissionCallBack {
    /**
     * @param result 0：成功；1：失败
     */
    void result(String result);
}
