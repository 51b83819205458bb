/*
 * Checks start-up, the privacy prompt and SDK init against the test server. Tests cover the main
 * and voice screens, a successful init whose flags and customer-service URL are cached from the
 * server's public config, activation sent only on the first start, the notice page, refusing the
 * privacy prompt, and init retried against a failing server. The server's counters initCount,
 * activations and appLists record which requests arrived.
 */
package com.renlara.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.renlara.internal.R;
import com.renlara.network.BaseRequest;
import com.renlara.sdk.common.cache.BaseCache;
import com.renlara.sdk.ui.activity.SDKActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class StartAndInitTest extends AppTestBase {

    @Test
    public void startShowsMainScreenAndVoiceScreen() {
        launch();
        assertEquals("登录", ((Button) activity.findViewById(R.id.btn_show_login)).getText().toString());
        assertNotNull(activity.findViewById(R.id.tv_log));
        click(R.id.btn_voice);
        assertNotNull(activity.findViewById(R.id.et_chat_room));
        assertNotNull(activity.findViewById(R.id.btn_stop_record));
    }

    @Test
    public void initAfterPrivacyAgreed() {
        // server.publics is the public config the init answers with; here oneClickLoginFlag is
        // "0", which the test expects to be cached as false.
        server.publics.addProperty("oneClickLoginFlag", "0");
        launchAndInit();
        waitFor(() -> log().contains("初始化成功"));
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.initCount);
        // "1" turns the first flags on, "0" turns the display flags on
        assertFalse(BaseCache.getInstance().getBoolean("oneClickLoginFlag"));
        assertTrue(BaseCache.getInstance().getBoolean("is_certification_flag"));
        assertTrue(BaseCache.getInstance().getBoolean("is_charge_history_flag"));
        // The customer-service URL is cached from the same public config.
        assertEquals("http://127.0.0.1:18080/cs", BaseCache.getInstance().get("cs_url"));
        // Activation and the app list are sent after init completes, so both are polled.
        waitFor(() -> server.activations.size() == 1);
        waitFor(() -> server.appLists.size() == 1);
    }

    @Test
    public void secondStartSendsNoActivation() {
        launchAndInit();
        waitFor(() -> server.activations.size() == 1);
        // Within one test the relaunched app sees the state the first launch stored, so it sends
        // another init and app list but no second activation.
        controller.pause().stop().destroy();
        launch();
        answerPrivacy(true);
        waitFor(() -> log().contains("初始化成功") && server.appLists.size() == 2);
        assertEquals(2, server.initCount);
        assertEquals(1, server.activations.size());
    }

    @Test
    public void noticeFlagOpensNoticePage() {
        // With noticeFlag 1, init starts SDKActivity to show the notice.
        server.publics.addProperty("noticeFlag", 1);
        launchAndInit();
        Intent notice = nextStarted(activity);
        assertEquals(SDKActivity.class.getName(), notice.getComponent().getClassName());
    }

    @Test
    public void refusalFinishesAppWithoutInit() {
        launch();
        answerPrivacy(false);
        // After a refusal the activity finishes, no init request reaches the server and no init
        // line is logged.
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, server.initCount);
        assertFalse(log().contains("初始化"));
    }

    @Test
    public void initRetriedTenTimesThenFails() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // A local HTTP server on a free port answers every path with HTTP 200 and an error body
        // with code 500, counting each request.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"code\":500,\"msg\":\"down\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        down.start();
        try {
            launch();
            // The base URL is switched after launch but before the privacy answer, so every init
            // request goes to the failing server.
            BaseRequest.baseUrl = "http://127.0.0.1:" + down.getAddress().getPort() + "/";
            answerPrivacy(true);
            waitFor(() -> log().contains("初始化失败"));
            // Eleven requests are the first attempt plus ten retries, after which init is reported
            // as failed.
            assertEquals(11, requests.get());
            assertEquals("初始化失败！", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion fails.
            down.stop(0);
        }
    }
}
