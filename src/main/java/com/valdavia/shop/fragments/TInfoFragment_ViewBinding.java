/*
 * Binds TInfoFragment's fourteen views by id and clears them on unbind. TInfoFragment creates it
 * through ButterKnife.bind in onCreateView and calls unbind in onDestroyView, and between those
 * calls every bound field is non-null. unbind nulls each field and drops the target, so a second
 * call throws IllegalStateException.
 */
package com.valdavia.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class TInfoFragment_ViewBinding<T extends TInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with the field named in the message, when the id is missing from the
    // inflated layout or the view has a different type, so a layout change shows up at bind time.
    target.shResultTv = Utils.findRequiredViewAsType(source, R.id.sh_result_tv, "field 'shResultTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.shjgLl = Utils.findRequiredViewAsType(source, R.id.shjg_ll, "field 'shjgLl'", LinearLayout.class);
    target.khrTv = Utils.findRequiredViewAsType(source, R.id.khr_tv, "field 'khrTv'", TextView.class);
    target.bankCardTv = Utils.findRequiredViewAsType(source, R.id.bank_card_tv, "field 'bankCardTv'", TextView.class);
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bankTv'", TextView.class);
    // The three photo grids are bound as RecyclerView; TInfoFragment sets their layout managers
    // after binding.
    target.mtzPhotosRv = Utils.findRequiredViewAsType(source, R.id.mtz_photos_rv, "field 'mtzPhotosRv'", RecyclerView.class);
    target.mtzLl = Utils.findRequiredViewAsType(source, R.id.mtz_ll, "field 'mtzLl'", LinearLayout.class);
    target.hjzPhotosRv = Utils.findRequiredViewAsType(source, R.id.hjz_photos_rv, "field 'hjzPhotosRv'", RecyclerView.class);
    target.hjzLl = Utils.findRequiredViewAsType(source, R.id.hjz_ll, "field 'hjzLl'", LinearLayout.class);
    target.htzPhotosRv = Utils.findRequiredViewAsType(source, R.id.htz_photos_rv, "field 'htzPhotosRv'", RecyclerView.class);
    target.htzLl = Utils.findRequiredViewAsType(source, R.id.htz_ll, "field 'htzLl'", LinearLayout.class);
    target.sjflTv = Utils.findRequiredViewAsType(source, R.id.sjfl_tv, "field 'sjflTv'", TextView.class);
    target.sjflLl = Utils.findRequiredViewAsType(source, R.id.sjfl_ll, "field 'sjflLl'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets TInfoFragment's handler detect, through bankTv, that the view has
    // been destroyed.
    target.shResultTv = null;
    target.tipTv = null;
    target.shjgLl = null;
    target.khrTv = null;
    target.bankCardTv = null;
    target.bankTv = null;
    target.mtzPhotosRv = null;
    target.mtzLl = null;
    target.hjzPhotosRv = null;
    target.hjzLl = null;
    target.htzPhotosRv = null;
    target.htzLl = null;
    target.sjflTv = null;
    target.sjflLl = null;

    // Clearing the target marks this binder as used up, so the check above fails on any later
    // call.
    this.target = null;
  }
}
