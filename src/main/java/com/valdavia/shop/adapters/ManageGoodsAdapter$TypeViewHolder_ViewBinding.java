/*
 * Connects the eight views of a goods-management row (an image, six text views and a button) to
 * the TypeViewHolder fields by id. unbind nulls the same eight fields and detaches the holder.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class ManageGoodsAdapter$TypeViewHolder_ViewBinding<T extends ManageGoodsAdapter.TypeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ManageGoodsAdapter$TypeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.goodIv = Utils.findRequiredViewAsType(source, R.id.good_iv, "field 'goodIv'", ImageView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    target.saleTv = Utils.findRequiredViewAsType(source, R.id.sale_tv, "field 'saleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.upDownBtn = Utils.findRequiredViewAsType(source, R.id.up_down_btn, "field 'upDownBtn'", Button.class);
    target.isRecommendTv = Utils.findRequiredViewAsType(source, R.id.is_recommend_tv, "field 'isRecommendTv'", TextView.class);
    // tuijianBtn is looked up as a TextView, matching the type declared on the holder; changing
    // either type means changing both.
    target.tuijianBtn = Utils.findRequiredViewAsType(source, R.id.tuijian_btn, "field 'tuijianBtn'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled just below, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected while the holder object may still be
    // referenced.
    target.goodIv = null;
    target.goodNameTv = null;
    target.stockTv = null;
    target.saleTv = null;
    target.priceTv = null;
    target.upDownBtn = null;
    target.isRecommendTv = null;
    target.tuijianBtn = null;
  }
}
