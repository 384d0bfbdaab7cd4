/*
 * A FrameLayout that stacks three full-size state views (empty, loading and error) and shows at
 * most one of them. It also hides or shows a separate content view registered through bindView.
 * Each state's layout comes from an XML attribute, with a default. Every show method hides the
 * content view, hides all three states and then reveals the requested state. showSuccess reveals
 * the content and leaves all states hidden. bindView only stores a reference and does not add the
 * view to this layout.
 */
package com.valdavia.shop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.xtwl.city.shop.R;

public class DefineErrorLayout extends FrameLayout {

    private Context mContext;

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mBindView;
    private Button mBtnReset;

    public DefineErrorLayout(Context context) {
        this(context, null);
    }

    public DefineErrorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefineErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // One params object serves all three addView calls: full size and centered.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DefineErrorLayout, 0, 0);

        //populate layout resource for each view
        int emptyLayout = ta.getResourceId(R.styleable.DefineErrorLayout_emptyLayout, R.layout.view_empty);
        mEmptyView = View.inflate(context, emptyLayout, null);
        addView(mEmptyView, params);

        // The loading state defaults to the same resource as the error state. Without a
        // loadingLayout attribute, both show separate copies of the network-error layout.
        int loadingLayout = ta.getResourceId(R.styleable.DefineErrorLayout_loadingLayout, R.layout.view_network_error);
        mLoadingView = View.inflate(context, loadingLayout, null);
        addView(mLoadingView, params);

        int errorLayout = ta.getResourceId(R.styleable.DefineErrorLayout_errorLayout,
                R.layout.view_network_error);
        mErrorView = View.inflate(context, errorLayout, null);
        // A custom errorLayout must contain reload_btn, or mBtnReset is null and setOnButtonClick
        // throws a NullPointerException.
        mBtnReset = (Button) mErrorView.findViewById(R.id.reload_btn);
        addView(mErrorView, params);

        // The attributes are read before recycle; the TypedArray must not be used after this line.
        ta.recycle();
        // All three states start hidden, so a new layout shows none of its own views.
        setGone();
    }

    public void bindView(View view) {
        mBindView = view;
    }

    /**
     * Without a bound view, only the state views change.
     */
    public void showEmpty() {
        if (mBindView != null) {
            mBindView.setVisibility(View.GONE);
        }
        setGone();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showError() {
        if (mBindView != null) {
            mBindView.setVisibility(View.GONE);
        }
        setGone();
        mErrorView.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        if (mBindView != null) {
            mBindView.setVisibility(View.GONE);
        }
        setGone();
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void setOnButtonClick(OnClickListener listener) {
        mBtnReset.setOnClickListener(listener);
    }

    private void setGone() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * 加载成功
     */
    public void showSuccess() {
        if (mBindView != null) {
            mBindView.setVisibility(View.VISIBLE);
        }
        setGone();
    }

    /**
     * While the content view is visible, a parent asking whether this layout can scroll gets the
     * content's answer. Otherwise it gets FrameLayout's own answer.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (mBindView != null && mBindView.getVisibility() == View.VISIBLE) {
            return mBindView.canScrollVertically(direction);
        } else {
            return super.canScrollVertically(direction);
        }

    }
}
