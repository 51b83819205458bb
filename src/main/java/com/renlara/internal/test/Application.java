/*
 * Registers the SDK's application base class and turns on the log helper's app-level setup right
 * after the parent's own onCreate.
 */
package com.renlara.internal.test;

import com.meltevia.integrate.MelteViaApplication;
import com.renlara.logcat.LogUtil;

public class Application extends MelteViaApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.onAppCreate(this, true);
    }

}
