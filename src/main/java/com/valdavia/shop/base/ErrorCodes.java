/*
 * Holds shared error-code strings so callers compare against one named constant.
 */
package com.valdavia.shop.base;

/**
 * 错误码 便于统一处理
 */

public class ErrorCodes {
    public static final String CODE_0002 = "0002";
}
