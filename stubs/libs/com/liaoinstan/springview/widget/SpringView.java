// Stand-in for SpringView: a FrameLayout whose pull down at the top of its content calls onRefresh
// and whose pull up at the bottom calls onLoadmore, until onFinishFreshAndLoad.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {
    public enum Type { FOLLOW }

    public enum Give { BOTH, BOTTOM }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener listener;
    private Give give = Give.BOTH;
    private View header;
    private View footer;
    private boolean busy;
    private float downY;
    private int dragging;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** 只影响拖动时的动画，这里不做处理 */
    public void setType(Type type) {
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setHeader(View header) {
        this.header = replace(this.header, header, Gravity.TOP);
    }

    public void setFooter(View footer) {
        this.footer = replace(this.footer, footer, Gravity.BOTTOM);
    }

    private View replace(View old, View view, int gravity) {
        removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void onFinishFreshAndLoad() {
        busy = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    private void start(boolean refresh) {
        busy = true;
        View indicator = refresh ? header : footer;
        if (indicator != null) {
            indicator.setVisibility(VISIBLE);
        }
        if (listener != null) {
            if (refresh) {
                listener.onRefresh();
            } else {
                listener.onLoadmore();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(dy);
                break;
            case MotionEvent.ACTION_UP:
                // The content never follows the finger, and the header or footer only appears
                // after release past 60dp, whereas the library drags the content and pulls them
                // into view during the move.
                if (dragging != 0 && Math.abs(dy) > getResources().getDisplayMetrics().density * 60) {
                    start(dragging > 0);
                }
                dragging = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                break;
        }
        return true;
    }

    private void checkDrag(float dy) {
        if (dragging != 0 || busy || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return;
        }
        if (dy > 0 && give != Give.BOTTOM && !canScroll(this, -1)) {
            dragging = 1;
        } else if (dy < 0 && !canScroll(this, 1)) {
            dragging = -1;
        }
    }

    private boolean canScroll(ViewGroup group, int direction) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != header && child != footer && child.getVisibility() == VISIBLE
                    && (child.canScrollVertically(direction)
                    || child instanceof ViewGroup && canScroll((ViewGroup) child, direction))) {
                return true;
            }
        }
        return false;
    }
}
