/*
 * Response wrapper holding a list of records inside a nested result object. Each record carries
 * goods name, goods type, price and check time, all as strings.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * Written fully qualified, since the nested ResultBean would otherwise shadow the package-level
 * class.
 */
public class CheckRecordsResult extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Stored and returned by reference. It is null until setList is called, so code iterating
         * it has to allow for null.
         */
        private List<RecordListBean> list;

        public List<RecordListBean> getList() {
            return list;
        }

        public void setList(List<RecordListBean> list) {
            this.list = list;
        }

        /**
         * One record. price and checkTime are strings, so sorting by time or summing prices means
         * parsing them first.
         */
        public static class RecordListBean {
            private String goodsName;
            private String goodsType;
            private String price;
            private String checkTime;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }
        }
    }
}
