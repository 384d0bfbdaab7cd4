/*
 * Binds the week-day dialog's ButterKnife fields and its two click handlers to the inflated
 * layout. The constructor looks up seven day checkboxes, the cancel and confirm texts and an image
 * view, failing if any of them is absent. It keeps the two clickable views so unbind can remove
 * their listeners later. unbind clears every field and listener and throws if it runs again.
 */
package com.valdavia.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class WeekDayChooseDialog_ViewBinding<T extends WeekDayChooseDialog> implements Unbinder {
  protected T target;

  private View cancelTvView;

  private View sureTvView;

  @UiThread
  public WeekDayChooseDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sundayCheck = Utils.findRequiredViewAsType(source, R.id.sundayCheck, "field 'sundayCheck'", CheckBox.class);
    target.mondayCheck = Utils.findRequiredViewAsType(source, R.id.mondayCheck, "field 'mondayCheck'", CheckBox.class);
    target.tuesdayCheck = Utils.findRequiredViewAsType(source, R.id.tuesdayCheck, "field 'tuesdayCheck'", CheckBox.class);
    target.wednesdayCheck = Utils.findRequiredViewAsType(source, R.id.wednesdayCheck, "field 'wednesdayCheck'", CheckBox.class);
    target.thursdayCheck = Utils.findRequiredViewAsType(source, R.id.thursdayCheck, "field 'thursdayCheck'", CheckBox.class);
    target.fridayCheck = Utils.findRequiredViewAsType(source, R.id.fridayCheck, "field 'fridayCheck'", CheckBox.class);
    target.saturdayCheck = Utils.findRequiredViewAsType(source, R.id.saturdayCheck, "field 'saturdayCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'cancelClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    target.dialogBtnFg = Utils.findRequiredViewAsType(source, R.id.dialog_btn_fg, "field 'dialogBtnFg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'sureClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // sureClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sundayCheck = null;
    target.mondayCheck = null;
    target.tuesdayCheck = null;
    target.wednesdayCheck = null;
    target.thursdayCheck = null;
    target.fridayCheck = null;
    target.saturdayCheck = null;
    target.cancelTv = null;
    target.dialogBtnFg = null;
    target.sureTv = null;

    // Removing the listeners drops the references to the dialog held by the anonymous listeners.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;

    this.target = null;
  }
}
