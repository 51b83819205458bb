/*
 * SDKActivity calls loginSuccess after saving the user and finishing the login screen.
 */
package com.renlara.sdk.interfaces;

import com.renlara.sdk.function.account.bean.UserInfo;

/**
 * @Description: 登录界面的结果
 */
public interface LoginCallBack {
    void loginSuccess(UserInfo userInfo);
}
