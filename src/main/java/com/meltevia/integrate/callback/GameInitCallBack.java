/*
 * The game's init listener, stored in SDKListenerManager by MelteviaSDK.initSDK.
 */
package com.meltevia.integrate.callback;

public interface GameInitCallBack {
    void initSuccess();

    void initFail(int errorCode, String errorMsg);

    void exInfoBack(String msg);

    void localGoodsCallback(String msg);
}
