/*
 * Butter Knife binding for CouponsFragment: the constructor looks up the three annotated views in
 * source and assigns them to the fragment's fields, and unbind clears those fields and the target.
 */
package com.valdavia.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class CouponsFragment_ViewBinding<T extends CouponsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CouponsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // with the quoted field name in the message.
        target.discountList = Utils.findRequiredViewAsType(source, R.id.discount_list, "field 'discountList'", RecyclerView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind call fails here instead of running
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.discountList = null;
        target.errorLayout = null;
        target.springView = null;

        this.target = null;
    }
}
