/*
 * Binds the views of an order-history screen into a HistoryOrderAct. The constructor looks up each
 * view by id under a root view and stores it in the activity field of the same role. unbind later
 * clears those fields. The two calls must come in that order, and unbind may run only once per
 * binding, because the stored target is the only record of whether fields are still bound.
 */
package com.valdavia.shop.activitys.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class HistoryOrderAct_ViewBinding<T extends HistoryOrderAct> implements Unbinder {
    /**
     * Holds the activity whose fields were filled. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public HistoryOrderAct_ViewBinding(T target, View source) {
        this.target = target;

        // Each line finds the view with the given id under source and casts it to the stated
        // class. Through Butter Knife's required-view helpers, a missing view, or one of another
        // class, fails here at bind time, with the quoted field description in the message.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.chooseDateIv = Utils.findRequiredViewAsType(source, R.id.choose_date_iv, "field 'chooseDateIv'", ImageView.class);
        target.orderMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_money_tv, "field 'orderMoneyTv'", TextView.class);
        target.returnMoneyTv = Utils.findRequiredViewAsType(source, R.id.return_money_tv, "field 'returnMoneyTv'", TextView.class);
        target.dispatchMoneyTv = Utils.findRequiredViewAsType(source, R.id.dispatch_money_tv, "field 'dispatchMoneyTv'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.detailLl = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'detailLl'", LinearLayout.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'deleteIv'", ImageView.class);
        target.dateLl = Utils.findRequiredViewAsType(source, R.id.date_ll, "field 'dateLl'", LinearLayout.class);
        // line1 is looked up with the id from com.zt.lib's R class, while line2 uses the app's
        // own. Both are plain View fields, so no cast is done.
        target.line1 = Utils.findRequiredView(source, com.zt.lib.R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.order_count = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'order_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.backIv = null;
        target.titleTv = null;
        target.dateTv = null;
        target.chooseDateIv = null;
        target.orderMoneyTv = null;
        target.returnMoneyTv = null;
        target.dispatchMoneyTv = null;
        target.totalMoneyTv = null;
        target.rightTv = null;
        target.detailLl = null;
        target.startDate = null;
        target.endDate = null;
        target.deleteIv = null;
        target.dateLl = null;
        target.line1 = null;
        target.line2 = null;
        target.order_count = null;

        this.target = null;
    }
}
