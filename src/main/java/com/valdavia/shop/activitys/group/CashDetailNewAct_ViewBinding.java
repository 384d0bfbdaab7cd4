/*
 * Connects a CashDetailNewAct to the views of its layout. The constructor finds each view by id
 * inside the given root view and stores it in the matching field of the target, and unbind later
 * clears those same fields. Construction is marked for the UI thread, and unbind can succeed only
 * once per binder. Every field assigned in the constructor is nulled again in unbind, so the two
 * lists must change together when a view is added or removed.
 */
package com.valdavia.shop.activitys.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class CashDetailNewAct_ViewBinding<T extends CashDetailNewAct> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  protected T target;

  @UiThread
  public CashDetailNewAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helper, which throws when the id is absent from
    // source or the view is not of the given class; the quoted field name only appears in that
    // error message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is a plain View, so it is looked up without a type check.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.taocanPic = Utils.findRequiredViewAsType(source, R.id.taocan_pic, "field 'taocanPic'", ImageView.class);
    target.cashNameTv = Utils.findRequiredViewAsType(source, R.id.cash_name_tv, "field 'cashNameTv'", TextView.class);
    target.specialDescTv = Utils.findRequiredViewAsType(source, R.id.special_desc_tv, "field 'specialDescTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
    target.groupPriceTv = Utils.findRequiredViewAsType(source, R.id.group_price_tv, "field 'groupPriceTv'", TextView.class);
    target.chouChengTv = Utils.findRequiredViewAsType(source, R.id.chou_cheng_tv, "field 'chouChengTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.picNumTv = Utils.findRequiredViewAsType(source, R.id.pic_num_tv, "field 'picNumTv'", TextView.class);
    target.goodsPicLl = Utils.findRequiredViewAsType(source, R.id.goods_pic_ll, "field 'goodsPicLl'", LinearLayout.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'descLayout'", LinearLayout.class);
    target.mustKnowLayout = Utils.findRequiredViewAsType(source, R.id.must_know_layout, "field 'mustKnowLayout'", LinearLayout.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduceTv'", TextView.class);
    target.kownTv = Utils.findRequiredViewAsType(source, R.id.kown_tv, "field 'kownTv'", TextView.class);
    target.commTv = Utils.findRequiredViewAsType(source, R.id.comm_tv, "field 'commTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before clearing the fields makes any later unbind
    // fail with the exception below instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer keeps its views reachable through
    // these fields after unbind.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.taocanPic = null;
    target.cashNameTv = null;
    target.specialDescTv = null;
    target.valueTv = null;
    target.groupPriceTv = null;
    target.chouChengTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.picNumTv = null;
    target.goodsPicLl = null;
    target.descLayout = null;
    target.mustKnowLayout = null;
    target.introduceTv = null;
    target.kownTv = null;
    target.commTv = null;
  }
}
