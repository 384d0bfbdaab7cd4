/*
 * Ties the four views of an order-help message row to the fields of an
 * OrderHelpAdapter.TzxxViewHolder, and releases them again on unbind.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

public class OrderHelpAdapter$TzxxViewHolder_ViewBinding<T extends OrderHelpAdapter.TzxxViewHolder> implements Unbinder {
  protected T target;

  /**
   * Finds each view by id inside source and casts it to the given type; a missing view makes the
   * lookup fail with an error naming the quoted field, so the row layout must contain all four
   * ids.
   */
  @UiThread
  public OrderHelpAdapter$TzxxViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.messageTimeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'messageTimeTv'", TextView.class);
    target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'messageTitleTv'", TextView.class);
    target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.message_content_tv, "field 'messageContentTv'", ExpandableTextView.class);
    target.viewMore = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'viewMore'", TextView.class);
  }

  /**
   * Clears every bound field and then target, so a second call throws instead of running twice on
   * a released holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageTimeTv = null;
    target.messageTitleTv = null;
    target.messageContentTv = null;
    target.viewMore = null;

    this.target = null;
  }
}
