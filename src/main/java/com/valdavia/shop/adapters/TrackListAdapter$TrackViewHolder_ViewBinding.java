/*
 * Binds the four child views of a tracking row (icon, name, time and description) to a holder's
 * fields, and later releases them. The constructor finds each view by id in the row's root view.
 * unbind nulls the fields and the target, which allows exactly one release.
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

public class TrackListAdapter$TrackViewHolder_ViewBinding<T extends TrackListAdapter.TrackViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TrackListAdapter$TrackViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.trackImg = Utils.findRequiredViewAsType(source, R.id.track_img, "field 'trackImg'", ImageView.class);
    target.trackNameTv = Utils.findRequiredViewAsType(source, R.id.track_name_tv, "field 'trackNameTv'", TextView.class);
    target.trackTimeTv = Utils.findRequiredViewAsType(source, R.id.track_time_tv, "field 'trackTimeTv'", TextView.class);
    target.trackDescTv = Utils.findRequiredViewAsType(source, R.id.track_desc_tv, "field 'trackDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trackImg = null;
    target.trackNameTv = null;
    target.trackTimeTv = null;
    target.trackDescTv = null;

    this.target = null;
  }
}
