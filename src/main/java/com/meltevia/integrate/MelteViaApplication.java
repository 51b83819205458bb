/*
 * Application base class that hands each application lifecycle step to the channel's lifecycle
 * adapter, which SDKMeltevia creates from the asset config when the config is first read.
 */
package com.meltevia.integrate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.api.SDKMeltevia;

/**
 * @Description: 游戏的 Application 继承它，把应用的生命周期交给渠道
 */
public class MelteViaApplication extends Application {

    private ActivityListenerAdapter lifecycle() {
        return SDKMeltevia.getInstance().getActivityListener();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Reads the config and creates every adapter; it must run before lifecycle(), which
        // returns null until it has.
        SDKMeltevia.getInstance().getConfigData(base);
        lifecycle().applicationAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // applicationInit always runs before applicationOnCreate, and both run after the base
        // class onCreate.
        lifecycle().applicationInit(this);
        lifecycle().applicationOnCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lifecycle().applicationOnConfigurationChanged(newConfig);
    }
}
