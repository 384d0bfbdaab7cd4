/*
 * Binds the activity's nine annotated view fields from the inflated layout and clears them on
 * unbind. The constructor looks up each view by id and casts it, failing with the quoted field
 * name when a view is missing or of the wrong type. unbind nulls the same fields and then drops
 * the target, so a second call throws.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class AddShopPhoneAct_ViewBinding<T extends AddShopPhoneAct> implements Unbinder {
  protected T target;

  @UiThread
  public AddShopPhoneAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    // titleFg is declared as a plain View, so the lookup asks for no type cast.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.buyNoteLayout = Utils.findRequiredViewAsType(source, R.id.buy_note_layout, "field 'buyNoteLayout'", LinearLayout.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
    target.editScroll = Utils.findRequiredViewAsType(source, R.id.edit_scroll, "field 'editScroll'", ScrollView.class);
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
    target.buyNoteLayout = null;
    target.addBtn = null;
    target.editScroll = null;

    // Clearing the target last is what makes a repeated unbind reach the IllegalStateException
    // above.
    this.target = null;
  }
}
