/*
 * Holds the game's most recent callback of each kind: MelteviaSDK sets one just before starting an
 * operation, and SDKHelper reads it when the channel reports back. Each slot keeps exactly one
 * callback, so a later call replaces an earlier one even if that earlier operation has not
 * finished. Every field is null until set, and the readers in SDKHelper either skip or log in that
 * case.
 */
package com.meltevia.integrate.manager;

import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.ErrorCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.ResultCallBack;

import java.util.function.Consumer;

/**
 * @Description: 游戏设置的回调
 */
public class SDKListenerManager {
    /**
     * Set by MelteviaSDK.initSDK.
     */
    private GameInitCallBack initCallBack;
    /**
     * Shared by showLogin, autoLogin and switchAccount; the callback from the last call made
     * receives the result.
     */
    private GameLoginCallBack loginCallBack;
    /**
     * Set by MelteviaSDK.pay; a second pay replaces it before the first one has reported.
     */
    private GamePayCallBack payCallBack;
    /**
     * Set by MelteviaSDK.requestPermission.
     */
    private AskPermissionCallBack askPermissionCallBack;
    /**
     * Read by SDKHelper.doSwitch, which skips the call while it is null.
     */
    private Consumer<Boolean> switchListener;
    /**
     * Receives registerPushFail results; while it is null, SDKHelper logs them instead.
     */
    private ResultCallBack pushCallBack;
    /**
     * Receives openVerifyCallback results, or they are logged while it is null.
     */
    private ResultCallBack verifyCallBack;
    /**
     * Receives personalCenterFail results, or they are logged while it is null.
     */
    private ResultCallBack personalCenterCallBack;
    /**
     * Receives customerServiceFail results with type 0; nothing is logged while it is null.
     */
    private ErrorCallBack customerServiceCallBack;

    public GameInitCallBack getInitCallBack() {
        return initCallBack;
    }

    public void setInitCallBack(GameInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
    }

    public GameLoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(GameLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public GamePayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(GamePayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public AskPermissionCallBack getAskPermissionCallBack() {
        return askPermissionCallBack;
    }

    public void setAskPermissionCallBack(AskPermissionCallBack askPermissionCallBack) {
        this.askPermissionCallBack = askPermissionCallBack;
    }

    public Consumer<Boolean> getSwitchListener() {
        return switchListener;
    }

    public void setSwitchListener(Consumer<Boolean> switchListener) {
        this.switchListener = switchListener;
    }

    public ResultCallBack getPushCallBack() {
        return pushCallBack;
    }

    public void setPushCallBack(ResultCallBack pushCallBack) {
        this.pushCallBack = pushCallBack;
    }

    public ResultCallBack getVerifyCallBack() {
        return verifyCallBack;
    }

    public void setVerifyCallBack(ResultCallBack verifyCallBack) {
        this.verifyCallBack = verifyCallBack;
    }

    public ResultCallBack getPersonalCenterCallBack() {
        return personalCenterCallBack;
    }

    public void setPersonalCenterCallBack(ResultCallBack personalCenterCallBack) {
        this.personalCenterCallBack = personalCenterCallBack;
    }

    public ErrorCallBack getCustomerServiceCallBack() {
        return customerServiceCallBack;
    }

    public void setCustomerServiceCallBack(ErrorCallBack customerServiceCallBack) {
        this.customerServiceCallBack = customerServiceCallBack;
    }
}
