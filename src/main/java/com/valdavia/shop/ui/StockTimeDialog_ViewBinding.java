/*
 * A ButterKnife binding for StockTimeDialog. The constructor looks up each required view in the
 * source view and stores it in the target's fields. It wires cancel_tv and sure_tv to the target's
 * cancel() and sure() through debouncing listeners. unbind reverses this, clearing the fields and
 * click listeners so the binding no longer holds the views.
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

public class StockTimeDialog_ViewBinding<T extends StockTimeDialog> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners.
   */
  private View cancelView;

  private View sureView;

  @UiThread
  public StockTimeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView variants throw when the id is missing or has the wrong type. The quoted
    // description names the field in that error.
    target.stockWheel = Utils.findRequiredViewAsType(source, R.id.stock_wheel, "field 'stockWheel'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'cancel'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call cancel()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.dialogBtnFg = Utils.findRequiredViewAsType(source, R.id.dialog_btn_fg, "field 'dialogBtnFg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'sure'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stockWheel = null;
    target.cancelTv = null;
    target.dialogBtnFg = null;
    target.sureTv = null;

    // Removing the listeners breaks the view-to-dialog reference that the anonymous classes hold
    // through target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
