/*
 * Binds the activity's three annotated view fields and routes clicks on the reload button to the
 * activity's onClick through a debouncing listener. unbind undoes all of this and may run only
 * once.
 */
package com.valdavia.shop.activitys.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class FinanceAllHistoryActivity_ViewBinding<T extends FinanceAllHistoryActivity> implements Unbinder {
  protected T target;

  private View view2131690228;

  @UiThread
  public FinanceAllHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.finacehistory_smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.finacehistory_listview, "field 'listView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.finacehistory_errorlayout, "field 'errorLayout'", DefineErrorLayout.class);
    View view;
    // Throws if the layout lacks the view, naming it by the quoted description; the view is kept
    // in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
    view2131690228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.listView = null;
    target.errorLayout = null;

    // Removing the listener drops its reference to the activity, so the button no longer holds the
    // activity.
    view2131690228.setOnClickListener(null);
    view2131690228 = null;

    this.target = null;
  }
}
