// Stand-in for SmartRefreshLayout 1.0.x: a FrameLayout whose pull down at the top of its content
// refreshes and whose pull up at the bottom loads more, until "no more data".
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** 以下几项只影响动画效果，这里不做处理 */
    public void setEnableAutoLoadmore(boolean enable) {
    }

    public void setEnableOverScrollBounce(boolean enable) {
    }

    public void setEnableOverScrollDrag(boolean enable) {
    }

    public void setEnableFooterFollowWhenLoadFinished(boolean enable) {
    }

    /**
     * This calls onRefresh at once, on the caller's stack, and shows no header, while
     * SmartRefreshLayout first animates its header open.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean autoLoadmore() {
        if (!enableLoadmore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
        return true;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefresh(boolean success) {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    public void finishLoadmore(boolean success) {
        loading = false;
    }

    /**
     * delayed and success are ignored, so the flag clears at once, while SmartRefreshLayout waits
     * delayed milliseconds and plays its footer's finish animation.
     */
    public void finishLoadmore(int delayed, boolean success, boolean noMoreData) {
        loading = false;
        if (noMoreData) {
            this.noMoreData = true;
        }
    }

    public void setLoadmoreFinished(boolean finished) {
        noMoreData = finished;
    }

    public void resetNoMoreData() {
        noMoreData = false;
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
                if (Math.abs(dy) > getResources().getDisplayMetrics().density * 60) {
                    if (dragging > 0) {
                        autoRefresh();
                    } else if (dragging < 0) {
                        autoLoadmore();
                    }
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
        if (dragging != 0 || Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return;
        }
        if (dy > 0 && enableRefresh && !canScroll(this, -1)) {
            dragging = 1;
        } else if (dy < 0 && enableLoadmore && !noMoreData && !canScroll(this, 1)) {
            dragging = -1;
        }
    }

    private static boolean canScroll(ViewGroup group, int direction) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == VISIBLE && (child.canScrollVertically(direction)
                    || child instanceof ViewGroup && canScroll((ViewGroup) child, direction))) {
                return true;
            }
        }
        return false;
    }
}
