/*
 * Holds a result code and a description. Here the code is an int, not a string, and the class does
 * not extend ResultBean.
 */
package com.valdavia.shop.beans;

public class WithdrawCashResult {
    private int resultcode;
    private String resultdesc;

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }
}
