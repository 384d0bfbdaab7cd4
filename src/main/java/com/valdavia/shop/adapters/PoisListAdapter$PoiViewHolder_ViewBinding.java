/*
 * Ties the name text and the divider view of a POI row to the fields of a
 * PoisListAdapter.PoiViewHolder, and clears them on unbind.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class PoisListAdapter$PoiViewHolder_ViewBinding<T extends PoisListAdapter.PoiViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PoisListAdapter$PoiViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.poinameTv = Utils.findRequiredViewAsType(source, R.id.poiname_tv, "field 'poinameTv'", TextView.class);
    // poiFg is looked up as a plain View with no cast, since the adapter only changes its
    // visibility.
    target.poiFg = Utils.findRequiredView(source, R.id.poi_fg, "field 'poiFg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.poinameTv = null;
    target.poiFg = null;

    this.target = null;
  }
}
