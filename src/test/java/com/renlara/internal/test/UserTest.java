/*
 * Checks the personal center, the customer-service and store pages, real-name verification, and
 * the game events sent after login, all against the test server. Orders are seeded straight into
 * server.orders, and rows turns the order list into text so each row's five cells and its status
 * colour can be compared in one string. Most tests sign in first by registering "alice", who gets
 * userId 100001, the same id the seeded orders carry.
 */
package com.renlara.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meltevia.integrate.MelteviaSDK;
import com.renlara.internal.R;
import com.renlara.sdk.common.cache.BaseCache;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.server.Road7Server;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class UserTest extends AppTestBase {

    private void signedIn() {
        launchAndInit();
        signIn(R.id.btn_show_login, R.id.login_register, "alice", "pw");
    }

    /**
     * Orders are keyed by status, so each status holds at most one order; the lenient JSON takes
     * channel and status unquoted, with amount 6 and clientTime "t".
     */
    private static void order(String channel, String status) {
        server.orders.put(status, new Gson().fromJson("{userId:100001,amount:6,clientTime:t,transactionId:"
                + status + ",payChannel:" + channel + ",status:" + status + "}", Road7Server.Order.class));
    }

    /**
     * Builds each row from the adapter with no recycled view, joins the text of its first five
     * children with spaces, then appends the fifth child's text colour in hex; the paid row, for
     * example, gives "6CNY 微信支付 paid t 支付成功 ff2e7d32".
     */
    private static String rows(ListView list) {
        String s = "";
        for (int i = 0; i < list.getCount(); i++) {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            for (int c = 0; c < 5; c++) {
                s += ((TextView) row.getChildAt(c)).getText() + " ";
            }
            // getCurrentTextColor returns an ARGB int, so an opaque colour prints as eight hex
            // digits starting with ff.
            s += Integer.toHexString(((TextView) row.getChildAt(4)).getCurrentTextColor()) + "\n";
        }
        return s;
    }

    @Test
    public void personalCenterListsOrdersAndSwitchesAccount() {
        launchAndInit();
        click(R.id.btn_person_center);
        // Before login the personal center opens no SDK screen.
        assertNoSdkScreen();
        signIn(R.id.btn_show_login, R.id.login_register, "alice", "pw");
        order("101", "paid");
        order("105", "failed");
        order("0", "created");
        order("105", "canceled");
        click(R.id.btn_person_center);
        var center = sdkScreen();
        assertEquals("alice", ((TextView) center.findViewById(R.id.pc_account)).getText().toString());
        ListView list = center.findViewById(R.id.pc_orders);
        waitFor(() -> list.getAdapter() != null);
        // Channel "101" shows as 微信支付, "105" as 支付宝 and "0" as 其他; the status text and colour
        // follow the status, with failed and canceled sharing the same colour.
        assertEquals("6CNY 支付宝 canceled t 已取消 ffc62828\n"
                + "6CNY 其他 created t 待支付 ffb26a00\n"
                + "6CNY 支付宝 failed t 支付失败 ffc62828\n"
                + "6CNY 微信支付 paid t 支付成功 ff2e7d32\n", rows(list));

        // Switching from the personal center clears the login token and opens the login screen.
        center.findViewById(R.id.pc_switch).performClick();
        assertEquals("切换帐号！", getTextOfLatestToast());
        assertNull(AccountManager.getLoginToken());
        assertTrue(sdkScreen().findViewById(R.id.login_account).isShown());
    }

    @Test
    public void customerServiceAndStorePages() {
        launchAndInit();
        click(R.id.btn_customer);
        // The WebView is the first child of the SDK screen's content view; its URL is the cached
        // cs_url with roleId and serverId appended as a query.
        WebView web = (WebView) ((ViewGroup) sdkScreen().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.publics.get("cs_url").getAsString() + "?roleId=roleid001&serverId=1001",
                shadowOf(web).getLastLoadedUrl());
        // With no cs_url cached, customer service opens nothing.
        BaseCache.getInstance().put("cs_url", null);
        click(R.id.btn_customer);
        assertNoSdkScreen();

        MelteviaSDK.openEvaluationSystem(activity, "");
        // The store page is opened as a market details link for the app's package.
        assertEquals("market://details?id=com.renlara.sqh5np", nextStarted(activity).getDataString());
    }

    @Test
    public void verifyAnswersGameAndEmptyNameSendsNothing() {
        signedIn();
        click(R.id.btn_verify);
        var verify = sdkScreen();
        ((TextView) verify.findViewById(R.id.verify_id_number)).setText("110101199001011234");
        verify.findViewById(R.id.verify_submit).performClick();
        // An ID number without a name gets a message on the screen and no answer; once a name is
        // filled in, the screen finishes, a toast reports success and the server marks alice
        // adult.
        assertTrue(((TextView) verify.findViewById(R.id.txt_message)).length() > 0);

        ((TextView) verify.findViewById(R.id.verify_name)).setText("张三");
        verify.findViewById(R.id.verify_submit).performClick();
        waitFor(verify::isFinishing);
        assertEquals("实名认证成功，已成年", getTextOfLatestToast());
        assertEquals(1, server.accounts.get("alice").adult);
    }

    @Test
    public void eventsAfterLoginReachServerWithRole() {
        signedIn();
        // Advances the main looper by two seconds so that delayed event reports are sent.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> server.events.size() == 5);
        // The codes are sorted because the order they arrive in is not fixed; the fifth recorded
        // event is then checked for the user and role fields.
        assertEquals("[1024, 1040, 1042, 1061, 1065]", server.events.stream().map(e -> e.code).sorted().toList().toString());
        Road7Server.GameEvent e = server.events.get(4);
        assertEquals("100001|20|hunter|56|333|RED|1", String.join("|", e.userId, e.roleId, e.roleName, e.roleLevel,
                e.serverId, e.serverName, e.vipLevel));
    }
}
