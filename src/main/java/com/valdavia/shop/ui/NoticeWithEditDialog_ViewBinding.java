/*
 * Connects a NoticeWithEditDialog to its inflated layout: the constructor looks up the title, both
 * buttons, the divider image and the edit field in source, assigns them to the target, and routes
 * button clicks to the target's onViewClicked via debouncing listeners. unbind() clears those
 * fields, detaches both listeners and forgets the target; calling it again throws.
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

import com.xtwl.city.shop.R;

public class NoticeWithEditDialog_ViewBinding<T extends NoticeWithEditDialog> implements Unbinder {
  protected T target;

  private View cancelTvView;

  /**
   * Kept so unbind() can still reach the confirm view to remove its listener.
   */
  private View sureTvView;

  @UiThread
  public NoticeWithEditDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogBtnFg = Utils.findRequiredViewAsType(source, R.id.dialog_btn_fg, "field 'dialogBtnFg'", ImageView.class);
    // The edit field must be a ClearEditText in the layout, or the typed lookup fails.
    target.dialogContentEt = Utils.findRequiredViewAsType(source, R.id.dialog_content_et, "field 'dialogContentEt'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so this is the guard against a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogTitleTv = null;
    target.cancelTv = null;
    target.sureTv = null;
    target.dialogBtnFg = null;
    target.dialogContentEt = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;

    this.target = null;
  }
}
