/*
 * Copies views from an inflated layout into the view fields of a ShopBusinessCardAct, and clears
 * them again later. The constructor finds each view by id under the given source view, checks its
 * type and stores it straight into the target. unbind nulls the same fields and then drops the
 * target reference. Calls must come in that order: construct once, then unbind at most once.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class ShopBusinessCardAct_ViewBinding<T extends ShopBusinessCardAct> implements Unbinder {
  /**
   * Set only between construction and unbind; unbind uses null here as its sign that the bindings
   * are already cleared.
   */
  protected T target;

  @UiThread
  public ShopBusinessCardAct_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's Utils throws if the id is absent under source or the
    // view has another class, and the quoted text names the field in that error.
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
    target.yyzzyxqLl = Utils.findRequiredViewAsType(source, R.id.yyzzyxq_ll, "field 'yyzzyxqLl'", LinearLayout.class);
    target.danweiEt = Utils.findRequiredViewAsType(source, R.id.danwei_et, "field 'danweiEt'", EditText.class);
    target.foodYouxiaoqiTv = Utils.findRequiredViewAsType(source, R.id.food_youxiaoqi_tv, "field 'foodYouxiaoqiTv'", TextView.class);
    target.picYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.pic_youxiaoqi, "field 'picYouxiaoqi'", TextView.class);
    target.yyzzyxqTv = Utils.findRequiredViewAsType(source, R.id.yyzzyxq_tv, "field 'yyzzyxqTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind gets here because the last step nulls target, so unbinding twice is an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so the views can be freed while the
    // target object lives on; a field added above must also be added here.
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
    target.yyzzyxqLl = null;
    target.danweiEt = null;
    target.foodYouxiaoqiTv = null;
    target.picYouxiaoqi = null;
    target.yyzzyxqTv = null;

    this.target = null;
  }
}
