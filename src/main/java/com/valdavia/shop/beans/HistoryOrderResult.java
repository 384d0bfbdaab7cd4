/*
 * Wraps one HistoryOrderBean of order totals as the result on top of ResultBean.
 */
package com.valdavia.shop.beans;

/**
 * 外卖历史统计：所选日期内的订单数与各项金额。
 */
public class HistoryOrderResult extends ResultBean {
    private HistoryOrderBean result;

    public HistoryOrderBean getResult() {
        return result;
    }

    public void setResult(HistoryOrderBean result) {
        this.result = result;
    }

    public static class HistoryOrderBean {
        /**
         * orderCount and every money field are strings, so totals must be parsed before any sum,
         * and nothing here checks that totalMoney agrees with the other amounts.
         */
        private String orderCount;
        private String orderMoney;
        /**
         * returnMoney and dispatchMoney sit beside orderMoney with no arithmetic between them in
         * this class, so how they combine into totalMoney is decided outside it.
         */
        private String returnMoney;
        private String dispatchMoney;
        private String totalMoney;

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(String returnMoney) {
            this.returnMoney = returnMoney;
        }

        public String getDispatchMoney() {
            return dispatchMoney;
        }

        public void setDispatchMoney(String dispatchMoney) {
            this.dispatchMoney = dispatchMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
