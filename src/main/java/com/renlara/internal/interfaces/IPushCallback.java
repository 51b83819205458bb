/*
 * Result of push registration: a token on success, or a code and message on failure.
 */
package com.renlara.internal.interfaces;

public interface IPushCallback {
    void onRegisterSuccess(String token);

    void onRegisterFail(int code, String msg);
}
