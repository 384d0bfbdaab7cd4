/*
 * Three coupon counts held as Strings. The fields are public as well as wrapped by getters and
 * setters, so a direct write and a setter call reach the same value.
 */
package com.valdavia.shop.beans;

/**
 * <p>
 *     代金券通知的数目
 * <p>
 */

public class CouponsMessageCount {

    public  String inSleCount;  // 在售
    public  String wareHouseCount;  // 仓库
    public  String examineCount;    // 审核中，未通过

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
