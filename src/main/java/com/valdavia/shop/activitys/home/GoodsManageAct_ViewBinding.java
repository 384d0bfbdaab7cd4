/*
 * Binds the annotated view fields of GoodsManageAct. The constructor looks up each view by id in
 * the given root view and assigns it with its declared type. unbind sets every field back to null
 * and drops the target, so a second call fails.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class GoodsManageAct_ViewBinding<T extends GoodsManageAct> implements Unbinder {
  /**
   * Kept until unbind, where setting it to null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public GoodsManageAct_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has another type; the quoted field name appears in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.upTv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'upTv'", TextView.class);
    target.line1Iv = Utils.findRequiredViewAsType(source, R.id.line1_iv, "field 'line1Iv'", ImageView.class);
    target.downTv = Utils.findRequiredViewAsType(source, R.id.down_tv, "field 'downTv'", TextView.class);
    target.line2Iv = Utils.findRequiredViewAsType(source, R.id.line2_iv, "field 'line2Iv'", ImageView.class);
    target.fatherTypeRv = Utils.findRequiredViewAsType(source, R.id.father_type_rv, "field 'fatherTypeRv'", RecyclerView.class);
    target.childTypeRv = Utils.findRequiredViewAsType(source, R.id.child_type_rv, "field 'childTypeRv'", RecyclerView.class);
    target.setTypeBtn = Utils.findRequiredViewAsType(source, R.id.set_type_btn, "field 'setTypeBtn'", Button.class);
    target.addGoodsBtn = Utils.findRequiredViewAsType(source, R.id.add_goods_btn, "field 'addGoodsBtn'", Button.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.upLayout = Utils.findRequiredViewAsType(source, R.id.up_layout, "field 'upLayout'", LinearLayout.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here instead of writing nulls into an activity whose bindings
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.upTv = null;
    target.line1Iv = null;
    target.downTv = null;
    target.line2Iv = null;
    target.fatherTypeRv = null;
    target.childTypeRv = null;
    target.setTypeBtn = null;
    target.addGoodsBtn = null;
    target.editLayout = null;
    target.upLayout = null;
    target.downLayout = null;

    // Dropping the target lets the activity be collected even if this binding object outlives it.
    this.target = null;
  }
}
