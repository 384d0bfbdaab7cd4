/*
 * Binds SearchAddressAct's seven view fields in ButterKnife's style: the constructor looks each
 * view up by id in source and stores it in the target, and unbind nulls them all. The target is
 * cleared last, so calling unbind twice throws IllegalStateException.
 */
package com.valdavia.shop.activitys.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class SearchAddressAct_ViewBinding<T extends SearchAddressAct> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  @UiThread
  public SearchAddressAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or of another type; the quoted field
    // name appears in that error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.inputSearchEt = Utils.findRequiredViewAsType(source, R.id.input_search_et, "field 'inputSearchEt'", EditText.class);
    target.clearIv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clearIv'", ImageView.class);
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.search_iv, "field 'searchIv'", TextView.class);
    target.addressSearchRv = Utils.findRequiredViewAsType(source, R.id.address_search_rv, "field 'addressSearchRv'", RecyclerView.class);
    target.refreshSv = Utils.findRequiredViewAsType(source, R.id.refresh_sv, "field 'refreshSv'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.inputSearchEt = null;
    target.clearIv = null;
    target.searchIv = null;
    target.addressSearchRv = null;
    target.refreshSv = null;
    target.errorLayout = null;

    // Clearing the target makes a second unbind fail at the check above instead of running again.
    this.target = null;
  }
}
