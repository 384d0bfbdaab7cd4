/*
 * Connects each view field of an AddTaocanAct to its view in a given layout, and later clears
 * those fields again. The constructor looks up every view by its resource id and stores it
 * straight into the target's field, so the target holds live view references until unbind runs.
 * unbind then sets the same fields back to null and drops the target, so one instance binds and
 * unbinds only once.
 */
package com.valdavia.shop.activitys.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

/**
 * The type parameter lets a subclass of AddTaocanAct use this binding. The fields are written
 * directly, so they cannot be private in the target.
 */
public class AddTaocanAct_ViewBinding<T extends AddTaocanAct> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks that the bindings are
   * already gone.
   */
  protected T target;

  /**
   * Reads the view hierarchy, so it must run on the UI thread. Each lookup throws
   * IllegalStateException, quoting the given field text, if the id is missing from source or the
   * view is not of the requested class. The layout and these field types therefore have to change
   * together.
   */
  @UiThread
  public AddTaocanAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // No type is requested here, so titleFg gets a plain View whatever widget the layout uses for
    // this id.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.addGoodPic = Utils.findRequiredViewAsType(source, R.id.add_good_pic, "field 'addGoodPic'", ImageView.class);
    target.clickChangeTv = Utils.findRequiredViewAsType(source, R.id.click_change_tv, "field 'clickChangeTv'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", FrameLayout.class);
    target.taocanNameEt = Utils.findRequiredViewAsType(source, R.id.taocan_name_et, "field 'taocanNameEt'", EditText.class);
    target.taocanDescEt = Utils.findRequiredViewAsType(source, R.id.taocan_desc_et, "field 'taocanDescEt'", EditText.class);
    target.taocanLayout = Utils.findRequiredViewAsType(source, R.id.taocan_layout, "field 'taocanLayout'", LinearLayout.class);
    target.addTaocanItem = Utils.findRequiredViewAsType(source, R.id.add_taocan_item, "field 'addTaocanItem'", TextView.class);
    target.saveTaocanItems = Utils.findRequiredViewAsType(source, R.id.save_taocan_items, "field 'saveTaocanItems'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    // The id edit_taocan_items fills the field editItemsTv, so the field name and the id do not
    // match word for word.
    target.editItemsTv = Utils.findRequiredViewAsType(source, R.id.edit_taocan_items, "field 'editItemsTv'", TextView.class);
    target.taocanPriceEt = Utils.findRequiredViewAsType(source, R.id.taocan_price_et, "field 'taocanPriceEt'", EditText.class);
    target.expireTimeTv = Utils.findRequiredViewAsType(source, R.id.expire_time_tv, "field 'expireTimeTv'", TextView.class);
    target.expireTimeLayout = Utils.findRequiredViewAsType(source, R.id.expire_time_layout, "field 'expireTimeLayout'", LinearLayout.class);
    target.specialDescLayout = Utils.findRequiredViewAsType(source, R.id.special_desc_layout, "field 'specialDescLayout'", LinearLayout.class);
    target.saveDescTv = Utils.findRequiredViewAsType(source, R.id.save_desc_tv, "field 'saveDescTv'", TextView.class);
    target.editDescTv = Utils.findRequiredViewAsType(source, R.id.edit_desc_tv, "field 'editDescTv'", TextView.class);
    target.mustKnowLayout = Utils.findRequiredViewAsType(source, R.id.must_know_layout, "field 'mustKnowLayout'", LinearLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.editMustKnowLayout = Utils.findRequiredViewAsType(source, R.id.edit_must_know_layout, "field 'editMustKnowLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, as CallSuper marks, or the fields listed here
   * stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the target keeps no references to the bound
    // views.
    target.backIv = null;
    target.backTv = null;
    target.titleTv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleFg = null;
    target.addGoodPic = null;
    target.clickChangeTv = null;
    target.photoLayout = null;
    target.taocanNameEt = null;
    target.taocanDescEt = null;
    target.taocanLayout = null;
    target.addTaocanItem = null;
    target.saveTaocanItems = null;
    target.editLayout = null;
    target.editItemsTv = null;
    target.taocanPriceEt = null;
    target.expireTimeTv = null;
    target.expireTimeLayout = null;
    target.specialDescLayout = null;
    target.saveDescTv = null;
    target.editDescTv = null;
    target.mustKnowLayout = null;
    target.saveBtn = null;
    target.editMustKnowLayout = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
