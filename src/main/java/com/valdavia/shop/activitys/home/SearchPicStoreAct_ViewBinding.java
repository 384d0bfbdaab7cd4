/*
 * Connects SearchPicStoreAct's bound fields to views in a layout. The constructor looks up each
 * view by id in source and stores it on the target, and unbind() clears those fields so the
 * activity no longer holds the views.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xtwl.city.shop.R;

public class SearchPicStoreAct_ViewBinding<T extends SearchPicStoreAct> implements Unbinder {
  protected T target;

  @UiThread
  public SearchPicStoreAct_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw with the field name in its
    // message.
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", EditText.class);
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.galleryRv = Utils.findRequiredViewAsType(source, R.id.gallery_rv, "field 'galleryRv'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SmartRefreshLayout.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancelTv, "field 'cancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchTv = null;
    target.titleFg = null;
    target.galleryRv = null;
    target.springView = null;
    target.cancelTv = null;

    this.target = null;
  }
}
