/*
 * Models settlement details under the inherited result code. The nested result has an InfoBean
 * (bill time, settle amount) and a list of ListBean (order id, order type), all strings. It is
 * shaped like SettleDescBean but carries different fields, so the two cannot stand in for each
 * other.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class SettleDetailResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The simple name ResultBean here means this class, which is why the superclass is fully
     * qualified.
     */
    public static class ResultBean {
        private InfoBean info;
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The summary part; it is null when absent and does not depend on the list.
         */
        public static class InfoBean {
            private String billTime;
            private String settleAmount;

            public String getBillTime() {
                return billTime;
            }

            public void setBillTime(String billTime) {
                this.billTime = billTime;
            }

            public String getSettleAmount() {
                return settleAmount;
            }

            public void setSettleAmount(String settleAmount) {
                this.settleAmount = settleAmount;
            }
        }

        /**
         * One order per entry; orderType is text and no set of allowed values is enforced here.
         */
        public static class ListBean {
            private String orderId;
            private String orderType;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }
        }
    }
}
