/*
 * Binds fourteen views of the photo screen from a root view into the target activity's fields, and
 * clears them again on unbind. The constructor needs the layout to be inflated already, since each
 * lookup requires its id to be present. unbind may run only once; after that the binding holds no
 * target.
 */
package com.valdavia.shop.activitys.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

/**
 * The target is kept from construction until unbind, and a null target marks the binding as
 * cleared.
 */
public class HjtAct_ViewBinding<T extends HjtAct> implements Unbinder {
  protected T target;

  @UiThread
  public HjtAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description, which ButterKnife's Utils uses in the error it
    // raises when the id is missing or the view has another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // This is the only lookup without a type argument, because titleFg is declared as a plain View
    // and needs no cast.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.mtzPhotosRv = Utils.findRequiredViewAsType(source, R.id.mtz_photos_rv, "field 'mtzPhotosRv'", RecyclerView.class);
    target.mtzLl = Utils.findRequiredViewAsType(source, R.id.mtz_ll, "field 'mtzLl'", LinearLayout.class);
    target.hczPhotosRv = Utils.findRequiredViewAsType(source, R.id.hcz_photos_rv, "field 'hczPhotosRv'", RecyclerView.class);
    target.hczLl = Utils.findRequiredViewAsType(source, R.id.hcz_ll, "field 'hczLl'", LinearLayout.class);
    target.tzPhotosRv = Utils.findRequiredViewAsType(source, R.id.tz_photos_rv, "field 'tzPhotosRv'", RecyclerView.class);
    target.tzLl = Utils.findRequiredViewAsType(source, R.id.tz_ll, "field 'tzLl'", LinearLayout.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
    target.failReasonLl = Utils.findRequiredViewAsType(source, R.id.fail_reason_ll, "field 'failReasonLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than repeating the clearing on an activity it no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from keeping references to views of a layout
    // that is going away.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.mtzPhotosRv = null;
    target.mtzLl = null;
    target.hczPhotosRv = null;
    target.hczLl = null;
    target.tzPhotosRv = null;
    target.tzLl = null;
    target.reasonTv = null;
    target.failReasonLl = null;

    // Dropping the reference releases the activity and arms the check above for any later call.
    this.target = null;
  }
}
