/*
 * Looks up each required view in the source view by its resource id, casts it to the declared
 * widget type and stores it in the matching field of the target activity. unbind later sets each
 * of those same fields back to null and then drops its own reference to the target. The
 * constructor is marked to run on the UI thread. unbind can succeed only once, and a subclass that
 * overrides it must call super, as @CallSuper requires.
 */
package com.valdavia.shop.activitys.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class BusinessCardActivity_ViewBinding<T extends BusinessCardActivity> implements Unbinder {
  /**
   * Kept until unbind, which sets it to null; that null is how a later unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  @UiThread
  public BusinessCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the id is absent or the view has another type,
    // and the quoted string names the field in that error, so every field below must exist in the
    // inflated layout.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.foodLicenseNumEt = Utils.findRequiredViewAsType(source, R.id.food_license_num_et, "field 'foodLicenseNumEt'", EditText.class);
    target.foodLicenseAddressEt = Utils.findRequiredViewAsType(source, R.id.food_license_address_et, "field 'foodLicenseAddressEt'", EditText.class);
    target.businessLicenseNumEt = Utils.findRequiredViewAsType(source, R.id.business_license_num_et, "field 'businessLicenseNumEt'", EditText.class);
    target.businessLicenseAddressEt = Utils.findRequiredViewAsType(source, R.id.business_license_address_et, "field 'businessLicenseAddressEt'", EditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.dwmcEt = Utils.findRequiredViewAsType(source, R.id.dwmc_et, "field 'dwmcEt'", EditText.class);
    target.cyxkzyxqTv = Utils.findRequiredViewAsType(source, R.id.cyxkzyxq_tv, "field 'cyxkzyxqTv'", TextView.class);
    target.cqRb = Utils.findRequiredViewAsType(source, R.id.cq_rb, "field 'cqRb'", RadioButton.class);
    target.gdRb = Utils.findRequiredViewAsType(source, R.id.gd_rb, "field 'gdRb'", RadioButton.class);
    target.yxqRg = Utils.findRequiredViewAsType(source, R.id.yxq_rg, "field 'yxqRg'", RadioGroup.class);
    target.yyzzyxqTv = Utils.findRequiredViewAsType(source, R.id.yyzzyxq_tv, "field 'yyzzyxqTv'", TextView.class);
    target.yyzzyxqLl = Utils.findRequiredViewAsType(source, R.id.yyzzyxq_ll, "field 'yyzzyxqLl'", LinearLayout.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.aduitFailReasonLl = Utils.findRequiredViewAsType(source, R.id.aduit_fail_reason_ll, "field 'aduitFailReasonLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the checks and clears below act on one reference.
    T target = this.target;
    // A second call to unbind finds target already null and throws instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field set in the constructor stops the activity holding views after
    // unbinding.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.foodLicenseNumEt = null;
    target.foodLicenseAddressEt = null;
    target.businessLicenseNumEt = null;
    target.businessLicenseAddressEt = null;
    target.saveBtn = null;
    target.recycler = null;
    target.dwmcEt = null;
    target.cyxkzyxqTv = null;
    target.cqRb = null;
    target.gdRb = null;
    target.yxqRg = null;
    target.yyzzyxqTv = null;
    target.yyzzyxqLl = null;
    target.reasonTv = null;
    target.aduitFailReasonLl = null;

    // Clearing this last makes any later unbind hit the IllegalStateException above.
    this.target = null;
  }
}
