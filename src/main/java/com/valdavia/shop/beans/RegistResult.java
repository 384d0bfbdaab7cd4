/*
 * Returns a user key and a shop id as a nested result beside the inherited result code and
 * description.
 */
package com.valdavia.shop.beans;

/**
 * Fully qualified because the nested ResultBean shadows the simple name within this class body.
 */
public class RegistResult extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String userKey;
        private String shopId;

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
    }
}
