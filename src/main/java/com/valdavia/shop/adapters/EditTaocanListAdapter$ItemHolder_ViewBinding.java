/*
 * Generated-style ButterKnife binder that fills the view fields of an
 * EditTaocanListAdapter.ItemHolder from its inflated row and clears them again. The constructor
 * looks up each view by id in the source row and assigns it to the holder, and unbind() nulls
 * those same fields and drops the target so a second unbind fails.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class EditTaocanListAdapter$ItemHolder_ViewBinding<T extends EditTaocanListAdapter.ItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditTaocanListAdapter$ItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field in the quoted description if
    // the row layout lacks the id, so a layout edit that drops a view breaks here rather than
    // later.
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.minusIv = Utils.findRequiredViewAsType(source, R.id.minus_iv, "field 'minusIv'", ImageView.class);
    target.goodsNumberTv = Utils.findRequiredViewAsType(source, R.id.goods_number_tv, "field 'goodsNumberTv'", TextView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    // The bottom line is bound as a plain View, so no type check is applied to it.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target marks a binder that has already been cleared, so unbinding twice throws
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsNameTv = null;
    target.goodsPrice = null;
    target.minusIv = null;
    target.goodsNumberTv = null;
    target.addIv = null;
    target.bottomLine = null;

    // Dropping the target reference is what makes the guard above catch a repeated unbind.
    this.target = null;
  }
}
