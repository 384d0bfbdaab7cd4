/*
 * Carries one weekDays string, fixed at construction, with no setter to change it.
 */
package com.valdavia.shop.events;

/**
 * 选好可售星期后发出的事件
 */
public class SetSaleWeekEvent {
    private String weekDays;

    public SetSaleWeekEvent(String weekDays) {
        this.weekDays = weekDays;
    }

    public String getWeekDays() {
        return weekDays;
    }
}
