/*
 * Binds DiscountEditDialog's five fields to views in the inflated layout. Clicks on the cancel and
 * confirm views both go to the dialog's single onViewClicked, which tells them apart by view id.
 * Both listeners are ButterKnife debouncing listeners, so a click that arrives too quickly after
 * the previous one is ignored. unbind clears the fields and both click listeners, and throws if
 * called a second time.
 */
package com.valdavia.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class DiscountEditDialog_ViewBinding<T extends DiscountEditDialog> implements Unbinder {
    protected T target;

    /**
     * Holds the cancel view so unbind can detach its click listener.
     */
    private View view2131690550;
    /**
     * Holds the confirm view for the same reason.
     */
    private View view2131690552;

    @UiThread
    public DiscountEditDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        view2131690550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused, so the cancel view is already stored in its own field
        // before this reassignment.
        view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
        target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
        view2131690552 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dialogBtnFg = Utils.findRequiredViewAsType(source, R.id.dialog_btn_fg, "field 'dialogBtnFg'", ImageView.class);
        // The layout must declare this view as ClearEditText, or the cast fails with an exception
        // naming the field.
        target.dialogContentEt = Utils.findRequiredViewAsType(source, R.id.dialog_content_et, "field 'dialogContentEt'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, since target is set to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dialogTitleTv = null;
        target.cancelTv = null;
        target.sureTv = null;
        target.dialogBtnFg = null;
        target.dialogContentEt = null;

        view2131690550.setOnClickListener(null);
        view2131690550 = null;
        view2131690552.setOnClickListener(null);
        view2131690552 = null;

        this.target = null;
    }
}
