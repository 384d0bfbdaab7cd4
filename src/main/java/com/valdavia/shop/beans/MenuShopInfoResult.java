/*
 * Shop header response: wraps a MenuShopInfoBean with the shop name, logo, phone, an overall
 * status, three more status fields and a message count, all strings, on top of ResultBean.
 */
package com.valdavia.shop.beans;

public class MenuShopInfoResult extends ResultBean {
    private MenuShopInfoBean result;

    public MenuShopInfoBean getResult() {
        return result;
    }

    public void setResult(MenuShopInfoBean result) {
        this.result = result;
    }

    public static class MenuShopInfoBean {
        private String shopName;
        private String logo;
        private String phone;
        private String status;
        /**
         * wStatus, tStatus and sStatus sit beside status; no code here combines them or defines
         * their values.
         */
        private String wStatus;
        private String tStatus;
        private String sStatus;
        /**
         * messageCount is a string, so it can be used as a number only after parsing.
         */
        private String messageCount;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * These accessors capitalize the prefix letter (getWStatus), unlike the getsTicket style
         * in GroupMainBean; java.beans.Introspector derives the property name WStatus from
         * getWStatus rather than wStatus, so bean-based tools and field-based JSON mapping see
         * different names.
         */
        public String getWStatus() {
            return wStatus;
        }

        public void setWStatus(String wStatus) {
            this.wStatus = wStatus;
        }

        public String getTStatus() {
            return tStatus;
        }

        public void setTStatus(String tStatus) {
            this.tStatus = tStatus;
        }

        public String getSStatus() {
            return sStatus;
        }

        public void setSStatus(String sStatus) {
            this.sStatus = sStatus;
        }

        public String getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(String messageCount) {
            this.messageCount = messageCount;
        }
    }
}
