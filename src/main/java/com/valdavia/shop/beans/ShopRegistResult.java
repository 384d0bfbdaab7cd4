/*
 * Adds a single ShopRegistBean payload to the package-level ResultBean, read and written through
 * getResult and setResult.
 */
package com.valdavia.shop.beans;

public class ShopRegistResult extends ResultBean {
    private ShopRegistBean result;

    public ShopRegistBean getResult() {
        return result;
    }

    public void setResult(ShopRegistBean result) {
        this.result = result;
    }
}
