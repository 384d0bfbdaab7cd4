/*
 * Binds the views of the ShopQualityAct layout into the activity's fields, and releases them
 * later. The constructor looks up each of fourteen ids in the source view and assigns the result
 * to the matching field of the target. unbind then nulls those same fields and drops the target
 * reference, so it can succeed only once after construction.
 */
package com.valdavia.shop.activitys.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class ShopQualityAct_ViewBinding<T extends ShopQualityAct> implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the bindings as
   * already cleared.
   */
  protected T target;

  @UiThread
  public ShopQualityAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes the lookup throw,
    // and the quoted field name appears in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.shopTypeTv = Utils.findRequiredViewAsType(source, R.id.shop_type_tv, "field 'shopTypeTv'", TextView.class);
    target.shopStyleLl = Utils.findRequiredViewAsType(source, R.id.shop_style_ll, "field 'shopStyleLl'", LinearLayout.class);
    target.shopInfoStatusTv = Utils.findRequiredViewAsType(source, R.id.shopInfo_status_tv, "field 'shopInfoStatusTv'", TextView.class);
    target.shopInfoLl = Utils.findRequiredViewAsType(source, R.id.shop_info_ll, "field 'shopInfoLl'", LinearLayout.class);
    target.qualityStatusTv = Utils.findRequiredViewAsType(source, R.id.quality_status_tv, "field 'qualityStatusTv'", TextView.class);
    target.qualityLl = Utils.findRequiredViewAsType(source, R.id.quality_ll, "field 'qualityLl'", LinearLayout.class);
    target.bankStatusTv = Utils.findRequiredViewAsType(source, R.id.bank_status_tv, "field 'bankStatusTv'", TextView.class);
    target.moneyLl = Utils.findRequiredViewAsType(source, R.id.money_ll, "field 'moneyLl'", LinearLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.shopTypeTv = null;
    target.shopStyleLl = null;
    target.shopInfoStatusTv = null;
    target.shopInfoLl = null;
    target.qualityStatusTv = null;
    target.qualityLl = null;
    target.bankStatusTv = null;
    target.moneyLl = null;
    target.commitBtn = null;

    // Clearing the reference last lets the guard above reject any later call.
    this.target = null;
  }
}
