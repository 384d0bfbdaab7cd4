/*
 * Holds one entry of a bottom pop-up menu: a label and a colour value, both fixed at construction
 * and read back through the two getters.
 */
package com.valdavia.shop.beans;

/**
 * 底部弹出菜单的一项：文字和颜色（颜色资源 id，0 表示默认颜色）
 */
public class SheetItemBean {
    private String name;
    private int color;

    /**
     * Leaves color at the int default of 0.
     */
    public SheetItemBean(String name) {
        this.name = name;
    }

    public SheetItemBean(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
