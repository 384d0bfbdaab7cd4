/*
 * Models a merchant settlement list response. The outer class extends the package-level ResultBean
 * and holds one nested ResultBean, which carries an info object, a count and a list of
 * SettlementBean rows. Both nested classes are inner (non-static) classes, so a ResultBean belongs
 * to a SettlementResult instance and a SettlementBean belongs to a ResultBean instance. Every row
 * value is a String, and no accessor here computes, checks or converts anything.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：商户结算列表结果实体类
 */
public class SettlementResult extends com.valdavia.shop.beans.ResultBean {


    /**
     * Inside this class the simple name ResultBean refers to the nested class below, not the
     * superclass, which is why the extends clause spells out the package.
     */
    private ResultBean result;


    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Because this is an inner class, creating one directly needs an enclosing instance, for
     * example settlementResult.new ResultBean(); the same holds for SettlementBean with a
     * ResultBean instance.
     */
    public class ResultBean implements Serializable {
        private BankBean info;
        /**
         * Plain int, 0 until set; nothing here keeps it equal to list.size(), so the two can
         * differ, for example count 20 with 10 rows in list.
         */
        private int count;
        /**
         * Null until set; callers iterating it should handle both null and an empty list.
         */
        private List<SettlementBean> list;


        public BankBean getInfo() {
            return info;
        }

        public void setInfo(BankBean info) {
            this.info = info;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<SettlementBean> getList() {
            return list;
        }

        public void setList(List<SettlementBean> list) {
            this.list = list;
        }

        /**
         * Every field is a String and starts as null; amounts arrive as text and must be parsed
         * before any sum or comparison.
         */
        public class SettlementBean implements Serializable {


            private String billId; //结算单id

            private String totalAmount;//订单总金额
            private String settleAmount;//结算金额
            private String refundAmount;//退款金额
            /**
             * Stored as given; not computed here from settleAmount, refundAmount or any other
             * field.
             */
            private String actualAmount;//实际打款
            /**
             * startTime, endTime and billTime are raw text with no parsing or ordering check, so
             * an end before a start is not caught here.
             */
            private String startTime;
            private String endTime;
            private String billTime;
            private String goodsAmount;//商品金额
            private String boxComm;//盒子佣金
            /**
             * Kept as its own value; it is not summed here from boxComm and shopComm.
             */
            private String commAmount;//佣金总和
            private String shopFreight;//配送费
            private String shopDiscount;//商家优惠
            private String platformDiscount;//平台优惠
            private String orderQuantity;//订单量
            /**
             * tMoney and dMoney have the accessors gettMoney/settMoney and getdMoney/setdMoney,
             * which keep the lower-case letter after get or set.
             */
            private String tMoney;
            private String dMoney;
            private String shopComm;
            /**
             * startYear and cycle are separate text values, not derived from startTime or endTime.
             */
            private String startYear;
            private String cycle;
            private String billDescription;

            public String getBillId() {
                return billId;
            }

            public void setBillId(String billId) {
                this.billId = billId;
            }

            public String getGoodsAmount() {
                return goodsAmount;
            }

            public void setGoodsAmount(String goodsAmount) {
                this.goodsAmount = goodsAmount;
            }

            public String getShopDiscount() {
                return shopDiscount;
            }

            public void setShopDiscount(String shopDiscount) {
                this.shopDiscount = shopDiscount;
            }

            public String getShopComm() {
                return shopComm;
            }

            public void setShopComm(String shopComm) {
                this.shopComm = shopComm;
            }

            public String getBoxComm() {
                return boxComm;
            }

            public void setBoxComm(String boxComm) {
                this.boxComm = boxComm;
            }

            public String getBillTime() {
                return billTime;
            }

            public void setBillTime(String billTime) {
                this.billTime = billTime;
            }

            public String gettMoney() {
                return tMoney;
            }

            public void settMoney(String tMoney) {
                this.tMoney = tMoney;
            }

            public String getdMoney() {
                return dMoney;
            }

            public void setdMoney(String dMoney) {
                this.dMoney = dMoney;
            }

            public String getOrderQuantity() {
                return orderQuantity;
            }

            public void setOrderQuantity(String orderQuantity) {
                this.orderQuantity = orderQuantity;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getRefundAmount() {
                return refundAmount;
            }

            public void setRefundAmount(String refundAmount) {
                this.refundAmount = refundAmount;
            }

            public String getCommAmount() {
                return commAmount;
            }

            public void setCommAmount(String commAmount) {
                this.commAmount = commAmount;
            }

            public String getShopFreight() {
                return shopFreight;
            }

            public void setShopFreight(String shopFreight) {
                this.shopFreight = shopFreight;
            }

            public String getSettleAmount() {
                return settleAmount;
            }

            public void setSettleAmount(String settleAmount) {
                this.settleAmount = settleAmount;
            }

            public String getActualAmount() {
                return actualAmount;
            }

            public void setActualAmount(String actualAmount) {
                this.actualAmount = actualAmount;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getStartYear() {
                return startYear;
            }

            public void setStartYear(String startYear) {
                this.startYear = startYear;
            }

            public String getCycle() {
                return cycle;
            }

            public void setCycle(String cycle) {
                this.cycle = cycle;
            }

            public String getPlatformDiscount() {
                return platformDiscount;
            }

            public void setPlatformDiscount(String platformDiscount) {
                this.platformDiscount = platformDiscount;
            }

            public String getBillDescription() {
                return billDescription;
            }

            public void setBillDescription(String billDescription) {
                this.billDescription = billDescription;
            }
        }
    }


}
