/*
 * Registers for push by handing the activity's application context and the extra info string to
 * PushHelper's shared instance.
 */
package com.renlara.internal;

import android.app.Activity;

import com.meltevia.integrate.adapter.PocketPushAdapter;
import com.renlara.internal.helper.PushHelper;

public class PocketEPush extends PocketPushAdapter {

    @Override
    public void registerPush(Activity activity, String exInfo) {
        PushHelper.getInstance().registerPush(activity.getApplicationContext(), exInfo);
    }
}
