/*
 * Connects a DiscountCheckAdapter.TOrderListViewHolder to the nine views of its row. The
 * constructor finds each view under source by resource ID and assigns it to the holder field of
 * the same name, and unbind sets those fields and the stored target to null.
 * Utils.findRequiredViewAsType throws an exception naming the field when an ID is missing or the
 * view has another class, so the row layout must supply every ID. But_status is looked up as a
 * TextView.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class DiscountCheckAdapter$TOrderListViewHolder_ViewBinding<T extends DiscountCheckAdapter.TOrderListViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiscountCheckAdapter$TOrderListViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.Rel_look = Utils.findRequiredViewAsType(source, R.id.rel_look, "field 'Rel_look'", RelativeLayout.class);
        target.lin_Top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_Top'", LinearLayout.class);
        target.Tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'Tv_version'", TextView.class);
        target.Tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'Tv_content'", TextView.class);
        target.Tv_salenumber = Utils.findRequiredViewAsType(source, R.id.tv_salenumber, "field 'Tv_salenumber'", TextView.class);
        target.Tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'Tv_time'", TextView.class);
        target.Tv_t1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'Tv_t1'", TextView.class);
        target.Tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'Tv_status'", TextView.class);
        target.But_status = Utils.findRequiredViewAsType(source, R.id.but_status, "field 'But_status'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.Rel_look = null;
        target.lin_Top = null;
        target.Tv_version = null;
        target.Tv_content = null;
        target.Tv_salenumber = null;
        target.Tv_time = null;
        target.Tv_t1 = null;
        target.Tv_status = null;
        target.But_status = null;

        // Clearing target marks this binding as spent, so the check above rejects any further
        // unbind.
        this.target = null;
    }
}
