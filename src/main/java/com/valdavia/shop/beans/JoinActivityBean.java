/*
 * Describes one activity entry: shop-activity and activity ids, type, owner, name, icon, times, an
 * existence flag, text for description, content and rules, and discount and subsidy details, all
 * as strings with no logic beyond the accessors.
 */
package com.valdavia.shop.beans;

public class JoinActivityBean {
    /**
     * shopActId and activityId are distinct ids; neither is derived from the other here.
     */
    private String shopActId;
    private String activityId;
    private String type;
    /**
     * type and owner are free strings; no allowed values are defined in this class.
     */
    private String owner;
    private String name;
    private String icon;
    /**
     * time is held separately from startTime and endTime; nothing here keeps the three consistent
     * or parses them.
     */
    private String time;
    /**
     * isExist is a string flag, not a boolean, so callers compare its text value.
     */
    private String isExist;
    private String startTime;
    private String endTime;
    /**
     * description, content and rules are three separate text fields with no length or format
     * checks.
     */
    private String description;
    private String content;
    private String rules;
    /**
     * discountDetail and sybsidyDetail are raw text; this class parses no structure inside them.
     */
    private String discountDetail;
    private String sybsidyDetail;

    public String getShopActId() {
        return shopActId;
    }

    public void setShopActId(String shopActId) {
        this.shopActId = shopActId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsExist() {
        return isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getDiscountDetail() {
        return discountDetail;
    }

    public void setDiscountDetail(String discountDetail) {
        this.discountDetail = discountDetail;
    }

    public String getSybsidyDetail() {
        return sybsidyDetail;
    }

    public void setSybsidyDetail(String sybsidyDetail) {
        this.sybsidyDetail = sybsidyDetail;
    }
}
