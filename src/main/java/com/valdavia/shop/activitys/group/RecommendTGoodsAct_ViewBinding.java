/*
 * Connects the activity's view fields to views found in the inflated layout, then clears them
 * again on unbind. The constructor looks up each id in source and assigns the result to the
 * target's field; unbind nulls those same fields and the stored target.
 */
package com.valdavia.shop.activitys.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class RecommendTGoodsAct_ViewBinding<T extends RecommendTGoodsAct> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendTGoodsAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name is used in that error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is typed View, so only its presence is checked, not its class.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.recommendGoodsRv = Utils.findRequiredViewAsType(source, R.id.recommendGoodsRv, "field 'recommendGoodsRv'", RecyclerView.class);
    target.addTaocanTv = Utils.findRequiredViewAsType(source, R.id.addTaocanTv, "field 'addTaocanTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.recommendGoodsRv = null;
    target.addTaocanTv = null;

    // Clearing target marks the binding as released.
    this.target = null;
  }
}
