/*
 * Listener handed to the voice engine by MelteviaSDK.initVoice, covering login, logout, received
 * messages, sending, stopped recordings and downloads. Parameters are boxed types, so
 * implementations can receive null for any of them; error code 0 means success.
 */
package com.meltevia.integrate.callback;

import com.meltevia.integrate.bean.VoiceMessage;

/**
 * @Description: 语音回调，errorcode 0 为成功
 */
public interface VoiceCallback {
    void loginCallback(String userId, Integer code);

    void logoutCallback();

    void receiveVoiceMsg(VoiceMessage message);

    void onSendAudioMessageCallBack(Long requestID, Integer errorcode, String strText, String strAudioPath,
                                    Integer audioTime, Integer sendTime, Boolean isForbidRoom, Integer reasonType,
                                    Long forbidEndTime);

    void onDownloadCallBack(Integer errorcode, VoiceMessage message, String savePath);

    /**
     * Starts with a capital O, unlike its siblings, so implementations must use this exact name.
     */
    void OnStopAudioSpeechStatusCallBack(Integer errorcode, Long msgId, String fileUrl, Integer duration,
                                         Integer fileSize, String path, String text);

    void onDownloadByUrlCallBack(Integer errorcode, String fileUrl, String savePath);
}
