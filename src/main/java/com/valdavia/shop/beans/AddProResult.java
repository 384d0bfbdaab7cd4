/*
 * Response wrapper that carries a single proId string inside a nested result object.
 */
package com.valdavia.shop.beans;

/**
 * Fully qualified superclass, since the nested ResultBean would shadow the package-level one.
 */
public class AddProResult extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String proId;

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }
    }
}
