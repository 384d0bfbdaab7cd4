/*
 * ButterKnife binding for AddUpReduceAct. The constructor fills the activity's eleven bound fields
 * from the source view by resource id, and unbind nulls the same eleven fields and then drops its
 * reference to the activity, after which a further unbind throws. The fields are valid only
 * between these two calls.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class AddUpReduceAct_ViewBinding<T extends AddUpReduceAct> implements Unbinder {
  protected T target;

  @UiThread
  public AddUpReduceAct_ViewBinding(T target, View source) {
    // target is kept only so unbind can reach the same fields later.
    this.target = target;

    target.specialDescLayout = Utils.findRequiredViewAsType(source, R.id.special_desc_layout, "field 'specialDescLayout'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is looked up without a type because its field is a plain View; every other lookup
    // also checks the view against its field's widget class.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", EditText.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", EditText.class);
    target.upReduceLl = Utils.findRequiredViewAsType(source, R.id.up_reduce_ll, "field 'upReduceLl'", LinearLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, because it clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.specialDescLayout = null;
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.startDate = null;
    target.endDate = null;
    target.upReduceLl = null;
    target.addBtn = null;
    target.rightIv = null;

    // Clearing target last makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
