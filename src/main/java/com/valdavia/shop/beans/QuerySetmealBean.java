/*
 * Models the response to a set-meal voucher query: a result code and description, then a Result
 * with a total count, a list of ListInfo rows and an info block of counts.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * 查询套餐劵返回信息
 */
public class QuerySetmealBean {

    public String resultcode;           //  返回码
    public String resultdesc;          //   失败原因说明
    public Result result;

    public static class Result{

        /**
         * This field is typed as DiscountCheckResultBean.Result.Info, not the Info class declared
         * below, so its fields come from that other type.
         */
        public DiscountCheckResultBean.Result.Info info;
        public int count;
        public List<ListInfo> list;

        public static class ListInfo {
            public String beginTime;            // 活动开始时间
            public String endTime;              // 活动结束时间
            public String pic;                  // 套餐图片
            public String price;                // 套餐售价
            public String name;                 // 套餐名称
            public String shopComm;             // 商户推荐语
            public String tId;                  // 活动id
            public String saleNumber;           // 销量
            public String status;               // 套餐状态
            public String oldPrice;             // 套餐原价
        }

        public static class Info {
            public String wareHouseCount;       // 仓库中数量
            public String inSleCount;           // 在售数量
            public String examineCount;         // 审核数量
        }

    }

}
