/*
 * Wires the discount editing layout to the fields of an EditDiscountAct through ButterKnife, and
 * clears them on unbind. The constructor finds every view under the root in one pass and stores it
 * on the target, including a DefineErrorLayout. unbind nulls the same set of fields and forgets
 * the target. Each binding instance therefore serves one bind followed by at most one unbind.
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
import com.valdavia.shop.ui.DefineErrorLayout;

public class EditDiscountAct_ViewBinding<T extends EditDiscountAct> implements Unbinder {
  protected T target;

  @UiThread
  public EditDiscountAct_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach the same activity. The field also acts as the
    // bound or unbound flag.
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw at bind time rather than
    // leave a field null.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.Tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'Tv_rule'", TextView.class);
    target.Lin_save = Utils.findRequiredViewAsType(source, R.id.lin_save, "field 'Lin_save'", LinearLayout.class);
    target.Lin_discount = Utils.findRequiredViewAsType(source, R.id.lin_discount, "field 'Lin_discount'", LinearLayout.class);
    target.Lin_reduce = Utils.findRequiredViewAsType(source, R.id.lin_reduce, "field 'Lin_reduce'", LinearLayout.class);
    target.Lin_use_rules = Utils.findRequiredViewAsType(source, R.id.lin_use_rules, "field 'Lin_use_rules'", LinearLayout.class);
    target.Iv_discount = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'Iv_discount'", ImageView.class);
    target.Iv_reduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'Iv_reduce'", ImageView.class);
    target.Lin_detail = Utils.findRequiredViewAsType(source, R.id.lin_detail, "field 'Lin_detail'", LinearLayout.class);
    target.Lin_full = Utils.findRequiredViewAsType(source, R.id.lin_full, "field 'Lin_full'", LinearLayout.class);
    target.Et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'Et_detail'", EditText.class);
    target.Et_full = Utils.findRequiredViewAsType(source, R.id.et_full, "field 'Et_full'", EditText.class);
    target.Et_reduce = Utils.findRequiredViewAsType(source, R.id.et_reduce, "field 'Et_reduce'", EditText.class);
    // The field Et_limit is filled from the id ed_limit. Renaming either side in the layout or the
    // activity must keep this pairing.
    target.Et_limit = Utils.findRequiredViewAsType(source, R.id.ed_limit, "field 'Et_limit'", EditText.class);
    target.Et_shopcomm = Utils.findRequiredViewAsType(source, R.id.et_shopcomm, "field 'Et_shopcomm'", EditText.class);
    target.Tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'Tv_starttime'", TextView.class);
    target.Tv_endtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'Tv_endtime'", TextView.class);
    target.Lin_endtime = Utils.findRequiredViewAsType(source, R.id.lin_endtime, "field 'Lin_endtime'", LinearLayout.class);
    // The id lin_statrtime is matched exactly as spelled, so the layout must declare this same
    // spelling.
    target.Lin_statrtime = Utils.findRequiredViewAsType(source, R.id.lin_statrtime, "field 'Lin_statrtime'", LinearLayout.class);
    target.Tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'Tv_reason'", TextView.class);
    // The view declared under error_layout must be a DefineErrorLayout or a subclass of it for the
    // type check to pass.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.Lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'Lin_top'", LinearLayout.class);
  }

  /**
   * Overrides must call this, or the fields are never cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is reset here. A field added to one list must also be
    // added to the other.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.Tv_rule = null;
    target.Lin_save = null;
    target.Lin_discount = null;
    target.Lin_reduce = null;
    target.Lin_use_rules = null;
    target.Iv_discount = null;
    target.Iv_reduce = null;
    target.Lin_detail = null;
    target.Lin_full = null;
    target.Et_detail = null;
    target.Et_full = null;
    target.Et_reduce = null;
    target.Et_limit = null;
    target.Et_shopcomm = null;
    target.Tv_starttime = null;
    target.Tv_endtime = null;
    target.Lin_endtime = null;
    target.Lin_statrtime = null;
    target.Tv_reason = null;
    target.errorLayout = null;
    target.Lin_top = null;

    // Dropping the target marks the binding as cleared, so the check above catches any later call.
    this.target = null;
  }
}
