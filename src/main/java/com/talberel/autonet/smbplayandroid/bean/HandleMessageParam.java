/*
 * Carries a request to handle messages: the target message ids, a content text and a status,
 * filled through the three-argument constructor or through the setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class HandleMessageParam implements Serializable {
    public List<String> messageIds;
    public String content;
    public String status;

    public HandleMessageParam() {
    }

    /**
     * Stores the given list itself, not a copy, so changing that list afterwards changes this
     * request too.
     */
    public HandleMessageParam(List<String> messageIds, String content, String status) {
        this.messageIds = messageIds;
        this.content = content;
        this.status = status;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
