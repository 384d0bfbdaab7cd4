/*
 * Binds each of SettingAct's @BindView fields to its view by id, and clears them again on unbind.
 * The constructor looks up every view in source; findRequiredViewAsType throws if an id is missing
 * or the view has another type, naming the field in the message. unbind nulls every field and then
 * the target, so a second call throws IllegalStateException.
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

public class SettingAct_ViewBinding<T extends SettingAct> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to detect a repeated call.
   */
  protected T target;

  @UiThread
  public SettingAct_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only labels the field in the error thrown when the view is missing or of the
    // wrong type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.shopLogoIv = Utils.findRequiredViewAsType(source, R.id.shop_logo_iv, "field 'shopLogoIv'", ImageView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    target.passTv = Utils.findRequiredViewAsType(source, R.id.pass_tv, "field 'passTv'", TextView.class);
    target.shopCheckTv = Utils.findRequiredViewAsType(source, R.id.shop_check_tv, "field 'shopCheckTv'", TextView.class);
    target.printTv = Utils.findRequiredViewAsType(source, R.id.print_tv, "field 'printTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", Button.class);
    target.shopLogoLl = Utils.findRequiredViewAsType(source, R.id.shop_logo_ll, "field 'shopLogoLl'", LinearLayout.class);
    target.shopPassLl = Utils.findRequiredViewAsType(source, R.id.shop_pass_ll, "field 'shopPassLl'", LinearLayout.class);
    target.shopAuditLl = Utils.findRequiredViewAsType(source, R.id.shop_audit_ll, "field 'shopAuditLl'", LinearLayout.class);
    target.printLl = Utils.findRequiredViewAsType(source, R.id.print_ll, "field 'printLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.shopLogoIv = null;
    target.accountTv = null;
    target.passTv = null;
    target.shopCheckTv = null;
    target.printTv = null;
    target.versionTv = null;
    target.logoutBtn = null;
    target.shopLogoLl = null;
    target.shopPassLl = null;
    target.shopAuditLl = null;
    target.printLl = null;

    // Clearing the target last makes any later unbind fail instead of running twice.
    this.target = null;
  }
}
