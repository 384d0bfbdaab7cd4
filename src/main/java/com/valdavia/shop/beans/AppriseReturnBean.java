/*
 * Review response that extends ResultBean with one AppriseBean result: the shop's average score as
 * text, total and unreplied review counts as ints, and the list of UserAppriseBean entries.
 */
package com.valdavia.shop.beans;

import java.util.ArrayList;
import java.util.List;

public class AppriseReturnBean extends ResultBean {

    public AppriseBean getResult() {
        return result;
    }

    public void setResult(AppriseBean result) {
        this.result = result;
    }

    private AppriseBean result;
    /**
     * Non-static inner class, so creating one with new needs an enclosing AppriseReturnBean
     * instance.
     */
    public class AppriseBean{

        private String shopAvgScore;//店铺评价(好评率)
        private int count;//总评论数
        private int noReplyCount;//未回复评论数
        private List<UserAppriseBean> list;//评论单列表

        public String getShopAvgScore() {
            return shopAvgScore;
        }

        public void setShopAvgScore(String shopAvgScore) {
            this.shopAvgScore = shopAvgScore;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getNoReplyCount() {
            return noReplyCount;
        }

        public void setNoReplyCount(int noReplyCount) {
            this.noReplyCount = noReplyCount;
        }

        public List<UserAppriseBean> getList() {
            return list;
        }

        /**
         * Takes only an ArrayList although the field and getter use List, so a caller holding
         * another List type must copy it first.
         */
        public void setList(ArrayList<UserAppriseBean> list) {
            this.list = list;
        }
    }
}
