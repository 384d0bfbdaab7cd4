/*
 * Connects ShopAuditFragment's six annotated view fields to views found by id in the source view.
 * Each lookup goes through findRequiredViewAsType, so a missing view or a wrong type fails at
 * binding time. unbind sets every field to null, which mHandler detects through errorLayout.
 */
package com.valdavia.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class ShopAuditFragment_ViewBinding<T extends ShopAuditFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShopAuditFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.shopinfoLl = Utils.findRequiredViewAsType(source, R.id.shopinfo_ll, "field 'shopinfoLl'", LinearLayout.class);
    target.shopZiZhiLl = Utils.findRequiredViewAsType(source, R.id.shopZiZhi_ll, "field 'shopZiZhiLl'", LinearLayout.class);
    target.shopbankLl = Utils.findRequiredViewAsType(source, R.id.shopbank_ll, "field 'shopbankLl'", LinearLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    target.aduitInfoLl = Utils.findRequiredViewAsType(source, R.id.aduit_info_ll, "field 'aduitInfoLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopinfoLl = null;
    target.shopZiZhiLl = null;
    target.shopbankLl = null;
    target.commitBtn = null;
    target.aduitInfoLl = null;
    target.errorLayout = null;

    this.target = null;
  }
}
