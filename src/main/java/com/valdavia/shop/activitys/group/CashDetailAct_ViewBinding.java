/*
 * Connects each view field of a CashDetailAct to the view with the matching id in a given layout,
 * and clears them again on unbind. The constructor stores the target and then fills its fields one
 * lookup at a time. unbind checks that the target is still held, nulls the same fields and drops
 * the target, so one instance binds and unbinds only once.
 */
package com.valdavia.shop.activitys.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

/**
 * Generic over subclasses of CashDetailAct. The fields are written directly, so they need package
 * or wider access in the target.
 */
public class CashDetailAct_ViewBinding<T extends CashDetailAct> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  protected T target;

  /**
   * Runs on the UI thread. A missing id, or a view of another class, makes the lookup throw
   * IllegalStateException quoting the given field text. This ties the layout and the target's
   * field types to each other.
   */
  @UiThread
  public CashDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // No type is requested here, so titleFg is filled with a plain View.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.addCashPic = Utils.findRequiredViewAsType(source, R.id.add_cash_pic, "field 'addCashPic'", ImageView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", LinearLayout.class);
    target.cashNameEt = Utils.findRequiredViewAsType(source, R.id.cash_name_et, "field 'cashNameEt'", EditText.class);
    target.cashDescTv = Utils.findRequiredViewAsType(source, R.id.cash_desc_tv, "field 'cashDescTv'", TextView.class);
    target.chooseTypeLayout = Utils.findRequiredViewAsType(source, R.id.choose_type_layout, "field 'chooseTypeLayout'", LinearLayout.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
    // The four CheckBox lookups starting here require real CheckBox widgets under ids value1_cb to
    // value4_cb.
    target.value1Cb = Utils.findRequiredViewAsType(source, R.id.value1_cb, "field 'value1Cb'", CheckBox.class);
    target.value2Cb = Utils.findRequiredViewAsType(source, R.id.value2_cb, "field 'value2Cb'", CheckBox.class);
    target.value3Cb = Utils.findRequiredViewAsType(source, R.id.value3_cb, "field 'value3Cb'", CheckBox.class);
    target.value4Cb = Utils.findRequiredViewAsType(source, R.id.value4_cb, "field 'value4Cb'", CheckBox.class);
    // valueOtherCb is requested as a TextView, not a CheckBox, so any widget that is a TextView or
    // a subclass of it satisfies this lookup.
    target.valueOtherCb = Utils.findRequiredViewAsType(source, R.id.value_other_cb, "field 'valueOtherCb'", TextView.class);
    target.groupPriceEt = Utils.findRequiredViewAsType(source, R.id.group_price_et, "field 'groupPriceEt'", EditText.class);
    // validateDate must be an AppCompatTextView, a narrower type than the TextView used for most
    // other labels.
    target.validateDate = Utils.findRequiredViewAsType(source, R.id.validate_date, "field 'validateDate'", AppCompatTextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
    target.cashLl = Utils.findRequiredViewAsType(source, R.id.cash_ll, "field 'cashLl'", LinearLayout.class);
    target.cashOpenTv = Utils.findRequiredViewAsType(source, R.id.cash_open_tv, "field 'cashOpenTv'", TextView.class);
    target.cashOpenLl = Utils.findRequiredViewAsType(source, R.id.cash_open_ll, "field 'cashOpenLl'", LinearLayout.class);
    target.arrowImg1 = Utils.findRequiredViewAsType(source, R.id.arrow_img1, "field 'arrowImg1'", ImageView.class);
    target.cashLl1 = Utils.findRequiredViewAsType(source, R.id.cash_ll1, "field 'cashLl1'", LinearLayout.class);
    target.cashOpenLl1 = Utils.findRequiredViewAsType(source, R.id.cash_open_ll1, "field 'cashOpenLl1'", LinearLayout.class);
    // recycler and noteRecyclerView are two separate RecyclerView lookups, so both ids must be
    // present in the same layout.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.noteRecyclerView = Utils.findRequiredViewAsType(source, R.id.noteRecyclerView, "field 'noteRecyclerView'", RecyclerView.class);
    target.specialDescLayout = Utils.findRequiredViewAsType(source, R.id.special_desc_layout, "field 'specialDescLayout'", LinearLayout.class);
    target.saveDescTv = Utils.findRequiredViewAsType(source, R.id.save_desc_tv, "field 'saveDescTv'", TextView.class);
    target.editDescTv = Utils.findRequiredViewAsType(source, R.id.edit_desc_tv, "field 'editDescTv'", TextView.class);
  }

  /**
   * CallSuper tells overriding subclasses to call this method, so these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is set back to null in the same order, so the
    // activity keeps no bound views once unbound.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.addCashPic = null;
    target.photoLayout = null;
    target.cashNameEt = null;
    target.cashDescTv = null;
    target.chooseTypeLayout = null;
    target.valueTv = null;
    target.value1Cb = null;
    target.value2Cb = null;
    target.value3Cb = null;
    target.value4Cb = null;
    target.valueOtherCb = null;
    target.groupPriceEt = null;
    target.validateDate = null;
    target.textView2 = null;
    target.arrowImg = null;
    target.cashLl = null;
    target.cashOpenTv = null;
    target.cashOpenLl = null;
    target.arrowImg1 = null;
    target.cashLl1 = null;
    target.cashOpenLl1 = null;
    target.recycler = null;
    target.saveBtn = null;
    target.noteRecyclerView = null;
    target.specialDescLayout = null;
    target.saveDescTv = null;
    target.editDescTv = null;

    // Dropping the target last is what makes the null check above catch a later call.
    this.target = null;
  }
}
