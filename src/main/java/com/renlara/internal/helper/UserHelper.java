/*
 * Singleton for user-facing screens and server events: personal centre, customer-service web page,
 * real-name verification, store rating page and game event reports. Screens open through
 * SDKActivity with a DialogType that names the UI. Failures are reported through SDKHelper. Game
 * events are sent as requests whose results are only logged.
 */
package com.renlara.internal.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.gson.JsonUtil;
import com.renlara.network.BaseRequest;
import com.renlara.network.LogCallBack;
import com.renlara.sdk.common.cache.BaseCache;
import com.renlara.sdk.ui.DialogType;
import com.renlara.sdk.ui.activity.SDKActivity;
import com.renlara.sdk.utils.Util;

import java.util.Map;

/**
 * @Description: 用户中心、客服、实名、评价、游戏事件
 */
public class UserHelper {
    private static final UserHelper instance = new UserHelper();

    public static UserHelper getInstance() {
        return instance;
    }

    public void openPersonalCenter(Activity activity, String info) {
        // Without a login the centre stays closed and the failure is reported with code -1.
        if (!Util.checkLogin()) {
            SDKHelper.personalCenterFail(-1, "请先登录");
            return;
        }
        SDKActivity.jump(activity, new DialogType(DialogType.UIType.PERSONAL_CENTER));
    }

    /**
     * 打开客服页面，带上角色
     */
    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        // The customer-service address comes from the in-memory cache. A missing or empty entry
        // reports failure code -1 instead of opening a page.
        String url = (String) BaseCache.getInstance().get("cs_url");
        if (Util.isEmpty(url)) {
            SDKHelper.customerServiceFail(-1, "no cs_url");
            return;
        }
        RoleParams role = param.getRoleParams();
        // For role 12 on server 3 this appends roleId=12&serverId=3 after any query the address
        // already has, and Uri encodes the values.
        SDKActivity.jump(activity, new DialogType(DialogType.UIType.WEB, Uri.parse(url).buildUpon()
                .appendQueryParameter("roleId", role.getRoleId())
                .appendQueryParameter("serverId", role.getServerId()).toString()));
    }

    public void openVerify(Activity activity, String message) {
        SDKActivity.jump(activity, new DialogType(DialogType.UIType.VERIFY));
    }

    /**
     * 打开应用商店的评价页
     */
    public void openEvaluationSystem(Activity activity, String msg) {
        // The market scheme asks the store to show this app's own package.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /**
     * 把事件和角色发给服务器
     */
    public void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {
        BaseRequest<Object> request = new BaseRequest<>("gameEvent", Object.class);
        // A Gson round trip flattens the role into a string map, so each JSON field of the role
        // becomes a request parameter under its own name. code and exInfo are put afterwards, so
        // they override role fields with the same name.
        Map<String, String> role = JsonUtil.fromJson(JsonUtil.toJson(params.getRoleParams()),
                new TypeToken<Map<String, String>>() {
                }.getType());
        role.forEach(request::put);
        // LogCallBack only logs the result; nothing is reported back to the game.
        request.put("code", params.getCode()).put("exInfo", params.getExInfo()).enqueue(new LogCallBack<>("game event"));
    }
}
