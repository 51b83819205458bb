package com.renlara.internal.test;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltevia.integrate.MelteviaState;
import com.renlara.internal.R;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.init.InitManager;
import com.renlara.sdk.ui.activity.PrivacyPolicyActivity;
import com.renlara.sdk.ui.activity.SDKActivity;
import com.renlara.sdk.utils.Util;
import com.renlara.server.Road7Server;
import com.renlara.voice.VoiceEngine;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/**
 * Runs the demo app (MainActivity) under Robolectric against the server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final Road7Server server = Road7Server.start(18080);
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void resetSdk() {
        server.reset();
        // Robolectric keeps static state between tests: start each one as a fresh install would.
        InitManager.INSTANCE.setInitState(false);
        AccountManager.clearLoginInfo();
        MelteviaState.getInstance().setInit(false);
        MelteviaState.getInstance().setResult(null);
        VoiceEngine.reset();
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Answers the privacy screen that init opened, as a user would. */
    protected void answerPrivacy(boolean agree) {
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        ActivityController<PrivacyPolicyActivity> privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup();
        privacy.get().findViewById(agree ? R.id.privacy_agree : R.id.privacy_refuse).performClick();
        shadow.receiveResult(intent, shadowOf(privacy.get()).getResultCode(), shadowOf(privacy.get()).getResultIntent());
    }

    /** Launches the app and agrees to the privacy policy; returns once init has succeeded. */
    protected MainActivity launchAndInit() {
        launch();
        answerPrivacy(true);
        waitFor(Util::checkInit);
        idle();
        return activity;
    }

    /** The SDK screen that the app opened last. */
    protected SDKActivity sdkScreen() {
        return Robolectric.buildActivity(SDKActivity.class, nextStarted(activity)).setup().get();
    }

    /** The last screen started (at least the launch's privacy screen) is no SDK screen. */
    protected void assertNoSdkScreen() {
        assertNotEquals(SDKActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** Opens the login screen with a demo button, types the account and presses button there. */
    protected SDKActivity signIn(int demoButton, int button, String account, String password) {
        click(demoButton);
        SDKActivity screen = sdkScreen();
        ((TextView) screen.findViewById(R.id.login_account)).setText(account);
        ((TextView) screen.findViewById(R.id.login_password)).setText(password);
        screen.findViewById(button).performClick();
        waitFor(() -> screen.isFinishing() || ((TextView) screen.findViewById(R.id.txt_message)).length() > 0);
        return screen;
    }

    protected void click(int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the server come on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected String log() {
        return ((android.widget.TextView) activity.findViewById(R.id.tv_log)).getText().toString();
    }
}
