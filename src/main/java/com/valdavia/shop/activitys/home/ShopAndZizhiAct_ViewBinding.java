/*
 * Binds an activity's widget fields to views in its layout, found by resource id, and later clears
 * them. The constructor looks up each view under the given source view, casts it to the field's
 * widget type and writes it straight onto the target. unbind reverses this by nulling the same
 * fields and dropping the target reference, so each binding is meant to be unbound only once.
 */
package com.valdavia.shop.activitys.home;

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

public class ShopAndZizhiAct_ViewBinding<T extends ShopAndZizhiAct> implements Unbinder {
  /**
   * Kept so unbind can reach the same fields; a null value marks a binding that has already been
   * cleared.
   */
  protected T target;

  @UiThread
  public ShopAndZizhiAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception carrying the quoted field description if the id is
    // missing under source or the view has another type, so a layout change surfaces at bind time,
    // not as a later null.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // Stored as a plain View, so no type check is made for this field.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.shResultTv = Utils.findRequiredViewAsType(source, R.id.sh_result_tv, "field 'shResultTv'", TextView.class);
    target.shjgLl = Utils.findRequiredViewAsType(source, R.id.shjg_ll, "field 'shjgLl'", LinearLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.shopInfoStatusTv = Utils.findRequiredViewAsType(source, R.id.shopInfo_status_tv, "field 'shopInfoStatusTv'", TextView.class);
    target.shopInfoStatusIv = Utils.findRequiredViewAsType(source, R.id.shopInfo_status_iv, "field 'shopInfoStatusIv'", ImageView.class);
    target.shopinfoLl = Utils.findRequiredViewAsType(source, R.id.shopinfo_ll, "field 'shopinfoLl'", LinearLayout.class);
    target.cardState = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'cardState'", TextView.class);
    target.cardStatusIv = Utils.findRequiredViewAsType(source, R.id.card_status_iv, "field 'cardStatusIv'", ImageView.class);
    target.icCardLayout = Utils.findRequiredViewAsType(source, R.id.ic_card_layout, "field 'icCardLayout'", LinearLayout.class);
    target.businessCardLayout = Utils.findRequiredViewAsType(source, R.id.business_card_layout, "field 'businessCardLayout'", LinearLayout.class);
    target.qualityState = Utils.findRequiredViewAsType(source, R.id.quality_state, "field 'qualityState'", TextView.class);
    target.businessStatusIv = Utils.findRequiredViewAsType(source, R.id.business_status_iv, "field 'businessStatusIv'", ImageView.class);
    target.qualityLayout = Utils.findRequiredViewAsType(source, R.id.quality_layout, "field 'qualityLayout'", LinearLayout.class);
    target.submitAuditBtn = Utils.findRequiredViewAsType(source, R.id.submit_audit_btn, "field 'submitAuditBtn'", Button.class);
  }

  /**
   * Subclasses that override this must call super so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the first call leaves target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling lets the views be collected even if the activity object outlives its layout.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.shResultTv = null;
    target.shjgLl = null;
    target.tipTv = null;
    target.shopInfoStatusTv = null;
    target.shopInfoStatusIv = null;
    target.shopinfoLl = null;
    target.cardState = null;
    target.cardStatusIv = null;
    target.icCardLayout = null;
    target.businessCardLayout = null;
    target.qualityState = null;
    target.businessStatusIv = null;
    target.qualityLayout = null;
    target.submitAuditBtn = null;

    // Cleared last so the state check above rejects any later call.
    this.target = null;
  }
}
