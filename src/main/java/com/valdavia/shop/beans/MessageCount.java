/*
 * Three coupon status counts held as Strings; the fields are public, so setting them directly or
 * through the setters has the same effect.
 */
package com.valdavia.shop.beans;

/**
 * <p>
 *      优惠券三种状态有效张数的Bean
 * <p>
 */

public class MessageCount {

    public String inSleCount;       // 在售中
    public String wareHouseCount;   // 仓库中
    public String examineCount;     // 未通过和审核中的件数

    public String getInSleCount() {
        return inSleCount;
    }

    public void setInSleCount(String inSleCount) {
        this.inSleCount = inSleCount;
    }

    public String getWareHouseCount() {
        return wareHouseCount;
    }

    public void setWareHouseCount(String wareHouseCount) {
        this.wareHouseCount = wareHouseCount;
    }

    public String getExamineCount() {
        return examineCount;
    }

    public void setExamineCount(String examineCount) {
        this.examineCount = examineCount;
    }

}
