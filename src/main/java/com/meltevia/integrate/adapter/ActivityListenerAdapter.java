/*
 * Base lifecycle hooks for the channel: SDKMeltevia creates the class named by config key
 * lifecycleAdapter through its no-argument constructor, and MelteViaApplication forwards the
 * application callbacks here. Every hook is empty except onCreate, which remembers the activity,
 * and backPressed, which finishes it; a channel overrides only what it needs.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * @Description: 渠道生命周期，实现类在配置文件 lifecycleAdapter 里；默认什么也不做，返回键关闭界面
 */
public class ActivityListenerAdapter {
    /**
     * Null until onCreate runs; SDKHelper.gameExit reads it through getActivity to close the task.
     */
    protected Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void requestPermission(Activity activity, int requestCode, String[] permissions) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // A later onCreate replaces the stored activity.
        this.activity = activity;
    }

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Context base) {
    }

    public void activityAttachBaseContext(Context base) {
    }

    public void applicationInit(Application application) {
    }

    public void applicationOnConfigurationChanged(Configuration newConfig) {
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void backPressed() {
        // Depends on onCreate having stored an activity.
        activity.finish();
    }

    public void onNewIntent(Intent intent) {
    }
}
