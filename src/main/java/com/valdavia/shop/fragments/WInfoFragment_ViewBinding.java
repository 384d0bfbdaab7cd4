/*
 * Assigns WInfoFragment's six view fields from views looked up by id in the inflated layout,
 * requiring each to exist with the stated type, and clears them again. unbind nulls all six fields
 * before dropping its target, so the fragment's handler sees a null shjgLl afterwards, and a
 * second call throws IllegalStateException.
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

public class WInfoFragment_ViewBinding<T extends WInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has another type.
    target.yhkLl = Utils.findRequiredViewAsType(source, R.id.yhk_ll, "field 'yhkLl'", LinearLayout.class);
    target.dphjtLl = Utils.findRequiredViewAsType(source, R.id.dphjt_ll, "field 'dphjtLl'", LinearLayout.class);
    target.shResultTv = Utils.findRequiredViewAsType(source, R.id.sh_result_tv, "field 'shResultTv'", TextView.class);
    target.shjgLl = Utils.findRequiredViewAsType(source, R.id.shjg_ll, "field 'shjgLl'", LinearLayout.class);
    target.yhkWarnIv = Utils.findRequiredViewAsType(source, R.id.yhk_warn_iv, "field 'yhkWarnIv'", ImageView.class);
    target.hjtWarnIv = Utils.findRequiredViewAsType(source, R.id.hjt_warn_iv, "field 'hjtWarnIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yhkLl = null;
    target.dphjtLl = null;
    target.shResultTv = null;
    target.shjgLl = null;
    target.yhkWarnIv = null;
    // After this, every bound field is null, including shjgLl, which the fragment checks before
    // updating views.
    target.hjtWarnIv = null;

    this.target = null;
  }
}
