/*
 * Finds the nine views of a recommended goods row by id, checks each one's type and assigns it to
 * the holder's fields, so the views can be used as soon as this constructor returns. unbind sets
 * the same nine fields to null and then clears the target, which is why a second call throws
 * IllegalStateException.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xtwl.city.shop.R;

public class RecommendTotalListAdapter$ViewHolder_ViewBinding<T extends RecommendTotalListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendTotalListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The class given here must match the view in the layout, or the lookup fails.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.picIv, "field 'picIv'", RoundedImageView.class);
    target.alreadyRecommendTipTv = Utils.findRequiredViewAsType(source, R.id.alreadyRecommendTipTv, "field 'alreadyRecommendTipTv'", TextView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goodsNameTv, "field 'goodsNameTv'", TextView.class);
    target.editRecommendReasonTv = Utils.findRequiredViewAsType(source, R.id.editRecommendReasonTv, "field 'editRecommendReasonTv'", TextView.class);
    target.cancelRecommendTv = Utils.findRequiredViewAsType(source, R.id.cancelRecommendTv, "field 'cancelRecommendTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reasonTv, "field 'reasonTv'", TextView.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", LinearLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    // All nine ids are required. A layout missing any of them fails while the holder is being
    // built, not when the view is first used.
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unitTv, "field 'unitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared only at the end of unbind, so this check fails only on a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picIv = null;
    target.alreadyRecommendTipTv = null;
    target.goodsNameTv = null;
    target.editRecommendReasonTv = null;
    target.cancelRecommendTv = null;
    target.reasonTv = null;
    target.reasonLayout = null;
    target.priceTv = null;
    target.unitTv = null;

    this.target = null;
  }
}
