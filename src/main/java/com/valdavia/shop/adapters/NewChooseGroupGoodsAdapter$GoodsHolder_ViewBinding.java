/*
 * Wires the views of one goods row to the holder's fields and later clears them. The constructor
 * looks up each view by id inside the row's root view and casts it to the field's type, failing at
 * once if a required view is absent. unbind releases the views and may run only once.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xtwl.city.shop.R;

public class NewChooseGroupGoodsAdapter$GoodsHolder_ViewBinding<T extends NewChooseGroupGoodsAdapter.GoodsHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public NewChooseGroupGoodsAdapter$GoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field only for the library's error message when this id is not
    // found.
    target.goodCheckIv = Utils.findRequiredViewAsType(source, R.id.good_check_iv, "field 'goodCheckIv'", ImageView.class);
    target.goodIv = Utils.findRequiredViewAsType(source, R.id.good_iv, "field 'goodIv'", RoundedImageView.class);
    target.goodNameTv = Utils.findRequiredViewAsType(source, R.id.good_name_tv, "field 'goodNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceTip = Utils.findRequiredViewAsType(source, R.id.price_tip, "field 'priceTip'", TextView.class);
    target.minusIv = Utils.findRequiredViewAsType(source, R.id.minus_iv, "field 'minusIv'", ImageView.class);
    target.goodsNumberTv = Utils.findRequiredViewAsType(source, R.id.goods_number_tv, "field 'goodsNumberTv'", TextView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'addIv'", ImageView.class);
    target.goodsNumberLayout = Utils.findRequiredViewAsType(source, R.id.goods_number_layout, "field 'goodsNumberLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each view reference means the holder no longer keeps the row's views reachable.
    target.goodCheckIv = null;
    target.goodIv = null;
    target.goodNameTv = null;
    target.priceTv = null;
    target.priceTip = null;
    target.minusIv = null;
    target.goodsNumberTv = null;
    target.addIv = null;
    target.goodsNumberLayout = null;

    this.target = null;
  }
}
