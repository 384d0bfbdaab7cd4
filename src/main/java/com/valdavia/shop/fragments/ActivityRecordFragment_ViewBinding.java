/*
 * Binds and clears the three view fields of ActivityRecordFragment for ButterKnife. The
 * constructor finds each required view by id in the inflated source, casts it to the field's type
 * and fails if one is missing. unbind sets the fields and the target to null, and a second call to
 * unbind throws IllegalStateException.
 */
package com.valdavia.shop.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class ActivityRecordFragment_ViewBinding<T extends ActivityRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error that is thrown when the id is missing
    // from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_rv, "field 'recyclerView'", RecyclerView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.recyclerView = null;
    target.contentLl = null;
    target.errorLayout = null;

    this.target = null;
  }
}
