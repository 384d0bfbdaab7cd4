/*
 * Fills the six view fields of a recommend-goods row holder (a rounded image and five text views)
 * from the row view by id. On unbind it nulls those fields and drops the holder reference.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xtwl.city.shop.R;

public class ManageRecommendGoodsListAdapter$ViewHolder_ViewBinding<T extends ManageRecommendGoodsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ManageRecommendGoodsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // goodIv is looked up as a RoundedImageView, so good_iv in the layout must be that type or
    // construction throws.
    target.goodIv = Utils.findRequiredViewAsType(source, R.id.good_iv, "field 'goodIv'", RoundedImageView.class);
    target.alreadyRecommendTipTv = Utils.findRequiredViewAsType(source, R.id.alreadyRecommendTipTv, "field 'alreadyRecommendTipTv'", TextView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceTip = Utils.findRequiredViewAsType(source, R.id.price_tip, "field 'priceTip'", TextView.class);
    target.setRecommendTv = Utils.findRequiredViewAsType(source, R.id.setRecommendTv, "field 'setRecommendTv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views while the holder object may still be referenced.
    target.goodIv = null;
    target.alreadyRecommendTipTv = null;
    target.goodNameTv = null;
    target.priceTv = null;
    target.priceTip = null;
    target.setRecommendTv = null;
  }
}
