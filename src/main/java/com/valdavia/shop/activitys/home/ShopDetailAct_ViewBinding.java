/*
 * Copies views out of a source hierarchy into the view fields of a ShopDetailAct and clears them
 * again. The constructor resolves every id with Utils.findRequiredViewAsType, which throws an
 * IllegalStateException naming the field when a view is absent or of the wrong class. So a layout
 * that lacks any of these ids fails at bind time rather than later with a null field. unbind nulls
 * the same fields and then the target reference, so each instance can be unbound once and a second
 * call throws.
 */
package com.valdavia.shop.activitys.home;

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
 * Generic over subclasses of ShopDetailAct, so the same binder fills the inherited fields of a
 * subclass instance.
 */
public class ShopDetailAct_ViewBinding<T extends ShopDetailAct> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as the marker that bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Must run on the main thread because it reads views from the hierarchy. The description string
   * in each call is what appears in the exception message when a lookup fails.
   */
  @UiThread
  public ShopDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.shop_name_et, "field 'shopNameEt'", EditText.class);
    target.shopAddressEt = Utils.findRequiredViewAsType(source, R.id.shop_address_et, "field 'shopAddressEt'", EditText.class);
    target.addLogoImg = Utils.findRequiredViewAsType(source, R.id.add_logo_img, "field 'addLogoImg'", ImageView.class);
    target.icCardTv = Utils.findRequiredViewAsType(source, R.id.ic_card_tv, "field 'icCardTv'", TextView.class);
    target.viewIcCard = Utils.findRequiredViewAsType(source, R.id.view_ic_card, "field 'viewIcCard'", TextView.class);
    target.idCardLl = Utils.findRequiredViewAsType(source, R.id.id_card_ll, "field 'idCardLl'", LinearLayout.class);
    target.businessLicenceTv = Utils.findRequiredViewAsType(source, R.id.business_licence_tv, "field 'businessLicenceTv'", TextView.class);
    target.viewBusinessLicence = Utils.findRequiredViewAsType(source, R.id.view_business_licence, "field 'viewBusinessLicence'", TextView.class);
    target.businessLicenceLl = Utils.findRequiredViewAsType(source, R.id.business_licence_ll, "field 'businessLicenceLl'", LinearLayout.class);
    target.phoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phoneLl'", LinearLayout.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    // Looked up without a type check, so whatever view carries this id is accepted as long as it
    // exists.
    target.titleFg = Utils.findRequiredView(source, R.id.title_fg, "field 'titleFg'");
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.masterPhone = Utils.findRequiredViewAsType(source, R.id.master_phone, "field 'masterPhone'", TextView.class);
    target.waimaiTv = Utils.findRequiredViewAsType(source, R.id.waimai_tv, "field 'waimaiTv'", TextView.class);
    target.waimaiLl = Utils.findRequiredViewAsType(source, R.id.waimai_ll, "field 'waimaiLl'", LinearLayout.class);
    target.groupTv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'groupTv'", TextView.class);
    target.groupLl = Utils.findRequiredViewAsType(source, R.id.group_ll, "field 'groupLl'", LinearLayout.class);
    target.waiEnvirmentPic = Utils.findRequiredViewAsType(source, R.id.wai_envirment_pic, "field 'waiEnvirmentPic'", TextView.class);
    target.groupEnvirmentPic = Utils.findRequiredViewAsType(source, R.id.group_envirment_pic, "field 'groupEnvirmentPic'", TextView.class);
  }

  /**
   * Subclasses overriding this must call the super version so these fields and the target are
   * cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail with a NullPointerException on
    // the first field assignment.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.backIv = null;
    target.titleTv = null;
    target.rightTv = null;
    target.shopNameEt = null;
    target.shopAddressEt = null;
    target.addLogoImg = null;
    target.icCardTv = null;
    target.viewIcCard = null;
    target.idCardLl = null;
    target.businessLicenceTv = null;
    target.viewBusinessLicence = null;
    target.businessLicenceLl = null;
    target.phoneLl = null;
    target.backTv = null;
    target.rightIv = null;
    target.titleFg = null;
    target.phoneNum = null;
    target.masterPhone = null;
    target.waimaiTv = null;
    target.waimaiLl = null;
    target.groupTv = null;
    target.groupLl = null;
    target.waiEnvirmentPic = null;
    target.groupEnvirmentPic = null;

    // Dropping the reference lets the activity be collected even if this binder is kept, and arms
    // the check above for any later call.
    this.target = null;
  }
}
