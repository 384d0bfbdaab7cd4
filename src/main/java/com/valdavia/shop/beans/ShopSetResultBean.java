/*
 * Models a response whose payload holds shop settings: an average price, a trading area, business
 * hours text, two special descriptions and a list of service ids. The outer class extends the
 * package-level ResultBean but stores its payload in a nested class also named ResultBean, which
 * is why the extends clause uses the fully qualified name. All three levels implement
 * Serializable, so the whole tree can be written with Java serialization.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

public class ShopSetResultBean extends com.valdavia.shop.beans.ResultBean implements Serializable {
    /**
     * Refers to the nested ResultBean below, not the superclass.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String avgPrice;
        private String tradingArea;
        private String businessHourDesc;
        private String specialDesc;
        private String specialDesc1;
        /**
         * Each service entry carries only an id. The list is null until set, and the setter keeps
         * the given list rather than a copy.
         */
        private List<ListBean> list;

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getTradingArea() {
            return tradingArea;
        }

        public void setTradingArea(String tradingArea) {
            this.tradingArea = tradingArea;
        }

        public String getBusinessHourDesc() {
            return businessHourDesc;
        }

        public void setBusinessHourDesc(String businessHourDesc) {
            this.businessHourDesc = businessHourDesc;
        }

        public String getSpecialDesc() {
            return specialDesc;
        }

        public void setSpecialDesc(String specialDesc) {
            this.specialDesc = specialDesc;
        }

        public String getSpecialDesc1() {
            return specialDesc1;
        }

        public void setSpecialDesc1(String specialDesc1) {
            this.specialDesc1 = specialDesc1;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String serviceId;

            public String getServiceId() {
                return serviceId;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }
        }
    }
}
