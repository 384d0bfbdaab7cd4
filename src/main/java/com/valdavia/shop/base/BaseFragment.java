/*
 * Shared lifecycle and UI helpers for the app's fragments. Teardown is split: onDestroyView
 * dismisses dialogs and unbinds views, and onDestroy clears every pending message on the handlers
 * from getHandlers. Visibility changes are reported through onFragmentVisibleChange only once a
 * view exists, and only when the value changes. One loading dialog and one notice dialog are
 * created lazily and reused. A result with code 6 carrying an order resumes Bluetooth printing.
 */
package com.valdavia.shop.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.printer.PrintTools;
import com.valdavia.shop.beans.PrintDataResult;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.interfaces.FragemtsClickListener;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.LoadingUtils;
import com.valdavia.shop.ui.NoticeDialog;

/**
 * 所有 Fragment 的基类，与 BaseActivity 对应：视图在 onCreateView 里加载并绑定后，
 * 参数交给 initParms，再调用 initView、initData；点击经 Tools.fastClick 过滤后交给 widgetClick。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, so the toast and startActivity helpers need the fragment to be attached.
     */
    public Context mContext;
    public FragmentActivity mActivity;
    /** 宿主 Activity 实现了 FragemtsClickListener 时，点击经它交给宿主 */
    protected FragemtsClickListener fragemtsClickListener;
    /** 要打印的订单；从选择蓝牙打印机页面（结果码 6）回来时接着打印 */
    protected PrintDataResult.PrintDataBean printDataBean;

    /**
     * Non-null only between onCreateView and onDestroyView; setUserVisibleHint uses it to tell
     * whether a view exists.
     */
    private View mContextView;
    private Unbinder unbinder;
    private Dialog loadingDialog;
    private NoticeDialog nd;
    /**
     * Last visibility reported, so a repeated hint with the same value does not report again.
     */
    private boolean isFragmentVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
        // The host is optional; when it does not implement FragemtsClickListener, sendClick does
        // nothing.
        if (context instanceof FragemtsClickListener) {
            fragemtsClickListener = (FragemtsClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContextView = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before initParms, initView and initData run, so all three can use the
        // injected fields.
        unbinder = ButterKnife.bind(this, mContextView);
        if (getArguments() != null) {
            initParms(getArguments());
        }
        initView(mContextView, savedInstanceState);
        initData();
        return mContextView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a hint that was already true before the view existed: setUserVisibleHint returned
        // early then, so the first visible notice is sent here.
        if (getUserVisibleHint()) {
            isFragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    /**
     * ViewPager 中切换页面时调用；视图建好后才通知可见性变化
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a true hint before the view exists is skipped and later reported by
        // onViewCreated; a false hint afterwards reports false once, and a second false is
        // ignored.
        if (mContextView == null || isFragmentVisible == isVisibleToUser) {
            return;
        }
        isFragmentVisible = isVisibleToUser;
        onFragmentVisibleChange(isVisibleToUser);
    }

    /**
     * 对用户可见（true）或不可见（false）时调用，默认什么都不做
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes hints ignored until a new view exists, and lets the next
        // onViewCreated report visibility again.
        mContextView = null;
        isFragmentVisible = false;
        // Dialogs shown on the host window are dismissed with the view.
        hideLoading();
        if (nd != null && nd.isShowing()) {
            nd.dismiss();
        }
        if (unbinder != null) {
            // Releases the view references ButterKnife injected; the field is nulled so a second
            // call does nothing.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // getHandlers may return null or contain null entries. removeCallbacksAndMessages(null)
        // drops every pending callback and message on each handler.
        Handler[] handlers = getHandlers();
        if (handlers != null) {
            for (Handler handler : handlers) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host reference is dropped so clicks are no longer forwarded after detach.
        fragemtsClickListener = null;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    public abstract void initParms(Bundle parms);

    public abstract void widgetClick(View v);

    /**
     * Element 0 is used as the print handler in onActivityResult, so subclasses that print must
     * put that handler first.
     */
    protected abstract Handler[] getHandlers();

    @Override
    public void onClick(View v) {
        // widgetClick runs only when Tools.fastClick() returns true.
        if (Tools.fastClick()) {
            widgetClick(v);
        }
    }

    /**
     * 把点击交给宿主 Activity
     */
    public void sendClick(int actionId, Bundle bundle) {
        // Does nothing when the host does not implement FragemtsClickListener or the fragment is
        // detached.
        if (fragemtsClickListener != null) {
            fragemtsClickListener.sendOnClick(actionId, bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择蓝牙打印机后以结果码 6 带回订单，连上的打印机接着打印
        if (resultCode == 6 && data != null && data.getExtras() != null) {
            printDataBean = (PrintDataResult.PrintDataBean) data.getExtras().getSerializable("printDataBean");
            if (printDataBean != null) {
                // An empty print count defaults to 2 copies, otherwise the text is parsed, so "3"
                // prints 3. The printer connection is the static MainDrawerLayout.mService.
                String times = printDataBean.getPrintTimes();
                new PrintTools().bluetoothPrint(mContext, printDataBean, MainDrawerLayout.mService,
                        TextUtils.isEmpty(times) ? 2 : Integer.parseInt(times), getHandlers()[0]);
            }
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        // Extras are copied only when a bundle is given.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void toast(String text) {
        ToastUtils.getInstance(mContext).showMessage(text);
    }

    public void toast(@StringRes int resId) {
        ToastUtils.getInstance(mContext).showMessage(resId);
    }

    public void showLoading() {
        // Does nothing when the fragment is not attached or the host is finishing, so no dialog is
        // shown on a closing window.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // Created once and reused on every later call.
            loadingDialog = LoadingUtils.LoadingDialog(mActivity);
        }
        // A call while the dialog is already showing does not show it again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showActionSheet(String msg, ActionSheetDialog.OnSheetItemClickListener listener, SheetItemBean... bean) {
        // Passes the host activity to Tools.showActionSheet, which builds the sheet.
        Tools.showActionSheet(mActivity, msg, listener, bean);
    }

    public void showNoticeDialog(@StringRes int cancelStr, @ColorRes int cancelColor, @StringRes int sureStr, @ColorRes int sureColor,
                                 @NonNull String title, @ColorRes int titleColor, @NonNull String content, @ColorRes int ctColor, int gravity, @NonNull NoticeDialog.DialogBtnClickListener listener) {
        // Does nothing when the fragment is not attached or the host is finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // One dialog is reused, and each call overwrites its gravity, buttons, texts and listener
        // so nothing carries over from the previous call.
        if (nd == null) {
            nd = new NoticeDialog(mActivity, R.style.CommonDialogStyle);
        }
        nd.setGravity(gravity);
        nd.setBtnTv(cancelStr, cancelColor, sureStr, sureColor);
        nd.setTitleContent(title, titleColor, content, ctColor);
        nd.setDialogBtnClick(listener);
        nd.show();
    }
}
