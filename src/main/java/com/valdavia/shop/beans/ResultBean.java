/*
 * Acts as the superclass for response types that add a result field; it carries only the code and
 * description strings.
 */
package com.valdavia.shop.beans;

/**
 * 接口返回的结果码和描述，结果码 "0" 表示成功
 */
public class ResultBean {
    /**
     * Kept as a String, so success checks compare text with "0", not a number.
     */
    private String resultcode;
    private String resultdesc;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }
}
