/*
 * Wraps a response whose result is one WaimaiBusinessInfoBean rather than a list. That bean holds
 * status, hours, notice and delivery settings, today's figures and several pending counts. All
 * seventeen fields are Strings with plain getters and setters, so numbers arrive as text and each
 * caller parses what it needs. Fields start null, and nothing here fills in defaults.
 */
package com.valdavia.shop.beans;

/**
 * Extends ResultBean by its simple name, which works because this class declares no nested class
 * of that name.
 */
public class WaimaiBusinessInfoResult extends ResultBean {
    /**
     * Stays null until set, and getResult does not create an empty bean.
     */
    private WaimaiBusinessInfoBean result;

    public WaimaiBusinessInfoBean getResult() {
        return result;
    }

    public void setResult(WaimaiBusinessInfoBean result) {
        this.result = result;
    }

    /**
     * A plain holder with only the implicit no-argument constructor.
     */
    public static class WaimaiBusinessInfoBean {
        /**
         * businessStatus and isInWBusiness are two separate string flags, and nothing here keeps
         * them consistent with each other.
         */
        private String businessStatus;
        private String isInWBusiness;
        /**
         * businessHour is a single string, so the caller must split out any opening and closing
         * range inside it.
         */
        private String businessHour;
        private String businessNotice;
        /**
         * deliveryType is a string code whose values are not checked here, and deliveryFeeBySelf
         * is kept beside it as text.
         */
        private String deliveryType;
        private String deliveryFeeBySelf;
        /**
         * The five today fields are independent strings and none is derived from another here; for
         * example, todayOrderIncome is not recomputed from todayOrderCnt.
         */
        private String todayIncome;
        private String todayOrderCnt;
        private String todayOrderIncome;
        private String todayTotayMoney;
        private String todayValidOrder;
        /**
         * The six counts below are strings, so a combined total such as "3" plus "2" needs both
         * parsed first to give 5.
         */
        private String waitCount;
        private String waitReadyCount;
        private String waitSendCount;
        private String refundingCount;
        private String afterSaleCount;
        private String evaluateCount;

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getIsInWBusiness() {
            return isInWBusiness;
        }

        public void setIsInWBusiness(String isInWBusiness) {
            this.isInWBusiness = isInWBusiness;
        }

        public String getBusinessHour() {
            return businessHour;
        }

        public void setBusinessHour(String businessHour) {
            this.businessHour = businessHour;
        }

        public String getBusinessNotice() {
            return businessNotice;
        }

        public void setBusinessNotice(String businessNotice) {
            this.businessNotice = businessNotice;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getDeliveryFeeBySelf() {
            return deliveryFeeBySelf;
        }

        public void setDeliveryFeeBySelf(String deliveryFeeBySelf) {
            this.deliveryFeeBySelf = deliveryFeeBySelf;
        }

        public String getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(String todayIncome) {
            this.todayIncome = todayIncome;
        }

        public String getTodayOrderCnt() {
            return todayOrderCnt;
        }

        public void setTodayOrderCnt(String todayOrderCnt) {
            this.todayOrderCnt = todayOrderCnt;
        }

        public String getTodayOrderIncome() {
            return todayOrderIncome;
        }

        public void setTodayOrderIncome(String todayOrderIncome) {
            this.todayOrderIncome = todayOrderIncome;
        }

        public String getTodayTotayMoney() {
            return todayTotayMoney;
        }

        public void setTodayTotayMoney(String todayTotayMoney) {
            this.todayTotayMoney = todayTotayMoney;
        }

        public String getTodayValidOrder() {
            return todayValidOrder;
        }

        public void setTodayValidOrder(String todayValidOrder) {
            this.todayValidOrder = todayValidOrder;
        }

        public String getWaitCount() {
            return waitCount;
        }

        public void setWaitCount(String waitCount) {
            this.waitCount = waitCount;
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

        public String getRefundingCount() {
            return refundingCount;
        }

        public void setRefundingCount(String refundingCount) {
            this.refundingCount = refundingCount;
        }

        public String getAfterSaleCount() {
            return afterSaleCount;
        }

        public void setAfterSaleCount(String afterSaleCount) {
            this.afterSaleCount = afterSaleCount;
        }

        public String getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(String evaluateCount) {
            this.evaluateCount = evaluateCount;
        }
    }
}
