/*
 * ButterKnife binding for AddDiscountAct. The constructor looks up eighteen views in the source
 * view by resource id and stores each in the matching package-visible field of the target. unbind
 * later nulls those same fields so the activity stops holding its views. The constructor must run
 * first and unbind only once, since a second unbind throws. A field added to the activity needs
 * both a lookup here and a matching null in unbind.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class AddDiscountAct_ViewBinding<T extends AddDiscountAct> implements Unbinder {
  protected T target;

  @UiThread
  public AddDiscountAct_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the fields later; it is the only state this object
    // holds.
    this.target = target;

    // findRequiredViewAsType throws, with a message carrying the quoted field text, when the id is
    // absent from the layout or the view has another type. A layout edit that drops any of these
    // ids therefore fails as soon as the binding is created, not when the field is first used.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.discountBtn = Utils.findRequiredViewAsType(source, R.id.discount_btn, "field 'discountBtn'", Button.class);
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", Button.class);
    target.limitNumTv = Utils.findRequiredViewAsType(source, R.id.limit_num_tv, "field 'limitNumTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    target.addGoodIv = Utils.findRequiredViewAsType(source, R.id.add_good_iv, "field 'addGoodIv'", ImageView.class);
    target.emptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyLl'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.commitLl = Utils.findRequiredViewAsType(source, R.id.commit_ll, "field 'commitLl'", LinearLayout.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", EditText.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", EditText.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.limitLl = Utils.findRequiredViewAsType(source, R.id.limit_ll, "field 'limitLl'", LinearLayout.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change_btn, "field 'changeBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, because unbind sets target to null as its last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.discountBtn = null;
    target.editBtn = null;
    target.limitNumTv = null;
    target.mRecyclerView = null;
    target.commitBtn = null;
    target.addGoodIv = null;
    target.emptyLl = null;
    target.editLayout = null;
    target.commitLl = null;
    target.startDate = null;
    target.endDate = null;
    target.contentLl = null;
    target.limitLl = null;
    target.rightIv = null;
    target.changeBtn = null;
    target.cancelBtn = null;

    // Clearing target last makes a repeated unbind hit the check above instead of nulling the
    // fields a second time.
    this.target = null;
  }
}
