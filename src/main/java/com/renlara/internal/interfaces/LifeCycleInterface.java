/*
 * Contract for one object that receives every activity and application lifecycle call the host
 * makes. This includes activity results, new intents, base-context attachment and configuration
 * changes. Configuration changes arrive separately for the application and for the activity.
 * Application setup is split into init and onCreate calls.
 */
package com.renlara.internal.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface LifeCycleInterface {
    void onCreate(Activity activity, Bundle bundle);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void applicationInit(Application application);

    void applicationOnCreate(Application application);

    void activityAttachBaseContext(Context newBase);

    void applicationAttachBaseContext(Context base);

    void applicationOnConfigurationChanged(Configuration newConfig);

    void activityOnConfigurationChanged(Configuration newConfig);
}
