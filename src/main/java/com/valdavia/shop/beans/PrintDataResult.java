/*
 * Carries the data needed to print an order receipt as a result payload. PrintDataResult extends
 * ResultBean and holds one PrintDataBean, which groups customer and delivery text, money totals, a
 * list of GoodsBean line items and a list of DiscountBean entries. Every field except
 * DiscountBean.activityType is a String, so numeric use needs parsing. printTimes starts at "0"
 * and is the only field given a default.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

public class PrintDataResult extends ResultBean {

    /**
     * Null until setResult is called, so readers should check it before printing.
     */
    private PrintDataBean result;

    public PrintDataBean getResult() {
        return result;
    }

    public void setResult(PrintDataBean result) {
        this.result = result;
    }

    /**
     * A non-static inner class implementing Serializable; instances need an enclosing
     * PrintDataResult and are created as outer.new PrintDataBean(). Fields are plain holders with
     * no validation, and the getters return stored references unchanged.
     */
    public class PrintDataBean implements Serializable{
        /**
         * Stored and returned as set; the class never checks it for null or empty text.
         */
        private String custName;
        /**
         * 交易时间
         */
        private String addTime;
        /**
         * 收货人名称
         */
        private String cneeName;
        /**
         * 收货人性别
         */
        private String cneeSex;
        /**
         * 收货人电话
         */
        private String cneeTel;
        /**
         * 收货地址
         */
        private String cneeAddress;
        /**
         * 一维码 订单号
         */
        private String orderCode;
        /**
         * 餐盒费
         */
        private String boxPrice;
        /**
         * 配送费
         */
        private String freight;
        /**
         * 优惠总金额
         */
        private String discountMoney;
        /**
         * 总金额
         */
        private String totalAmount;
        /**
         * 服务热线
         */
        private String serviceTel;
        /**
         * 商品详情
         */
        private List<GoodsBean> list;
        /**
         * 核销码
         */
        private String checkCode;
        /**
         * 用户备注
         */
        private String buyerRemark;
        /**
         * 活动详情
         */
        private String activityDetails;
        /**
         * 应用类型
         */
        private String appType;
        /**
         * 订单Id
         */
        private String orderId;
        /**
         * Returned unchanged by getConfiginfo; nothing in this class reads or parses its content.
         */
        private String configinfo;
        /**
         * 优惠详情
         */
        private List<DiscountBean> discountList;
        /**
         * 已打印次数
         */
        private String printTimes = "0";

        public String getConfiginfo() {
            return configinfo;
        }

        public void setConfiginfo(String configinfo) {
            this.configinfo = configinfo;
        }

        /**
         * Returns "0" until setPrintTimes is called, because of the field initializer; passing
         * null to the setter removes that default. Counting one more print means parsing, adding
         * one and storing text; for example, "2" becomes "3".
         */
        public String getPrintTimes() {
            return printTimes;
        }

        public void setPrintTimes(String printTimes) {
            this.printTimes = printTimes;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getCneeName() {
            return cneeName;
        }

        public void setCneeName(String cneeName) {
            this.cneeName = cneeName;
        }

        public String getCneeAddress() {
            return cneeAddress;
        }

        public void setCneeAddress(String cneeAddress) {
            this.cneeAddress = cneeAddress;
        }

        public String getCneeTel() {
            return cneeTel;
        }

        public void setCneeTel(String cneeTel) {
            this.cneeTel = cneeTel;
        }

        public String getCneeSex() {
            return cneeSex;
        }

        public void setCneeSex(String cneeSex) {
            this.cneeSex = cneeSex;
        }

        /**
         * Returned as set; no format or length check is made here.
         */
        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        /**
         * The discount and total amounts are separate strings; nothing here checks that the total
         * reflects the discount, freight or box price.
         */
        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public String getBoxPrice() {
            return boxPrice;
        }

        public void setBoxPrice(String boxPrice) {
            this.boxPrice = boxPrice;
        }

        /**
         * Returns the goods list reference itself, null if never set, so check it before looping.
         */
        public List<GoodsBean> getList() {
            return list;
        }

        public void setList(List<GoodsBean> list) {
            this.list = list;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public String getBuyerRemark() {
            return buyerRemark;
        }

        public void setBuyerRemark(String buyerRemark) {
            this.buyerRemark = buyerRemark;
        }

        /**
         * A single text kept alongside the structured discountList; this class keeps both without
         * linking them.
         */
        public String getActivityDetails() {
            return activityDetails;
        }

        public void setActivityDetails(String activityDetails) {
            this.activityDetails = activityDetails;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Returns the discount list reference itself, null if never set; each entry's type is an
         * int rather than text.
         */
        public List<DiscountBean> getDiscountList() {
            return discountList;
        }

        public void setDiscountList(List<DiscountBean> discountList) {
            this.discountList = discountList;
        }

        /**
         * A printed line item; a non-static inner class of PrintDataBean, Serializable, with name,
         * spec, unit price and quantity as text. A line total needs parsing; for example, price
         * "8.5" and quantity "2" give 17.0.
         */
        public class GoodsBean implements Serializable{
            /**
             * 商品名称
             */
            private String goodsName;
            /**
             * 商品规格
             */
            private String spec;
            /**
             * 商品单价
             */
            private String price;
            /**
             * 商品数量
             */
            private String quantity;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }
        }

        /**
         * A discount line for the receipt. activityType is an int here, defaulting to 0 when never
         * set, while details and amount stay text.
         */
        public class DiscountBean implements Serializable{
            /**
             * 优惠类型
             */
            private int activityType;

            /**
             * 优惠详情
             */
            private String discountDetails;

            /**
             * 优惠金额
             */
            private String discountAmount;

            public String getDiscountDetails() {
                return discountDetails;
            }

            public void setDiscountDetails(String discountDetails) {
                this.discountDetails = discountDetails;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }

            /**
             * Returns 0 when no type was set, since int fields default to zero.
             */
            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

        }

    }
}
