/*
 * Connects FinanceManagerActivity's annotated fields and handlers to views found under the given
 * source view. It looks up the right button, the refresh layout, the list and the error layout,
 * assigns them to the target, and wires click and item-click listeners that call the target's
 * onClick and onItemClick. The required lookups throw if an id is missing or the view has the
 * wrong type. unbind reverses all of this once, clearing fields and listeners; a second call
 * throws.
 */
package com.valdavia.shop.activitys.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class FinanceManagerActivity_ViewBinding<T extends FinanceManagerActivity> implements Unbinder {
    /**
     * Held until unbind. Null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * These views are kept only so unbind can remove the listeners that were set on them.
     */
    private View view2131690673;
    private View view2131690453;
    private View view2131690228;

    @UiThread
    public FinanceManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up once and used both as the btnRight field and as a click source.
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'btnRight' and method 'onClick'");
        target.btnRight = Utils.castView(view, R.id.right_tv, "field 'btnRight'", TextView.class);
        view2131690673 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.finacemanager_smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The list serves as both the listView field and the item-click source that feeds
        // onItemClick.
        view = Utils.findRequiredView(source, R.id.finacemanager_listview, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.finacemanager_listview, "field 'listView'", ListView.class);
        view2131690453 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.finacemanager_errorlayout, "field 'errorLayout'", DefineErrorLayout.class);
        // The reload button has no field; it is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        view2131690228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise work on references that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.btnRight = null;
        target.refreshLayout = null;
        target.listView = null;
        target.errorLayout = null;

        // Listeners are removed before the references are dropped, so the views stop forwarding to
        // the target.
        view2131690673.setOnClickListener(null);
        view2131690673 = null;
        ((AdapterView<?>) view2131690453).setOnItemClickListener(null);
        view2131690453 = null;
        view2131690228.setOnClickListener(null);
        view2131690228 = null;

        this.target = null;
    }
}
