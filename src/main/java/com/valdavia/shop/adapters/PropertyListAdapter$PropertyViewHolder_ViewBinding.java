/*
 * Looks up the four views of a property row by resource id, checks each one's type and stores it
 * in the holder's fields. unbind sets those same fields to null, so the holder no longer refers to
 * the views. The constructor must run before unbind, and unbind works only once per binding
 * object.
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

public class PropertyListAdapter$PropertyViewHolder_ViewBinding<T extends PropertyListAdapter.PropertyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PropertyListAdapter$PropertyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is absent or the view has
    // another type.
    target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
    target.propertyTypeName = Utils.findRequiredViewAsType(source, R.id.property_type_name, "field 'propertyTypeName'", TextView.class);
    target.choosePropertyIv = Utils.findRequiredViewAsType(source, R.id.choose_property_iv, "field 'choosePropertyIv'", ImageView.class);
    target.operateImg = Utils.findRequiredViewAsType(source, R.id.operate_img, "field 'operateImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deleteIv = null;
    target.propertyTypeName = null;
    target.choosePropertyIv = null;
    target.operateImg = null;

    this.target = null;
  }
}
