/*
 * Checked exception carrying a numeric error code with its message, read back through getCode.
 */
package com.valdavia.shop.activitys.finance.http;

/**
 * 请求失败：错误码和提示信息
 */
public class HttpException extends Exception {
    private int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
