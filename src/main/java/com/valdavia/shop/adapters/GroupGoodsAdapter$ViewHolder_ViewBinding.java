/*
 * Binds the five view fields of GroupGoodsAdapter.ViewHolder from a goods row and clears them
 * again. The constructor fills each field through ButterKnife's findRequiredViewAsType, which
 * fails at once if the layout lacks the id or holds a different view class. unbind nulls every
 * field and then the target, so the holder no longer reaches its views.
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

public class GroupGoodsAdapter$ViewHolder_ViewBinding<T extends GroupGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.goodIv = Utils.findRequiredViewAsType(source, R.id.good_iv, "field 'goodIv'", RoundedImageView.class);
    target.alreadyRecommendTipTv = Utils.findRequiredViewAsType(source, R.id.alreadyRecommendTipTv, "field 'alreadyRecommendTipTv'", TextView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceTip = Utils.findRequiredViewAsType(source, R.id.price_tip, "field 'priceTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodIv = null;
    target.alreadyRecommendTipTv = null;
    target.goodNameTv = null;
    target.priceTv = null;
    target.priceTip = null;

    this.target = null;
  }
}
