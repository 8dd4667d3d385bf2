/*
 * Holds one push message's content string, which is set in the constructor and only read
 * afterwards.
 */
package org.obrotia.aliyun.push;

/**
 * 推送透传消息：PushManager 分发给各 IPushMessageListener，content 为消息体（JSON 字符串）
 */
public class PushMessage {
    private String content;

    public PushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
