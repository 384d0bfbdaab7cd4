/*
 * Holds an order search reply: besides what ResultBean carries, a result object with a list of
 * orders, each order with its own list of goods. The classes only store and return values. Every
 * field is a string, so no number or time parsing happens here.
 */
package com.valdavia.shop.activitys.order;

import com.valdavia.shop.beans.ResultBean;

import java.util.List;

/**
 * The response code and description come from ResultBean; result stays null until setResult is
 * called.
 */
public class SearchOrderResult extends ResultBean {
    private DataBean result;

    public DataBean getResult() {
        return result;
    }

    public void setResult(DataBean result) {
        this.result = result;
    }

    /**
     * Wraps the order list. getList() returns null if no list was set, so callers should check it
     * before iterating.
     */
    public static class DataBean {
        private List<SearchOrderBean> list;

        public List<SearchOrderBean> getList() {
            return list;
        }

        public void setList(List<SearchOrderBean> list) {
            this.list = list;
        }

        /**
         * One order from the search. Every field starts as null and is filled only through its
         * setter.
         */
        public static class SearchOrderBean {
            private String orderId;
            private String orderCode;
            private String orderStatus;
            private String addTime;
            private String cneeTel;
            /**
             * May be null as well as empty; each entry holds a good's name and its number as text.
             */
            private List<GoodsBean> goods;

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

            public String getCneeTel() {
                return cneeTel;
            }

            public void setCneeTel(String cneeTel) {
                this.cneeTel = cneeTel;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * Two text fields per line of goods, with no checks on their content.
             */
            public static class GoodsBean {
                private String goodName;
                private String goodNumber;

                public String getGoodName() {
                    return goodName;
                }

                public void setGoodName(String goodName) {
                    this.goodName = goodName;
                }

                public String getGoodNumber() {
                    return goodNumber;
                }

                public void setGoodNumber(String goodNumber) {
                    this.goodNumber = goodNumber;
                }
            }
        }
    }
}
