/*
 * Demo screen that exercises the MelteviaSDK: it initialises the SDK once its view exists, then
 * wires one button per SDK feature (login, account switch, payment, sharing, customer service,
 * push, verification, voice and chat screens). Every button and SDK callback goes through the
 * hosting MainActivity held in the activity field, so nothing works before onViewCreated has run.
 * All three login entry points share one GameLoginCallBack, and isSwitchAccount is set beforehand
 * so that callback can word its messages. Results reach the user through toasts and a running text
 * log, both posted to the UI thread.
 */
package com.renlara.internal.test;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.renlara.gson.JsonUtil;
import com.renlara.internal.R;
import com.renlara.logcat.LogUtil;
import com.renlara.sdk.utils.Toasts;
import com.renlara.sdk.utils.Util;

import java.security.SecureRandom;

public class MainFragment extends Fragment {

    private static final int MAX_LOG_COUNT = 30;

    /**
     * Assigned in onViewCreated and null until then; listeners set up in initView only use it when
     * clicked, which is after that assignment.
     */
    private MainActivity activity;

    private TextView tvLog;

    /**
     * Set just before each showLogin, autoLogin or switchAccount call, and read by
     * gameLoginCallBack to pick the message wording. The SDK switch listener calls showLogin
     * without touching it, so that path reuses whatever value the last button press left.
     */
    boolean isSwitchAccount = false;

    /**
     * One shared instance handed to every login call, so a result cannot be traced back to the
     * button that started it except through isSwitchAccount.
     */
    private final GameLoginCallBack gameLoginCallBack = new GameLoginCallBack() {
        @Override
        public void loginSuccess(LoginResult loginResult) {
            // Goes through the Toast helper below, which posts to the UI thread, so this works
            // whichever thread the SDK calls back on.
            Toast((isSwitchAccount? "切换账号成功：" :"登录成功：") + "userId " + loginResult.getUserId());
            writeLog("登录成功：" + JsonUtil.toJson(loginResult));
            //注册推送
            MelteviaSDK.registerPush(activity, loginResult.getUserId(), (i, s) -> LogUtil.e("注册失败："+ s));
            // Each successful login, including a switched account, schedules the delayed batch of
            // game events in point().
            point();
        }

        @Override
        public void loginFail(int type, int errorCode, String errorMsg) {
            Log.e("----->", errorMsg);
            writeLog((isSwitchAccount? "切换账号失败" : "登录失败")
                    + errorMsg);
            Toast(!isSwitchAccount ? "登录失败" : "切换账号失败");
        }
    };

    /**
     * Whole log text shown in tvLog; writeLog rebuilds it by putting each new entry in front of
     * everything logged so far.
     */
    private String mLogStr = "";

    public static Fragment newInstance() {
        return new MainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching here as well would add it to the container twice.
        View view = inflater.inflate(R.layout.cg_fragment_main, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws if the fragment is detached, and the cast fails with
        // ClassCastException if the host is not MainActivity.
        activity = (MainActivity)requireActivity();
        // Runs each time the view is created, so recreating the view starts SDK initialisation
        // again.
        MelteviaSDK.initSDK(activity, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                // UI work inside the init callbacks is posted with runOnUiThread, so the callback
                // thread does not matter for the log and toast.
                activity.runOnUiThread(() -> {
                    writeLog("初始化成功");
                    Toast.makeText(activity, "初始化成功！", Toast.LENGTH_SHORT).show();
                });

                // The switch listener is registered only after init succeeds; when it reports true
                // the login dialog opens again with the shared login callback.
                MelteviaSDK.switchListener(activity, aBoolean -> {
                    Toast.makeText(activity, "切换帐号！", Toast.LENGTH_SHORT).show();
                    if(aBoolean){
                        MelteviaSDK.showLogin(activity,0, gameLoginCallBack);
                    }
                });
                // Ads setup is posted to the UI thread, so it runs after the log and toast posted
                // just above.
                activity.runOnUiThread(() -> MelteviaSDK.initAdsSDK(activity));
            }

            @Override
            public void initFail(int errorCode, String errorMsg) {
                activity.runOnUiThread(() -> {
                    writeLog("初始化失败");
                    Toast.makeText(activity, "初始化失败！", Toast.LENGTH_SHORT).show();
                });

            }

            @Override
            public void exInfoBack(String msg) {

            }

            @Override
            public void localGoodsCallback(String msg) {

            }
        });
    }

    /**
     * Only looks up views and attaches listeners; no SDK call happens until a button is pressed.
     */
    public void initView(View view){
        tvLog = view.findViewById(R.id.tv_log);
        Button showLoginBtn = view.findViewById(R.id.btn_show_login);
        Button autoLoginBtn = view.findViewById(R.id.btn_auto_login);
        Button switchAccountBtn = view.findViewById(R.id.btn_switch_account);
        Button payBtn = view.findViewById(R.id.btn_pay);
        Button personCenterBtn = view.findViewById(R.id.btn_person_center);
        Button shareLinkFbBtn = view.findViewById(R.id.btn_share_link_fb);
        Button sharePicFbBtn = view.findViewById(R.id.btn_share_pic_fb);
        Button inviteFbBtn = view.findViewById(R.id.btn_invite_fb);
        Button pointBtn = view.findViewById(R.id.btn_point);
        Button customerBtn = view.findViewById(R.id.btn_customer);
        Button permissionBtn = view.findViewById(R.id.btn_permission);
        Button registerPushBtn = view.findViewById(R.id.btn_register_push);
        Button sharePicMessageBtn = view.findViewById(R.id.btn_share_pic_message);
        Button shareLinkMessageBtn = view.findViewById(R.id.btn_share_link_message);
        Button pushBtn = view.findViewById(R.id.btn_push);
        Button verify = view.findViewById(R.id.btn_verify);

        permissionBtn.setOnClickListener(view1 -> {
            // The third argument is the current time in milliseconds as text, so every press
            // passes a different value.
            MelteviaSDK.startRecordAudioMessage("123456",2, String.valueOf(System.currentTimeMillis()),true,false);
        });

        // Registers push for a fixed user id; only failures are logged, with both the code and the
        // message.
        registerPushBtn.setOnClickListener(view1 ->MelteviaSDK.registerPush(activity, "123456", (i, s) -> LogUtil.e("注册失败--code："+i+",errorMsg:"+s)));
        showLoginBtn.setOnClickListener(view1 -> {
            isSwitchAccount = false;
            MelteviaSDK.showLogin(activity,0, gameLoginCallBack);
        });
        autoLoginBtn.setOnClickListener(v -> {
            isSwitchAccount = false;
            MelteviaSDK.autoLogin(activity, gameLoginCallBack);
        });
        switchAccountBtn.setOnClickListener(v -> {
            isSwitchAccount = true;
            MelteviaSDK.switchAccount(activity, 0, gameLoginCallBack);
        });
        payBtn.setOnClickListener(v -> {
            // Payment is refused with a toast unless the SDK reports it is initialised and a user
            // is logged in, checked in that order, so without init the user sees only the init
            // prompt.
            if (!Util.checkInit()) {
                Toasts.INSTANCE.show("请先初始化");
                return;
            }
            if (!Util.checkLogin()){
                Toasts.INSTANCE.show("请先登录");
                return;
            }

            // Each press creates its own SecureRandom for the order id.
            SecureRandom random = new SecureRandom();

            PayParams param = new PayParams();
            RoleParams roleParams = new RoleParams();
            param.setPayWay(1);
            // nextInt covers the whole int range, so the order id can be negative, for example
            // "-1834561207", and two presses can in rare cases produce the same id.
            param.setOrderId(String.valueOf(random.nextInt()));
            roleParams.setRoleLevel("10");
            roleParams.setServerName("s227");
            roleParams.setRoleId("11222445");
            roleParams.setRoleName("巴巴");
            roleParams.setRoleLevel("14");
            roleParams.setVipLevel(2);
            roleParams.setServerId("112");

            param.setRoleParams(roleParams);
            param.setGameExInfo("ddafe");
            param.setoExInfo("");
            param.setProductId("sqh5.gem.pay6");
            param.setProductName("钻石60");

            LogUtil.e("" + param);
            // paySuccess, payFail and payCancel() each show toasts; payFail shows two in a row,
            // the second with the error code and message.
            MelteviaSDK.pay(activity, param, new GamePayCallBack() {
                @Override
                public void paySuccess(String type) {
                    Toast("支付成功！");
                }

                @Override
                public void payFail(int type, int errorCode, String errorMsg, String orderId) {
                    Toast("支付失败！");
                    Toast("errorCode:" + errorCode + "   " + errorMsg);
                }

                @Override
                public void payCancel() {
                    Toast("取消支付！");
                }

                @Override
                public void payCancel(String s) {

                }
            });


        });

        personCenterBtn.setOnClickListener(view1 -> {
            MelteviaSDK.openPersonalCenter(activity, "player", (errorCode, errorMsg) -> {
            });
        });

        shareLinkFbBtn.setOnClickListener(view1 -> {
            SocialParams params = new SocialParams();
            // The share buttons differ only in the code and in which SocialParams fields they
            // fill; each callback just logs a tag.
            params.setCode(7);
            params.setUrl("http://share.example/share/index.html");
            MelteviaSDK.socialPlugin(activity,params, new SocialCallBack() {
                @Override
                public void socialSuccess(int code) {
                    Log.e("demo", "shareLinkFb");
                }

                @Override
                public void socialFail(int errorCode, String errorMsg) {
                    Log.e("demo", "shareLinkFb");
                }
            });
        });

        sharePicFbBtn.setOnClickListener(view1 -> {
            SocialParams params = new SocialParams();
            params.setCode(6);
            // A local file path is passed here, while the message image share below passes a web
            // address.
            params.setPhotoPath("/sdcard/test.png");
            MelteviaSDK.socialPlugin(activity,params, new SocialCallBack() {
                @Override
                public void socialSuccess(int code) {
                    Log.e("demo", "sharePicFbSuccess");
                }

                @Override
                public void socialFail(int errorCode, String errorMsg) {
                    Log.e("demo", "sharePicFbFail");
                }
            });
        });

        inviteFbBtn.setOnClickListener(view1 -> {
            SocialParams params = new SocialParams();
            params.setTitle("加入我们吧");
            params.setDesc("加入我们吧");
            // The invite sends a title and description with no URL or image.
            params.setCode(8);
            MelteviaSDK.socialPlugin(activity,params, new SocialCallBack() {
                @Override
                public void socialSuccess(int code) {
                    Log.e("demo", "inviteFb");
                }

                @Override
                public void socialFail(int errorCode, String errorMsg) {
                    Log.e("demo", "inviteFb");
                }
            });

        });

        pointBtn.setOnClickListener(view1 -> {

        });

        customerBtn.setOnClickListener(view1 -> {
            CustomerServiceParam param = new CustomerServiceParam();
            RoleParams roleParams = new RoleParams();
            roleParams.setRoleId("1");
            roleParams.setRoleName("demo");
            roleParams.setRoleLevel(String.valueOf(123));
            roleParams.setServerId("6");
            param.setRoleParams(roleParams);

            // JSON text describing a role; fields are given as strings except vipLevel, which is a
            // number.
            String str = "{\n" +
                    "    \"type\":\"0\",\n" +
                    "    \"serverId\":\"1001\",\n" +
                    "    \"serverName\":\"一统江湖\",\n" +
                    "    \"roleId\":\"roleid001\",\n" +
                    "    \"roleName\":\"东方教主\",\n" +
                    "    \"roleLevel\":\"60\",\n" +
                    "    \"vipLevel\":1,\n" +
                    "    \"userId\":\"1000002\"\n" +
                    "}";

            // The customer service request sent is the one parsed from the JSON text above; errors
            // are written to the log helper.
            MelteviaSDK.openCustomerService(activity,CustomerServiceParam.parse(str), (type, errorCode, errorMsg) -> LogUtil.e(errorMsg));
        });

        sharePicMessageBtn.setOnClickListener(view1 -> {
            SocialParams params = new SocialParams();
            params.setCode(11);
            params.setPhotoPath("http://i4.bvimg.com/647329/b826dacaaee1f1c0.png");
            params.setTitle("分享");
            params.setUrl("http://share.example/share/index.html");
            params.setDesc("来玩游戏吧");
            MelteviaSDK.socialPlugin(activity,params, new SocialCallBack() {
                @Override
                public void socialSuccess(int code) {
                    Log.e("demo", "sharePicMessage");
                }

                @Override
                public void socialFail(int errorCode, String errorMsg) {
                    Log.e("demo", "sharePicMessage");
                }
            });
        });

        shareLinkMessageBtn.setOnClickListener(view1 -> {
            SocialParams socialParams = new SocialParams();
            socialParams.setCode(4);
            socialParams.setUrl("http://share.example/share/index.html");
            MelteviaSDK.socialPlugin(activity,socialParams, new SocialCallBack() {
                @Override
                public void socialSuccess(int code) {
                    Log.e("demo", "shareLinkMessage");
                }

                @Override
                public void socialFail(int errorCode, String errorMsg) {
                    Log.e("demo", "shareLinkMessage");
                }
            });


        });

        // Same push registration as registerPushBtn with a different fixed user id, logging
        // failures through android.util.Log.
        pushBtn.setOnClickListener(view1 -> MelteviaSDK.registerPush(activity, "1", (i, s) -> {
            Log.e("registerPush FAIL","errorCode:"+ i +"   errorMsg:"+ s);
        }));
        // The message returned by the verification callback is shown as a toast.
        verify.setOnClickListener(v -> MelteviaSDK.openVerify(activity,"",(i, s) -> Toast(s)));
        Button voiceBtn = view.findViewById(R.id.btn_voice);
        voiceBtn.setOnClickListener(view1 -> {
            // Opens the voice screen through MainActivity.addFragment; the chat button below does
            // the same for TalkFragment.
            activity.addFragment(VoiceFragment.newInstance(),true);
        });

        Button talkBtn = view.findViewById(R.id.btn_talk);
        talkBtn.setOnClickListener(view1 -> activity.addFragment(TalkFragment.newInstance(),true));
    }

    /**
     * Shows a short toast on the UI thread, so SDK callbacks on any thread can call it; it needs
     * activity to be set.
     */
    public void Toast(final String str){
        activity.runOnUiThread(() -> Toast.makeText(activity, str, Toast.LENGTH_SHORT).show());
    }

    /**
     * Builds one role description and one event parameter object, then sends that same object
     * several times, changing only its code between sends.
     */
    private void point(){
        RoleParams roleParams = new RoleParams();
        roleParams.setServerId("333");
        roleParams.setVipLevel(1);
        roleParams.setRoleId("20");
        roleParams.setRoleLevel("56");
        roleParams.setRoleName("hunter");
        roleParams.setServerName("RED");
        // Parsed with code 1040, which the delayed block sets again before the first send, so the
        // first event and the initial value agree.
        SubmitExtraDataParams params= SubmitExtraDataParams.parse(1040,roleParams);
        // Extra info sent with every event in the batch, given as a small JSON object.
        params.setExInfo("{\n" +
                "    \"loading\":\"20\"\n" +
                "}");
        // A Handler on the main looper, so the events are sent on the main thread one second after
        // login success, one after another.
        Handler handler = new Handler(activity.getMainLooper());
        // report the same role data under each event code in turn
        handler.postDelayed(() -> {
            params.setCode(1040);
            MelteviaSDK.gameEvent(activity,params,"");

            params.setCode(1024);
            MelteviaSDK.gameEvent(activity,params,"");

            params.setCode(1042);
            MelteviaSDK.gameEvent(activity,params,"");

            params.setCode(1061);
            MelteviaSDK.gameEvent(activity,params,"");

            params.setCode(1065);
            MelteviaSDK.gameEvent(activity,params,"");
        },1000);
    }

    /**
     * Prefixes each entry with "0 > " and puts it in front of the old text, so the newest entry
     * shows on top; after logging A then B the view reads the B line above the A line.
     */
    private void writeLog(String log) {
        log = "0 > " + log;
        // mLogStr keeps every entry ever written, so the text grows with each call.
        mLogStr = "  \n            "+ log + "\n            "+ mLogStr + " ";
        // The TextView is updated on the UI thread with the latest full text, so callers may run
        // on any thread.
        activity.runOnUiThread(() -> tvLog.setText(mLogStr));
    }
}
