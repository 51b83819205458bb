/*
 * When the view is created, it sets up voice, logs in under a new user id and joins the room.
 * Callback results are shown as lines appended to a text view. The hold button works through a
 * touch listener: press starts recording for the room, and release stops and sends. Only the
 * login, received-message, send-result and speech-status callbacks write to the log; the others
 * are empty.
 */
package com.renlara.internal.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.VoiceMessage;
import com.meltevia.integrate.callback.VoiceCallback;
import com.renlara.internal.R;

/**
 * @Description: 语音聊天：进入房间 talk，按住说话、松开发送，显示发出和收到的消息
 */
public class TalkFragment extends Fragment implements VoiceCallback {
    private static final String ROOM = "talk";
    /**
     * Assigned in onCreateView before any voice call is made, so later callbacks can append to it.
     */
    private TextView logTv;

    public static Fragment newInstance() {
        return new TalkFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cg_fragment_talk, container, false);
        logTv = view.findViewById(R.id.cg_talk_log);
        view.findViewById(R.id.cg_talk_hold).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                MelteviaSDK.startRecordAudioMessage(ROOM, 2, "", false, false);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                MelteviaSDK.stopAndSendAudioMessage();
            }
            // Returning true consumes the whole gesture, so the button keeps receiving events up
            // to the final ACTION_UP.
            return true;
        });
        // The id is talk followed by the current millisecond clock value, so each opening of the
        // screen logs in as a different user.
        String userId = "talk" + System.currentTimeMillis();
        // The fragment is registered as the callback before login and joining, so the login result
        // reaches loginCallback.
        MelteviaSDK.initVoice(requireActivity(), this);
        MelteviaSDK.voiceLogin(userId, userId, "talk");
        MelteviaSDK.joinChatRoom(ROOM);
        return view;
    }

    @Override
    public void loginCallback(String userId, Integer code) {
        logTv.append("\n登录：" + userId + "，房间：" + ROOM);
    }

    @Override
    public void logoutCallback() {
    }

    @Override
    public void receiveVoiceMsg(VoiceMessage message) {
        // Shows only the sender and message id; the audio itself is not fetched.
        logTv.append("\n收到 " + message.getSender() + "：" + message.getMsgId());
    }

    @Override
    public void onSendAudioMessageCallBack(Long requestID, Integer errorcode, String strText, String strAudioPath,
                                           Integer audioTime, Integer sendTime, Boolean isForbidRoom,
                                           Integer reasonType, Long forbidEndTime) {
        logTv.append("\n发送：" + requestID + "，" + audioTime + "秒");
    }

    @Override
    public void onDownloadCallBack(Integer errorcode, VoiceMessage message, String savePath) {
    }

    @Override
    public void OnStopAudioSpeechStatusCallBack(Integer errorcode, Long msgId, String fileUrl, Integer duration,
                                                Integer fileSize, String path, String text) {
        // Every speech-status report is logged as an error line with its code and text, whatever
        // the code is.
        logTv.append("\n错误 " + errorcode + "：" + text);
    }

    @Override
    public void onDownloadByUrlCallBack(Integer errorcode, String fileUrl, String savePath) {
    }
}
