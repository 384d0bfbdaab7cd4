/*
 * Push payload made of an int type code, a related id and a url, with predicates that each compare
 * type against one fixed code, so callers branch on a method name instead of a raw number.
 */
package com.valdavia.shop.beans;

/**
 * 推送附带的数据，type 对应 MyReceiver 中的推送类型
 */
public class JpushValueBean {
    /**
     * type defaults to 0 when never set, and no predicate here tests 0, so such a bean matches
     * none of them.
     */
    private int type;
    private String relId;
    /**
     * url is held as given; this class neither validates nor opens it.
     */
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isOrderWaimai() {
        return type == 1;
    }

    public boolean isOrderRefundApp() {
        return type == 1;
    }

    public boolean isOrderTuangou() {
        return type == 2;
    }

    public boolean isAppriseWaimai() {
        return type == 3;
    }

    public boolean isAppriseTuangou() {
        return type == 4;
    }

    /**
     * Codes 5, 14 and 17 to 20 have no predicate here, so pushes with those codes can only be
     * recognized through getType().
     */
    public boolean isCuidan() {
        return type == 6;
    }

    public boolean isTuangouCoupon() {
        return type == 7;
    }

    public boolean isShfk() {
        return type == 8;
    }

    public boolean isJiesuan() {
        return type == 9;
    }

    public boolean isShenhe() {
        return type == 10;
    }

    public boolean isActivity() {
        return type == 11;
    }

    public boolean isNewOrder() {
        return type == 12;
    }

    public boolean isTuangouJiesuan() {
        return type == 13;
    }

    public boolean isOtherNotify() {
        return type == 15;
    }

    public boolean isFreeDelivery() {
        return type == 16;
    }

    public boolean isAutoPickOrder() {
        return type == 21;
    }

    public boolean isTuangouSuccess() {
        return type == 22;
    }

    public boolean isTuangouError() {
        return type == 23;
    }

    public boolean isDaijinjuanSuccess() {
        return type == 24;
    }

    public boolean isDaijinjunError() {
        return type == 25;
    }

    public boolean isDiscountSuccess() {
        return type == 26;
    }

    public boolean isDiscountError() {
        return type == 27;
    }
}
