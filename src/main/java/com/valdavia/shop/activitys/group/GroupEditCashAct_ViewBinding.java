/*
 * Connects the view fields of a GroupEditCashAct to views found under a root view, and later
 * releases them. The constructor stores the target first, then assigns each field from a required
 * lookup by id; the quoted field name in each call is the text reported when that lookup fails.
 * unbind clears the same fields and then the target, so a second unbind finds target null and
 * throws IllegalStateException.
 */
package com.valdavia.shop.activitys.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class GroupEditCashAct_ViewBinding<T extends GroupEditCashAct> implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the flag that tells whether the
   * bindings were already cleared.
   */
  protected T target;

  @UiThread
  public GroupEditCashAct_ViewBinding(T target, View source) {
    // This is set before the lookups, so if one of them throws, the target and the fields assigned
    // before it stay set.
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // Only titleFg is taken as a plain View; every other field here is cast to the class passed as
    // the last argument.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.reviewFailReasonTv = Utils.findRequiredViewAsType(source, R.id.reviewFailReasonTv, "field 'reviewFailReasonTv'", TextView.class);
    target.reviewFailLayout = Utils.findRequiredViewAsType(source, R.id.reviewFailLayout, "field 'reviewFailLayout'", LinearLayout.class);
    target.addGoodPic = Utils.findRequiredViewAsType(source, R.id.add_good_pic, "field 'addGoodPic'", ImageView.class);
    target.clickChangeTv = Utils.findRequiredViewAsType(source, R.id.click_change_tv, "field 'clickChangeTv'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", FrameLayout.class);
    target.delIv = Utils.findRequiredViewAsType(source, R.id.delIv, "field 'delIv'", ImageView.class);
    target.cashNameEt = Utils.findRequiredViewAsType(source, R.id.cashNameEt, "field 'cashNameEt'", EditText.class);
    target.specialDescTv = Utils.findRequiredViewAsType(source, R.id.specialDescTv, "field 'specialDescTv'", TextView.class);
    target.specialDescLayout = Utils.findRequiredViewAsType(source, R.id.specialDescLayout, "field 'specialDescLayout'", LinearLayout.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
    // value1Cb to value4Cb are checked as CheckBox instances, while valueOtherCb further down is
    // looked up as a TextView despite its name.
    target.value1Cb = Utils.findRequiredViewAsType(source, R.id.value1_cb, "field 'value1Cb'", CheckBox.class);
    target.value2Cb = Utils.findRequiredViewAsType(source, R.id.value2_cb, "field 'value2Cb'", CheckBox.class);
    target.value3Cb = Utils.findRequiredViewAsType(source, R.id.value3_cb, "field 'value3Cb'", CheckBox.class);
    target.value4Cb = Utils.findRequiredViewAsType(source, R.id.value4_cb, "field 'value4Cb'", CheckBox.class);
    target.valueOtherCb = Utils.findRequiredViewAsType(source, R.id.value_other_cb, "field 'valueOtherCb'", TextView.class);
    target.taocanPriceEt = Utils.findRequiredViewAsType(source, R.id.taocan_price_et, "field 'taocanPriceEt'", EditText.class);
    target.drawPropEdit = Utils.findRequiredViewAsType(source, R.id.drawPropEdit, "field 'drawPropEdit'", EditText.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTimeTv, "field 'startTimeTv'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.startTimeLayout, "field 'startTimeLayout'", LinearLayout.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.endTimeTv, "field 'endTimeTv'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.endTimeLayout, "field 'endTimeLayout'", LinearLayout.class);
    target.detailSetTv = Utils.findRequiredViewAsType(source, R.id.detailSetTv, "field 'detailSetTv'", TextView.class);
    target.detaiLayout = Utils.findRequiredViewAsType(source, R.id.detaiLayout, "field 'detaiLayout'", LinearLayout.class);
    target.introduceSetTv = Utils.findRequiredViewAsType(source, R.id.introduceSetTv, "field 'introduceSetTv'", TextView.class);
    target.introduceLayout = Utils.findRequiredViewAsType(source, R.id.introduceLayout, "field 'introduceLayout'", LinearLayout.class);
    target.mustKnowSetTv = Utils.findRequiredViewAsType(source, R.id.mustKnowSetTv, "field 'mustKnowSetTv'", TextView.class);
    // Here the id and the field name differ (edit_must_know_layout against editMustKnowLayout), as
    // they do for value_tv, taocan_price_et and the other snake_case ids; the error text reports
    // the field name.
    target.editMustKnowLayout = Utils.findRequiredViewAsType(source, R.id.edit_must_know_layout, "field 'editMustKnowLayout'", LinearLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and the clearing below work on one reference.
    T target = this.target;
    // Guards against a double unbind: after the first call, this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is reset here, so the activity no longer holds the views;
    // a field added to the constructor needs a matching line in this list.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.reviewFailReasonTv = null;
    target.reviewFailLayout = null;
    target.addGoodPic = null;
    target.clickChangeTv = null;
    target.photoLayout = null;
    target.delIv = null;
    target.cashNameEt = null;
    target.specialDescTv = null;
    target.specialDescLayout = null;
    target.valueTv = null;
    target.value1Cb = null;
    target.value2Cb = null;
    target.value3Cb = null;
    target.value4Cb = null;
    target.valueOtherCb = null;
    target.taocanPriceEt = null;
    target.drawPropEdit = null;
    target.startTimeTv = null;
    target.startTimeLayout = null;
    target.endTimeTv = null;
    target.endTimeLayout = null;
    target.detailSetTv = null;
    target.detaiLayout = null;
    target.introduceSetTv = null;
    target.introduceLayout = null;
    target.mustKnowSetTv = null;
    target.editMustKnowLayout = null;
    target.saveBtn = null;

    // Clearing the target last marks the binding as released for the check above.
    this.target = null;
  }
}
