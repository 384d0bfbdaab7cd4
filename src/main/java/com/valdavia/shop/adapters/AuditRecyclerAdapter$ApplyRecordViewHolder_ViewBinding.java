/*
 * Connects the five TextView fields of an audit-record row holder to their views by id when it is
 * constructed, and releases them on unbind so the holder no longer keeps those views.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class AuditRecyclerAdapter$ApplyRecordViewHolder_ViewBinding<T extends AuditRecyclerAdapter.ApplyRecordViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public AuditRecyclerAdapter$ApplyRecordViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an error naming the field when the id is absent from
        // the row or belongs to a view of another type.
        target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
        target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", TextView.class);
        target.businessTypeTv = Utils.findRequiredViewAsType(source, R.id.business_type_tv, "field 'businessTypeTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
        target.shoptypeTv = Utils.findRequiredViewAsType(source, R.id.shoptype_tv, "field 'shoptypeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one made after the target was cleared, throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.shopNameTv = null;
        target.editTv = null;
        target.businessTypeTv = null;
        target.dateTv = null;
        target.shoptypeTv = null;
        this.target = null;
    }
}
