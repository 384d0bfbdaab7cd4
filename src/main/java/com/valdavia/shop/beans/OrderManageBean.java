/*
 * Models the response to an order-management query for discount products: a result code and
 * description at the top, then a Result holding a total count and a list of ResultList rows, one
 * per order item. All fields are public and set by direct assignment.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class OrderManageBean {

    public String resultcode;           //  返回码
    public String resultdesc;          //   失败原因说明
    public Result result;

    public static class Result{

        /**
         * Stored independently of list, so it can differ from the number of rows in list.
         */
        public int count;
        public List<ResultList> list;

        public static class ResultList {
            public String orderId;              // 订单ID
            public String discountLimit;        // 套餐有效期
            public String discountId;           // 套餐内项ID
            /**
             * The codes 1 to 3 match queryType in OrderManageType.
             */
            public String discountType;         // 活动类型 1-套餐劵 2-代金劵 3-优惠买单
            public String discountContent;      // 活动详情
            public String originalPrice;        // 原价
            public String price;                // 现价
            public String quantity;             // 数量
            public String payAmount;            // 实付
            public String goodsId;              // 商品ID
            public String orderCode;            // 订单编号
            public String goodsName;            // 商品名称
            public String alreadyUseQty;        // 已使用数量
            public String refundedQty;          // 已退款数量
            public String discountAmount;       // 优惠金额
            public String readyUseQty;          // 可使用数量
            public String userAccount;          // 交易手机号
            public String payTime;              // 支付时间
        }

    }

}
