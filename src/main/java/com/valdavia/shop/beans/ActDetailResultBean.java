/*
 * Response wrapper that adds one JoinActivityBean, as result, to the fields inherited from
 * ResultBean.
 */
package com.valdavia.shop.beans;

public class ActDetailResultBean extends ResultBean {
    private JoinActivityBean result;

    public JoinActivityBean getResult() {
        return result;
    }

    public void setResult(JoinActivityBean result) {
        this.result = result;
    }
}
