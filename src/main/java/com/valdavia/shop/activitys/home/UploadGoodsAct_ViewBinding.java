/*
 * Connects the views of an UploadGoodsAct to its fields. The constructor looks up each view by id
 * in source, casts it to the declared type and stores it on target. It also attaches one click
 * listener, on the sale-time row, which calls target.setSaleTime(). unbind reverses this: it nulls
 * the same fields, detaches that listener and drops the target, so it must come after the
 * constructor and may run only once.
 */
package com.valdavia.shop.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class UploadGoodsAct_ViewBinding<T extends UploadGoodsAct> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to tell that it has already run.
   */
  protected T target;

  /**
   * Keeps the sale_time_layout view after binding so unbind can remove the click listener attached
   * to it.
   */
  private View view2131690356;

  /**
   * Each findRequiredViewAsType call throws, naming the quoted field, if the id is missing from
   * source or the view has another class. A layout change that drops or retypes one of these ids
   * therefore fails here, when the screen is bound, rather than later when the field is used.
   */
  @UiThread
  public UploadGoodsAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.addGoodPic = Utils.findRequiredViewAsType(source, R.id.add_good_pic, "field 'addGoodPic'", ImageView.class);
    target.goodsTypeIv = Utils.findRequiredViewAsType(source, R.id.goods_type_iv, "field 'goodsTypeIv'", ImageView.class);
    target.goodNameEt = Utils.findRequiredViewAsType(source, R.id.good_name_et, "field 'goodNameEt'", EditText.class);
    target.goodPriceEt = Utils.findRequiredViewAsType(source, R.id.good_price_et, "field 'goodPriceEt'", EditText.class);
    // stockTv is bound as an EditText, so the layout's stock_tv must be an editable field despite
    // the Tv in its name.
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", EditText.class);
    target.setMoreType = Utils.findRequiredViewAsType(source, R.id.set_more_type, "field 'setMoreType'", TextView.class);
    target.property1Tv = Utils.findRequiredViewAsType(source, R.id.property1_tv, "field 'property1Tv'", TextView.class);
    target.property2Tv = Utils.findRequiredViewAsType(source, R.id.property2_tv, "field 'property2Tv'", TextView.class);
    target.boxPriceEt = Utils.findRequiredViewAsType(source, R.id.box_price_et, "field 'boxPriceEt'", EditText.class);
    // goodDescEt is cast to the AppCompat edit text class, so the layout must supply that class or
    // a subclass of it.
    target.goodDescEt = Utils.findRequiredViewAsType(source, R.id.good_desc_et, "field 'goodDescEt'", AppCompatEditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.chooseTypeTv = Utils.findRequiredViewAsType(source, R.id.choose_type_tv, "field 'chooseTypeTv'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", FrameLayout.class);
    target.clickChangeTv = Utils.findRequiredViewAsType(source, R.id.click_change_tv, "field 'clickChangeTv'", TextView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.defaultSkuLayout = Utils.findRequiredViewAsType(source, R.id.default_sku_layout, "field 'defaultSkuLayout'", LinearLayout.class);
    target.skuTitleLayout = Utils.findRequiredViewAsType(source, R.id.sku_title_layout, "field 'skuTitleLayout'", LinearLayout.class);
    target.skuListLayout = Utils.findRequiredViewAsType(source, R.id.sku_list_layout, "field 'skuListLayout'", LinearLayout.class);
    target.property1Layout = Utils.findRequiredViewAsType(source, R.id.property1_layout, "field 'property1Layout'", LinearLayout.class);
    target.property2Layout = Utils.findRequiredViewAsType(source, R.id.property2_layout, "field 'property2Layout'", LinearLayout.class);
    target.typeNameTv = Utils.findRequiredViewAsType(source, R.id.type_name_tv, "field 'typeNameTv'", TextView.class);
    target.chooseTypeLayout = Utils.findRequiredViewAsType(source, R.id.choose_type_layout, "field 'chooseTypeLayout'", LinearLayout.class);
    target.property3Tv = Utils.findRequiredViewAsType(source, R.id.property3_tv, "field 'property3Tv'", TextView.class);
    target.property3Layout = Utils.findRequiredViewAsType(source, R.id.property3_layout, "field 'property3Layout'", LinearLayout.class);
    target.property4Tv = Utils.findRequiredViewAsType(source, R.id.property4_tv, "field 'property4Tv'", TextView.class);
    target.property4Layout = Utils.findRequiredViewAsType(source, R.id.property4_layout, "field 'property4Layout'", LinearLayout.class);
    target.stockTimeLayout = Utils.findRequiredViewAsType(source, R.id.stock_time_layout, "field 'stockTimeLayout'", RelativeLayout.class);
    target.saleTimeTv = Utils.findRequiredViewAsType(source, R.id.sale_time_tv, "field 'saleTimeTv'", TextView.class);
    target.saleWeekTv = Utils.findRequiredViewAsType(source, R.id.sale_week_tv, "field 'saleWeekTv'", TextView.class);
    // The sale-time row is looked up once and serves both the field and the click handler, which
    // is why its description string names both uses.
    View view = Utils.findRequiredView(source, R.id.sale_time_layout, "field 'saleTimeLayout' and method 'setSaleTime'");
    target.saleTimeLayout = Utils.castView(view, R.id.sale_time_layout, "field 'saleTimeLayout'", RelativeLayout.class);
    view2131690356 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one burst of taps does not start
    // setSaleTime several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSaleTime();
      }
    });
    target.stockTimeTv = Utils.findRequiredViewAsType(source, R.id.stock_time_tv, "field 'stockTimeTv'", TextView.class);
    target.goodUnitEt = Utils.findRequiredViewAsType(source, R.id.good_unit_et, "field 'goodUnitEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, in the same order. Afterwards target
    // holds no view references and the views can be collected even if target is kept alive.
    target.backIv = null;
    target.titleTv = null;
    target.addGoodPic = null;
    target.goodsTypeIv = null;
    target.goodNameEt = null;
    target.goodPriceEt = null;
    target.stockTv = null;
    target.setMoreType = null;
    target.property1Tv = null;
    target.property2Tv = null;
    target.boxPriceEt = null;
    target.goodDescEt = null;
    target.saveBtn = null;
    target.chooseTypeTv = null;
    target.photoLayout = null;
    target.clickChangeTv = null;
    target.backTv = null;
    target.defaultSkuLayout = null;
    target.skuTitleLayout = null;
    target.skuListLayout = null;
    target.property1Layout = null;
    target.property2Layout = null;
    target.typeNameTv = null;
    target.chooseTypeLayout = null;
    target.property3Tv = null;
    target.property3Layout = null;
    target.property4Tv = null;
    target.property4Layout = null;
    target.stockTimeLayout = null;
    target.saleTimeTv = null;
    target.saleWeekTv = null;
    target.saleTimeLayout = null;
    target.stockTimeTv = null;
    target.goodUnitEt = null;

    // Removing the listener drops the anonymous handler's reference to target before the stored
    // view reference itself is cleared.
    view2131690356.setOnClickListener(null);
    view2131690356 = null;

    // Cleared last so the guard at the top catches any repeat call.
    this.target = null;
  }
}
