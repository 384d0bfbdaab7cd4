/*
 * Fills each view field of a voucher-row holder with the matching child view of the row layout,
 * and clears those fields again on unbind. The constructor does every lookup once, when the holder
 * is built. The target reference doubles as the flag that says whether the binding is still
 * active.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xtwl.city.shop.R;

public class VoucherAdapter$TOrderListViewHolder_ViewBinding<T extends VoucherAdapter.TOrderListViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind treats null here as a second call.
   */
  protected T target;

  @UiThread
  public VoucherAdapter$TOrderListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field name only feeds the exception thrown when the id is absent or the view has another
    // type, so a layout mismatch fails at bind time.
    target.Rel_look = Utils.findRequiredViewAsType(source, R.id.rel_look, "field 'Rel_look'", RelativeLayout.class);
    target.lin_Top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_Top'", LinearLayout.class);
    target.Iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'Iv_pic'", RoundedImageView.class);
    target.Tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'Tv_price'", TextView.class);
    target.Tv_saleNumber = Utils.findRequiredViewAsType(source, R.id.tv_saleNumber, "field 'Tv_saleNumber'", TextView.class);
    target.Tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'Tv_time'", TextView.class);
    target.Tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'Tv_status'", TextView.class);
    target.But_status = Utils.findRequiredViewAsType(source, R.id.but_status, "field 'But_status'", TextView.class);
    target.Tv_oldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'Tv_oldPrice'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.Lin_sale = Utils.findRequiredViewAsType(source, R.id.lin_sale, "field 'Lin_sale'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails at once instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.Rel_look = null;
    target.lin_Top = null;
    target.Iv_pic = null;
    target.Tv_price = null;
    target.Tv_saleNumber = null;
    target.Tv_time = null;
    target.Tv_status = null;
    target.But_status = null;
    target.Tv_oldPrice = null;
    target.tv_name = null;
    target.Lin_sale = null;

    this.target = null;
  }
}
