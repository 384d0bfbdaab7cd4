/*
 * Binds the fourteen view fields of a ShopEnvironmentAct from a source view hierarchy and clears
 * them on unbind. Every lookup uses Utils.findRequiredViewAsType, which throws an
 * IllegalStateException naming the field when an id is missing or the view has another class.
 * Layout changes that drop or retype one of these views therefore surface at bind time. An
 * instance can be unbound only once.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class ShopEnvironmentAct_ViewBinding<T extends ShopEnvironmentAct> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which then marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public ShopEnvironmentAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_recyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    target.kitchenRecyclerView = Utils.findRequiredViewAsType(source, R.id.kitchen_recyclerView, "field 'kitchenRecyclerView'", RecyclerView.class);
    target.hallRecyclerView = Utils.findRequiredViewAsType(source, R.id.hall_recyclerView, "field 'hallRecyclerView'", RecyclerView.class);
    target.storeLl = Utils.findRequiredViewAsType(source, R.id.store_ll, "field 'storeLl'", LinearLayout.class);
    target.appCompatTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView, "field 'appCompatTextView'", AppCompatTextView.class);
    target.hallLl = Utils.findRequiredViewAsType(source, R.id.hall_ll, "field 'hallLl'", LinearLayout.class);
    target.kitchenLl = Utils.findRequiredViewAsType(source, R.id.kitchen_ll, "field 'kitchenLl'", LinearLayout.class);
    // The reason text must be an AppCompatTextView, matching its field type in the activity.
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", AppCompatTextView.class);
    target.reasonLl = Utils.findRequiredViewAsType(source, R.id.reason_ll, "field 'reasonLl'", LinearLayout.class);
  }

  /**
   * Overrides must call super; otherwise these fields keep pointing at views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of with a NullPointerException on the first field.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.storeRecyclerView = null;
    target.kitchenRecyclerView = null;
    target.hallRecyclerView = null;
    target.storeLl = null;
    target.appCompatTextView = null;
    target.hallLl = null;
    target.kitchenLl = null;
    target.reasonTv = null;
    target.reasonLl = null;

    // Releasing the activity lets it be collected while this binder is still referenced.
    this.target = null;
  }
}
