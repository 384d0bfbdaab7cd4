/*
 * Wires a DiscountActivityAdapter.SettleItemViewHolder to the views inside its row and later
 * releases them. The constructor finds each view under source by resource ID and stores it in the
 * matching holder field. unbind clears those fields and the stored target, so it can run only once
 * per binding.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.ExpandableLinearLayout;
import com.xtwl.city.shop.R;

public class DiscountActivityAdapter$SettleItemViewHolder_ViewBinding<T extends DiscountActivityAdapter.SettleItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiscountActivityAdapter$SettleItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming
        // the field if the ID is absent under source or the view is of another class, so the row
        // layout must contain all five IDs.
        target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
        target.goods_num_tv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goods_num_tv'", TextView.class);
        target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_tv, "field 'arrowImg'", ImageView.class);
        target.totalLl = Utils.findRequiredViewAsType(source, R.id.total_ll, "field 'totalLl'", LinearLayout.class);
        target.infoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'infoLl'", ExpandableLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call ends here because target was set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.type_tv = null;
        target.goods_num_tv = null;
        target.arrowImg = null;
        target.totalLl = null;
        target.infoLl = null;

        this.target = null;
    }
}
