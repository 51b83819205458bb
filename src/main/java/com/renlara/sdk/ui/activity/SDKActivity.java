package com.renlara.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.renlara.network.BaseRequest;
import com.renlara.sdk.ui.DialogType;

/**
 * @Description: SDK 的界面：网页、登录、个人中心、实名认证
 */
public class SDKActivity extends Activity {
    private static final String EXTRA_TYPE = "dialog_type";

    public static void jump(Activity activity, DialogType dialogType) {
        activity.startActivity(new Intent(activity, SDKActivity.class).putExtra(EXTRA_TYPE, dialogType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogType dialogType = (DialogType) getIntent().getSerializableExtra(EXTRA_TYPE);
        switch (dialogType.getType()) {
            case LOGIN:
                showLogin();
                break;
            case PERSONAL_CENTER:
                showPersonalCenter();
                break;
            case VERIFY:
                showVerify();
                break;
            default:
                showWeb(dialogType.getUrl() != null ? dialogType.getUrl() : BaseRequest.baseUrl + "notice");
        }
    }

    private void showWeb(String url) {
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(url);
    }

    private void showLogin() {
    }

    private void showPersonalCenter() {
    }

    private void showVerify() {
    }
}
