package com.renlara.internal.interfaces;

public interface BackCallBack {
    /**
     * @param result 0：默认返回；1：退出游戏
     */
    void onResult(int result);
}
