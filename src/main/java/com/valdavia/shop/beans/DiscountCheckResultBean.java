package com.valdavia.shop.beans;

import java.util.List;

/**
 * <p> 优惠券列表结果的Bean
 * <p>
 */

public class DiscountCheckResultBean {

    public String resultcode; // 结果编码
    public String resultdesc; // 结果描述
    public Result result; // 结果集合

    public static class Result {
        public static class ResultList {
            public String dId; //优惠券ID
            public String mtype; //使用类型 0-预约就餐（保留字段） 1-外卖 2-到店消费
            public String limit; //领取规则 每人限领张数
            public String shopComm; //店铺承担补贴 单位：%
            /**
             * A saleNumber of "0" means unlimited, not sold out.
             */
            public String saleNumber; //销售数量 0：不限量， 其他：销售张数
            public String content; //标题
            public String beginTime; //开始时间 YYYY-MM-dd
            public String endTime; //结束时间 YYYY-MM-dd
            /**
             * These status codes differ from the DiscountCheckType query codes: here "1" means on
             * sale, while the query type for on sale is "0".
             */
            public String status; //状态值 0-审核失败， 1-在售， 2-仓库，3-审核中
            public String version; //用于标示数据是否过期，通过selectCoupon接口获取的详情数据记录为对比
        }

        public static class Info {
            /**
             * These counts are int, while MessageCount holds the same three as Strings.
             */
            public int wareHouseCount;      // 仓库件数
            public int examineCount;        // 审核中的件数
            public int inSleCount;          // 在售的件数
        }

        public int count;
        public Info info;
        public List<ResultList> list;

    }

}
