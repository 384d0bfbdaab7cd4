/*
 * Generic response wrapper that extends ResultBean and types its result payload by T.
 */
package com.valdavia.shop.beans;

/**
 * 通用接口返回，result 的类型由调用方指定
 */
public class GeneralResultBean<T> extends ResultBean {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
