/*
 * Channel payment hook; PayHelper calls pay after storing the order, and the channel reports the
 * result through SDKHelper.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;

/**
 * @Description: 渠道支付，实现类在配置文件 payAdapter 里
 */
public abstract class PocketPayAdapter {
    public abstract void pay(Activity activity, PayParams params);
}
