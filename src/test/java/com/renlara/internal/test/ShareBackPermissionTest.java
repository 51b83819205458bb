/*
 * Covers sharing, permission requests, the back button and activity tracking in the demo app. The
 * shared helper clicks a share button, takes the next started activity as a chooser, checks that
 * the last "demo" log line equals the given tag and returns the wrapped share intent so its extras
 * can be read. Permission answers reach the game's callback as strings, "0" when everything is
 * granted and "1" after a denial, as the asserts show. Back finishes the app before init, asks
 * first after init, and only leaves the voice screen.
 */
package com.renlara.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.callback.SocialCallBack;
import com.renlara.internal.R;
import com.renlara.sdk.Road7Platform;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class ShareBackPermissionTest extends AppTestBase {

    /**
     * Only the newest "demo" log line is compared, so the clicked button must log its tag last.
     */
    private Intent shared(int button, String tag) {
        click(button);
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(tag, ShadowLog.getLogsForTag("demo").get(ShadowLog.getLogsForTag("demo").size() - 1).msg);
        // The chooser carries the actual share intent in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareButtonsStartChooserWithContent() {
        launch();
        assertEquals("http://share.example/share/index.html", shared(R.id.btn_share_link_fb, "shareLinkFb").getStringExtra(Intent.EXTRA_TEXT));
        Intent picture = shared(R.id.btn_share_pic_fb, "sharePicFbSuccess");
        assertEquals("image/*", picture.getType());
        // The picture goes out as an EXTRA_STREAM Uri whose path ends with /sdcard/test.png.
        assertTrue(((Uri) picture.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/sdcard/test.png"));
        assertEquals("加入我们吧\n加入我们吧", shared(R.id.btn_invite_fb, "inviteFb").getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享\n来玩游戏吧\nhttp://share.example/share/index.html\nhttp://i4.bvimg.com/647329/b826dacaaee1f1c0.png",
                shared(R.id.btn_share_pic_message, "sharePicMessage").getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(shared(R.id.btn_share_link_message, "shareLinkMessage").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void nothingToShareFails() {
        launch();
        idle();
        // Clears activities started during launch, so nextStarted below sees only what
        // socialPlugin starts.
        shadowOf(activity).clearNextStartedActivities();
        List<String> result = new ArrayList<>();
        MelteviaSDK.socialPlugin(activity, new SocialParams(), new SocialCallBack() {
            @Override
            public void socialSuccess(int code) {
                result.add("success");
            }

            @Override
            public void socialFail(int errorCode, String errorMsg) {
                result.add("fail");
            }
        });
        // The check follows the call directly with no wait, so with empty SocialParams the fail
        // callback must run before socialPlugin returns.
        assertEquals(List.of("fail"), result);
        assertNull(nextStarted(activity));
    }

    @Test
    public void permissionGrantedAnswersAtOnceDeniedAfterSystem() {
        launch();
        List<String> results = new ArrayList<>();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MelteviaSDK.requestPermission(activity, 7, new String[]{Manifest.permission.CAMERA}, results::add);
        // CAMERA is already granted, so the answer comes before requestPermission returns, without
        // asking the system.
        assertEquals(List.of("0"), results);
        // only the missing permission is asked for; the system's answer reaches the game
        MelteviaSDK.requestPermission(activity, 8, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO}, results::add);
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The system's denial is fed back with the same request code, 8, so it is matched to that
        // call's callback and arrives as "1".
        activity.onRequestPermissionsResult(8, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("0", "1"), results);
        // A null permission array gets no answer at all.
        MelteviaSDK.requestPermission(activity, 9, null, results::add);
        assertEquals(2, results.size());
        // a game that passes no callback gets no answer, and the app goes on
        MelteviaSDK.requestPermission(activity, 10, new String[]{Manifest.permission.CAMERA}, null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backBeforeInitFinishes() {
        launch();
        // Before init, back finishes the activity at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterInitAsksThenExits() {
        launchAndInit();
        activity.onBackPressed();
        // After init, back opens an alert instead, and the activity only finishes once its
        // positive button is clicked.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnVoiceScreenReturnsToMain() {
        launch();
        click(R.id.btn_voice);
        // Back on the voice screen returns to the main layout, which has no btn_stop_record.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        assertNull(activity.findViewById(R.id.btn_stop_record));
    }

    @Test
    public void activityHooksKeepCurrentActivity() {
        launch();
        assertEquals(activity, Road7Platform.getInstance().getActivity());
        // Road7Platform tracks the activity lifecycle: the current activity is set on launch and
        // cleared once it is destroyed.
        controller.pause().stop().destroy();
        assertNull(Road7Platform.getInstance().getActivity());
    }
}
