/*
 * Checks that push registration sends the device token to the test server under the registering
 * user's id, and that a failed registration request is reported back to the game through the log
 * under the "registerPush FAIL" tag.
 */
package com.renlara.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renlara.internal.R;
import com.renlara.network.BaseRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PushTest extends AppTestBase {

    @Test
    public void registerPushKeepsDeviceTokenForUser() {
        launch();
        click(R.id.btn_register_push);
        // btn_register_push registers under userId "123456", and btn_push under "1".
        waitFor(() -> server.pushTokens.containsKey("123456"));
        click(R.id.btn_push);
        waitFor(() -> server.pushTokens.containsKey("1"));
        // one device token per install
        assertNotNull(server.pushTokens.get("1"));
        assertEquals(server.pushTokens.get("123456"), server.pushTokens.get("1"));
    }

    @Test
    public void registerPushFailureReachesGame() {
        launch();
        // No server listens on port 1 of localhost, so the request fails, and the failure reaches
        // the log with error code -1.
        BaseRequest.baseUrl = "http://127.0.0.1:1/";
        click(R.id.btn_push);
        waitFor(() -> ShadowLog.getLogsForTag("registerPush FAIL").size() == 1);
        assertTrue(ShadowLog.getLogsForTag("registerPush FAIL").get(0).msg.startsWith("errorCode:-1   errorMsg:"));
    }
}
