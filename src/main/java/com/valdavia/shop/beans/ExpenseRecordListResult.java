/*
 * Response shape for an expense record list: a result holding a count and rows.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class ExpenseRecordListResult {
    /**
     * Refers to the nested ResultBean below, not the package-level class of the same name, which
     * this class does not extend.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int count;
        private List<ExpenseRecordListItemBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ExpenseRecordListItemBean> getList() {
            return list;
        }

        public void setList(List<ExpenseRecordListItemBean> list) {
            this.list = list;
        }
    }
}
