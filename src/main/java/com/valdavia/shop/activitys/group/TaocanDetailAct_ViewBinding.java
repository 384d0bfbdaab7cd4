/*
 * Connects TaocanDetailAct's annotated view fields to its layout and releases them again. The
 * constructor looks up each id in the source view and assigns the result to the matching field on
 * the target. unbind sets the same fields back to null and drops the target. A lookup fails when
 * an id is missing or has the wrong type, and the quoted field name is put into that error. After
 * one unbind the binder is spent, and a second call throws IllegalStateException.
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
import com.valdavia.shop.ui.ExpandLinearLayout;

public class TaocanDetailAct_ViewBinding<T extends TaocanDetailAct> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings were already
   * cleared.
   */
  protected T target;

  @UiThread
  public TaocanDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view, so back_iv must be an ImageView in the layout or
    // binding fails.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg and moreFg are plain View fields, so the untyped lookup with no cast is enough for
    // them.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.taocanPic = Utils.findRequiredViewAsType(source, R.id.taocan_pic, "field 'taocanPic'", ImageView.class);
    target.taocanNameTv = Utils.findRequiredViewAsType(source, R.id.taocan_name_tv, "field 'taocanNameTv'", TextView.class);
    target.specialDescTv = Utils.findRequiredViewAsType(source, R.id.special_desc_tv, "field 'specialDescTv'", TextView.class);
    // The content area must be the app's ExpandLinearLayout, since the activity calls its toggle,
    // addItem and state listener.
    target.taocanContentLl = Utils.findRequiredViewAsType(source, R.id.taocan_content_ll, "field 'taocanContentLl'", ExpandLinearLayout.class);
    target.moreFg = Utils.findRequiredView(source, R.id.more_fg, "field 'moreFg'");
    target.openTv = Utils.findRequiredViewAsType(source, R.id.open_tv, "field 'openTv'", TextView.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.groupPriceTv = Utils.findRequiredViewAsType(source, R.id.group_price_tv, "field 'groupPriceTv'", TextView.class);
    target.chouChengTv = Utils.findRequiredViewAsType(source, R.id.chou_cheng_tv, "field 'chouChengTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.picNumTv = Utils.findRequiredViewAsType(source, R.id.pic_num_tv, "field 'picNumTv'", TextView.class);
    target.mustKnowLayout = Utils.findRequiredViewAsType(source, R.id.must_know_layout, "field 'mustKnowLayout'", LinearLayout.class);
    target.goodsPicLl = Utils.findRequiredViewAsType(source, R.id.goods_pic_ll, "field 'goodsPicLl'", LinearLayout.class);
    target.commTv = Utils.findRequiredViewAsType(source, R.id.comm_tv, "field 'commTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target reference is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.taocanPic = null;
    target.taocanNameTv = null;
    target.specialDescTv = null;
    target.taocanContentLl = null;
    target.moreFg = null;
    target.openTv = null;
    target.arrowImg = null;
    target.moreLayout = null;
    target.oldPriceTv = null;
    target.groupPriceTv = null;
    target.chouChengTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.picNumTv = null;
    target.mustKnowLayout = null;
    target.goodsPicLl = null;
    target.commTv = null;

    // Dropping the reference releases the activity and arms the guard above for any later call.
    this.target = null;
  }
}
