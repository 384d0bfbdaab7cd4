/*
 * Callbacks for item clicks and long clicks, each given the parent, clicked view, item and
 * position.
 */
package com.valdavia.shop.ui;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

	public void onItemClick(ViewGroup parent, View view, final T object, final int position);
    public boolean onItemLongClick(ViewGroup parent, View view, final T object, final int position);
}
