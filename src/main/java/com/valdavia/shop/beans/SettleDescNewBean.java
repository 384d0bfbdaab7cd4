/*
 * Holds a newer settlement detail with no result code, since it does not extend ResultBean. The
 * nested ResultBean lists component amounts (goods, box, freight, discount, service charge,
 * refund) beside a total settle amount and a start time, plus a list of per-order bills. All
 * values are strings and nothing here adds or checks them against each other.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Only the result field exists, so the response status must be read elsewhere.
 */
public class SettleDescNewBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Not Serializable, unlike its BillOrderListBean entries, so only single entries can go
     * through Java serialization.
     */
    public static class ResultBean {
        /**
         * Every amount here is text; any sum or balance check must first parse each one and handle
         * null.
         */
        private String startTime;
        private String settleAmount;
        private String goodsAmount;
        private String boxComm;
        private String shopFreight;
        private String shopDiscount;
        private String serviceCharge;
        private String refundAmount;
        private List<BillOrderListBean> billOrderList;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public String getBoxComm() {
            return boxComm;
        }

        public void setBoxComm(String boxComm) {
            this.boxComm = boxComm;
        }

        public String getShopFreight() {
            return shopFreight;
        }

        public void setShopFreight(String shopFreight) {
            this.shopFreight = shopFreight;
        }

        public String getShopDiscount() {
            return shopDiscount;
        }

        public void setShopDiscount(String shopDiscount) {
            this.shopDiscount = shopDiscount;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public List<BillOrderListBean> getBillOrderList() {
            return billOrderList;
        }

        public void setBillOrderList(List<BillOrderListBean> billOrderList) {
            this.billOrderList = billOrderList;
        }

        /**
         * Serializable and static, so an entry can be serialized on its own without pulling in an
         * enclosing instance.
         */
        public static class BillOrderListBean implements Serializable {
            private String orderId;
            private String orderType;
            private String checkCode;
            private String addTime;
            private String settleAmount;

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

            public String getCheckCode() {
                return checkCode;
            }

            public void setCheckCode(String checkCode) {
                this.checkCode = checkCode;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getSettleAmount() {
                return settleAmount;
            }

            public void setSettleAmount(String settleAmount) {
                this.settleAmount = settleAmount;
            }
        }
    }
}
