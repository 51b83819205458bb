/*
 * Channel push hook; MelteviaSDK.registerPush passes the game's openId here as exInfo.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

/**
 * @Description: 渠道推送，实现类在配置文件 pushAdapter 里
 */
public abstract class PocketPushAdapter {
    public abstract void registerPush(Activity activity, String exInfo);
}
