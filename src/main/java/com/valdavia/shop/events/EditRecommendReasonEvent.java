/*
 * Holds one mutable string, the reason text, as an event payload; the constructor sets it and the
 * setter can replace it.
 */
package com.valdavia.shop.events;

public class EditRecommendReasonEvent {
    private String reasonContent;

    public EditRecommendReasonEvent(String reasonContent) {
        this.reasonContent = reasonContent;
    }

    public String getReasonContent() {
        return reasonContent;
    }

    public void setReasonContent(String reasonContent) {
        this.reasonContent = reasonContent;
    }
}
