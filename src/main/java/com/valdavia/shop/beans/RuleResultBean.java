/*
 * Carries one contract string in a nested result beside the inherited code and description.
 */
package com.valdavia.shop.beans;

public class RuleResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Shadows the top-level ResultBean inside this class, hence the qualified superclass name.
     */
    public static class ResultBean {
        private String contract;

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }
    }
}
