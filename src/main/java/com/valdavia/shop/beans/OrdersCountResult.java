/*
 * Carries order counts for waiting states as a result payload. OrdersCountResult extends
 * ResultBean and holds one OrderCountBean under result, which stays null until set.
 */
package com.valdavia.shop.beans;

public class OrdersCountResult extends ResultBean{
    private OrderCountBean result;

    public OrderCountBean getResult() {
        return result;
    }

    public void setResult(OrderCountBean result) {
        this.result = result;
    }

    /**
     * A non-static inner class holding only these four counters, with no overall total. Each count
     * is a String, so showing it as a badge number or comparing it with zero needs parsing, for
     * example "12" to 12.
     */
    public class OrderCountBean{

        private String waitReceiveCount;

        private String waitReadyCount;

        private String waitSendCount;

        private String waitRefundCount;

        public String getWaitReceiveCount() {
            return waitReceiveCount;
        }

        public void setWaitReceiveCount(String waitReceiveCount) {
            this.waitReceiveCount = waitReceiveCount;
        }

        public String getWaitReadyCount() {
            return waitReadyCount;
        }

        public void setWaitReadyCount(String waitReadyCount) {
            this.waitReadyCount = waitReadyCount;
        }

        public String getWaitSendCount() {
            return waitSendCount;
        }

        public void setWaitSendCount(String waitSendCount) {
            this.waitSendCount = waitSendCount;
        }

        public String getWaitRefundCount() {
            return waitRefundCount;
        }

        public void setWaitRefundCount(String waitRefundCount) {
            this.waitRefundCount = waitRefundCount;
        }
    }
}
