/*
 * Models the response for a Taocan detail. The outer class adds a nested ResultBean payload to the
 * package-level ResultBean, which is why the superclass is written in full. The payload holds a
 * name, a picture, the current and old price, shopComm and platformComm, begin and end times,
 * special strings and three lists. AlistBean groups goods lines under a name with an
 * optionalNumber, blist reuses BuyBean, and ClistBean pairs a picture with a description. fastjson
 * annotations on some setters map JSON keys with different names onto these fields during parsing.
 */
package com.valdavia.shop.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TaocanDetailResultBean extends com.valdavia.shop.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String name;
        private String pic;
        private String price;
        /**
         * price and oldPrice are separate strings. Nothing here computes one from the other or
         * checks how they relate.
         */
        private String oldPrice;
        private String shopComm;
        private String platformComm;
        private String beginTime;
        private String endTime;
        private List<String> special;
        private List<AlistBean> alist;
        private List<BuyBean> blist;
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

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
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

        public List<String> getSpecial() {
            return special;
        }

        public void setSpecial(List<String> special) {
            this.special = special;
        }

        public List<AlistBean> getAlist() {
            return alist;
        }

        public void setAlist(List<AlistBean> alist) {
            this.alist = alist;
        }

        public List<BuyBean> getBlist() {
            return blist;
        }

        public void setBlist(List<BuyBean> blist) {
            this.blist = blist;
        }

        public List<ClistBean> getClist() {
            return clist;
        }

        public void setClist(List<ClistBean> clist) {
            this.clist = clist;
        }

        /**
         * One group of goods lines. Its name and list are read from the keys sName and sList.
         */
        public static class AlistBean {
            private String name;
            /**
             * An int, so a group whose data never sets it reads as 0. Nothing here checks it
             * against the size of the list.
             */
            private int optionalNumber;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            /**
             * During parsing, fastjson fills this field from the key sName rather than name.
             */
            @JSONField(name = "sName")
            public void setName(String name) {
                this.name = name;
            }

            public int getOptionalNumber() {
                return optionalNumber;
            }

            public void setOptionalNumber(int optionalNumber) {
                this.optionalNumber = optionalNumber;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * During parsing, the goods lines are read from the key sList.
             */
            @JSONField(name = "sList")
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private String name;
                /**
                 * goodsCount and goodsPrice are strings, so a line cost such as 2 × 15.00 = 30.00
                 * needs both parsed first.
                 */
                private String goodsCount;
                private String unit;
                private String goodsPrice;

                public String getName() {
                    return name;
                }

                /**
                 * During parsing, name is filled from the key goodsName.
                 */
                @JSONField(name = "goodsName")
                public void setName(String name) {
                    this.name = name;
                }

                public String getGoodsCount() {
                    return goodsCount;
                }

                public void setGoodsCount(String goodsCount) {
                    this.goodsCount = goodsCount;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(String goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }
            }
        }

        /**
         * Unlike the other nested classes here, this one is Serializable, so a picture and
         * description pair can be written with Java serialization on its own.
         */
        public static class ClistBean implements Serializable {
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
