/*
 * Connects ShopSettingAct's view fields to views in a source layout, and disconnects them again.
 * The constructor looks up each id in source and stores the typed view in the matching field on
 * the target. unbind clears all of those fields and then drops the target. A second unbind call
 * therefore throws IllegalStateException.
 */
package com.valdavia.shop.activitys.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class ShopSettingAct_ViewBinding<T extends ShopSettingAct> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ShopSettingAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field name labels the error ButterKnife raises when the
    // id is missing from source or the view is not the given class. A layout lacking any of these
    // sixteen ids fails here at bind time rather than later.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.shopCircleLl = Utils.findRequiredViewAsType(source, R.id.shop_circle_ll, "field 'shopCircleLl'", LinearLayout.class);
    target.specialTv = Utils.findRequiredViewAsType(source, R.id.special_tv, "field 'specialTv'", AppCompatTextView.class);
    target.specialLl = Utils.findRequiredViewAsType(source, R.id.special_ll, "field 'specialLl'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", AppCompatTextView.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", AppCompatTextView.class);
    target.serviceLl = Utils.findRequiredViewAsType(source, R.id.service_ll, "field 'serviceLl'", LinearLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    // titleFg is used only as a plain View, so this lookup checks no class.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.avgEt = Utils.findRequiredViewAsType(source, R.id.avg_et, "field 'avgEt'", EditText.class);
    target.averageLl = Utils.findRequiredViewAsType(source, R.id.average_ll, "field 'averageLl'", LinearLayout.class);
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.circle_et, "field 'circleEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast instead of silently clearing an already released activity twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops every view reference the constructor assigned, so the views can be collected once the
    // activity lets go of them; keep this list in step with the constructor's.
    target.backIv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.shopCircleLl = null;
    target.specialTv = null;
    target.specialLl = null;
    target.timeTv = null;
    target.timeLl = null;
    target.serviceTv = null;
    target.serviceLl = null;
    target.backTv = null;
    target.rightIv = null;
    target.titleFg = null;
    target.avgEt = null;
    target.averageLl = null;
    target.circleEt = null;

    this.target = null;
  }
}
