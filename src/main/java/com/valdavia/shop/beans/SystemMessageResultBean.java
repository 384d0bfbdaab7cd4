/*
 * Wraps a list of SystemMessageBean in a response. Within this class the nested ResultBean shadows
 * the package-level one, which is why the superclass is named in full.
 */
package com.valdavia.shop.beans;

import java.util.List;

public class SystemMessageResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<SystemMessageBean> list;

        public List<SystemMessageBean> getList() {
            return list;
        }

        public void setList(List<SystemMessageBean> list) {
            this.list = list;
        }
    }
}
