/*
 * Adapts a title and two icon ints to the CustomTabEntity interface of the com.flyco.tablayout
 * library. All three values are set once in the constructor, there are no setters, and the
 * interface methods return them unchanged.
 */
package com.valdavia.shop.beans;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 标签栏的一项：标题和选中、未选中图标
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
