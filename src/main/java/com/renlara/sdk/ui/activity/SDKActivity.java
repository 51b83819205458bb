/*
 * Hosts every SDK screen in one Activity: jump packs a DialogType into the Intent, and onCreate
 * picks the screen from its type. Sign-in saves the user through AccountManager, reports
 * registrations and guest upgrades through CallBackHelper, and then finishes and hands the user to
 * the LoginCallBack. The personal center can clear the login to switch accounts and lists orders
 * when the charge-history flag is on. Verification reports its outcome through SDKHelper.
 */
package com.renlara.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.network.BaseRequest;
import com.renlara.network.RequestCallBack;
import com.renlara.sdk.Road7Platform;
import com.renlara.sdk.common.cache.BaseCache;
import com.renlara.sdk.common.utils.ResourceUtil;
import com.renlara.sdk.function.CallBackHelper;
import com.renlara.sdk.function.account.AccountManager;
import com.renlara.sdk.function.account.bean.UserInfo;
import com.renlara.sdk.function.pay.bean.Order;
import com.renlara.sdk.ui.DialogType;
import com.renlara.sdk.ui.content.adapter.HistoryOrderAdapter;
import com.renlara.sdk.utils.Toasts;
import com.renlara.sdk.utils.Util;

import java.util.List;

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
            // WEB is the only other UIType, so it takes this branch. Without a url, the page is
            // BaseRequest.baseUrl followed by "notice".
            default:
                showWeb(dialogType.getUrl() != null ? dialogType.getUrl() : BaseRequest.baseUrl + "notice");
        }
    }

    private void showWeb(String url) {
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(url);
    }

    private View view(String name) {
        return findViewById(ResourceUtil.getId(this, name));
    }

    private String text(String name) {
        // Assumes the named view is an EditText. Listeners call this at click time, so the text is
        // whatever has been typed by then.
        return ((EditText) view(name)).getText().toString();
    }

    private void showLogin() {
        setContentView(ResourceUtil.getLayoutId(this, "cg_activity_login"));
        // The three buttons differ only in the request path, which signIn also compares against
        // "register".
        view("login_login").setOnClickListener(v -> signIn("login"));
        view("login_register").setOnClickListener(v -> signIn("register"));
        view("login_guest").setOnClickListener(v -> signIn("guest"));
    }

    /**
     * 登录、注册或游客登录；已登录的游客注册时，服务器把这个游客升级为新账号
     */
    private void signIn(String path) {
        // Captured before the request, so the earlier guest can still be reported after
        // saveLoginInfo replaces the stored user.
        UserInfo old = AccountManager.getUserInfo();
        new BaseRequest<UserInfo>(path, UserInfo.class).put("account", text("login_account"))
                .put("password", text("login_password")).put("deviceId", Util.getDeviceId())
                .enqueue(new RequestCallBack<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        AccountManager.saveLoginInfo(info);
                        if ("register".equals(path)) {
                            CallBackHelper.INSTANCE.registerAccount(info.getAccount());
                            // Example: a guest G who registers as account A triggers
                            // registerAccount with A's account, then upgradeCompleted(G, A). A
                            // registration with no earlier guest sends only registerAccount.
                            if (old != null && old.isGuest()) {
                                CallBackHelper.INSTANCE.upgradeCompleted(old, info);
                            }
                        }
                        // The screen is finishing before loginSuccess runs, and by then the token
                        // is already saved.
                        finish();
                        Road7Platform.getInstance().getLoginCallBack().loginSuccess(info);
                    }

                    // The screen stays open so the user can try again.
                    @Override
                    public void onFailure(int code, String message) {
                        ((TextView) view("txt_message")).setText(Util.getErrorMessage(SDKActivity.this, code, message));
                    }
                });
    }

    private void showPersonalCenter() {
        setContentView(ResourceUtil.getLayoutId(this, "cg_activity_personal_center"));
        ((TextView) view("pc_account")).setText(AccountManager.getUserInfo().getAccount());
        // Clearing comes first, so Util.checkLogin is already false when the host receives
        // doSwitch.
        view("pc_switch").setOnClickListener(v -> {
            AccountManager.clearLoginInfo();
            finish();
            CallBackHelper.INSTANCE.doSwitch();
        });
        // Without this cached flag, orders are never requested and the list stays empty.
        if (!BaseCache.getInstance().getBoolean("is_charge_history_flag")) {
            return;
        }
        // A TypeToken carries the generic List<Order> type, which a class literal cannot express.
        new BaseRequest<List<Order>>("orders", new TypeToken<List<Order>>() {
        }.getType()).enqueue(new RequestCallBack<List<Order>>() {
            @Override
            public void onSuccess(List<Order> data) {
                ((ListView) view("pc_orders")).setAdapter(new HistoryOrderAdapter(SDKActivity.this, data));
            }

            @Override
            public void onFailure(int code, String message) {
                Toasts.INSTANCE.show(message);
            }
        });
    }

    private void showVerify() {
        setContentView(ResourceUtil.getLayoutId(this, "cg_activity_verify"));
        view("verify_submit").setOnClickListener(v -> {
            String name = text("verify_name");
            String idNumber = text("verify_id_number");
            // The check does not trim, so a field holding only spaces passes it.
            if (name.isEmpty() || idNumber.isEmpty()) {
                ((TextView) view("txt_message")).setText("请输入真实姓名和身份证号");
                return;
            }
            new BaseRequest<String>("verify", String.class).put("realName", name).put("idNumber", idNumber)
                    .enqueue(new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // Success is reported as code 0 with the server's string, and a
                            // failure passes the server's code and message. verified closes the
                            // screen in both cases.
                            verified(0, data);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            verified(code, message);
                        }
                    });
        });
    }

    private void verified(int code, String msg) {
        SDKHelper.openVerifyCallback(code, msg);
        finish();
    }
}
