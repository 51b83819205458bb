/*
 * Relays SDK outcomes for init, login and payment to the game callbacks held by the listener
 * manager. It then records each outcome through the process-event tracker, and for init and pay
 * through LogPoints as well. Every method follows one shape: update shared state if needed, call
 * the game's callback or log an error when none is registered, then track. Success and cancel
 * paths take their extra map from Constants, while failure paths forward the caller's map. The pay
 * failure and cancel paths read the current order from PayHelper, so they rely on a payment having
 * been stored there first.
 */
package com.meltevia.integrate.helper;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.analysis.LogPoints;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.logcat.LogUtil;
import com.renlara.sdk.common.utils.MobileUtil;
import com.renlara.sdk.common.utils.NetWorkUtil;
import com.renlara.sdk.data.config.Constants;

import java.util.Map;

public class GameCallBackHelper {
    /**
     * Read once when the class is initialized; if the manager is null at that moment it stays null
     * for the life of the class, and every method then falls back to the error log.
     */
    private static final SDKListenerManager listenerManager = SDKMeltevia.getInstance().getListenerManager();

    public static void initSuccess() {
        NetWorkUtil.addNetworkChangeListener();
        MobileUtil.registerMobileSignalListener();
        // The init flag is set before the game's callback runs, so code reached from that callback
        // already sees the SDK as initialised.
        MelteviaState.getInstance().setInit(true);
        if (listenerManager != null && listenerManager.getInitCallBack() != null) {
            listenerManager.getInitCallBack().initSuccess();
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
        }
        // Success and failure of init share one event code here and in initFail; only the extra
        // map tells them apart.
        AbsProcessEventHelper.trackProcessEvent(19000, Constants.getSuccessExtraMap());
        LogPoints.absInitResult(Constants.getSuccessExtraMap());
    }

    public static void initFail(int errorCode, String errorMsg, Map<String, Object> extraMap) {
        if (listenerManager != null && listenerManager.getInitCallBack() != null) {
            listenerManager.getInitCallBack().initFail(errorCode, errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getInitCallBack() == null");
        }
        AbsProcessEventHelper.trackProcessEvent(19000, extraMap);
        LogPoints.absInitResult(extraMap);
    }


    public static void loginSuccess(LoginResult params) {
        // The result is stored before the callback, so the game can already read it from
        // MelteviaState inside loginSuccess.
        MelteviaState.getInstance().setResult(params);
        if (listenerManager != null && listenerManager.getLoginCallBack() != null) {
            listenerManager.getLoginCallBack().loginSuccess(params);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
        }
        AbsProcessEventHelper.trackProcessEvent(39000, Constants.getSuccessExtraMap());
    }



    public static void loginFail(int eType, int errorCode, String errorMsg, Map<String, Object> extraMap) {
        if (listenerManager != null && listenerManager.getLoginCallBack() != null) {
            // The message is prefixed, so an errorMsg of "timeout" reaches the game as "intergrate
            // user add fail:timeout".
            listenerManager.getLoginCallBack().loginFail(eType, errorCode, "intergrate user add fail:" + errorMsg);
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getLoginCallBack() == null");
        }
        AbsProcessEventHelper.trackProcessEvent(39000, extraMap);
    }

    public static void paySuccess(PayParams params) {
        if (listenerManager != null && listenerManager.getPayCallBack() != null) {
            listenerManager.getPayCallBack().paySuccess(params.orderIdJsonString());
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
        }
        AbsProcessEventHelper.trackProcessEvent(59000, Constants.getSuccessExtraMap());
        LogPoints.absPayState("abstract_clientchargeresult", params, Constants.getSuccessExtraMap());
    }

    public static void payFail(int errorCode, String errorMsg, Map<String, Object> extraMap) {
        // Order data comes from PayHelper's current payment, not from the arguments, so payWay and
        // orderId are those of whatever order was last stored there.
        PayParams params = PayHelper.getInstance().getPayParams();
        if (listenerManager != null && listenerManager.getPayCallBack() != null) {
            listenerManager.getPayCallBack().payFail(params.getPayWay(), errorCode, errorMsg, params.getOrderId());
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
        }
        //支付失败要上报所有的扩展内容
        AbsProcessEventHelper.trackProcessEvent(59000, extraMap);
        LogPoints.absPayState("abstract_clientchargeresult", params, extraMap);
    }

    public static void payCancel() {
        PayParams params = PayHelper.getInstance().getPayParams();
        if (listenerManager != null && listenerManager.getPayCallBack() != null) {
            // Both payCancel forms are called, the no-argument one first and then the one carrying
            // the order id as JSON.
            listenerManager.getPayCallBack().payCancel();
            listenerManager.getPayCallBack().payCancel(params.orderIdJsonString());
        } else {
            LogUtil.e("SDKMeltevia.getInstance().getPayCallBack() == null");
        }
        AbsProcessEventHelper.trackProcessEvent(59000, Constants.getCancelExtraMap());
        LogPoints.absPayState("abstract_clientchargeresult", params, Constants.getCancelExtraMap());
        // The order is closed only after the cancel has been reported to the game and tracked,
        // with the fixed reason "user cancel".
        SDKMeltevia.getInstance().finishExceptionOrder(params.getOrderId(), 10, "user cancel", "");
    }

}
