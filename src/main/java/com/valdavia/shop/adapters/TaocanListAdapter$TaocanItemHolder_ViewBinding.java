/*
 * Binds the seven child views of a package-item row to a holder's fields, and later releases them.
 * The constructor looks up each view by id inside the row's root view and stores it on the holder.
 * unbind nulls those fields and drops the holder, so each binding can be released only once.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class TaocanListAdapter$TaocanItemHolder_ViewBinding<T extends TaocanListAdapter.TaocanItemHolder> implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which marks the binding as released.
   */
  protected T target;

  @UiThread
  public TaocanListAdapter$TaocanItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type,
    // so a layout mismatch shows up on the first bind.
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    target.taocanItemNameTv = Utils.findRequiredViewAsType(source, R.id.taocanItemNameTv, "field 'taocanItemNameTv'", EditText.class);
    target.needCountTv = Utils.findRequiredViewAsType(source, R.id.needCountTv, "field 'needCountTv'", TextView.class);
    target.chooseCountTv = Utils.findRequiredViewAsType(source, R.id.chooseCountTv, "field 'chooseCountTv'", TextView.class);
    target.addGoodsTv = Utils.findRequiredViewAsType(source, R.id.addGoodsTv, "field 'addGoodsTv'", TextView.class);
    // The divider is kept as a plain View, so no type check is made on it.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.taocanGoodsRv = Utils.findRequiredViewAsType(source, R.id.taocanGoodsRv, "field 'taocanGoodsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this line and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteIv = null;
    target.taocanItemNameTv = null;
    target.needCountTv = null;
    target.chooseCountTv = null;
    target.addGoodsTv = null;
    target.dividerLine = null;
    target.taocanGoodsRv = null;

    this.target = null;
  }
}
