/*
 * Connects PhotoTypeListAct's header views and its two category RecyclerViews to the fields of a
 * given instance by looking each ID up in a source view, then releases them on unbind. The
 * constructor sets all eight fields, and unbind nulls them and throws if run a second time.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class PhotoTypeListAct_ViewBinding<T extends PhotoTypeListAct> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoTypeListAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the ID is absent or the view is of another
    // type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    // The child list binds to type_second_list_rv and the parent list to type_first_list_rv; the
    // order of the two lookups has no effect.
    target.typeChildListRv = Utils.findRequiredViewAsType(source, R.id.type_second_list_rv, "field 'typeChildListRv'", RecyclerView.class);
    target.typeFatherListRv = Utils.findRequiredViewAsType(source, R.id.type_first_list_rv, "field 'typeFatherListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.typeChildListRv = null;
    target.typeFatherListRv = null;

    this.target = null;
  }
}
