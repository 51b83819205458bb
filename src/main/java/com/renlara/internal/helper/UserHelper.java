package com.renlara.internal.helper;

import android.app.Activity;

import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

/**
 * @Description: 用户中心、客服、实名、评价、游戏事件
 */
public class UserHelper {
    private static final UserHelper instance = new UserHelper();

    public static UserHelper getInstance() {
        return instance;
    }

    public void openPersonalCenter(Activity activity, String info) {
    }

    public void openCustomerService(Activity activity, CustomerServiceParam param) {
    }

    public void openVerify(Activity activity, String message) {
    }

    public void openEvaluationSystem(Activity activity, String msg) {
    }

    public void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {
    }
}
