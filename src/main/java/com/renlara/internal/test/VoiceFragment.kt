/*
 * Test screen that drives the voice SDK step by step: init, server login, joining a chat room,
 * then recording and sending audio. onCreateView inflates the layout and binds every view into
 * lateinit fields, and onViewCreated captures the host activity and wires each button to a single
 * SDK call. Results come back through the shared voiceCallback object. That object appends to the
 * debug text view, saves incoming messages under the cache directory and plays back sent or
 * downloaded audio. initVoice is the only call that hands voiceCallback to the SDK, so none of the
 * callbacks below can report anything until the init button has been used.
 */
package com.renlara.internal.test

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.meltevia.integrate.MelteviaSDK
import com.meltevia.integrate.bean.MessageBodyAudio
import com.meltevia.integrate.bean.VoiceMessage
import com.meltevia.integrate.callback.VoiceCallback
import com.renlara.internal.R
import com.renlara.logcat.LogUtil

import java.io.File

class VoiceFragment : Fragment() {

    companion object {
        /**
         * Takes no arguments, and the fragment never reads its arguments bundle.
         */
        @JvmStatic
        fun newInstance() = VoiceFragment()
    }

    /**
     * Assigned in onViewCreated, and voiceCallback reads it for cacheDir, so a received message
     * must not be handled before that point.
     */
    private lateinit var activity: Activity

    /**
     * Each callback adds a new line through append, so the log keeps growing for the life of the
     * view.
     */
    private lateinit var debugInfoTv: TextView

    private lateinit var userIdEt: EditText
    private lateinit var chatRoomEt: EditText

    private lateinit var btnInit: Button
    private lateinit var btnLogin: Button
    private lateinit var btnJoinChat: Button
    private lateinit var btnStartRecord: Button
    private lateinit var btnStopRecord: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, since the fragment manager attaches the
        // returned view. The apply block binds every lateinit view field, so all of them are set
        // before onViewCreated runs.
        return inflater.inflate(R.layout.cg_fragment_voice, container, false).apply {
            debugInfoTv = findViewById(R.id.tv_debug_info)
            userIdEt = findViewById(R.id.et_user_id)
            chatRoomEt = findViewById(R.id.et_chat_room)

            // 七奇语音 SDK初始化
            btnInit = findViewById(R.id.btn_init)
            // 七奇语音 服务器登录
            btnLogin = findViewById(R.id.btn_login)
            // 七奇语音 加入聊天室
            btnJoinChat = findViewById(R.id.btn_join_chat)

            btnStartRecord = findViewById(R.id.btn_start_record)
            btnStopRecord = findViewById(R.id.btn_stop_record)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws if the fragment is detached, and onViewCreated only runs while it
        // is attached.
        activity = requireActivity()
        btnInit.setOnClickListener {
            // 七奇语音 SDK初始化
            MelteviaSDK.initVoice(activity, voiceCallback)
        }

        btnLogin.setOnClickListener {
            // 七奇语音 服务器登录

            MelteviaSDK.voiceLogin(
                userIdEt.text.toString(),
                userIdEt.text.toString(),
                "test"
            )
        }

        btnJoinChat.setOnClickListener {
            // 七奇语音 加入聊天室
            MelteviaSDK.joinChatRoom(chatRoomEt.text.toString())
        }

        btnStartRecord.setOnClickListener {
            // 七奇语音 开始录音
            MelteviaSDK.startRecordAudioMessage(
                chatRoomEt.text.toString(),
                2,
                System.currentTimeMillis().toString(),
                true,
                false
            )
        }

        btnStopRecord.setOnClickListener {
            // 七奇语音 结束录音
            MelteviaSDK.stopAndSendAudioMessage()
        }
    }

    /**
     * Built when the fragment is constructed, before any view exists. Its methods read debugInfoTv
     * and activity only when they are invoked.
     */
    private val voiceCallback = object : VoiceCallback {

        override fun loginCallback(userId: String?, code: Int?) {
            // 七奇语音 服务器登录的回调
            debugInfoTv.append("\nvoice login callback, userId:$userId, code:$code")
        }

        override fun logoutCallback() {
            // 七奇语音 服务器退出登录的回调
            debugInfoTv.append("\nvoice logout")
        }

        // A null message is ignored. Otherwise messageBody is cast to MessageBodyAudio, and that
        // cast throws ClassCastException for any other body type.
        override fun receiveVoiceMsg(message: VoiceMessage?) {
            // 七奇语音 接收消息的回调通知
            if (message != null) {
                // 服务端返回的消息ID
                val msgId = message.msgId
                // 附加字段
                val bodyExtra = (message.messageBody as MessageBodyAudio)
                debugInfoTv.append("\nreceive voice message: $msgId , extra: ${bodyExtra.param}")

                // 检查存储路径是否存在
                val saveDir = File(activity.cacheDir, "road7voice")
                if (!saveDir.exists()) {
                    val mkdirs = saveDir.mkdirs()
                    LogUtil.d(if (mkdirs) "创建成功" else "创建失败")
                }

                // 下载语音消息体
                MelteviaSDK.downloadVoice(msgId, File(saveDir, "$msgId.wav").absolutePath)

            }
        }

        override fun onSendAudioMessageCallBack(
            requestID: Long?,
            errorcode: Int?,
            strText: String?,
            strAudioPath: String?,
            audioTime: Int?,
            sendTime: Int?,
            isForbidRoom: Boolean?,
            reasonType: Int?,
            forbidEndTime: Long?
        ) {
            // 七奇语音 发送语音消息的回调
            debugInfoTv.append("\nsend audio message succeed: $forbidEndTime , $strAudioPath")

            // strAudioPath is nullable and goes to startPlayAudio as it is.
            MelteviaSDK.startPlayAudio(strAudioPath)
        }

        override fun onDownloadCallBack(
            errorcode: Int?,
            message: VoiceMessage?,
            savePath: String?
        ) {
            // 七奇语音 下载语音消息的回调通知
            MelteviaSDK.startPlayAudio(savePath)
        }

        override fun OnStopAudioSpeechStatusCallBack(
            errorcode: Int?,
            msgId: Long?,
            fileUrl: String?,
            duration: Int?,
            fileSize: Int?,
            path: String?,
            text: String?
        ) {
            // 七奇语音 停止录音并返回数据
            debugInfoTv.append("\nsend OnStopAudioSpeechStatusCallBack: $text")
        }

        // Only logs, and the arguments are not used.
        override fun onDownloadByUrlCallBack(errorcode: Int?, fileUrl: String?, savePath: String?) {
            // Not yet implemented
            LogUtil.e("Not yet implemented")
        }
    }
}
