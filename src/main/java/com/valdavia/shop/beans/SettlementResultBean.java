/*
 * Returns a list of SettleYearBean groups under the inherited result code, reached as result.list.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class SettlementResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Shadows the top-level ResultBean within this class, so the superclass is written fully
     * qualified.
     */
    public static class ResultBean {
        private List<SettleYearBean> list;

        public List<SettleYearBean> getList() {
            return list;
        }

        public void setList(List<SettleYearBean> list) {
            this.list = list;
        }
    }
}
