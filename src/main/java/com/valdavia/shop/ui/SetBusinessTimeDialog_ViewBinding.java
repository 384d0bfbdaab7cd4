/*
 * Connects SetBusinessTimeDialog to its layout. The constructor finds the four wheels, the image
 * and the two text buttons by id, assigns them to the dialog's fields, and routes clicks on the
 * cancel and confirm views to onCancelClick and onSureClick. unbind clears the fields and detaches
 * both click listeners, and it can run only once.
 */
package com.valdavia.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.wheelview.widget.WheelView;
import com.xtwl.city.shop.R;

public class SetBusinessTimeDialog_ViewBinding<T extends SetBusinessTimeDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind detaches the listener from the same view it was attached to.
   */
  private View cancelTvView;

  private View sureTvView;

  @UiThread
  public SetBusinessTimeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the requested
    // type.
    target.startHourWheel = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'startHourWheel'", WheelView.class);
    target.startMinuteWheel = Utils.findRequiredViewAsType(source, R.id.start_minute, "field 'startMinuteWheel'", WheelView.class);
    target.endHourWheel = Utils.findRequiredViewAsType(source, R.id.end_hour, "field 'endHourWheel'", WheelView.class);
    target.endMinuteWheel = Utils.findRequiredViewAsType(source, R.id.end_minute, "field 'endMinuteWheel'", WheelView.class);
    // A view that backs both a field and a click method is found once, cast for the field and
    // reused for the listener; the description names both for the error message.
    View view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onCancelClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a fast double tap
    // calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.dialogBtnFg = Utils.findRequiredViewAsType(source, R.id.dialog_btn_fg, "field 'dialogBtnFg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onSureClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startHourWheel = null;
    target.startMinuteWheel = null;
    target.endHourWheel = null;
    target.endMinuteWheel = null;
    target.cancelTv = null;
    target.dialogBtnFg = null;
    target.sureTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;

    this.target = null;
  }
}
