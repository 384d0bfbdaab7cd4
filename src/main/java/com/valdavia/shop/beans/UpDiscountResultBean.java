/*
 * Holds a result code and a description as public strings, with no superclass.
 */
package com.valdavia.shop.beans;

public class UpDiscountResultBean {
    public String resultcode;
    public String resultdesc;
}
