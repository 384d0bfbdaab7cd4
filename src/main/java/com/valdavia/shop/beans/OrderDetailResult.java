/*
 * Holds the parsed detail of one order as a result payload. OrderDetailResult extends ResultBean
 * and carries one OrderDetailBean under result. That bean holds the order's text fields, a list of
 * DetailGoodsBean line items and a list of DetailActivityBean discount entries. Every amount, time
 * and flag is kept as a String, so any arithmetic or comparison needs parsing by the caller. The
 * isORDERSTATUS_* checks match the status string against the eight ORDERSTATUS_* codes, so views
 * can branch on state without repeating the literals. The nested bean types are non-static inner
 * classes, so each instance is tied to an enclosing outer instance.
 */
package com.valdavia.shop.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Adds a typed payload to what ResultBean provides. The payload field stays null until setResult
 * is called, so a response without detail leaves getResult returning null.
 */
public class OrderDetailResult extends ResultBean {

    private OrderDetailBean result;

    /**
     * Returns the stored reference itself rather than a copy, so changes made through it are seen
     * by every holder of this result.
     */
    public OrderDetailBean getResult() {
        return result;
    }

    public void setResult(OrderDetailBean result) {
        this.result = result;
    }

    /**
     * Per-order detail data. Because it is a non-static inner class, an instance can only be made
     * through an existing OrderDetailResult, written as outer.new OrderDetailBean(). The
     * isORDERSTATUS_* methods compare the status constants below with orderStatus. These codes are
     * their own set, apart from OrderType: awaiting acceptance is "2" here but "1" there.
     */
    public class OrderDetailBean {

        /**
         * 待接单
         */
        public final static String ORDERSTATUS_DJD = "2";

        /**
         * 待发货
         */
        public final static String ORDERSTATUS_DFH = "3";

        /**
         * 已发货
         */
        public final static String ORDERSTATUS_YFH = "4";

        /**
         * 交易成功
         */
        public final static String ORDERSTATUS_JYCG = "5";

        /**
         * 交易失败
         */
        public final static String ORDERSTATUS_JYSB = "6";

        /**
         * 待备货
         */
        public final static String ORDERSTATUS_DBH = "7";

        /**
         * 退款中
         */
        public final static String ORDERSTATUS_TKZ = "8";

        /**
         * 拒绝退款
         */
        public final static String ORDERSTATUS_JJTK = "9";

        /**
         * 订单编号
         */
        private String orderCode;
        /**
         * 订单状态
         */
        private String orderStatus;
        /**
         * 客户id
         */
        private String userName;
        /**
         * 昵称
         */
        private String nickName;
        /**
         * 手机号
         */
        private String userPhone;
        /**
         * 配送地址
         */
        private String cneeAddress;
        /**
         * 配送方式
         */
        private String dispatchMode;
        /**
         * 配送费
         */
        private String freight;
        /**
         * 餐盒费
         */
        private String boxPrice;
        /**
         * 商品总价
         */
        private String totalAmount;
        /**
         * 是否打印
         */
        private String isPrint;
        /**
         * 添加时间
         */
        private String addTime;
        /**
         * 完成时间
         */
        private String cmplTime;
        /**
         * 优惠总额
         */
        private String discountTotal;
        /**
         * 骑手信息，姓名
         */
        private String riderName;
        /**
         * 骑手信息，电话
         */
        private String riderTel;
        /**
         * 核销码
         */
        private String checkCode;
        /**
         * 选择退款的时间
         */
        private String selectTime;
        /**
         * 申请退款时间
         */
        private String applyRefundTime;
        /**
         * 剩余同意或拒绝的时间
         */
        private String remainRefundTime;
        /**
         * 店铺收益
         */
        private String income;
        /**
         * 退款金额
         */
        private String refundAmount;
        /**
         * 商户补贴
         */
        private String shopSubsidy;
        /**
         * 平台服务费
         */
        private String serviceCharge;
        /**
         * 商户退款金额
         */
        private String shopRefundmoney;
        /**
         * 结算金额
         */
        private String settleAmount;
        /**
         * 退款状态
         */
        private String refundStatus;
        /**
         * 退款时间
         */
        private String refundTime;
        /**
         * 退款原因
         */
        private String refundCause;
        /**
         * 退款说明
         */
        private String refundDescription;
        /**
         * 用户留言
         */
        private String buyerRemark;
        /**
         * 拒单原因
         */
        private String refuseReason;
        /**
         * 平台配送费
         */
        private String platformFreight;

        /**
         * Line items of the order; null until setGoods is called, so check it before iterating.
         * The list passed in is kept by reference, not copied.
         */
        private List<DetailGoodsBean> goods;

        /**
         * Discount entries applied to the order, each a DetailActivityBean with its own amount
         * text. This list is separate from discountTotal, and nothing here checks that the entries
         * sum to that total.
         */
        private List<DetailActivityBean> activities;

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public String getRefundDescription() {
            return refundDescription;
        }

        public void setRefundDescription(String refundDescription) {
            this.refundDescription = refundDescription;
        }

        public String getBuyerRemark() {
            return buyerRemark;
        }

        public void setBuyerRemark(String buyerRemark) {
            this.buyerRemark = buyerRemark;
        }

        /**
         * Raw status code as set. The isORDERSTATUS_* methods below are the typed way to test it,
         * and any value outside "2" to "9", including null, makes all of them return false.
         */
        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * The refund status is a separate string from orderStatus. None of the isORDERSTATUS_*
         * checks read it, so refund progress must be tested on this value directly.
         */
        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public String getRefundCause() {
            return refundCause;
        }

        public void setRefundCause(String refundCause) {
            this.refundCause = refundCause;
        }

        /**
         * Returned exactly as set. No format is checked, so an empty or null code passes through
         * unchanged.
         */
        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        /**
         * Both refund times are text. This class does no date parsing, so comparing or formatting
         * them is left to callers.
         */
        public String getApplyRefundTime() {
            return applyRefundTime;
        }

        public void setApplyRefundTime(String applyRefundTime) {
            this.applyRefundTime = applyRefundTime;
        }

        /**
         * Reports the stored text only. Nothing here counts it down as time passes, so it stays as
         * last set until a newer detail replaces it.
         */
        public String getRemainRefundTime() {
            return remainRefundTime;
        }

        public void setRemainRefundTime(String remainRefundTime) {
            this.remainRefundTime = remainRefundTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getCneeAddress() {
            return cneeAddress;
        }

        public void setCneeAddress(String cneeAddress) {
            this.cneeAddress = cneeAddress;
        }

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

        public String getSelectTime() {
            return selectTime;
        }

        public void setSelectTime(String selectTime) {
            this.selectTime = selectTime;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getBoxPrice() {
            return boxPrice;
        }

        public void setBoxPrice(String boxPrice) {
            this.boxPrice = boxPrice;
        }

        /**
         * Kept as text like every money field here. To combine it with freight or boxPrice, parse
         * each value first; for example, "12.50" and "3" give 15.50.
         */
        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getDiscountTotal() {
            return discountTotal;
        }

        public void setDiscountTotal(String discountTotal) {
            this.discountTotal = discountTotal;
        }

        /**
         * This flag is a String, not a boolean, so the getter returns the raw text and callers
         * must compare it with the expected value themselves.
         */
        public String getIsPrint() {
            return isPrint;
        }

        public void setIsPrint(String isPrint) {
            this.isPrint = isPrint;
        }

        public String getCmplTime() {
            return cmplTime;
        }

        public void setCmplTime(String cmplTime) {
            this.cmplTime = cmplTime;
        }

        public String getDispatchMode() {
            return dispatchMode;
        }

        public void setDispatchMode(String dispatchMode) {
            this.dispatchMode = dispatchMode;
        }

        public String getRiderName() {
            return riderName;
        }

        public void setRiderName(String riderName) {
            this.riderName = riderName;
        }

        public String getRiderTel() {
            return riderTel;
        }

        public void setRiderTel(String riderTel) {
            this.riderTel = riderTel;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getShopRefundmoney() {
            return shopRefundmoney;
        }

        public void setShopRefundmoney(String shopRefundmoney) {
            this.shopRefundmoney = shopRefundmoney;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }

        /**
         * The refund, income, subsidy, service charge, shop refund and settlement amounts are each
         * stored apart. Nothing here checks that they add up, so any derived figure must be
         * computed by the caller.
         */
        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getShopSubsidy() {
            return shopSubsidy;
        }

        public void setShopSubsidy(String shopSubsidy) {
            this.shopSubsidy = shopSubsidy;
        }

        public String getPlatformFreight() {
            return platformFreight;
        }

        public void setPlatformFreight(String platformFreight) {
            this.platformFreight = platformFreight;
        }

        /**
         * Returns the held list reference, not a copy; changes to it alter this bean's goods.
         */
        public List<DetailGoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<DetailGoodsBean> goods) {
            this.goods = goods;
        }

        public List<DetailActivityBean> getActivities() {
            return activities;
        }

        public void setActivities(List<DetailActivityBean> activities) {
            this.activities = activities;
        }

        /**
         * True only when orderStatus equals "2". The constant is the receiver of equals, so a null
         * orderStatus yields false instead of throwing.
         */
        public boolean isORDERSTATUS_DJD(){
            return ORDERSTATUS_DJD.equals(orderStatus);
        }

        public boolean isORDERSTATUS_DFH(){
            return ORDERSTATUS_DFH.equals(orderStatus);
        }

        /**
         * True for code "4". At most one of the eight checks can be true for a given orderStatus,
         * since each compares against a distinct constant.
         */
        public boolean isORDERSTATUS_YFH(){
            return ORDERSTATUS_YFH.equals(orderStatus);
        }

        public boolean isORDERSTATUS_JYCG(){
            return ORDERSTATUS_JYCG.equals(orderStatus);
        }

        public boolean isORDERSTATUS_JYSB(){
            return ORDERSTATUS_JYSB.equals(orderStatus);
        }

        public boolean isORDERSTATUS_DBH(){
            return ORDERSTATUS_DBH.equals(orderStatus);
        }

        /**
         * True for code "8". refundStatus is not consulted, so this can be false even while
         * refundStatus holds a value.
         */
        public boolean isORDERSTATUS_TKZ(){
            return ORDERSTATUS_TKZ.equals(orderStatus);
        }

        /**
         * True for code "9". As with the others, any value not among "2" to "9" leaves every check
         * false.
         */
        public boolean isORDERSTATUS_JJTK(){
            return ORDERSTATUS_JJTK.equals(orderStatus);
        }

        /**
         * A line item of the order. As a non-static inner class of OrderDetailBean, it needs an
         * enclosing OrderDetailBean instance, and unlike DetailActivityBean it does not implement
         * Serializable. Quantity and every price are strings; for example, quantity "2" and price
         * "9.90" must be parsed before they give a line total of 19.80.
         */
        public class DetailGoodsBean {
            /**
             * 商品名称
             */
            private String goodsName;

            /**
             * 图片地址
             */
            private String goodPicture;

            /**
             * 数量
             */
            private String quantity;

            /**
             * 价格
             */
            private String price;

            /**
             * Kept as a string separate from price; nothing here derives one from the other.
             */
            private String goodsOriginalPrice;
            /**
             * A per-item value separate from the order-level boxPrice; this class never sums items
             * into that field.
             */
            private String goodsBoxPrice;
            private String skuDiscribe;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodPicture() {
                return goodPicture;
            }

            public void setGoodPicture(String goodPicture) {
                this.goodPicture = goodPicture;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoodsOriginalPrice() {
                return goodsOriginalPrice;
            }

            public void setGoodsOriginalPrice(String goodsOriginalPrice) {
                this.goodsOriginalPrice = goodsOriginalPrice;
            }

            public String getGoodsBoxPrice() {
                return goodsBoxPrice;
            }

            public void setGoodsBoxPrice(String goodsBoxPrice) {
                this.goodsBoxPrice = goodsBoxPrice;
            }

            public String getSkuDiscribe() {
                return skuDiscribe;
            }

            public void setSkuDiscribe(String skuDiscribe) {
                this.skuDiscribe = skuDiscribe;
            }
        }

        /**
         * A discount entry shown with the order. It implements Serializable, and each field,
         * including the amount, is a String. Here activityType is text, while PrintDataResult's
         * DiscountBean keeps its activityType as an int, so values need converting when moved
         * between the two.
         */
        public class DetailActivityBean implements Serializable{
            /**
             * 优惠图标
             */
            private String icon;
            /**
             * 优惠详情
             */
            private String discountDetails;
            /**
             * 优惠金额
             */
            private String discountAmount;
            /**
             * 活动类型
             */
            private String activityType;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDiscountDetails() {
                return discountDetails;
            }

            public void setDiscountDetails(String discountDetails) {
                this.discountDetails = discountDetails;
            }

            /**
             * Amount text as set; the entries are not checked against the order's discountTotal.
             */
            public String getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }
        }
    }



}
