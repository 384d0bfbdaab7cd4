/*
 * Connects the views of the discount detail layout to the matching fields of a DiscountDetailAct
 * through ButterKnife, and releases them again. The constructor looks up each view once from the
 * given root view and writes it into the target. unbind later nulls those same fields and drops
 * the target. The constructor must therefore run first, and unbind may run at most once.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class DiscountDetailAct_ViewBinding<T extends DiscountDetailAct> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  protected T target;

  @UiThread
  public DiscountDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If the id is absent under source, or the view is not of the given
    // class, ButterKnife throws and quotes the field name in the message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.discountBtn = Utils.findRequiredViewAsType(source, R.id.discount_btn, "field 'discountBtn'", Button.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", Button.class);
    target.limitNumTv = Utils.findRequiredViewAsType(source, R.id.limit_num_tv, "field 'limitNumTv'", TextView.class);
    target.addGoodIv = Utils.findRequiredViewAsType(source, R.id.add_good_iv, "field 'addGoodIv'", ImageView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change_btn, "field 'changeBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    target.commitLl = Utils.findRequiredViewAsType(source, R.id.commit_ll, "field 'commitLl'", LinearLayout.class);
    target.limitLl = Utils.findRequiredViewAsType(source, R.id.limit_ll, "field 'limitLl'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, or the fields below stay filled.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity let go of the view tree. Any code that reads these
    // fields afterwards gets null.
    target.backIv = null;
    target.titleTv = null;
    target.startDate = null;
    target.endDate = null;
    target.discountBtn = null;
    target.editBtn = null;
    target.limitNumTv = null;
    target.addGoodIv = null;
    target.emptyLl = null;
    target.mRecyclerView = null;
    target.contentLl = null;
    target.changeBtn = null;
    target.cancelBtn = null;
    target.editLayout = null;
    target.commitBtn = null;
    target.commitLl = null;
    target.limitLl = null;

    // Dropping the target marks this binding as cleared.
    this.target = null;
  }
}
