/*
 * Holds the logged-in user in a static field and keeps its token in two places: BaseRequest's
 * common params, which are shared by requests, and shared preferences under "login_token" for
 * automatic login. saveLoginInfo and clearLoginInfo change all three together.
 */
package com.renlara.sdk.function.account;

import com.renlara.network.BaseRequest;
import com.renlara.sdk.common.cache.SharePreferencesCache;
import com.renlara.sdk.function.account.bean.UserInfo;

/**
 * @Description: 当前登录的用户；token 保存下来用于自动登录
 */
public class AccountManager {
    /**
     * Null means nobody is logged in. Util.checkLogin tests exactly this.
     */
    private static UserInfo userInfo;

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void saveLoginInfo(UserInfo info) {
        userInfo = info;
        BaseRequest.commonParams.put("token", info.getToken());
        SharePreferencesCache.putString("login_token", info.getToken());
    }

    public static String getLoginToken() {
        return SharePreferencesCache.getString("login_token");
    }

    public static void clearLoginInfo() {
        userInfo = null;
        BaseRequest.commonParams.remove("token");
        SharePreferencesCache.putString("login_token", null);
    }
}
