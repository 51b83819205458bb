/*
 * Callback for when the user accepts the privacy policy. It has no refusal method.
 */
package com.renlara.sdk.interfaces;

public interface IPrivacyCallBack {
    void onPrivacyAgreed();
}
