/*
 * Response wrapper whose result is one BankBean; unlike most sibling wrappers, it does not extend
 * ResultBean.
 */
package com.valdavia.shop.beans;

public class BankCarInfoResult {
    private BankBean result;

    public BankBean getResult() {
        return result;
    }

    public void setResult(BankBean result) {
        this.result = result;
    }
}
