/*
 * Binds SetBusinessTimeAct's @BindView fields to views found in a source view. The constructor
 * looks up each id with Utils.findRequiredViewAsType, which also checks the view's type, or with
 * findRequiredView for the untyped titleFg, and stores the result on target. unbind nulls the same
 * fields and drops target.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class SetBusinessTimeAct_ViewBinding<T extends SetBusinessTimeAct> implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public SetBusinessTimeAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.everydayTv = Utils.findRequiredViewAsType(source, R.id.everyday_tv, "field 'everydayTv'", TextView.class);
    target.specialDescLayout = Utils.findRequiredViewAsType(source, R.id.special_desc_layout, "field 'specialDescLayout'", LinearLayout.class);
    target.dateLl = Utils.findRequiredViewAsType(source, R.id.date_ll, "field 'dateLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.everydayTv = null;
    target.specialDescLayout = null;
    target.dateLl = null;

    this.target = null;
  }
}
