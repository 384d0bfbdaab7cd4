/*
 * Fills CheckInfoAct's view fields from an inflated layout and clears them again. The constructor
 * looks up each id in source and assigns the view to the matching field of target. unbind sets the
 * same fields to null and then drops its own reference, so an instance can be unbound only once.
 */
package com.valdavia.shop.activitys.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class CheckInfoAct_ViewBinding<T extends CheckInfoAct> implements Unbinder {
  /**
   * The activity whose fields get filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public CheckInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted field description appears in that error. A field is assigned only when its lookup
    // succeeds.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is declared as a plain View, so it needs no cast and uses findRequiredView.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.meanRecyclerView = Utils.findRequiredViewAsType(source, R.id.mean_recyclerView, "field 'meanRecyclerView'", RecyclerView.class);
    target.groupPrice = Utils.findRequiredViewAsType(source, R.id.group_price, "field 'groupPrice'", TextView.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'checkBtn'", TextView.class);
    target.cashDesc = Utils.findRequiredViewAsType(source, R.id.cash_desc, "field 'cashDesc'", TextView.class);
    target.cashDescLl = Utils.findRequiredViewAsType(source, R.id.cash_desc_ll, "field 'cashDescLl'", LinearLayout.class);
    target.mealLl = Utils.findRequiredViewAsType(source, R.id.meal_ll, "field 'mealLl'", LinearLayout.class);
    target.mealNameTv = Utils.findRequiredViewAsType(source, R.id.meal_name_tv, "field 'mealNameTv'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    target.cashType = Utils.findRequiredViewAsType(source, R.id.cash_type, "field 'cashType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity no longer holds these views after unbinding. This list
    // must cover the same fields as the constructor.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.endTimeTv = null;
    target.meanRecyclerView = null;
    target.groupPrice = null;
    target.checkBtn = null;
    target.cashDesc = null;
    target.cashDescLl = null;
    target.mealLl = null;
    target.mealNameTv = null;
    target.oldPrice = null;
    target.cashType = null;

    this.target = null;
  }
}
