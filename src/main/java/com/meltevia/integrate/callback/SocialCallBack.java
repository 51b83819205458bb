/*
 * Share outcome; both methods receive the SocialParams code.
 */
package com.meltevia.integrate.callback;

public interface SocialCallBack {
    void socialSuccess(int code);

    void socialFail(int errorCode, String errorMsg);
}
