/*
 * Links the name, number and price text views of one DetailListAdapter.TOrderListViewHolder row to
 * the holder's fields when ButterKnife.bind runs in the holder's constructor, and nulls those
 * fields again in unbind.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class DetailListAdapter$TOrderListViewHolder_ViewBinding<T extends DetailListAdapter.TOrderListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DetailListAdapter$TOrderListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view found is not a
        // TextView.
        target.Tv_goodName = Utils.findRequiredViewAsType(source, R.id.tv_goodName, "field 'Tv_goodName'", TextView.class);
        target.Tv_goodNumber = Utils.findRequiredViewAsType(source, R.id.tv_goodNumber, "field 'Tv_goodNumber'", TextView.class);
        target.Tv_goodPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodPrice, "field 'Tv_goodPrice'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Tv_goodName = null;
        target.Tv_goodNumber = null;
        target.Tv_goodPrice = null;
    }
}
