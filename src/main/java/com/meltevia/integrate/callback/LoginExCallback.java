/*
 * Answer to the channel's loginSuccess check; SDKHelper sends success to the game and failure to
 * loginFail.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.LoginResult;

public interface LoginExCallback {
    void loginExSuccess(LoginResult loginResult);

    void loginExFail(int reason, String message);
}
