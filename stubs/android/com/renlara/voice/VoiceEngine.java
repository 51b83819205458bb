/*
 * Stand-in for the voice-chat service (not the real service).
 */
package com.renlara.voice;

import android.app.Activity;

import com.meltevia.integrate.callback.VoiceCallback;

public class VoiceEngine {
    private static final VoiceEngine instance = new VoiceEngine();

    public static VoiceEngine getInstance() {
        return instance;
    }

    public void init(Activity activity, VoiceCallback callback) {
    }

    public void login(String userId, String userName, String token) {
    }

    public void joinRoom(String roomId) {
    }

    public void startRecord(String roomId, int chatType, String extra) {
    }

    public void stopAndSend() {
    }

    public void download(long msgId, String savePath) {
    }

    public void play(String path) {
    }
}
