/*
 * Binds the views of the CreateDiscountAct layout into the activity's fields and later clears
 * them, following ButterKnife's Unbinder contract. The constructor looks up each required view by
 * resource id inside the given source view and casts it to the field's widget type. unbind nulls
 * those same fields and drops the target reference. The constructor must run before unbind, and
 * unbind may succeed only once per binding object.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

/**
 * T may be CreateDiscountAct or a subclass; the binding writes straight into the target's
 * non-private view fields.
 */
public class CreateDiscountAct_ViewBinding<T extends CreateDiscountAct> implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public CreateDiscountAct_ViewBinding(T target, View source) {
    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing from
    // source or the view is not of the given class, and the quoted field name is used in that
    // error message.
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.Lin_save = Utils.findRequiredViewAsType(source, R.id.lin_save, "field 'Lin_save'", LinearLayout.class);
    target.Lin_discount = Utils.findRequiredViewAsType(source, R.id.lin_discount, "field 'Lin_discount'", LinearLayout.class);
    target.Lin_reduce = Utils.findRequiredViewAsType(source, R.id.lin_reduce, "field 'Lin_reduce'", LinearLayout.class);
    target.Lin_use_rules = Utils.findRequiredViewAsType(source, R.id.lin_use_rules, "field 'Lin_use_rules'", LinearLayout.class);
    target.Iv_discount = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'Iv_discount'", ImageView.class);
    target.Iv_reduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'Iv_reduce'", ImageView.class);
    target.Et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'Et_detail'", EditText.class);
    target.Ed_limit = Utils.findRequiredViewAsType(source, R.id.ed_limit, "field 'Ed_limit'", EditText.class);
    target.Et_full = Utils.findRequiredViewAsType(source, R.id.et_full, "field 'Et_full'", EditText.class);
    target.Et_reduce = Utils.findRequiredViewAsType(source, R.id.et_reduce, "field 'Et_reduce'", EditText.class);
    target.Ed_shopcomm = Utils.findRequiredViewAsType(source, R.id.ed_shopcomm, "field 'Ed_shopcomm'", EditText.class);
    target.Lin_detail = Utils.findRequiredViewAsType(source, R.id.lin_detail, "field 'Lin_detail'", LinearLayout.class);
    target.Lin_full = Utils.findRequiredViewAsType(source, R.id.lin_full, "field 'Lin_full'", LinearLayout.class);
    target.Lin_statrtime = Utils.findRequiredViewAsType(source, R.id.lin_statrtime, "field 'Lin_statrtime'", LinearLayout.class);
    target.Tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'Tv_starttime'", TextView.class);
    target.Lin_endtime = Utils.findRequiredViewAsType(source, R.id.lin_endtime, "field 'Lin_endtime'", LinearLayout.class);
    target.Tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'Tv_endtime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field releases the activity's references to the views once the binding
    // is over.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.Lin_save = null;
    target.Lin_discount = null;
    target.Lin_reduce = null;
    target.Lin_use_rules = null;
    target.Iv_discount = null;
    target.Iv_reduce = null;
    target.Et_detail = null;
    target.Ed_limit = null;
    target.Et_full = null;
    target.Et_reduce = null;
    target.Ed_shopcomm = null;
    target.Lin_detail = null;
    target.Lin_full = null;
    target.Lin_statrtime = null;
    target.Tv_starttime = null;
    target.Lin_endtime = null;
    target.Tv_endtime = null;

    // Cleared last, after the fields, so the guard above rejects any further unbind.
    this.target = null;
  }
}
