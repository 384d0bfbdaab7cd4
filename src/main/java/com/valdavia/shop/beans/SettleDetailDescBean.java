/*
 * Carries the settlement breakdown of a single order. The outer class extends the package-level
 * ResultBean and holds one nested ResultBean whose String fields keep the order's identifiers,
 * completion time and money amounts. Inside the class body the simple name ResultBean means the
 * nested class. That is why the superclass is written with its full package path, and why result,
 * getResult and setResult use the nested type.
 */
package com.valdavia.shop.beans;

public class SettleDetailDescBean extends com.valdavia.shop.beans.ResultBean {

    /**
     * result : {"orderId":"","orderCode":"23423454544","cmplTime":"2017-02-06 09:59:18","goodsAmount":"1000","goodsComm":"20","shopFreight":"","shopSubsidy":"","refundAmount":"200","boxComm":"11","settleAmount":""}
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an outer instance. All fields are Strings and
     * start as null; amounts and the time stay unparsed text that callers must convert themselves.
     */
    public static class ResultBean {
        /**
         * orderId :
         * orderCode : 23423454544
         * cmplTime : 2017-02-06 09:59:18
         * goodsAmount : 1000
         * goodsComm : 20
         * shopFreight :
         * shopSubsidy :
         * refundAmount : 200
         * boxComm : 11
         * settleAmount :
         */

        private String orderId;
        private String orderCode;
        /**
         * Completion time is kept as raw text; no date parsing or format check happens here.
         */
        private String cmplTime;
        private String goodsAmount;
        private String goodsComm;
        private String shopFreight;
        private String shopSubsidy;
        private String refundAmount;
        private String boxComm;
        /**
         * Stored as given; nothing in this class derives it from the goods, commission, freight,
         * subsidy or refund amounts.
         */
        private String settleAmount;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getCmplTime() {
            return cmplTime;
        }

        public void setCmplTime(String cmplTime) {
            this.cmplTime = cmplTime;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public String getGoodsComm() {
            return goodsComm;
        }

        public void setGoodsComm(String goodsComm) {
            this.goodsComm = goodsComm;
        }

        public String getShopFreight() {
            return shopFreight;
        }

        public void setShopFreight(String shopFreight) {
            this.shopFreight = shopFreight;
        }

        public String getShopSubsidy() {
            return shopSubsidy;
        }

        public void setShopSubsidy(String shopSubsidy) {
            this.shopSubsidy = shopSubsidy;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getBoxComm() {
            return boxComm;
        }

        public void setBoxComm(String boxComm) {
            this.boxComm = boxComm;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }
    }
}
