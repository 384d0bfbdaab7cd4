/*
 * Wraps one MessageDetailBean with a title, content and send time as the result over ResultBean.
 */
package com.valdavia.shop.beans;

/**
 * 系统消息详情。
 */
public class MessageDetailResult extends ResultBean {
    private MessageDetailBean result;

    public MessageDetailBean getResult() {
        return result;
    }

    public void setResult(MessageDetailBean result) {
        this.result = result;
    }

    public static class MessageDetailBean {
        private String title;
        /**
         * content is stored as received; this class does no escaping or formatting.
         */
        private String content;
        /**
         * sendTime is a raw string; parse it before comparing or sorting by time.
         */
        private String sendTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
