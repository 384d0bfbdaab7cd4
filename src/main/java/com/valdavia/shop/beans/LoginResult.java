/*
 * Login response: wraps a UserBean holding the user key, shop id, area code, three audit statuses
 * and the last login type, all as strings, on top of ResultBean.
 */
package com.valdavia.shop.beans;

public class LoginResult extends ResultBean {
    private UserBean result;

    public UserBean getResult() {
        return result;
    }

    public void setResult(UserBean result) {
        this.result = result;
    }

    public static class UserBean {
        private String userKey;
        private String shopId;
        private String areaCode;
        /**
         * auditStatus, tAuditStatus and wAuditStatus are three separate status strings with no
         * codes defined here.
         */
        private String auditStatus;
        private String tAuditStatus;
        private String wAuditStatus;
        /**
         * lastLoginType is a raw string; no login type values are defined in this class.
         */
        private String lastLoginType;

        public String getUserKey() {
            return userKey;
        }

        public void setUserKey(String userKey) {
            this.userKey = userKey;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        /**
         * For fields whose second letter is uppercase, the accessors keep the lowercase first
         * letter (gettAuditStatus, getwAuditStatus), which is how java.beans.Introspector maps
         * them back to tAuditStatus and wAuditStatus.
         */
        public String gettAuditStatus() {
            return tAuditStatus;
        }

        public void settAuditStatus(String tAuditStatus) {
            this.tAuditStatus = tAuditStatus;
        }

        public String getwAuditStatus() {
            return wAuditStatus;
        }

        public void setwAuditStatus(String wAuditStatus) {
            this.wAuditStatus = wAuditStatus;
        }

        public String getLastLoginType() {
            return lastLoginType;
        }

        public void setLastLoginType(String lastLoginType) {
            this.lastLoginType = lastLoginType;
        }
    }
}
