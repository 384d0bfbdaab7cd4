/*
 * Connects a DiscountCheckInfoAct's view fields to views looked up by id in a source view, and
 * clears them again later. The constructor fills all seventeen fields on the target. unbind nulls
 * those same fields and drops its reference to the target. So binding must come first, and unbind
 * may run only once.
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

/**
 * The bound type T lets a subclass of the activity reuse this binder for the fields it inherits.
 */
public class DiscountCheckInfoAct_ViewBinding<T extends DiscountCheckInfoAct> implements Unbinder {
  /**
   * This is non-null from construction until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public DiscountCheckInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has another type.
    // The quoted string names the field in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.Tv_mtype = Utils.findRequiredViewAsType(source, R.id.tv_mtype, "field 'Tv_mtype'", TextView.class);
    target.Lin_zk = Utils.findRequiredViewAsType(source, R.id.lin_zk, "field 'Lin_zk'", LinearLayout.class);
    target.Lin_mj = Utils.findRequiredViewAsType(source, R.id.lin_mj, "field 'Lin_mj'", LinearLayout.class);
    target.Tv_full = Utils.findRequiredViewAsType(source, R.id.tv_full, "field 'Tv_full'", TextView.class);
    target.Tv_reduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'Tv_reduce'", TextView.class);
    target.Tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'Tv_limit'", TextView.class);
    target.Tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'Tv_detail'", TextView.class);
    target.Tv_shopComm = Utils.findRequiredViewAsType(source, R.id.tv_shopComm, "field 'Tv_shopComm'", TextView.class);
    target.Tv_pt = Utils.findRequiredViewAsType(source, R.id.tv_pt, "field 'Tv_pt'", TextView.class);
    target.Tv_beginTime = Utils.findRequiredViewAsType(source, R.id.tv_beginTime, "field 'Tv_beginTime'", TextView.class);
    target.Tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'Tv_endTime'", TextView.class);
    target.Tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'Tv_rule'", TextView.class);
    target.Lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'Lin_top'", LinearLayout.class);
    // The view is cast to the custom DefineErrorLayout type, so the layout must use that class for
    // error_layout.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any use of these fields on the activity finds null instead of a stale view.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.Tv_mtype = null;
    target.Lin_zk = null;
    target.Lin_mj = null;
    target.Tv_full = null;
    target.Tv_reduce = null;
    target.Tv_limit = null;
    target.Tv_detail = null;
    target.Tv_shopComm = null;
    target.Tv_pt = null;
    target.Tv_beginTime = null;
    target.Tv_endTime = null;
    target.Tv_rule = null;
    target.Lin_top = null;
    target.errorLayout = null;

    // This is cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
