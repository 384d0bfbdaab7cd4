/*
 * Message center response: a nested bean holds a list of entries, each with a message type, a
 * new-message flag and a send time, all as strings.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class MessageCenterResult extends ResultBean {
    private MessageCenterBean result;

    public MessageCenterBean getResult() {
        return result;
    }

    public void setResult(MessageCenterBean result) {
        this.result = result;
    }

    public static class MessageCenterBean {
        /**
         * No default is assigned, so the list is null until setList is called; check for null
         * before iterating.
         */
        private List<MessageCenterListBean> list;

        public List<MessageCenterListBean> getList() {
            return list;
        }

        public void setList(List<MessageCenterListBean> list) {
            this.list = list;
        }

        public static class MessageCenterListBean {
            /**
             * messageType is a raw string with no codes defined here.
             */
            private String messageType;
            /**
             * isNewMessage is a string flag rather than a boolean, so callers compare its text.
             */
            private String isNewMessage;
            private String sendTime;

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getIsNewMessage() {
                return isNewMessage;
            }

            public void setIsNewMessage(String isNewMessage) {
                this.isNewMessage = isNewMessage;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }
        }
    }
}
