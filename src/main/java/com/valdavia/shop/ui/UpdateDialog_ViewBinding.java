/*
 * Binds the dialog's ButterKnife fields and click handler to the inflated view. The constructor
 * looks up the cancel text and the progress bar, failing if either is absent, and routes cancel
 * clicks through a debouncing listener to onViewClicked. unbind reverses this and may run only
 * once.
 */
package com.valdavia.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class UpdateDialog_ViewBinding<T extends UpdateDialog> implements Unbinder {
  protected T target;

  private View cancelTvView;

  @UiThread
  public UpdateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.roundFlikerbar = Utils.findRequiredViewAsType(source, R.id.round_flikerbar, "field 'roundFlikerbar'", FlikerProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelTv = null;
    target.roundFlikerbar = null;

    // Removing the listener drops the view's reference to the dialog, which the anonymous listener
    // holds.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;

    this.target = null;
  }
}
