/*
 * Serializable response wrapper for one goods item: type, name, current and original price, ticket
 * end time, and a list of GroupBean descriptions. Both the outer wrapper and the nested payload
 * implement Serializable, so the whole object graph can be written as one unit, provided GroupBean
 * is serializable too.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes state inherited from com.valdavia.shop.beans.ResultBean only if that
 * class is itself Serializable. Otherwise that state is rebuilt through its no-arg constructor on
 * reading.
 */
public class CheckResultBean extends com.valdavia.shop.beans.ResultBean implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String goodsType;
        private String goodsName;
        /**
         * goodsPrice and originalPrice are separate strings; no comparison or discount is computed
         * here.
         */
        private String goodsPrice;
        private String originalPrice;
        private String ticketEndTime;
        /**
         * Held by reference. Serializing this bean requires every GroupBean inside to be
         * serializable; otherwise writeObject throws NotSerializableException.
         */
        private List<GroupBean> mealDescs;

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getTicketEndTime() {
            return ticketEndTime;
        }

        public void setTicketEndTime(String ticketEndTime) {
            this.ticketEndTime = ticketEndTime;
        }

        public List<GroupBean> getMealDescs() {
            return mealDescs;
        }

        public void setMealDescs(List<GroupBean> mealDescs) {
            this.mealDescs = mealDescs;
        }
    }
}
