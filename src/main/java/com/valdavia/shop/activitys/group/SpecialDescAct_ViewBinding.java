/*
 * Connects SpecialDescAct's title-bar views and its three note fields to views in a source layout,
 * and clears them again on unbind. The constructor stores each required lookup in the matching
 * field of the target. unbind nulls those fields and then the target, so a second call throws
 * IllegalStateException.
 */
package com.valdavia.shop.activitys.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class SpecialDescAct_ViewBinding<T extends SpecialDescAct> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialDescAct_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted name labels ButterKnife's error if the id is missing or the view has the wrong
    // class, so a layout without any of these nine ids fails at binding.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.specialDescEt1 = Utils.findRequiredViewAsType(source, R.id.specialDescEt1, "field 'specialDescEt1'", EditText.class);
    target.specialDescEt2 = Utils.findRequiredViewAsType(source, R.id.specialDescEt2, "field 'specialDescEt2'", EditText.class);
    target.specialDescEt3 = Utils.findRequiredViewAsType(source, R.id.specialDescEt3, "field 'specialDescEt3'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against releasing the same activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same nine fields the constructor set, so the views are not kept alive by the
    // activity after unbinding.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.specialDescEt1 = null;
    target.specialDescEt2 = null;
    target.specialDescEt3 = null;

    this.target = null;
  }
}
