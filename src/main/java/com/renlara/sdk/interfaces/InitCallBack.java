/*
 * Implemented by the host. CallBackHelper calls every method except initCheckOrderSuccess, and
 * initFail receives the code and message already joined into one string.
 */
package com.renlara.sdk.interfaces;

import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.function.pay.bean.PayResultBean;

/**
 * @Description: 初始化结果和 SDK 内的账号事件
 */
public interface InitCallBack {
    void initSuccess();

    void initFail(String message);

    void initCheckOrderSuccess(PayResultBean payResultBean);

    void doSwitch();

    void registerAccount(String sdkAccount);

    void upgradeCompleted(UserInfo guestUser, UserInfo accountUser);
}
