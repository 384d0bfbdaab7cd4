/*
 * Group-buy order detail response built only from public fields: a result code and description
 * plus a Result holding the buyer account, order code, price and quantity figures, pay time,
 * pending and used counts, check times and, for dish orders, goods groups that each list their
 * meal items. Every value is a String or a list, with no accessors or logic.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * <p> 团购详情类
 */

public class GroupOrderDetailBean {

    public String resultcode;
    public String resultdesc;

    public Result result;

    public static class Result {
        public String userAccount; // 用户账号
        public String discountType; // 标题
        public String orderCode; // 订单编号
        public String discountContent;
        public String originalPrice;
        public String goodsName;
        public String discountAmount;
        public String discountLimit;
        public String quantity; // 购买数量
        public String price; // 单价 元
        public String endTime; // yyyy-MM-dd
        public String payTime;
        public String goodsId; // 下单时商品详情返回过来的id
        public String payAmount;
        public String noDisAmount;
        public String refundedQty;
        public String readyUseQty; // 待使用数量
        public String alreadyUseQty; // 已使用数量
        public List<String> checkTime; // 核销时间, 列表实例：  ["2018-08-08 12:10:15","2018-08-08 12:10:15"]
        public List<Goods> goodsList; // 组ID，组名称，及其里面的菜品等信息    如果种类是菜品，才关注这字段

        /**
         * Mirrors GroupBean's group shape (name, optional count, meal list) but adds a groupId and
         * uses its own MealGoods of four Strings instead of MealBean.
         */
        public static class Goods {
            public String groupId; // 组ID
            public String listName; // 组名称
            public String optionalNumber; // 组内可选数量
            public List<MealGoods> mealGoods; // 菜品列表

            public static class MealGoods {
                public String goodName; // 名称
                public String goodNumber; // 数量
                public String goodPrice; // 价格
                public String goodUnit; // 单位
            }
        }

    }

}
