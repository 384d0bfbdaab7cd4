/*
 * Butter Knife binding for BankInfoAct. The constructor finds each annotated view in source by id
 * and writes it into the activity's package-visible fields, and unbind sets those fields back to
 * null. findRequiredViewAsType throws when the id is missing or the view cannot be cast to the
 * requested class, and the message names the field. The binding holds the activity until unbind
 * runs, and unbind runs only once.
 */
package com.valdavia.shop.activitys.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class BankInfoAct_ViewBinding<T extends BankInfoAct> implements Unbinder {
  protected T target;

  @UiThread
  public BankInfoAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is declared as a plain View, so it is looked up with findRequiredView and no type
    // cast.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.kkrTv = Utils.findRequiredViewAsType(source, R.id.kkr_tv, "field 'kkrTv'", TextView.class);
    target.yykhTv = Utils.findRequiredViewAsType(source, R.id.yykh_tv, "field 'yykhTv'", TextView.class);
    target.khyhTv = Utils.findRequiredViewAsType(source, R.id.khyh_tv, "field 'khyhTv'", TextView.class);
    target.bankinfoLl = Utils.findRequiredViewAsType(source, R.id.bankinfo_ll, "field 'bankinfoLl'", LinearLayout.class);
    // Bound with the AppCompatTextView class to match the field's declared type.
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", AppCompatTextView.class);
    target.reasonLl = Utils.findRequiredViewAsType(source, R.id.reason_ll, "field 'reasonLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.kkrTv = null;
    target.yykhTv = null;
    target.khyhTv = null;
    target.bankinfoLl = null;
    target.reasonTv = null;
    target.reasonLl = null;

    // Drops the activity reference so this binding keeps nothing alive after unbinding.
    this.target = null;
  }
}
