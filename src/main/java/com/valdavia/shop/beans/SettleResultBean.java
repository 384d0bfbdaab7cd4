/*
 * Returns one settlement description string under the inherited result code and description.
 */
package com.valdavia.shop.beans;

public class SettleResultBean extends com.valdavia.shop.beans.ResultBean {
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
        private String settleDescription;

        public String getSettleDescription() {
            return settleDescription;
        }

        public void setSettleDescription(String settleDescription) {
            this.settleDescription = settleDescription;
        }
    }
}
