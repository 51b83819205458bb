/*
 * Stand-in for the voice-chat service (not the real service): one signed-in user, rooms kept in memory,
 * recording to a WAV file in the cache dir; a sent message goes to the room's members.
 */
package com.renlara.voice;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;

import com.meltevia.integrate.bean.MessageBodyAudio;
import com.meltevia.integrate.bean.VoiceMessage;
import com.meltevia.integrate.callback.VoiceCallback;
import com.renlara.logcat.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VoiceEngine {
    private static final int RATE = 8000;
    private static VoiceEngine instance = new VoiceEngine();
    private final Map<String, Set<VoiceCallback>> rooms = new HashMap<>();
    private final Map<Long, VoiceMessage> messages = new HashMap<>();
    private final Map<Long, byte[]> audio = new HashMap<>();
    private Activity activity;
    private VoiceCallback callback;
    private String userId;
    private long lastId;
    private AudioRecord record;
    private Thread thread;
    private ByteArrayOutputStream pcm;
    private String roomId;
    private String extra;

    public static VoiceEngine getInstance() {
        return instance;
    }

    /** Drops all state (tests start fresh). */
    public static void reset() {
        instance = new VoiceEngine();
    }

    public void init(Activity activity, VoiceCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The userName and token arguments are ignored: once init has set a callback, any userId signs
     * in, and loginCallback always reports 0.
     */
    public void login(String userId, String userName, String token) {
        if (check(callback != null, "voice not init")) {
            this.userId = userId;
            callback.loginCallback(userId, 0);
        }
    }

    public void joinRoom(String roomId) {
        if (check(userId != null, "voice not login")) {
            if (!rooms.containsKey(roomId)) {
                rooms.put(roomId, new HashSet<>());
            }
            rooms.get(roomId).add(callback);
        }
    }

    /**
     * chatType is ignored, and the extra text is kept only for the next message. Recording is 8000
     * Hz mono 16-bit PCM from the microphone, held in memory until stopAndSend.
     */
    public void startRecord(String roomId, int chatType, String extra) {
        Set<VoiceCallback> members = rooms.get(roomId);
        if (!check(members != null && members.contains(callback), "not in room " + roomId)
                || !check(ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED, "no RECORD_AUDIO")) {
            return;
        }
        this.roomId = roomId;
        this.extra = extra;
        int size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rec.startRecording();
        thread = new Thread(() -> {
            byte[] buf = new byte[size];
            while (rec.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                out.write(buf, 0, Math.max(0, rec.read(buf, 0, size)));
            }
        });
        thread.start();
        record = rec;
        pcm = out;
    }

    public void stopAndSend() {
        if (!check(record != null, "not recording")) {
            return;
        }
        record.stop();
        try {
            thread.join();
        } catch (InterruptedException ignored) {
        }
        record.release();
        record = null;
        int n = pcm.size();
        byte[] wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n)
                .put(pcm.toByteArray()).array();
        long id = ++lastId;
        int seconds = n / (RATE * 2);
        String path = new File(activity.getCacheDir(), "voice" + id + ".wav").getPath();
        if (!save(wav, path)) {
            return;
        }
        VoiceMessage message = new VoiceMessage(id, userId, new MessageBodyAudio(extra, seconds));
        messages.put(id, message);
        audio.put(id, wav);
        callback.onSendAudioMessageCallBack(id, 0, "", path, seconds, (int) (System.currentTimeMillis() / 1000),
                false, 0, 0L);
        // Delivery stays inside this object: only callbacks that joined roomId here receive the
        // message, and that includes the sender's own callback.
        for (VoiceCallback member : rooms.get(roomId)) {
            member.receiveVoiceMsg(message);
        }
    }

    /**
     * The audio comes from this object's memory, so only messages sent since the last reset can be
     * downloaded.
     */
    public void download(long msgId, String savePath) {
        VoiceMessage message = messages.get(msgId);
        if (check(message != null, "no voice message " + msgId) && save(audio.get(msgId), savePath)) {
            callback.onDownloadCallBack(0, message, savePath);
        }
    }

    public void play(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (Exception e) {
            player.release();
            LogUtil.e("play " + path + ": " + e);
        }
    }

    private boolean save(byte[] data, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return check(false, e.toString());
        }
    }

    /** Reports a call out of order through the callback (only logs before init). */
    private boolean check(boolean ok, String error) {
        if (!ok) {
            if (callback == null) {
                LogUtil.e(error);
            } else {
                callback.OnStopAudioSpeechStatusCallBack(-1, 0L, null, 0, 0, null, error);
            }
        }
        return ok;
    }
}
