/*
 * Binds ShgkAct's @BindView fields. The constructor looks up each id in the given root view and
 * stores the typed view in the matching field of target, and unbind sets those same fields and
 * target back to null. Bindings can be cleared only once: a second unbind finds target null and
 * throws.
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

public class ShgkAct_ViewBinding<T extends ShgkAct> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ShgkAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field from the description
    // string when the id is missing from source or the view has another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is declared as a plain View, so only its presence is checked, not its type.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.shopInfoStatusTv = Utils.findRequiredViewAsType(source, R.id.shopInfo_status_tv, "field 'shopInfoStatusTv'", TextView.class);
    target.shopinfoLl = Utils.findRequiredViewAsType(source, R.id.shopinfo_ll, "field 'shopinfoLl'", LinearLayout.class);
    target.yewuStatusTv = Utils.findRequiredViewAsType(source, R.id.yewu_status_tv, "field 'yewuStatusTv'", TextView.class);
    target.zizhiInfoLl = Utils.findRequiredViewAsType(source, R.id.zizhi_info_ll, "field 'zizhiInfoLl'", LinearLayout.class);
    target.zizhiStatusTv = Utils.findRequiredViewAsType(source, R.id.zizhi_status_tv, "field 'zizhiStatusTv'", TextView.class);
    target.yewuInfoLl = Utils.findRequiredViewAsType(source, R.id.yewu_info_ll, "field 'yewuInfoLl'", LinearLayout.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.jingliPhoneTv = Utils.findRequiredViewAsType(source, R.id.jingli_phone_tv, "field 'jingliPhoneTv'", TextView.class);
    target.wInfoStatusTv = Utils.findRequiredViewAsType(source, R.id.wInfo_status_tv, "field 'wInfoStatusTv'", TextView.class);
    target.winfoLl = Utils.findRequiredViewAsType(source, R.id.winfo_ll, "field 'winfoLl'", LinearLayout.class);
    target.tInfoStatusTv = Utils.findRequiredViewAsType(source, R.id.tInfo_status_tv, "field 'tInfoStatusTv'", TextView.class);
    target.tinfoLl = Utils.findRequiredViewAsType(source, R.id.tinfo_ll, "field 'tinfoLl'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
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
    target.shopInfoStatusTv = null;
    target.shopinfoLl = null;
    target.yewuStatusTv = null;
    target.zizhiInfoLl = null;
    target.zizhiStatusTv = null;
    target.yewuInfoLl = null;
    target.createTimeTv = null;
    target.jingliPhoneTv = null;
    target.wInfoStatusTv = null;
    target.winfoLl = null;
    target.tInfoStatusTv = null;
    target.tinfoLl = null;
    target.textView4 = null;
    target.logoutTv = null;

    // Clearing target last makes a second unbind call fail at the check above instead of nulling
    // the fields again.
    this.target = null;
  }
}
