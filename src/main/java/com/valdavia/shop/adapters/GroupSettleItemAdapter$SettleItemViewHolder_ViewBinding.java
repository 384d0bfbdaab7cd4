/*
 * Binds the four view fields of GroupSettleItemAdapter.SettleItemViewHolder from a settlement row
 * and clears them again. Each lookup uses ButterKnife's findRequiredViewAsType, which fails at
 * once on a missing id or the wrong view class. unbind nulls every field and then the target.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class GroupSettleItemAdapter$SettleItemViewHolder_ViewBinding<T extends GroupSettleItemAdapter.SettleItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GroupSettleItemAdapter$SettleItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.dateTotalTv = Utils.findRequiredViewAsType(source, R.id.date_total_tv, "field 'dateTotalTv'", TextView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
    target.totalLl = Utils.findRequiredViewAsType(source, R.id.total_ll, "field 'totalLl'", LinearLayout.class);
    target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTotalTv = null;
    target.arrowImg = null;
    target.totalLl = null;
    target.infoLl = null;

    this.target = null;
  }
}
