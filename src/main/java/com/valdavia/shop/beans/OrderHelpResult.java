/*
 * Wraps a page of OrderHelpBean messages under the inherited result code and description, one
 * level deep as result.list.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * 订单助手消息列表（分页）。
 */
public class OrderHelpResult extends ResultBean {
    private OrderHelpListBean result;

    public OrderHelpListBean getResult() {
        return result;
    }

    public void setResult(OrderHelpListBean result) {
        this.result = result;
    }

    /**
     * Its list is null until set, so an empty page and an absent page look different to callers.
     */
    public static class OrderHelpListBean {
        private List<OrderHelpBean> list;

        public List<OrderHelpBean> getList() {
            return list;
        }

        public void setList(List<OrderHelpBean> list) {
            this.list = list;
        }
    }
}
