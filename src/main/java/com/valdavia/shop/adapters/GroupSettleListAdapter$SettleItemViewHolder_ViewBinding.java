/*
 * Looks up the year label and the nested list view in a settlement row and stores them on the
 * holder. unbind later nulls both fields and drops the holder reference.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class GroupSettleListAdapter$SettleItemViewHolder_ViewBinding<T extends GroupSettleListAdapter.SettleItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupSettleListAdapter$SettleItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These are required lookups, so a missing or wrongly typed view makes construction throw
    // rather than leave a null field.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.year_tv, "field 'dateTv'", TextView.class);
    target.settleRv = Utils.findRequiredViewAsType(source, R.id.settlement_rv, "field 'settleRv'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.settleRv = null;
  }
}
