/*
 * Bridges the host activity's lifecycle and permission flow to PocketSDK. Lifecycle, configuration
 * and result hooks are forwarded as they are; the parameterless ones pass the activity field
 * inherited from ActivityListenerAdapter. Runtime permissions are filtered down to those not yet
 * granted before Android is asked. The answer reaches the game's AskPermissionCallBack as "0" for
 * success or "1" for failure, either at once when nothing is missing or later from
 * onRequestPermissionsResult. Back presses are decided by PocketSDK, which chooses between the
 * default back behaviour and a game exit.
 */
package com.renlara.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.helper.SDKHelper;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.internal.interfaces.BackCallBack;
import com.renlara.internal.sdk.PocketSDK;

import java.util.List;

import kotlin.collections.ArrayDeque;

public class PocketDLifecycle extends ActivityListenerAdapter {

    @Override
    public void requestPermission(Activity activity, int requestCode, String[] permissions) {
        if (permissions == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Only missing permissions are collected; for example, with CAMERA already granted and
        // RECORD_AUDIO not, the system is asked for RECORD_AUDIO alone.
        List<String> realNeedRequestPermissions = new ArrayDeque<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                realNeedRequestPermissions.add(permission);
            }
        }
        // When everything is already granted no system request is made, so no
        // onRequestPermissionsResult follows and success has to be reported here.
        if (realNeedRequestPermissions.size() == 0) {
            SDKListenerManager listenerManager = SDKMeltevia.getInstance().getListenerManager();
            if (listenerManager != null && listenerManager.getAskPermissionCallBack() != null) {
                listenerManager.getAskPermissionCallBack().result("0");
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, realNeedRequestPermissions.toArray(new String[0]), requestCode);
    }

    private boolean hasPermission(Activity activity, String permission){
        // Below Android 6.0 (API 23) permissions are granted at install time, so every permission
        // counts as held.
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            return true;
        }
        if ( ContextCompat.checkSelfPermission( activity, permission ) != PackageManager.PERMISSION_GRANTED ) {
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SDKListenerManager listenerManager = SDKMeltevia.getInstance().getListenerManager();
        if (listenerManager == null) {
            return;
        }
        // One denied entry is enough to fail the whole request; grants of GRANTED, DENIED give
        // "1", and so does an empty grantResults array, which means the request was cancelled.
        boolean isDenied = grantResults.length == 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                isDenied = true;
                break;
            }
        }
        AskPermissionCallBack askPermissionCallBack = listenerManager.getAskPermissionCallBack();
        if (askPermissionCallBack == null) {
            return;
        }
        if (isDenied) {
            //0：成功；1：失败
            askPermissionCallBack.result("1");
        } else {
            askPermissionCallBack.result("0");
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        // The parent's onCreate runs before PocketSDK sees the activity.
        PocketSDK.getInstance().onCreate(activity, savedInstanceState);
    }

    @Override
    public void applicationOnCreate(Application application) {
        PocketSDK.getInstance().applicationOnCreate(application);
    }

    @Override
    public void applicationAttachBaseContext(Context base) {
        PocketSDK.getInstance().applicationAttachBaseContext(base);
    }

    @Override
    public void activityAttachBaseContext(Context base) {
        PocketSDK.getInstance().activityAttachBaseContext(base);
    }

    @Override
    public void applicationInit(Application application) {
        PocketSDK.getInstance().applicationInit(application);
    }

    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {
        PocketSDK.getInstance().applicationOnConfigurationChanged(newConfig);
    }

    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {
        PocketSDK.getInstance().activityOnConfigurationChanged(newConfig);
    }

    @Override
    public void onStart() {
        PocketSDK.getInstance().onStart(activity);
    }

    @Override
    public void onRestart() {
        PocketSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onResume() {
        PocketSDK.getInstance().onResume(activity);
    }

    @Override
    public void onPause() {
        PocketSDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop() {
        PocketSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        PocketSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded without the activity, unlike the parameterless lifecycle hooks above.
        PocketSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void backPressed() {
        PocketSDK.getInstance().backPressed(activity, new BackCallBack() {
            @Override
            public void onResult(int result) {
                // A result of 0 falls back to the parent's back handling; any other value exits
                // the game through SDKHelper.
                if (result == 0) {
                    superBackPressed();
                } else {
                    SDKHelper.gameExit();
                }
            }
        });
    }

    /**
     * Lets the anonymous BackCallBack reach the parent's backPressed, which a plain super call
     * inside that inner class would not resolve to.
     */
    private void superBackPressed() {
        super.backPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        PocketSDK.getInstance().onNewIntent(intent);
    }
}
