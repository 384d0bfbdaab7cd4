package com.valdavia.shop.beans;

/**
 * <p> 优惠券编辑时查询优惠券详情
 * <p>
 */

public class DiscountCheckDetailBean {

    public String resultcode;
    public String resultdesc;
    public Result result;

    public static class Result {
        public String business; //名称
        public String reason; // 审核失败原因
        public String content; // 标题
        /**
         * mtype and rule are numeric codes held as Strings.
         */
        public String mtype; // 使用类型 0-预约就餐（保留字段） 1-外卖 2-到店消费
        public String rule; // 适用时段 0-全部时段，1-高峰期
        public String beginTime; //开始时间
        public String endTime; //结束时间
        /**
         * full and reduce are amounts in yuan. For example, full "100" with reduce "20" means
         * spend 100 and get 20 off.
         */
        public String full; //消费下限 单位：元
        public String reduce; //优惠金额
        public String limit; //领取规则 每人限领张数
        /**
         * shopComm is a percentage, so "50" means the shop bears half.
         */
        public String shopComm; //店铺承担补贴 单位：%
        public String detail;   //详细说明
        public String shopId;   //店铺ID    编辑优惠券时忽略新增优惠券时忽略
    }

}
