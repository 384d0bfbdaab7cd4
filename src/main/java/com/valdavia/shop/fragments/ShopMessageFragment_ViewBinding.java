/*
 * Binds the twelve views of ShopMessageFragment by resource ID and clears them again. The
 * constructor fills the fragment's package-visible fields from the inflated view. unbind() resets
 * each one to null and drops the fragment reference, so a second unbind fails.
 */
package com.valdavia.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class ShopMessageFragment_ViewBinding<T extends ShopMessageFragment> implements Unbinder
{
    /**
     * Kept only so unbind() can reach the fragment; it is null once unbound.
     */
    protected T target;

    @UiThread
    public ShopMessageFragment_ViewBinding ( T target, View source )
    {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the ID is missing
        // from the layout or the view is not the expected class. The string argument is that field
        // name.
        target.hdxxReddotIv = Utils.findRequiredViewAsType(source, R.id.hdxx_reddot_iv, "field 'hdxxReddotIv'", ImageView.class);
        target.hdxxTimeStr = Utils.findRequiredViewAsType(source, R.id.hdxx_time_str, "field 'hdxxTimeStr'", TextView.class);
        target.hdxxDescTv = Utils.findRequiredViewAsType(source, R.id.hdxx_desc_tv, "field 'hdxxDescTv'", TextView.class);
        target.hdxxLl = Utils.findRequiredViewAsType(source, R.id.hdxx_ll, "field 'hdxxLl'", LinearLayout.class);
        target.ddzsReddotIv = Utils.findRequiredViewAsType(source, R.id.ddzs_reddot_iv, "field 'ddzsReddotIv'", ImageView.class);
        target.ddzsTimeStr = Utils.findRequiredViewAsType(source, R.id.ddzs_time_str, "field 'ddzsTimeStr'", TextView.class);
        target.ddzsDescTv = Utils.findRequiredViewAsType(source, R.id.ddzs_desc_tv, "field 'ddzsDescTv'", TextView.class);
        target.ddzsLl = Utils.findRequiredViewAsType(source, R.id.ddzs_ll, "field 'ddzsLl'", LinearLayout.class);
        target.tzxxReddotIv = Utils.findRequiredViewAsType(source, R.id.tzxx_reddot_iv, "field 'tzxxReddotIv'", ImageView.class);
        target.tzxxTimeStr = Utils.findRequiredViewAsType(source, R.id.tzxx_time_str, "field 'tzxxTimeStr'", TextView.class);
        target.tzxxDescTv = Utils.findRequiredViewAsType(source, R.id.tzxx_desc_tv, "field 'tzxxDescTv'", TextView.class);
        target.tzxxLl = Utils.findRequiredViewAsType(source, R.id.tzxx_ll, "field 'tzxxLl'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind ()
    {
        T target = this.target;
        // A second unbind() call throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hdxxReddotIv = null;
        target.hdxxTimeStr = null;
        target.hdxxDescTv = null;
        target.hdxxLl = null;
        target.ddzsReddotIv = null;
        target.ddzsTimeStr = null;
        target.ddzsDescTv = null;
        target.ddzsLl = null;
        target.tzxxReddotIv = null;
        target.tzxxTimeStr = null;
        target.tzxxDescTv = null;
        target.tzxxLl = null;

        // Clearing the reference marks this binding as used up and lets the fragment be collected.
        this.target = null;
    }
}
