/*
 * Response shape for a list of evaluation entries: the outer class extends the package ResultBean
 * and holds a nested result, which pairs one InfoBean summary with a list of ListBean entries.
 * Fields are plain strings, so scores, statuses and times reach the caller as text, and picList is
 * the only collection in each entry.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * Names the package ResultBean in full because the nested ResultBean below shadows that simple
 * name inside this class.
 */
public class GroupAppriseReturnBean extends com.valdavia.shop.beans.ResultBean {
    /**
     * Typed as the nested ResultBean, not as the parent class.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Summary for the whole list; it holds the single field avgShop.
         */
        private InfoBean info;
        /**
         * Entries stay in the order they were set; nothing here sorts or deduplicates them.
         */
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class InfoBean {
            /**
             * Average shop score as text; parse it before any numeric comparison.
             */
            private String avgShop;

            public String getAvgShop() {
                return avgShop;
            }

            public void setAvgShop(String avgShop) {
                this.avgShop = avgShop;
            }
        }

        public static class ListBean {
            /**
             * evalId identifies the entry, but equals is not overridden, so two ListBean objects
             * with the same evalId are still distinct in collections.
             */
            private String evalId;
            private String nickName;
            private String userLogo;
            private String goodsName;
            /**
             * type and shopStatus are strings with no codes defined in this class.
             */
            private String type;
            private String shopScore;
            private String content;
            /**
             * No default is assigned, so picList is null until setPicList is called; check for
             * null before iterating.
             */
            private List<String> picList;
            private String addTime;
            private String shopStatus;
            /**
             * replyContent and shopReplyTime are separate fields; nothing here requires them to be
             * set together.
             */
            private String replyContent;
            private String shopReplyTime;

            public String getEvalId() {
                return evalId;
            }

            public void setEvalId(String evalId) {
                this.evalId = evalId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public void setUserLogo(String userLogo) {
                this.userLogo = userLogo;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShopScore() {
                return shopScore;
            }

            public void setShopScore(String shopScore) {
                this.shopScore = shopScore;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getPicList() {
                return picList;
            }

            public void setPicList(List<String> picList) {
                this.picList = picList;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getShopStatus() {
                return shopStatus;
            }

            public void setShopStatus(String shopStatus) {
                this.shopStatus = shopStatus;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public String getShopReplyTime() {
                return shopReplyTime;
            }

            public void setShopReplyTime(String shopReplyTime) {
                this.shopReplyTime = shopReplyTime;
            }
        }
    }
}
