/*
 * Discount response that extends ResultBean with one DiscountBean result, read and replaced
 * through a plain getter and setter.
 */
package com.valdavia.shop.beans;

/**
 * Description: 优惠券结果Bean
 */
public class DiscountResultBean extends ResultBean {

    private DiscountBean result;

    public DiscountBean getResult() {
        return result;
    }

    public void setResult(DiscountBean result) {
        this.result = result;
    }

}
