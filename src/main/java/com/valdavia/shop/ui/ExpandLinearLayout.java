/*
 * Constructor-only subclass of the library's ExpandableLinearLayout that adds no behaviour of its
 * own to it.
 */
package com.valdavia.shop.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.chaychan.library.ExpandableLinearLayout;

/**
 * 可展开的竖向列表，默认只显示前几项，toggle() 展开/收起
 */
public class ExpandLinearLayout extends ExpandableLinearLayout {

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
