/*
 * Binds the five text views of a check record row into the holder's fields by resource id, and
 * clears them again in unbind. Each id must exist in the inflated layout as a TextView, or
 * building the holder fails. After unbind the binding has no target, and calling unbind again
 * throws.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class RecordsListAdapter$RecordListViewHolder_ViewBinding<T extends RecordsListAdapter.RecordListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecordsListAdapter$RecordListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.goodsnameTv = Utils.findRequiredViewAsType(source, R.id.goodsname_tv, "field 'goodsnameTv'", TextView.class);
    target.checkdataTv = Utils.findRequiredViewAsType(source, R.id.checkdata_tv, "field 'checkdataTv'", TextView.class);
    target.goodspriceTv = Utils.findRequiredViewAsType(source, R.id.goodsprice_tv, "field 'goodspriceTv'", TextView.class);
    target.grouptypeTv = Utils.findRequiredViewAsType(source, R.id.grouptype_tv, "field 'grouptypeTv'", TextView.class);
    target.isCheck_tv = Utils.findRequiredViewAsType(source, R.id.isCheck_tv, "field 'isCheck_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so this check fails only on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsnameTv = null;
    target.checkdataTv = null;
    target.goodspriceTv = null;
    target.grouptypeTv = null;
    target.isCheck_tv = null;

    this.target = null;
  }
}
