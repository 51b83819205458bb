package com.renlara.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.renlara.internal.R;
import com.renlara.sdk.common.cache.BaseCache;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartAndInitTest extends AppTestBase {

    @Test
    public void startShowsMainScreenAndVoiceScreen() {
        launch();
        assertEquals("登录", ((Button) activity.findViewById(R.id.comment_author_praise)).getText().toString());
        assertNotNull(activity.findViewById(R.id.sec_verify_page_login_agreement_container));
        click(R.id.unInit);
        assertNotNull(activity.findViewById(R.id.article_comment_text_format));
        assertNotNull(activity.findViewById(R.id.expand_activities_button));
    }

    @Test
    public void initAfterPrivacyAgreed() {
        launchAndInit();
        waitFor(() -> log().contains("初始化成功"));
        assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.initCount);
        assertTrue(BaseCache.getInstance().getBoolean("oneClickLoginFlag"));
        assertTrue(BaseCache.getInstance().getBoolean("is_charge_history_flag"));
        waitFor(() -> server.activations.size() == 1);
    }

    @Test
    public void refusalFinishesAppWithoutInit() {
        launch();
        answerPrivacy(false);
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, server.initCount);
        assertFalse(log().contains("初始化"));
    }
}
