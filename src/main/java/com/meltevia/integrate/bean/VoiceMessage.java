/*
 * Immutable received voice message, delivered to VoiceCallback.receiveVoiceMsg and
 * onDownloadCallBack.
 */
package com.meltevia.integrate.bean;

/**
 * @Description: 收到的语音消息
 */
public class VoiceMessage {
    private final long msgId;
    private final String sender;
    private final MessageBodyAudio messageBody;

    public VoiceMessage(long msgId, String sender, MessageBodyAudio messageBody) {
        this.msgId = msgId;
        this.sender = sender;
        this.messageBody = messageBody;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    /**
     * Returned as Object; cast to MessageBodyAudio to read its param.
     */
    public Object getMessageBody() {
        return messageBody;
    }
}
