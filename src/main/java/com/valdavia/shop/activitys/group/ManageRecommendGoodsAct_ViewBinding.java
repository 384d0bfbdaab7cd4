/*
 * Connects the activity's annotated view fields to the views in its layout and releases them
 * later. The constructor finds each view by id under source and stores it in the matching field;
 * the quoted field name is used in the error if a required view is missing. unbind sets those
 * fields and the target to null, so a second call throws IllegalStateException.
 */
package com.valdavia.shop.activitys.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class ManageRecommendGoodsAct_ViewBinding<T extends ManageRecommendGoodsAct> implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ManageRecommendGoodsAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is bound as a plain View, so no type cast is checked for it.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.fatherTypeRv = Utils.findRequiredViewAsType(source, R.id.father_type_rv, "field 'fatherTypeRv'", RecyclerView.class);
    target.childListRv = Utils.findRequiredViewAsType(source, R.id.child_type_rv, "field 'childListRv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.fatherTypeRv = null;
    target.childListRv = null;

    this.target = null;
  }
}
