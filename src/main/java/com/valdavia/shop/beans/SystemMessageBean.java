/*
 * Holds one system message: id, title, send time and content. All four are strings that start null
 * and change only through their setters; sendTime is kept as text and is not parsed here.
 */
package com.valdavia.shop.beans;

public class SystemMessageBean {
    private String messageId;
    private String title;
    private String sendTime;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
