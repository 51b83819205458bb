/*
 * Each lifecycle override calls super first and then the same hook on the SDK's activity listener,
 * so the SDK sees each event after the framework has handled it. Fragments are added over the
 * content view, and the first fragment is added only on a fresh start. The back key pops fragments
 * on the back stack before the SDK gets the back press.
 */
package com.renlara.internal.test;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meltevia.integrate.adapter.ActivityListenerAdapter;
import com.meltevia.integrate.api.SDKMeltevia;

/**
 * Demo start screen: shows MainFragment once and hands every activity hook to the SDK's lifecycle adapter.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Looked up on every call rather than stored in a field, so each hook uses whichever listener
     * SDKMeltevia holds at that moment.
     */
    private ActivityListenerAdapter sdk() {
        return SDKMeltevia.getInstance().getActivityListener();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // super runs first, so the activity's base context is attached before the adapter is told
        // about it.
        sdk().activityAttachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk().onCreate(this, savedInstanceState);
        // A restored instance gets its fragments recreated by the fragment manager, so adding
        // MainFragment again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(MainFragment.newInstance(), false);
        }
    }

    /**
     * Adds (not replaces) the fragment, so coming back shows the screen below as it was.
     */
    public void addFragment(Fragment fragment, boolean addToBackStack) {
        // android.R.id.content is the activity's root content frame, so fragments can show without
        // a layout of their own.
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment);
        // MainFragment is added without the back stack, so back never removes it. Fragments added
        // with true are popped by onBackPressed.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk().activityOnConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, so FragmentActivity passes the result to its fragments before the SDK
        // gets it.
        sdk().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The voice and talk screens go back to the main screen first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Pops the top back-stack fragment, returning to the screen beneath it.
            super.onBackPressed();
        } else {
            // When the back stack is empty, the SDK's back handling takes over and super is not
            // called, so the activity does not finish here.
            sdk().backPressed();
        }
    }
}
