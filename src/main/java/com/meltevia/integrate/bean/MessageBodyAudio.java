/*
 * Immutable audio body held inside VoiceMessage; only param has a getter.
 */
package com.meltevia.integrate.bean;

/**
 * @Description: 语音消息体，param 为发送时带的附加字段
 */
public class MessageBodyAudio {
    private final String param;
    private final int duration;

    public MessageBodyAudio(String param, int duration) {
        this.param = param;
        this.duration = duration;
    }

    public String getParam() {
        return param;
    }
}
