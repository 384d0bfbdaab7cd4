/*
 * Binds the detail screen's view fields to the inflated views and later clears them. The
 * constructor looks up all 26 ids under the given source view and casts each one to its field
 * type. findRequiredViewAsType throws if an id is absent or its view has another type, and it
 * names the field from the quoted string in that error. unbind nulls the same fields and then
 * drops target, so a binder can be cleared only once.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

/**
 * T may be the activity or any subclass of it, so one binder serves both.
 */
public class UpReducePlatDetailAct_ViewBinding<T extends UpReducePlatDetailAct> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks a cleared binder.
   */
  protected T target;

  /**
   * Marked for the main thread, where view lookups must happen.
   */
  @UiThread
  public UpReducePlatDetailAct_ViewBinding(T target, View source) {
    // Stored first so unbind can reach the same instance later.
    this.target = target;

    // The quoted text names the field in the exception message if back_iv is missing or is not an
    // ImageView.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.up1Et = Utils.findRequiredViewAsType(source, R.id.up1_et, "field 'up1Et'", EditText.class);
    target.reduce1Et = Utils.findRequiredViewAsType(source, R.id.reduce1_et, "field 'reduce1Et'", EditText.class);
    target.up2Et = Utils.findRequiredViewAsType(source, R.id.up2_et, "field 'up2Et'", EditText.class);
    target.reduce2Et = Utils.findRequiredViewAsType(source, R.id.reduce2_et, "field 'reduce2Et'", EditText.class);
    target.up3Et = Utils.findRequiredViewAsType(source, R.id.up3_et, "field 'up3Et'", EditText.class);
    target.reduce3Et = Utils.findRequiredViewAsType(source, R.id.reduce3_et, "field 'reduce3Et'", EditText.class);
    target.reduceLayout1 = Utils.findRequiredViewAsType(source, R.id.reduce_layout1, "field 'reduceLayout1'", LinearLayout.class);
    target.reduceLayout2 = Utils.findRequiredViewAsType(source, R.id.reduce_layout2, "field 'reduceLayout2'", LinearLayout.class);
    target.up4Et = Utils.findRequiredViewAsType(source, R.id.up4_et, "field 'up4Et'", EditText.class);
    target.reduce4Et = Utils.findRequiredViewAsType(source, R.id.reduce4_et, "field 'reduce4Et'", EditText.class);
    target.reduceLayout3 = Utils.findRequiredViewAsType(source, R.id.reduce_layout3, "field 'reduceLayout3'", LinearLayout.class);
    target.up5Et = Utils.findRequiredViewAsType(source, R.id.up5_et, "field 'up5Et'", EditText.class);
    target.reduce5Et = Utils.findRequiredViewAsType(source, R.id.reduce5_et, "field 'reduce5Et'", EditText.class);
    target.reduceLayout4 = Utils.findRequiredViewAsType(source, R.id.reduce_layout4, "field 'reduceLayout4'", LinearLayout.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", ImageView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", ImageView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", ImageView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", ImageView.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", ImageView.class);
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activityName'", TextView.class);
    target.activityRuleTv = Utils.findRequiredViewAsType(source, R.id.activity_rule_tv, "field 'activityRuleTv'", TextView.class);
    target.activityDesc = Utils.findRequiredViewAsType(source, R.id.activity_desc, "field 'activityDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these references stops the activity's fields from keeping the bound views reachable.
    target.backIv = null;
    target.titleTv = null;
    target.startDate = null;
    target.endDate = null;
    target.up1Et = null;
    target.reduce1Et = null;
    target.up2Et = null;
    target.reduce2Et = null;
    target.up3Et = null;
    target.reduce3Et = null;
    target.reduceLayout1 = null;
    target.reduceLayout2 = null;
    target.up4Et = null;
    target.reduce4Et = null;
    target.reduceLayout3 = null;
    target.up5Et = null;
    target.reduce5Et = null;
    target.reduceLayout4 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.activityName = null;
    target.activityRuleTv = null;
    target.activityDesc = null;

    // Cleared last; this null is the state the check above detects.
    this.target = null;
  }
}
