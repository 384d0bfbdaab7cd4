/*
 * Binds the views of an order-detail screen into an OrderDetailAct. The constructor looks up every
 * view by id under a root view and writes it into the matching activity field. unbind writes null
 * back into each of those fields and drops the target. The fields cover amounts, buyer details,
 * order times, refund and refusal reasons, rider contact, income figures, a countdown and action
 * texts, often as a text view plus its LinearLayout row. The binding keeps no state besides
 * target, so it must be constructed before unbind and unbound at most once.
 */
package com.valdavia.shop.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

/**
 * The type parameter lets one binding serve OrderDetailAct or any subclass of it. The fields are
 * assigned directly, so they must be visible from this package.
 */
public class OrderDetailAct_ViewBinding<T extends OrderDetailAct> implements Unbinder {
    /**
     * Non-null from construction until unbind, which tests it to reject a second call.
     */
    protected T target;

    /**
     * Marked to run on the UI thread because it touches views. Every lookup is required, so a
     * layout that lacks any one of these ids makes construction throw before later fields are set,
     * leaving the target partly bound.
     */
    @UiThread
    public OrderDetailAct_ViewBinding(T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call searches source for the id and casts the view to the
        // given class. It throws with the quoted field description if the view is missing or of a
        // different class.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // When a lookup fails, the one that throws is the first missing id in this sequence.
        // Fields above it are already set on the target, and those below keep whatever they held.
        target.dispatchMoneyTv = Utils.findRequiredViewAsType(source, R.id.dispatch_money_tv, "field 'dispatchMoneyTv'", TextView.class);
        target.dispatchMoneyLl = Utils.findRequiredViewAsType(source, R.id.dispatch_money_ll, "field 'dispatchMoneyLl'", LinearLayout.class);
        target.canheMoneyTv = Utils.findRequiredViewAsType(source, R.id.canhe_money_tv, "field 'canheMoneyTv'", TextView.class);
        target.canheMoneyLl = Utils.findRequiredViewAsType(source, R.id.canhe_money_ll, "field 'canheMoneyLl'", LinearLayout.class);
        target.shopDiscountLl = Utils.findRequiredViewAsType(source, R.id.shop_discount_ll, "field 'shopDiscountLl'", LinearLayout.class);
        target.shopDiscountNameTV = Utils.findRequiredViewAsType(source, R.id.shop_discount_name_tv, "field 'shopDiscountNameTV'", TextView.class);
        target.shopDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_discount_price_tv, "field 'shopDiscountPriceTv'", TextView.class);
        target.dispatchInfoLl = Utils.findRequiredViewAsType(source, R.id.dispatch_info_ll, "field 'dispatchInfoLl'", LinearLayout.class);
        target.activityInfoLl = Utils.findRequiredViewAsType(source, R.id.activity_info_ll, "field 'activityInfoLl'", LinearLayout.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
        target.goodsInfoLl = Utils.findRequiredViewAsType(source, R.id.goods_info_ll, "field 'goodsInfoLl'", LinearLayout.class);
        target.buyerNameTv = Utils.findRequiredViewAsType(source, R.id.buyer_name_tv, "field 'buyerNameTv'", TextView.class);
        target.buyerNameLl = Utils.findRequiredViewAsType(source, R.id.buyer_name_ll, "field 'buyerNameLl'", LinearLayout.class);
        target.buyerPhoneTv = Utils.findRequiredViewAsType(source, R.id.buyer_phone_tv, "field 'buyerPhoneTv'", TextView.class);
        target.contactBuyerTv = Utils.findRequiredViewAsType(source, R.id.contact_buyer_tv, "field 'contactBuyerTv'", TextView.class);
        target.buyerPhoneLl = Utils.findRequiredViewAsType(source, R.id.buyer_phone_ll, "field 'buyerPhoneLl'", LinearLayout.class);
        target.buyerAddressTv = Utils.findRequiredViewAsType(source, R.id.buyer_address_tv, "field 'buyerAddressTv'", TextView.class);
        target.buyerAddressLl = Utils.findRequiredViewAsType(source, R.id.buyer_address_ll, "field 'buyerAddressLl'", LinearLayout.class);
        target.buyerInfoLl = Utils.findRequiredViewAsType(source, R.id.buyer_info_ll, "field 'buyerInfoLl'", LinearLayout.class);
        target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
        target.orderCodeLl = Utils.findRequiredViewAsType(source, R.id.order_code_ll, "field 'orderCodeLl'", LinearLayout.class);
        target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
        target.orderTimeLl = Utils.findRequiredViewAsType(source, R.id.order_time_ll, "field 'orderTimeLl'", LinearLayout.class);
        target.qiwangTimeTv = Utils.findRequiredViewAsType(source, R.id.qiwang_time_tv, "field 'qiwangTimeTv'", TextView.class);
        target.qiwangTimeLl = Utils.findRequiredViewAsType(source, R.id.qiwang_time_ll, "field 'qiwangTimeLl'", LinearLayout.class);
        target.orderInfoLl = Utils.findRequiredViewAsType(source, R.id.order_info_ll, "field 'orderInfoLl'", LinearLayout.class);
        target.contentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'contentSv'", ScrollView.class);
        // errorLayout is cast to the app's DefineErrorLayout class, so the view under error_layout
        // in the layout must be that class or a subclass of it.
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", DefineErrorLayout.class);
        target.expandableGoodsLl = Utils.findRequiredViewAsType(source, R.id.expandable_goods_ll, "field 'expandableGoodsLl'", LinearLayout.class);
        // These action texts are bound as plain TextViews. The binding attaches no click listeners
        // to them or to any other view.
        target.agreeRefundTv = Utils.findRequiredViewAsType(source, R.id.agree_refund_tv, "field 'agreeRefundTv'", TextView.class);
        target.refuseRefundTv = Utils.findRequiredViewAsType(source, R.id.refuse_refund_tv, "field 'refuseRefundTv'", TextView.class);
        target.btnsLl = Utils.findRequiredViewAsType(source, R.id.btns_ll, "field 'btnsLl'", LinearLayout.class);
        target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
        target.printTagTv = Utils.findRequiredViewAsType(source, R.id.print_tag_tv, "field 'printTagTv'", TextView.class);
        // activityFg uses findRequiredView without a type, so any kind of View is accepted for
        // activity_fg and no cast can fail.
        target.activityFg = Utils.findRequiredView(source, R.id.activity_fg, "field 'activityFg'");
        target.currentOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.current_order_status_tv, "field 'currentOrderStatusTv'", TextView.class);
        target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
        target.minuteTv = Utils.findRequiredViewAsType(source, R.id.minute_tv, "field 'minuteTv'", TextView.class);
        target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
        target.countDownTimeLl = Utils.findRequiredViewAsType(source, R.id.count_down_time_ll, "field 'countDownTimeLl'", LinearLayout.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
        target.remarkLl = Utils.findRequiredViewAsType(source, R.id.remark_ll, "field 'remarkLl'", LinearLayout.class);
        target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_tv, "field 'refundReasonTv'", TextView.class);
        target.refundReasonLl = Utils.findRequiredViewAsType(source, R.id.refund_reason_ll, "field 'refundReasonLl'", LinearLayout.class);
        target.printFailTv = Utils.findRequiredViewAsType(source, R.id.print_fail_tv, "field 'printFailTv'", TextView.class);
        target.jdTv = Utils.findRequiredViewAsType(source, R.id.jd_tv, "field 'jdTv'", TextView.class);
        target.refuseReasonTv = Utils.findRequiredViewAsType(source, R.id.refuse_reason_tv, "field 'refuseReasonTv'", TextView.class);
        target.refuseReasonLl = Utils.findRequiredViewAsType(source, R.id.refuse_reason_ll, "field 'refuseReasonLl'", LinearLayout.class);
        target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.refund_time_tv, "field 'refundTimeTv'", TextView.class);
        target.refundTimeLl = Utils.findRequiredViewAsType(source, R.id.refund_time_ll, "field 'refundTimeLl'", LinearLayout.class);
        target.songdaTimeTv = Utils.findRequiredViewAsType(source, R.id.songda_time_tv, "field 'songdaTimeTv'", TextView.class);
        // checkCodeTv is found through the id checkcode_tv, which has no underscore between check
        // and code. Renaming either the field or the id must keep the id exactly as written in the
        // layout.
        target.checkCodeTv = Utils.findRequiredViewAsType(source, R.id.checkcode_tv, "field 'checkCodeTv'", TextView.class);
        target.songdaTimeLl = Utils.findRequiredViewAsType(source, R.id.songda_time_ll, "field 'songdaTimeLl'", LinearLayout.class);
        target.refundDetailReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_detail_reason_tv, "field 'refundDetailReasonTv'", TextView.class);
        target.refundDetailReasonLl = Utils.findRequiredViewAsType(source, R.id.refund_detail_reason_ll, "field 'refundDetailReasonLl'", LinearLayout.class);
        target.riderName = Utils.findRequiredViewAsType(source, R.id.rider_name, "field 'riderName'", TextView.class);
        target.riderPhone = Utils.findRequiredViewAsType(source, R.id.rider_phone, "field 'riderPhone'", TextView.class);
        target.linkRider = Utils.findRequiredViewAsType(source, R.id.link_rider, "field 'linkRider'", TextView.class);
        target.riderLayout = Utils.findRequiredViewAsType(source, R.id.rider_layout, "field 'riderLayout'", LinearLayout.class);
        // The four income fields use a tv prefix, while most others use a Tv suffix. The binding
        // treats both alike and matches only on the id.
        target.tvPreIncome = Utils.findRequiredViewAsType(source, R.id.tv_pre_income, "field 'tvPreIncome'", TextView.class);
        target.tvShopPay = Utils.findRequiredViewAsType(source, R.id.tv_shop_pay, "field 'tvShopPay'", TextView.class);
        target.tvPlatformService = Utils.findRequiredViewAsType(source, R.id.tv_platform_service, "field 'tvPlatformService'", TextView.class);
        target.tvPlatformDistribution = Utils.findRequiredViewAsType(source, R.id.tv_platform_distribution, "field 'tvPlatformDistribution'", TextView.class);
        // btnTrack is bound to right_tv, not to an id named after the field, so it holds whatever
        // TextView the layout places under right_tv.
        target.btnTrack = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'btnTrack'", TextView.class);
    }

    /**
     * Marked CallSuper, so a subclass that overrides unbind must call this to have the fields
     * cleared. It clears them in the same order the constructor set them.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local so the null check and the clearing below all work on the same
        // reference.
        T target = this.target;
        // Throws on any call after the first, because this.target is null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Writing null into every bound field drops the activity's references to these views, so
        // they are no longer reachable through it.
        target.backIv = null;
        target.titleTv = null;
        target.dispatchMoneyTv = null;
        target.dispatchMoneyLl = null;
        target.canheMoneyTv = null;
        target.canheMoneyLl = null;
        target.shopDiscountLl = null;
        target.shopDiscountNameTV = null;
        target.shopDiscountPriceTv = null;
        target.dispatchInfoLl = null;
        target.activityInfoLl = null;
        target.totalTv = null;
        target.goodsInfoLl = null;
        target.buyerNameTv = null;
        target.buyerNameLl = null;
        target.buyerPhoneTv = null;
        target.contactBuyerTv = null;
        target.buyerPhoneLl = null;
        target.buyerAddressTv = null;
        target.buyerAddressLl = null;
        target.buyerInfoLl = null;
        target.orderCodeTv = null;
        target.orderCodeLl = null;
        target.orderTimeTv = null;
        target.orderTimeLl = null;
        target.qiwangTimeTv = null;
        target.qiwangTimeLl = null;
        target.orderInfoLl = null;
        target.contentSv = null;
        target.errorLayout = null;
        target.expandableGoodsLl = null;
        target.agreeRefundTv = null;
        target.refuseRefundTv = null;
        target.btnsLl = null;
        target.sendTv = null;
        target.printTagTv = null;
        target.activityFg = null;
        target.currentOrderStatusTv = null;
        target.hourTv = null;
        target.minuteTv = null;
        target.secondTv = null;
        target.countDownTimeLl = null;
        target.remarkTv = null;
        target.remarkLl = null;
        target.refundReasonTv = null;
        target.refundReasonLl = null;
        target.printFailTv = null;
        target.jdTv = null;
        target.refuseReasonTv = null;
        target.refuseReasonLl = null;
        target.refundTimeTv = null;
        target.refundTimeLl = null;
        target.songdaTimeTv = null;
        target.checkCodeTv = null;
        target.songdaTimeLl = null;
        target.refundDetailReasonTv = null;
        target.refundDetailReasonLl = null;
        target.riderName = null;
        target.riderPhone = null;
        target.linkRider = null;
        target.riderLayout = null;
        target.tvPreIncome = null;
        target.tvShopPay = null;
        target.tvPlatformService = null;
        target.tvPlatformDistribution = null;
        target.btnTrack = null;

        // Cleared only after all fields are nulled, so any later unbind reaches the guard above
        // and throws.
        this.target = null;
    }
}
