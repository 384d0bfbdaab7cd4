/*
 * Connects ActivityNoticeDialog's annotated fields to views found in the inflated layout. It
 * routes clicks on the confirm view to the dialog's onViewClicked through ButterKnife's debouncing
 * listener, which ignores clicks that arrive too quickly after the previous one. unbind reverses
 * this by clearing the fields and the click listener, and it works only once.
 */
package com.valdavia.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class ActivityNoticeDialog_ViewBinding<T extends ActivityNoticeDialog> implements Unbinder {
    protected T target;

    /**
     * Holds the confirm view so unbind can remove its click listener.
     */
    private View view2131690552;

    @UiThread
    public ActivityNoticeDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field when the layout lacks the
        // view.
        target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
        target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
        view2131690552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shopMoney = Utils.findRequiredViewAsType(source, R.id.shop_money, "field 'shopMoney'", TextView.class);
        target.platMoney = Utils.findRequiredViewAsType(source, R.id.plat_money, "field 'platMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dialogTitleTv = null;
        target.sureTv = null;
        target.shopMoney = null;
        target.platMoney = null;

        view2131690552.setOnClickListener(null);
        view2131690552 = null;

        this.target = null;
    }
}
