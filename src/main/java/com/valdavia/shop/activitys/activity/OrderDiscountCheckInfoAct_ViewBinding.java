/*
 * Binds the view fields of OrderDiscountCheckInfoAct by id and clears them again. The constructor
 * looks up each required view under source and assigns it to the target's package-visible field.
 * unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class OrderDiscountCheckInfoAct_ViewBinding<T extends OrderDiscountCheckInfoAct> implements Unbinder {
  /**
   * Becomes null after unbind; the second-call check tests exactly this.
   */
  protected T target;

  @UiThread
  public OrderDiscountCheckInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type; the quoted text names the field in the
    // error raised when the view is missing or has another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.Tv_discounttype = Utils.findRequiredViewAsType(source, R.id.tv_discounttype, "field 'Tv_discounttype'", TextView.class);
    target.Tv_discountContent = Utils.findRequiredViewAsType(source, R.id.tv_discountContent, "field 'Tv_discountContent'", TextView.class);
    target.Tv_discountLimit = Utils.findRequiredViewAsType(source, R.id.tv_discountLimit, "field 'Tv_discountLimit'", TextView.class);
    target.Tv_originalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'Tv_originalPrice'", TextView.class);
    target.Tv_noDisAmount = Utils.findRequiredViewAsType(source, R.id.tv_noDisAmount, "field 'Tv_noDisAmount'", TextView.class);
    // Same lookup as the others, with the arguments split over two lines.
    target.Tv_discountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discountAmount
        , "field 'Tv_discountAmount'", TextView.class);
    target.Tv_payAmount = Utils.findRequiredViewAsType(source, R.id.tv_payAmount, "field 'Tv_payAmount'", TextView.class);
    target.Tv_orderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'Tv_orderCode'", TextView.class);
    target.Tv_payTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'Tv_payTime'", TextView.class);
    target.Tv_userAccount = Utils.findRequiredViewAsType(source, R.id.tv_userAccount, "field 'Tv_userAccount'", TextView.class);
    target.Lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'Lin_top'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to these views.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.Tv_discounttype = null;
    target.Tv_discountContent = null;
    target.Tv_discountLimit = null;
    target.Tv_originalPrice = null;
    target.Tv_noDisAmount = null;
    target.Tv_discountAmount = null;
    target.Tv_payAmount = null;
    target.Tv_orderCode = null;
    target.Tv_payTime = null;
    target.Tv_userAccount = null;
    target.Lin_top = null;
    target.errorLayout = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
