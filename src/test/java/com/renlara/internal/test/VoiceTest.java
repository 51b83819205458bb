/*
 * Exercises the voice chat screen and the push-to-talk screen over Robolectric's audio shadows.
 * Before each test, RECORD_AUDIO is granted, the media player shadow records every data source it
 * is given, and the microphone shadow fills each read after a 1 ms pause. Tests press the screens'
 * buttons and read the debug log through text, which both sets and reads a field.
 */
package com.renlara.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renlara.internal.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

public class VoiceTest extends AppTestBase {
    /**
     * Every data source given to a media player, in the order given.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void media() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Called for each data source set on a media player; it returns empty media info, so
        // nothing is actually decoded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        // a microphone that gives a buffer each millisecond
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int offset, int size, boolean blocking) {
                // parkNanos(1_000_000) is 1 ms; returning size reports a full buffer on every
                // read.
                LockSupport.parkNanos(1_000_000);
                return size;
            }
        });
    }

    @Test
    public void voiceScreenSendsToRoomAndPlaysDownload() {
        launch();
        click(R.id.btn_voice);
        click(R.id.btn_init);
        text(R.id.et_user_id, "u1");
        click(R.id.btn_login);
        assertTrue(text(R.id.tv_debug_info, null).contains("voice login callback, userId:u1, code:0"));
        text(R.id.et_chat_room, "r1");
        click(R.id.btn_join_chat);
        click(R.id.btn_start_record);
        // Stopping sends the recording to the room; it comes back as voice message 1 and is saved
        // as road7voice/1.wav in the cache directory.
        click(R.id.btn_stop_record);
        String log = text(R.id.tv_debug_info, null);
        assertTrue(log.contains("send audio message succeed"));
        assertTrue(log.contains("receive voice message: 1"));
        File saved = new File(activity.getCacheDir(), "road7voice/1.wav");
        // 44 bytes is the size of a standard WAV header, so the file holds at least a header.
        assertTrue(saved.length() >= 44);
        // Two sources were played, and the second is the saved download.
        assertEquals(2, played.size());
        assertEquals(DataSource.toDataSource(saved.getPath()), played.get(1));
    }

    @Test
    public void recordingOutOfOrderReportsError() {
        launch();
        // Each fault is hit in turn: recording before joining a room gives "not in room", stopping
        // while not recording gives "not recording", and recording after RECORD_AUDIO is denied
        // gives "no RECORD_AUDIO".
        click(R.id.btn_permission);
        click(R.id.btn_voice);
        click(R.id.btn_init);
        click(R.id.btn_start_record);
        assertTrue(text(R.id.tv_debug_info, null).contains("not in room"));
        click(R.id.btn_stop_record);
        assertTrue(text(R.id.tv_debug_info, null).contains("not recording"));
        // The permission is revoked after init, so it is checked when recording starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        text(R.id.et_user_id, "u1");
        click(R.id.btn_login);
        click(R.id.btn_join_chat);
        click(R.id.btn_start_record);
        assertTrue(text(R.id.tv_debug_info, null).contains("no RECORD_AUDIO"));
    }

    @Test
    public void talkScreenSendsOnRelease() {
        launch();
        click(R.id.btn_talk);
        View hold = activity.findViewById(R.id.cg_talk_hold);
        // Pressing and releasing the hold area records one message and sends it on release; the
        // screen logs it as sent and then as received.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        String log = text(R.id.cg_talk_log, null);
        assertTrue(log.contains("发送：1"));
        assertTrue(log.contains("收到 talk"));
    }

    /** Sets the text of a field when given one; returns its text. */
    private String text(int id, String value) {
        // findViewById returns null when the id is not on the current layout, and the next call
        // would then throw.
        TextView view = activity.findViewById(id);
        if (value != null) {
            view.setText(value);
        }
        return view.getText().toString();
    }
}
