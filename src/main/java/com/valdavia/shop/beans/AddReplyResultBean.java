/*
 * Response wrapper whose nested result holds a single string, shopReplyTime, kept exactly as set.
 */
package com.valdavia.shop.beans;

/**
 * The package-level ResultBean is named in full because the nested class reuses that name.
 */
public class AddReplyResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String shopReplyTime;

        public String getShopReplyTime() {
            return shopReplyTime;
        }

        public void setShopReplyTime(String shopReplyTime) {
            this.shopReplyTime = shopReplyTime;
        }
    }
}
