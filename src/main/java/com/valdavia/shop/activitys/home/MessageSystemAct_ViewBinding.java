/*
 * Binds the six view fields of a MessageSystemAct by looking up each id in a source view and
 * casting it to the field's type, and unbind sets them back to null.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class MessageSystemAct_ViewBinding<T extends MessageSystemAct> implements Unbinder {
  protected T target;

  @UiThread
  public MessageSystemAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when the id is missing or the view
    // has another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_recyclerView, "field 'messageRv'", RecyclerView.class);
    target.refreshSv = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'refreshSv'", SpringView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null, so each binding can be
    // unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.messageRv = null;
    target.refreshSv = null;
    target.contentLl = null;
    target.errorLayout = null;

    // Dropping the reference releases the activity and marks the bindings as cleared.
    this.target = null;
  }
}
