/*
 * Error callback for customer service; SDKHelper always passes 0 as type.
 */
package com.meltevia.integrate.callback;

public interface ErrorCallBack {
    void onError(int type, int errorCode, String errorMsg);
}
