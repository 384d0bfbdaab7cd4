/*
 * Response wrapper for an item detail, extending ResultBean and nesting the payload in result.
 * Compared with CashDetail, it adds platformComm and replaces reason and the special list with a
 * single specialDesc string. It also uses its own nested BlistBean and ClistBean types rather than
 * BuyBean and PicAndDescBean. All prices, commissions and times are strings, held exactly as set.
 */
package com.valdavia.shop.beans;

import java.util.List;

/**
 * Fully qualified superclass, because the nested payload class is also named ResultBean.
 */
public class CashDetailNewBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Payload object: every field starts null and stays null unless its setter is called.
     */
    public static class ResultBean {
        private String name;
        private String pic;
        private String price;
        private String faceValue;
        /**
         * shopComm and platformComm are two separate commission strings; no sum or cross-check
         * between them is made here.
         */
        private String shopComm;
        private String platformComm;
        /**
         * beginTime and endTime are raw strings; this class enforces no ordering between them.
         */
        private String beginTime;
        private String endTime;
        private String specialDesc;
        private String introduction;
        /**
         * Both lists are kept by reference: getBlist and getClist return the same list objects, so
         * a caller's edits show up through this bean.
         */
        private List<BlistBean> blist;
        private List<ClistBean> clist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public String getShopComm() {
            return shopComm;
        }

        public void setShopComm(String shopComm) {
            this.shopComm = shopComm;
        }

        public String getPlatformComm() {
            return platformComm;
        }

        public void setPlatformComm(String platformComm) {
            this.platformComm = platformComm;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getSpecialDesc() {
            return specialDesc;
        }

        public void setSpecialDesc(String specialDesc) {
            this.specialDesc = specialDesc;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<BlistBean> getBlist() {
            return blist;
        }

        public void setBlist(List<BlistBean> blist) {
            this.blist = blist;
        }

        public List<ClistBean> getClist() {
            return clist;
        }

        public void setClist(List<ClistBean> clist) {
            this.clist = clist;
        }

        /**
         * Title and content row. Unlike BuyBean it is not Parcelable, so it cannot be written into
         * a Parcel as is.
         */
        public static class BlistBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Pairs a pic string with a descr string, one entry per element of clist.
         */
        public static class ClistBean {
            private String pic;
            private String descr;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getDescr() {
                return descr;
            }

            public void setDescr(String descr) {
                this.descr = descr;
            }
        }
    }
}
