/*
 * Binds the six views of ShopSettingFragment by resource ID and clears them again. The constructor
 * fills the fragment's fields. unbind() nulls them and drops the fragment reference, so calling it
 * twice throws.
 */
package com.valdavia.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

/**
 * Type parameter T lets subclasses of ShopSettingFragment reuse this binding.
 */
public class ShopSettingFragment_ViewBinding<T extends ShopSettingFragment> implements Unbinder
{
    protected T target;

    @UiThread
    public ShopSettingFragment_ViewBinding ( T target, View source )
    {
        this.target = target;

        // Each lookup fails with the quoted field name if the ID is absent or the view is a
        // different class.
        target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
        target.accountLl = Utils.findRequiredViewAsType(source, R.id.account_ll, "field 'accountLl'", LinearLayout.class);
        target.changePassLl = Utils.findRequiredViewAsType(source, R.id.change_pass_ll, "field 'changePassLl'", LinearLayout.class);
        target.shopRuleLl = Utils.findRequiredViewAsType(source, R.id.shop_rule_ll, "field 'shopRuleLl'", LinearLayout.class);
        target.clearCacheLl = Utils.findRequiredViewAsType(source, R.id.clear_cache_ll, "field 'clearCacheLl'", LinearLayout.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind ()
    {
        T target = this.target;
        // Guards against a second unbind() call after the reference was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.accountTv = null;
        target.accountLl = null;
        target.changePassLl = null;
        target.shopRuleLl = null;
        target.clearCacheLl = null;
        target.versionTv = null;

        // Dropping the reference marks the binding as spent.
        this.target = null;
    }
}
