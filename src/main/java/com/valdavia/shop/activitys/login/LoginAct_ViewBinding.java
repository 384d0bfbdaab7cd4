/*
 * Fills LoginAct's six view fields from a root view and later clears them. The constructor looks
 * up each view by id and class with findRequiredViewAsType, which fails when a view is missing or
 * has the wrong type. unbind sets the same six fields to null and drops the target.
 */
package com.valdavia.shop.activitys.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.ClearEditText;
import com.valdavia.shop.ui.PasswordClearEditText;

public class LoginAct_ViewBinding<T extends LoginAct> implements Unbinder {
  protected T target;

  @UiThread
  public LoginAct_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error if this lookup fails.
    target.shopHeadIv = Utils.findRequiredViewAsType(source, R.id.shop_head_iv, "field 'shopHeadIv'", ImageView.class);
    target.phoneClearEt = Utils.findRequiredViewAsType(source, R.id.phone_clear_et, "field 'phoneClearEt'", ClearEditText.class);
    target.passClearEt = Utils.findRequiredViewAsType(source, R.id.pass_clear_et, "field 'passClearEt'", PasswordClearEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", Button.class);
    target.forgetPassTv = Utils.findRequiredViewAsType(source, R.id.forget_pass_tv, "field 'forgetPassTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopHeadIv = null;
    target.phoneClearEt = null;
    target.passClearEt = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.forgetPassTv = null;

    this.target = null;
  }
}
