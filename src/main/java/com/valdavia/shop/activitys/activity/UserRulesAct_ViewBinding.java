/*
 * Binds the five views of UserRulesAct by id into its fields and clears them again. The
 * constructor runs each lookup through Utils.findRequiredViewAsType, which fails when a view is
 * missing or has another type. unbind sets every field to null, then drops target, so a second
 * call throws.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class UserRulesAct_ViewBinding<T extends UserRulesAct> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public UserRulesAct_ViewBinding(T target, View source) {
    this.target = target;

    target.back_Iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_Iv'", ImageView.class);
    target.back_Tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_Tv'", TextView.class);
    target.title_Tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_Tv'", TextView.class);
    target.right_Tv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'right_Tv'", TextView.class);
    target.ed_Count = Utils.findRequiredViewAsType(source, R.id.ed_count, "field 'ed_Count'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_Iv = null;
    target.back_Tv = null;
    target.title_Tv = null;
    target.right_Tv = null;
    target.ed_Count = null;

    this.target = null;
  }
}
