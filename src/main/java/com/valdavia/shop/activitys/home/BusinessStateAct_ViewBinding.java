/*
 * Connects each @BindView field of BusinessStateAct to its view inside a given root view, and
 * clears those fields again on unbind. The constructor looks up every id with
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type; the
 * quoted field name describes which field failed. unbind sets every field to null and then drops
 * target, so a binding is built once and can be unbound only once.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class BusinessStateAct_ViewBinding<T extends BusinessStateAct> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public BusinessStateAct_ViewBinding(T target, View source) {
    this.target = target;

    // Runs once at bind time. A missing id or a view of another class stops here instead of
    // causing a later null or cast error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // The plain lookup without a cast is used because titleFg is declared as View.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.businessStateImg = Utils.findRequiredViewAsType(source, R.id.business_state_img, "field 'businessStateImg'", ImageView.class);
    target.businessState = Utils.findRequiredViewAsType(source, R.id.business_state, "field 'businessState'", AppCompatTextView.class);
    target.businessStateImgLl = Utils.findRequiredViewAsType(source, R.id.business_state_img_ll, "field 'businessStateImgLl'", LinearLayout.class);
    target.businessTimeTxt = Utils.findRequiredViewAsType(source, R.id.business_time_txt, "field 'businessTimeTxt'", AppCompatTextView.class);
    target.changeWorkTime = Utils.findRequiredViewAsType(source, R.id.change_work_time, "field 'changeWorkTime'", TextView.class);
    target.updateTimeLayout = Utils.findRequiredViewAsType(source, R.id.update_time_layout, "field 'updateTimeLayout'", LinearLayout.class);
    target.businessNoticeTxt = Utils.findRequiredViewAsType(source, R.id.business_notice_txt, "field 'businessNoticeTxt'", AppCompatTextView.class);
    target.changeBusinessStatusBtn = Utils.findRequiredViewAsType(source, R.id.change_business_status_btn, "field 'changeBusinessStatusBtn'", AppCompatButton.class);
    target.systemNoticeTxt = Utils.findRequiredViewAsType(source, R.id.system_notice_txt, "field 'systemNoticeTxt'", AppCompatTextView.class);
    target.onBusinessLayout = Utils.findRequiredViewAsType(source, R.id.on_business_layout, "field 'onBusinessLayout'", LinearLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
    target.weekTxt = Utils.findRequiredViewAsType(source, R.id.week_txt, "field 'weekTxt'", AppCompatTextView.class);
    target.weekLayout = Utils.findRequiredViewAsType(source, R.id.week_layout, "field 'weekLayout'", LinearLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
    // Lookup happens before initBusinessStatus inflates rows that reuse the time_tv id, so this
    // field holds the screen's own view and not one of those rows.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", AppCompatTextView.class);
  }

  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer holds references to views after unbinding.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.businessStateImg = null;
    target.businessState = null;
    target.businessStateImgLl = null;
    target.businessTimeTxt = null;
    target.changeWorkTime = null;
    target.updateTimeLayout = null;
    target.businessNoticeTxt = null;
    target.changeBusinessStatusBtn = null;
    target.systemNoticeTxt = null;
    target.onBusinessLayout = null;
    target.contentLl = null;
    target.errorLayout = null;
    target.weekTxt = null;
    target.weekLayout = null;
    target.timeLayout = null;
    target.timeTv = null;

    // Clearing target comes last, after every field has been nulled through it.
    this.target = null;
  }
}
