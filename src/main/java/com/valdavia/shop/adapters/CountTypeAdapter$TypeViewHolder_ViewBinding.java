/*
 * Connects one CountTypeAdapter.TypeViewHolder to the image, category name and count views of its
 * row. ButterKnife.bind in the holder's constructor creates this object, which fills the holder's
 * fields by id; unbind later clears them.
 */
package com.valdavia.shop.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xtwl.city.shop.R;

public class CountTypeAdapter$TypeViewHolder_ViewBinding<T extends CountTypeAdapter.TypeViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CountTypeAdapter$TypeViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.fgImg = Utils.findRequiredViewAsType(source, R.id.fg_img, "field 'fgImg'", ImageView.class);
        target.fatherTypeName = Utils.findRequiredViewAsType(source, R.id.father_type_name, "field 'fatherTypeName'", TextView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Clearing target before the fields makes a second unbind throw here instead of
        // dereferencing null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fgImg = null;
        target.fatherTypeName = null;
        target.numberTv = null;
    }
}
