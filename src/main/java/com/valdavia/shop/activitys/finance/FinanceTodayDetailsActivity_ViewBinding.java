/*
 * Binds FinanceTodayDetailsActivity's refresh layout, list and error layout from the source view.
 * It forwards list item clicks and reload-button clicks to the target's onItemClick and onClick.
 * Missing or mistyped views throw during lookup. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.valdavia.shop.activitys.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xtwl.city.shop.R;
import com.valdavia.shop.ui.DefineErrorLayout;

public class FinanceTodayDetailsActivity_ViewBinding<T extends FinanceTodayDetailsActivity> implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    protected T target;

    /**
     * These references are kept only to detach their listeners in unbind.
     */
    private View view2131690461;
    private View view2131690228;

    @UiThread
    public FinanceTodayDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.finacetodaydetails_smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The list is looked up once and serves as both the listView field and the item-click
        // source.
        view = Utils.findRequiredView(source, R.id.finacetodaydetails_listview, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.finacetodaydetails_listview, "field 'listView'", ListView.class);
        view2131690461 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.finacetodaydetails_errorlayout, "field 'errorLayout'", DefineErrorLayout.class);
        // The reload button is bound only for its click handler and gets no field.
        view = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        view2131690228 = view;
        // The click is debounced, so quick repeated taps on reload trigger a single reload.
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
        // A second unbind throws here instead of working on references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.refreshLayout = null;
        target.listView = null;
        target.errorLayout = null;

        ((AdapterView<?>) view2131690461).setOnItemClickListener(null);
        view2131690461 = null;
        view2131690228.setOnClickListener(null);
        view2131690228 = null;

        this.target = null;
    }
}
