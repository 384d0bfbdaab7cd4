/*
 * Public-field wrapper nesting a Result that holds a ResultList, which declares no fields.
 */
package com.valdavia.shop.beans;

/**
 * 代金券管理实体
 */
public class CouponsBean {

    public Result result;

    public static class Result {
        public static class ResultList {
        }

        public ResultList list;

    }

}
