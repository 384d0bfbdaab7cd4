/*
 * Models an order list response in three levels: result holds a list of WOrderListBean, and each
 * order holds its goods as a list of WOrderGoodsBean. Every class is a plain holder with only the
 * implicit constructor, so every field is null (or 0 for isReminder) until a setter fills it.
 * Getters hand back the stored list references themselves, so changes made through a returned list
 * change the bean.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * The package-level ResultBean is named in full because the nested ResultBean below shadows the
 * simple name in this class.
 */
public class WShopOrderResult extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Stays null until set, so an unfilled result yields null rather than an empty list.
         */
        private List<WOrderListBean> list;

        public List<WOrderListBean> getList() {
            return list;
        }

        public void setList(List<WOrderListBean> list) {
            this.list = list;
        }

        /**
         * One order entry whose fields are independent strings; nothing checks that goodsCount
         * matches the size of goods.
         */
        public static class WOrderListBean {
            /**
             * id and orderCode are separate strings, and nothing here ties one to the other.
             */
            private String id;
            private String orderCode;
            private String orderStatus;
            /**
             * The three time fields, addTime, selectTime and cmplTime, are raw strings, and no
             * format is parsed or checked here.
             */
            private String addTime;
            private String selectTime;
            private String cmplTime;
            /**
             * cneeTel and buyerRemark are stored as given, with no format check.
             */
            private String cneeTel;
            private String buyerRemark;
            /**
             * Kept as a string, so any leading zeros in it survive.
             */
            private String checkCode;
            /**
             * fullGood and goodsCount are strings too, so a count must be parsed before use.
             */
            private String fullGood;
            private String goodsCount;
            /**
             * totalAmount, actualAmount, income and refundAmount are separate strings. No sum or
             * difference among them is computed in this class, so any relation between them comes
             * from whoever sets them.
             */
            private String totalAmount;
            private String actualAmount;
            private String income;
            private String refundAmount;
            /**
             * isPrint and isHasMore are strings while isReminder below is an int, so each needs
             * its own kind of comparison.
             */
            private String isPrint;
            private String isHasMore;
            /**
             * Defaults to 0 when not set.
             */
            private int isReminder;
            /**
             * Stays null until set, and each entry describes one goods line of this order.
             */
            private List<WOrderGoodsBean> goods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getSelectTime() {
                return selectTime;
            }

            public void setSelectTime(String selectTime) {
                this.selectTime = selectTime;
            }

            public String getCmplTime() {
                return cmplTime;
            }

            public void setCmplTime(String cmplTime) {
                this.cmplTime = cmplTime;
            }

            public String getCneeTel() {
                return cneeTel;
            }

            public void setCneeTel(String cneeTel) {
                this.cneeTel = cneeTel;
            }

            public String getBuyerRemark() {
                return buyerRemark;
            }

            public void setBuyerRemark(String buyerRemark) {
                this.buyerRemark = buyerRemark;
            }

            public String getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(String checkCode) {
                this.checkCode = checkCode;
            }

            public String getFullGood() {
                return fullGood;
            }

            public void setFullGood(String fullGood) {
                this.fullGood = fullGood;
            }

            public String getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(String goodsCount) {
                this.goodsCount = goodsCount;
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

            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getIsPrint() {
                return isPrint;
            }

            public void setIsPrint(String isPrint) {
                this.isPrint = isPrint;
            }

            public String getIsHasMore() {
                return isHasMore;
            }

            public void setIsHasMore(String isHasMore) {
                this.isHasMore = isHasMore;
            }

            public int getIsReminder() {
                return isReminder;
            }

            public void setIsReminder(int isReminder) {
                this.isReminder = isReminder;
            }

            public List<WOrderGoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<WOrderGoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * One goods line of an order, holding name, skuDiscribe, number and price, all as
             * strings.
             */
            public static class WOrderGoodsBean {
                private String goodName;
                private String skuDiscribe;
                /**
                 * goodNumber and goodPrice are text, so the caller must parse both to get a line
                 * total; for example, "2" and "9.50" give 19.00.
                 */
                private String goodNumber;
                private String goodPrice;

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
            }
        }
    }
}
