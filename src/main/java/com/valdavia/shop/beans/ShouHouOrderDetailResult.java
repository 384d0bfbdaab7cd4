/*
 * Describes the detail of one ShouHou order as returned in a response. The outer class adds a
 * ShouhouOrderBean payload to the inherited ResultBean, and that payload carries the order code,
 * add and refund times, a nickname, cneeTel, cneeAddress, two amounts and a list of goods lines.
 * Every value is a string, amounts and counts included, and no method converts or checks one.
 * Callers must parse what they need and handle null.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class ShouHouOrderDetailResult extends ResultBean {
    private ShouhouOrderBean result;

    public ShouhouOrderBean getResult() {
        return result;
    }

    public void setResult(ShouhouOrderBean result) {
        this.result = result;
    }

    public static class ShouhouOrderBean {
        private String orderCode;
        /**
         * Both times are kept as text in whatever form the data holds. Nothing here parses or
         * compares them, so ordering two times means parsing them first.
         */
        private String addTime;
        private String refundTime;
        private String nickName;
        private String cneeTel;
        private String cneeAddress;
        /**
         * totalAmount and actualAmount are separate strings. This class derives neither from the
         * goods list nor from each other, so any difference between them is only what the data
         * states.
         */
        private String totalAmount;
        private String actualAmount;
        /**
         * Null until set. The setter keeps the given list itself, not a copy.
         */
        private List<GoodsBean> goods;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCneeTel() {
            return cneeTel;
        }

        public void setCneeTel(String cneeTel) {
            this.cneeTel = cneeTel;
        }

        public String getCneeAddress() {
            return cneeAddress;
        }

        public void setCneeAddress(String cneeAddress) {
            this.cneeAddress = cneeAddress;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One goods line. goodNumber and goodPrice are strings, so a line total such as 2 × 9.90 =
         * 19.80 needs both parsed first. They are best parsed as decimals, since a binary double
         * cannot hold 9.90 exactly.
         */
        public static class GoodsBean {
            private String goodName;
            private String skuDiscribe;
            private String goodNumber;
            private String goodPrice;
            private String goodDescription;

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public String getSkuDiscribe() {
                return skuDiscribe;
            }

            public void setSkuDiscribe(String skuDiscribe) {
                this.skuDiscribe = skuDiscribe;
            }

            public String getGoodNumber() {
                return goodNumber;
            }

            public void setGoodNumber(String goodNumber) {
                this.goodNumber = goodNumber;
            }

            public String getGoodPrice() {
                return goodPrice;
            }

            public void setGoodPrice(String goodPrice) {
                this.goodPrice = goodPrice;
            }

            public String getGoodDescription() {
                return goodDescription;
            }

            public void setGoodDescription(String goodDescription) {
                this.goodDescription = goodDescription;
            }
        }
    }
}
