/*
 * Result of the anti-addiction login check: allow, or forbid with a reason.
 */
package com.renlara.internal.interfaces;

public interface AntiAddictLoginCallBack {
    void allowLogin();

    void forbidLogin(int reason, String message);
}
