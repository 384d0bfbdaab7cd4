/*
 * Binds the YewuInfoAct layout into the activity's fields and releases them again. The constructor
 * looks up ten ids in the source view. unbind nulls the same ten fields and then the target, so a
 * second unbind throws.
 */
package com.valdavia.shop.activitys.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class YewuInfoAct_ViewBinding<T extends YewuInfoAct> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public YewuInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is typed as plain View, so this lookup checks only that the view is present, not its
    // class.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    // Each typed lookup throws if the id is missing or its view is not the given class, naming the
    // field in the message.
    target.bankinfoStatusTv = Utils.findRequiredViewAsType(source, R.id.bankinfo_status_tv, "field 'bankinfoStatusTv'", TextView.class);
    target.bankinfoLl = Utils.findRequiredViewAsType(source, R.id.bankinfo_ll, "field 'bankinfoLl'", LinearLayout.class);
    target.dphjtStatusTv = Utils.findRequiredViewAsType(source, R.id.dphjt_status_tv, "field 'dphjtStatusTv'", TextView.class);
    target.dphjtInfoLl = Utils.findRequiredViewAsType(source, R.id.dphjt_info_ll, "field 'dphjtInfoLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.bankinfoStatusTv = null;
    target.bankinfoLl = null;
    target.dphjtStatusTv = null;
    target.dphjtInfoLl = null;

    // Cleared last so the guard above rejects any later unbind.
    this.target = null;
  }
}
