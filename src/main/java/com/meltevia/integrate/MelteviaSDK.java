/*
 * Static facade the game calls: each call usually stores the game's callback in the shared
 * SDKListenerManager first, then hands the work to a channel adapter, PayHelper, AdsAgent or the
 * voice engine. Results come back later when the channel calls SDKHelper, which reads those stored
 * callbacks, so only the latest callback of each kind is used. Adapter getters return null until
 * the config has been read, which MelteViaApplication.attachBaseContext does. Sharing needs no
 * adapter and is done here with a system chooser.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.CustomerServiceParam;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SocialParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.AskPermissionCallBack;
import com.meltevia.integrate.callback.ErrorCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.ResultCallBack;
import com.meltevia.integrate.callback.SocialCallBack;
import com.meltevia.integrate.callback.VoiceCallback;
import com.meltevia.integrate.helper.PayHelper;
import com.meltevia.integrate.manager.SDKListenerManager;
import com.renlara.ads.AdsAgent;
import com.renlara.voice.VoiceEngine;

import java.io.File;
import java.util.function.Consumer;

/**
 * @Description: 游戏调用的入口
 */
public class MelteviaSDK {

    private static SDKMeltevia sdk() {
        return SDKMeltevia.getInstance();
    }

    private static SDKListenerManager listeners() {
        return sdk().getListenerManager();
    }

    /**
     * Reads and caches the config on the first call, and returns the same object afterwards;
     * throws IllegalStateException if the asset or an adapter class cannot be loaded.
     */
    public static SDKConfigData getData(Context context) {
        return sdk().getConfigData(context);
    }

    public static void initSDK(Activity activity, GameInitCallBack callBack) {
        // The callback is stored before init so it is in place when the adapter reports back.
        listeners().setInitCallBack(callBack);
        sdk().getUserAdapter().init(activity, getData(activity));
    }

    /**
     * SDK 内切换账号时回调，true 表示需要重新打开登录
     */
    public static void switchListener(Activity activity, Consumer<Boolean> listener) {
        // Only one listener is kept; SDKHelper.doSwitch skips the call while none is set.
        listeners().setSwitchListener(listener);
    }

    public static void initAdsSDK(Activity activity) {
        AdsAgent.init(activity);
    }

    public static void showLogin(Activity activity, int action, GameLoginCallBack callBack) {
        // showLogin, autoLogin and switchAccount share one stored login callback, so the callback
        // from the latest of these calls gets the result.
        listeners().setLoginCallBack(callBack);
        sdk().getUserAdapter().showLogin(activity, action);
    }

    public static void autoLogin(Activity activity, GameLoginCallBack callBack) {
        listeners().setLoginCallBack(callBack);
        sdk().getUserAdapter().autoLogin(activity);
    }

    public static void switchAccount(Activity activity, int action, GameLoginCallBack callBack) {
        listeners().setLoginCallBack(callBack);
        sdk().getUserAdapter().switchAccount(activity, action);
    }

    public static void logout(Activity activity) {
        sdk().getUserAdapter().logout(activity);
    }

    public static void registerPush(Activity activity, String openId, ResultCallBack failCallBack) {
        // Reached only when the channel calls SDKHelper.registerPushFail; with no callback set,
        // that failure is written to the error log instead.
        listeners().setPushCallBack(failCallBack);
        sdk().getPushAdapter().registerPush(activity, openId);
    }

    public static void pay(Activity activity, PayParams params, GamePayCallBack callBack) {
        // PayHelper keeps params as the current order so SDKHelper.paySuccess can report it later.
        listeners().setPayCallBack(callBack);
        PayHelper.getInstance().pay(activity, params);
    }

    public static void openPersonalCenter(Activity activity, String info, ResultCallBack errorCallBack) {
        listeners().setPersonalCenterCallBack(errorCallBack);
        sdk().getUserAdapter().openPersonalCenter(activity, info);
    }

    public static void openCustomerService(Activity activity, CustomerServiceParam param, ErrorCallBack errorCallBack) {
        // SDKHelper.customerServiceFail calls this with type 0, and does nothing if it is unset.
        listeners().setCustomerServiceCallBack(errorCallBack);
        sdk().getUserAdapter().openCustomerService(activity, param);
    }

    public static void openVerify(Activity activity, String msg, ResultCallBack callBack) {
        listeners().setVerifyCallBack(callBack);
        sdk().getUserAdapter().openVerify(activity, msg);
    }

    public static void openEvaluationSystem(Activity activity, String msg) {
        sdk().getUserAdapter().openEvaluationSystem(activity, msg);
    }

    public static void gameEvent(Activity activity, SubmitExtraDataParams params, String exInfo) {
        sdk().getUserAdapter().gameEvent(activity, params, exInfo);
    }

    public static void requestPermission(Activity activity, int requestCode, String[] permissions,
                                         AskPermissionCallBack callBack) {
        listeners().setAskPermissionCallBack(callBack);
        // The base ActivityListenerAdapter.requestPermission is empty, so a channel's lifecycle
        // adapter must override it for any request to be made.
        sdk().getActivityListener().requestPermission(activity, requestCode, permissions);
    }

    /**
     * 通过系统分享：标题、描述、链接作为文字，本地图片作为附件
     */
    public static void socialPlugin(Activity activity, SocialParams params, SocialCallBack callBack) {
        String photo = params.getPhotoPath();
        // A non-empty path not starting with "http" is a local file to attach; a path starting
        // with "http" joins the text instead.
        boolean localPhoto = !TextUtils.isEmpty(photo) && !photo.startsWith("http");
        StringBuilder text = new StringBuilder();
        // Example: title "A", empty desc, url "B" and a local photo give text "A\nB" plus the
        // image; null and empty parts are skipped.
        for (String part : new String[]{params.getTitle(), params.getDesc(), params.getUrl(), localPhoto ? null : photo}) {
            if (!TextUtils.isEmpty(part)) {
                // A newline goes only between parts, never before the first.
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        // Fails only when there is neither text nor a local photo, and the chooser is not opened.
        if (text.length() == 0 && !localPhoto) {
            callBack.socialFail(params.getCode(), "nothing to share");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getTitle()).putExtra(Intent.EXTRA_TEXT, text.toString());
        if (localPhoto) {
            // The authority is the package name plus ".share" and must match a FileProvider
            // declared by the app, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".share", new File(photo));
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(Intent.createChooser(intent, params.getTitle()));
        // Success is reported once the chooser is started, not when the user finishes sharing.
        callBack.socialSuccess(params.getCode());
    }

    public static void initVoice(Activity activity, VoiceCallback callback) {
        // Voice calls go straight to the voice engine; nothing is stored in SDKListenerManager,
        // because the engine receives VoiceCallback here.
        VoiceEngine.getInstance().init(activity, callback);
    }

    public static void voiceLogin(String userId, String userName, String token) {
        VoiceEngine.getInstance().login(userId, userName, token);
    }

    public static void joinChatRoom(String roomId) {
        VoiceEngine.getInstance().joinRoom(roomId);
    }

    public static void startRecordAudioMessage(String roomId, int chatType, String extra, boolean recognizeText,
                                               boolean translate) {
        VoiceEngine.getInstance().startRecord(roomId, chatType, extra);
    }

    public static void stopAndSendAudioMessage() {
        VoiceEngine.getInstance().stopAndSend();
    }

    public static void downloadVoice(long msgId, String savePath) {
        VoiceEngine.getInstance().download(msgId, savePath);
    }

    public static void startPlayAudio(String path) {
        VoiceEngine.getInstance().play(path);
    }
}
