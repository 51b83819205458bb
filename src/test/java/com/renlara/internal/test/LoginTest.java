/*
 * Exercises the demo app's sign-in flows against the test server held in `server`: registering,
 * upgrading a guest, auto login, switching accounts, a wrong password and the age gate. Each test
 * starts and initialises the app, then drives the login screen with signIn, passing the button
 * that opens the screen and the button pressed on it, and checks the latest toast, the log and the
 * server's recorded state. The account helper seeds server accounts before launch, and logged
 * searches Robolectric's captured log lines under the "Road7" tag.
 */
package com.renlara.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.widget.TextView;

import com.google.gson.Gson;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.MelteviaState;
import com.renlara.internal.R;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.server.Road7Server;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LoginTest extends AppTestBase {
    private static final int LOGIN = R.id.btn_show_login;

    /**
     * True only when some captured "Road7" log line equals msg exactly; a line that merely
     * contains msg does not count.
     */
    private static boolean logged(String msg) {
        return ShadowLog.getLogsForTag("Road7").stream().anyMatch(l -> l.msg.equals(msg));
    }

    /**
     * Gson reads this lenient JSON literal, so name is inserted unquoted and must be a bare word;
     * every seeded account gets userId 7 and password "pw", and a second call with the same name
     * replaces the first.
     */
    private static void account(String name, int adult, int timeLeft) {
        server.accounts.put(name, new Gson().fromJson("{userId:7,password:pw,account:" + name + ",adult:" + adult
                + ",timeLeft:" + timeLeft + "}", Road7Server.Account.class));
    }

    @Test
    public void registerSignsInThenLogoutClearsIt() {
        launchAndInit();
        signIn(LOGIN, R.id.login_register, "alice", "pw");
        assertEquals("登录成功：userId 100001", getTextOfLatestToast());
        // The log holds the login result as JSON, so userId appears there as a quoted string.
        assertTrue(log().contains("登录成功：{\"userId\":\"100001\""));
        assertTrue(logged("analysis register alice"));
        // The push token reaches the server asynchronously after login, so the test polls until
        // the server holds one for the new userId.
        waitFor(() -> server.pushTokens.containsKey("100001"));

        MelteviaSDK.logout(activity);
        assertNull(AccountManager.getLoginToken());
        // Logout also removes the push token kept in the "xg_push" preferences.
        assertFalse(activity.getSharedPreferences("xg_push", 0).contains("token"));
        // With no login token, pressing pay only shows a toast.
        click(R.id.btn_pay);
        assertEquals("请先登录", getTextOfLatestToast());
    }

    @Test
    public void guestWhoRegistersIsUpgraded() {
        launchAndInit();
        signIn(LOGIN, R.id.login_guest, "", "");
        // Registering while signed in as a guest is logged as an account update, not as a new
        // registration.
        signIn(LOGIN, R.id.login_register, "carol", "pw");
        assertTrue(logged("analysis update account"));
        assertEquals("登录成功：userId 100001", getTextOfLatestToast());
    }

    @Test
    public void autoLoginUsesKeptLoginElseOpensScreen() {
        launchAndInit();
        click(R.id.btn_auto_login);
        // With no kept login, auto login opens the login screen instead.
        assertTrue(sdkScreen().findViewById(R.id.login_account).isShown());
        signIn(LOGIN, R.id.login_register, "dave", "pw");
        String token = AccountManager.getLoginToken();
        click(R.id.btn_auto_login);
        // The second auto login reuses the kept login; it is judged finished once the SDK result
        // carries a token different from the one saved after registering.
        waitFor(() -> !token.equals(MelteviaState.getInstance().getResult().getToken()));
        assertEquals("登录成功：userId 100001", getTextOfLatestToast());
        assertNoSdkScreen();
    }

    @Test
    public void switchAccountSignsInAgain() {
        launchAndInit();
        signIn(LOGIN, R.id.login_register, "erin", "pw");
        signIn(R.id.btn_switch_account, R.id.login_register, "frank", "pw");
        assertEquals("切换账号成功：userId 100002", getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordStaysAndGateRefusesOnlyMinorsWithoutTime() {
        // The four accounts differ only in adult and timeLeft; the loop below expects only kid,
        // with adult 0 and timeLeft 0, to be refused, while adult -1 and adult 0 with timeLeft 60
        // both pass.
        account("adult", 1, 0);
        account("new", -1, 0);
        account("teen", 0, 60);
        account("kid", 0, 0);
        launchAndInit();
        var screen = signIn(LOGIN, R.id.login_login, "kid", "nope");
        // A wrong password keeps the login screen open and shows the server's message on it.
        assertFalse(screen.isFinishing());
        assertEquals("password error", ((TextView) screen.findViewById(R.id.txt_message)).getText().toString());
        for (String name : new String[]{"adult", "new", "teen", "kid"}) {
            signIn(LOGIN, R.id.login_login, name, "pw");
            assertEquals(name.equals("kid") ? "登录失败" : "登录成功：userId 7", getTextOfLatestToast());
        }
        // kid is last in the loop, so its refusal leaves no login token behind.
        assertNull(AccountManager.getLoginToken());
    }
}
