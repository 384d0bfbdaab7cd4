// Stand-in for com.chaychan.library.ExpandableLinearLayout: a vertical LinearLayout that shows its
// first items only until toggle() expands it.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {
    /**
     * Fixed at two here; the library reads the count from a layout attribute and also adds its own
     * expand and collapse bar under the items.
     */
    private static final int DEFAULT_ITEM_COUNT = 2;
    private boolean expanded;
    private OnStateChangeListener listener;

    public interface OnStateChangeListener {
        void onStateChanged(boolean isExpanded);
    }

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItem(View view) {
        addView(view);
        view.setVisibility(expanded || getChildCount() <= DEFAULT_ITEM_COUNT ? VISIBLE : GONE);
    }

    public void toggle() {
        expanded = !expanded;
        for (int i = DEFAULT_ITEM_COUNT; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
        if (listener != null) {
            listener.onStateChanged(expanded);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }
}
