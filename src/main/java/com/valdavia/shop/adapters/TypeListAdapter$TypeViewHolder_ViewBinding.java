/*
 * Binds the marker image and the type-name text of a type row to a holder, and clears both in
 * unbind. After that the target is dropped, so it cannot be released twice.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class TypeListAdapter$TypeViewHolder_ViewBinding<T extends TypeListAdapter.TypeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TypeListAdapter$TypeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.fgImg = Utils.findRequiredViewAsType(source, R.id.fg_img, "field 'fgImg'", ImageView.class);
    target.fatherTypeName = Utils.findRequiredViewAsType(source, R.id.father_type_name, "field 'fatherTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fgImg = null;
    target.fatherTypeName = null;

    this.target = null;
  }
}
