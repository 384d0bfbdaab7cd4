/*
 * Butter Knife-style binding that finds eight required views in a fragment's root view and stores
 * them in the target's fields, then clears those fields again. The constructor must run first, on
 * the UI thread, with a view that contains every id it looks up. unbind() can succeed only once,
 * because it sets target to null and a second call finds it null and throws.
 */
package com.valdavia.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class ZizhiFragment_ViewBinding<T extends ZizhiFragment> implements Unbinder {
  /**
   * Non-null only between construction and unbind(); null afterwards marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public ZizhiFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the source view,
    // so a layout missing any of these ids fails here rather than later.
    target.cardState = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'cardState'", TextView.class);
    target.icCardLayout = Utils.findRequiredViewAsType(source, R.id.ic_card_layout, "field 'icCardLayout'", LinearLayout.class);
    target.qualityState = Utils.findRequiredViewAsType(source, R.id.quality_state, "field 'qualityState'", TextView.class);
    target.businessCardLayout = Utils.findRequiredViewAsType(source, R.id.business_card_layout, "field 'businessCardLayout'", LinearLayout.class);
    target.qualityLayout = Utils.findRequiredViewAsType(source, R.id.quality_layout, "field 'qualityLayout'", LinearLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.aduitFailReasonLl = Utils.findRequiredViewAsType(source, R.id.aduit_fail_reason_ll, "field 'aduitFailReasonLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardState = null;
    target.icCardLayout = null;
    target.qualityState = null;
    target.businessCardLayout = null;
    target.qualityLayout = null;
    target.nextBtn = null;
    target.reasonTv = null;
    target.aduitFailReasonLl = null;

    // Clearing the reference last is what makes a repeated unbind() reach the
    // IllegalStateException check above.
    this.target = null;
  }
}
