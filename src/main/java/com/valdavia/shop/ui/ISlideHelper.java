/*
 * Keeps registered SlideViewHolder items in add order and opens or closes all of them with one
 * call. Holders are never removed, and adding one twice registers it twice.
 */
package com.valdavia.shop.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一打开/关闭所有登记过的侧滑条目
 */
public class ISlideHelper {

    private List<SlideViewHolder> mHolders = new ArrayList<>();

    public void add(SlideViewHolder holder) {
        mHolders.add(holder);
    }

    public void slideOpen() {
        for (SlideViewHolder holder : mHolders) {
            holder.slideOpen();
        }
    }

    public void slideClose() {
        for (SlideViewHolder holder : mHolders) {
            holder.slideClose();
        }
    }
}
