/*
 * Connects a SetSaleTimeDialog to its inflated layout. The constructor looks up four WheelView
 * fields, the cancel and sure TextViews and an ImageView, and writes them into the target's
 * fields. It then forwards clicks on the two TextViews to onCancelClick and onSureClick. The two
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once: it clears every field it set and drops the target.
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

public class SetSaleTimeDialog_ViewBinding<T extends SetSaleTimeDialog> implements Unbinder {
  /**
   * Dialog whose fields are filled. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  protected T target;

  private View view2131690550;

  private View view2131690552;

  @UiThread
  public SetSaleTimeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the layout lacks the id or the view has
    // another type, so the dialog never holds a missing wheel.
    target.startHourWheel = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'startHourWheel'", WheelView.class);
    target.startMinuteWheel = Utils.findRequiredViewAsType(source, R.id.start_minute, "field 'startMinuteWheel'", WheelView.class);
    target.endHourWheel = Utils.findRequiredViewAsType(source, R.id.end_hour, "field 'endHourWheel'", WheelView.class);
    target.endMinuteWheel = Utils.findRequiredViewAsType(source, R.id.end_minute, "field 'endMinuteWheel'", WheelView.class);
    // The view is fetched untyped first because it is needed twice: cast for the cancelTv field
    // and kept as the listener host for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onCancelClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view2131690550 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.dialogBtnFg = Utils.findRequiredViewAsType(source, R.id.dialog_btn_fg, "field 'dialogBtnFg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onSureClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    view2131690552 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startHourWheel = null;
    target.startMinuteWheel = null;
    target.endHourWheel = null;
    target.endMinuteWheel = null;
    target.cancelTv = null;
    target.dialogBtnFg = null;
    target.sureTv = null;

    // Listeners are removed so the views no longer hold the target through the anonymous listener
    // classes, which capture it.
    view2131690550.setOnClickListener(null);
    view2131690550 = null;
    view2131690552.setOnClickListener(null);
    view2131690552 = null;
    this.target = null;
  }
}
