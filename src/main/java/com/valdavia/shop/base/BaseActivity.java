/*
 * Base screen for the app's activities. onCreate runs a fixed sequence (window flags, parameters
 * from saved state or intent extras, registration with the application's activity list, layout
 * inflation, view binding, orientation) and then hands off to the subclass hooks initParms,
 * initView and doBusiness, in that order. Clicks routed through onClick reach widgetClick only
 * when Tools.fastClick allows them. It also wraps navigation, fragment swapping, one shared notice
 * dialog, a lazily built loading dialog and toasts. On destroy it clears the subclass's handlers
 * and unregisters the activity from the application.
 */
package com.valdavia.shop.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.zt.lib.application.BuglyApplication;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.interfaces.PermissionListener;
import com.valdavia.shop.receivers.NetBroadcastReceiver;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.LoadingUtils;
import com.valdavia.shop.ui.NoticeDialog;
import com.valdavia.shop.ui.PhoneNoticeDialog;
import com.valdavia.shop.ui.SettleNoticeDialog;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetBroadcastReceiver.NetEvent {

    public static NetBroadcastReceiver.NetEvent event;
    /**
     * Static, so the two-second double-press window in exit() is shared by every activity of this
     * class. Starting at 0 makes the first press always fall outside the window.
     */
    private static long lastClickTime = 0;
    public Context mContext;
    public LayoutInflater mInflater;

    /**
     * Read only once, in onCreate, so setAllowFullScreen and setSteepStatusBar take effect only if
     * a subclass calls them before super.onCreate.
     */
    private boolean mAllowFullScreen;
    private boolean isSetStatusBar;
    private boolean isAllowScreenRoate = true;//默认竖屏，false 时横屏
    /**
     * Set in onCreate. The activity-stack helpers below dereference it, so they must not run
     * before onCreate.
     */
    private BuglyApplication application;
    private Dialog loadingDialog;
    /**
     * One notice dialog reused by most showNoticeDialog variants. Its style, and any button text
     * not reset by a later call, are fixed by whichever method created it, unless
     * activityBackNoticeDialog, isSaveNoticeDialog or isCheckNoticeDialog replaces it.
     */
    private NoticeDialog nd;
    private Toast toast;
    /**
     * 当前Activity渲染的视图View
     **/
    private View mContextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInflater = LayoutInflater.from(mContext);
        // Both window calls happen before setContentView below, because a window feature must be
        // requested before content is set.
        if (mAllowFullScreen) {
            //去标题
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isSetStatusBar) {
            //沉浸式状态栏
            steepStatusBar();
        }
        // Saved state wins over intent extras, so a recreated activity reads what it saved rather
        // than the launch extras. With neither, initParms is not called at all.
        if (savedInstanceState != null) {
            initParms(savedInstanceState);
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            initParms(getIntent().getExtras());
        }
        if (application == null) {
            application = (BuglyApplication) getApplication();
        }
        application.addOneActivity(this);
        // The inflated root is both the content view and the view handed to initView, so
        // subclasses receive the same tree that is shown.
        mContextView = LayoutInflater.from(this).inflate(getLayout(), null);
        setContentView(mContextView);
        // Binding after setContentView lets ButterKnife find the views of the layout just set.
        ButterKnife.bind(this);
        // True (the default) locks portrait and false locks landscape. Neither value allows free
        // rotation.
        if (!isAllowScreenRoate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // initView runs before doBusiness, so business logic can rely on the views prepared there.
        initView(mContextView);
        doBusiness(this);
    }

    /**
     * 设置Activity窗口全屏
     *
     * @param allowFullScreen
     */
    public void setAllowFullScreen(boolean allowFullScreen) {
        this.mAllowFullScreen = allowFullScreen;
    }

    public void setSteepStatusBar(boolean isSetStatusBar) {
        this.isSetStatusBar = isSetStatusBar;
    }

    /**
     * 设置屏幕方向：true 为竖屏，false 为横屏
     */
    public void setScreenRoate(boolean isAllowScreenRoate) {
        this.isAllowScreenRoate = isAllowScreenRoate;
    }

    /**
     * 获取当前Activity的布局资源ID
     *
     * @return
     */
    public abstract int getLayout();

    /**
     * 初始化参数
     *
     * @param parms
     */
    public abstract void initParms(Bundle parms);

    /**
     * 初始化view
     *
     * @param view
     */
    public abstract void initView(View view);

    /**
     * 逻辑数据业务处理
     *
     * @param mContext
     */
    public abstract void doBusiness(Context mContext);

    /**
     * 控件点击调用
     *
     * @param v
     */
    public abstract void widgetClick(View v);

    /**
     * 返回 BaseActivity使用的Handler
     *
     * @return
     */
    protected abstract Handler[] getHandlers();

    @Override
    public void onClick(View v) {
        // widgetClick is reached only when Tools.fastClick returns true, so clicks are filtered
        // before the subclass sees them.
        if (Tools.fastClick()) {
            widgetClick(v);
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivityFinishThis(Class<?> clz) {
        startActivity(clz, null);
        finish();
    }

    public void startActivityFinishThis(Class<?> clz, Bundle bundle) {
        startActivity(clz, bundle);
        finish();
    }

    /**
     * 携带数据的页面跳转
     *
     * @param clz
     * @param bundle
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        // Extras are copied only when a bundle is given. A null bundle launches the target with no
        // extras.
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 携带数据的页面跳转
     *
     * @param cls
     * @param bundle
     * @param requestCode
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle,
                                       int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示fragment
     */

    public void showFragment(int containerId, BaseFragment fragment) {
        // Replaces whatever is in containerId and records a back stack entry named after the
        // fragment's simple class name, which is also its tag. commitAllowingStateLoss lets this
        // run after state has been saved. Any exception is only printed, so a failed swap is
        // silent.
        if (fragment != null) {
            try {
                getSupportFragmentManager().beginTransaction()
                        .replace(containerId, fragment, fragment.getClass().getSimpleName())
                        .addToBackStack(fragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示携带参数的fragment
     *
     * @param containerId
     * @param fragment
     */
    public void showFragment(int containerId, BaseFragment fragment, Bundle bundle) {
        if (fragment != null) {
            try {
                // Arguments are set before the transaction is built. An exception here is caught
                // below like a failed commit, and nothing is shown.
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(containerId, fragment, fragment.getClass().getSimpleName())
                        .addToBackStack(fragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeFragment() {
        // With more than one entry, popping returns to the previous fragment. At one or zero
        // entries the activity finishes instead. Example: entries A and B pops back to A, while
        // entry A alone finishes the screen rather than leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    private void steepStatusBar() {
        // The translucent status and navigation flags are applied only on KitKat and later; older
        // versions keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void exit() {
        // Example: a press at t=10000 shows the notice and stores the time. A second press at
        // t=11500 is 1500 ms later, not over 2000, so all tracked activities are removed and the
        // process is killed. A second press at t=12500 would instead toast again and restart the
        // window.
        if ((System.currentTimeMillis() - lastClickTime) > 2000) {
            toast(getString(R.string.exit_notice_str) + getResources().getString(com.zt.lib.R.string.app_name));
            lastClickTime = System.currentTimeMillis();
        } else {
            removeALLActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * These delegate to the application's activity list. onCreate and onDestroy already call add
     * and remove for this activity themselves.
     */
    public void addActivity() {
        application.addOneActivity(this);
    }

    public void removeActivity() {
        application.removeOneActivity(this);
    }

    public void removeActivity(Activity activity) {
        application.removeOneActivity(activity);
    }

    /**
     * 根据className从Activity堆栈中取出对应的单一Activity从堆栈中移除
     *
     * @param className 要移除的单一Activity的字节码class
     */
    public void removeActivity(Class<?> className) {
        application.finishSingleActivityByClass(className);
    }

    public void removeALLActivity() {
        application.removeALLActivity();
    }

    /**
     * 根据className，从Activity堆栈中移除单一对应的Activity以外所有的Activity,但这个单一的Activity并没有从Activity堆栈移除
     *
     * @param classes 保留的单一Activity的字节码class
     */
    public void removeALLActivityWhitOutClasses(Class<?> classes) {
        application.removeALLActivityWithoutClass(classes);
    }

    @Override
    protected void onDestroy() {
        // Handlers are cleared before super.onDestroy so queued messages or runnables do not run
        // against a destroyed activity.
        removeHandler();
        Tools.cancelCountDown();
        application.removeOneActivity(this);
        super.onDestroy();
    }

    private void removeHandler() {
        Handler[] handlers = getHandlers();
        // A null array, an empty array or null entries are all tolerated.
        // removeCallbacksAndMessages(null) drops every pending message and runnable of each
        // handler.
        if (handlers != null && handlers.length > 0) {
            for (Handler handler : handlers) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    public void toast(String text) {
        ToastUtils.getInstance(this).showMessage(text);
    }

    public void toast(@StringRes int resId) {
        ToastUtils.getInstance(this).showMessage(resId);
    }

    public void showActionSheet(String msg, ActionSheetDialog.OnSheetItemClickListener listener, SheetItemBean... bean) {
        Tools.showActionSheet(this, msg, listener, bean);
    }

    public void showNoticeDialog(@StringRes int cancelStr, @ColorRes int cancelColor, @StringRes int sureStr, @ColorRes int sureColor,
                                 @NonNull String title, @ColorRes int titleColor, @NonNull String content, @ColorRes int ctColor, @NonNull NoticeDialog.DialogBtnClickListener listener) {
        // Created on first use only. If nd already exists from another variant, its style and any
        // earlier settings carry over, and only the texts, colours and listener set here change.
        if (nd == null) {
            nd = new NoticeDialog(this, R.style.ActionSheetDialogStyle);
        }
        nd.setBtnTv(cancelStr, cancelColor, sureStr, sureColor);
        nd.setTitleContent(title, titleColor, content, ctColor);
        nd.setDialogBtnClick(listener);
        nd.show();
    }

    public void showNoticeDialog(@StringRes int cancelStr, @ColorRes int cancelColor, @StringRes int sureStr, @ColorRes int sureColor,
                                 @NonNull String title, @ColorRes int titleColor, @NonNull String content, @ColorRes int ctColor, int gravity, @NonNull NoticeDialog.DialogBtnClickListener listener) {
        // Unlike the other variants, this one does nothing while the activity is finishing.
        // CommonDialogStyle applies only if this call is the one that creates nd.
        if (!isFinishing()) {
            if (nd == null) {
                nd = new NoticeDialog(this, R.style.CommonDialogStyle);
            }
            nd.setGravity(gravity);
            nd.setBtnTv(cancelStr, cancelColor, sureStr, sureColor);
            nd.setTitleContent(title, titleColor, content, ctColor);
            nd.setDialogBtnClick(listener);
            nd.show();
        }
    }

    public void showNoticeDialog(String content, boolean cancelBool, boolean sureBool, @NonNull NoticeDialog.DialogBtnClickListener listener) {
        if (nd == null) {
            nd = new NoticeDialog(this, R.style.ActionSheetDialogStyle);
        }
        nd.setContentStr(content);
        nd.setBtnVisiable(cancelBool, sureBool);
        nd.setDialogBtnClick(listener);
        nd.show();
    }

    public void showPhoneNoticeDialog(@StringRes int sureText, @NonNull String content, PhoneNoticeDialog.DialogBtnClickListener listener) {
        // Built fresh on each call with blue cancel and confirm labels. The confirm text is then
        // replaced by sureText, and the title is left empty.
        PhoneNoticeDialog phoneDialog = new PhoneNoticeDialog(mContext, R.style.ActionSheetDialogStyle).setCancelTxtColor(R.string.cancel_str, R.color.color_34AEFF)
                .setSureTxtColor(R.string.sure_str, R.color.color_34AEFF);
        phoneDialog.setTitleContent("", 0, content, 0);
        phoneDialog.setDialogBtnClick(listener);
        phoneDialog.setSureTxt(sureText);
        phoneDialog.show();
    }

    /**
     * 弹出结算dialog
     */
    public void settleNoticeDialog(@NonNull String title, @NonNull String content, @NonNull SettleNoticeDialog.DialogBtnClickListener listener) {
        // Built fresh on each call. Only the cancel button is visible, labelled with
        // R.string.sure, so the dialog shows a single button with that label.
        SettleNoticeDialog settleDialog = new SettleNoticeDialog(this, R.style.ActionSheetDialogStyle).setCancelTxtColor(R.string.sure, R.color.color_34AEFF);
        settleDialog.setTitleContent(title, 0, content, 0);
        settleDialog.setDialogBtnClick(listener);
        settleDialog.setBtnVisiable(true, false);
        settleDialog.show();
    }


    public void showNoticeDialog(String title, String content, boolean cancelBool, boolean sureBool, int gravity, @NonNull NoticeDialog.DialogBtnClickListener listener) {
        // The style and texts of an nd created elsewhere are kept here. Only gravity, title,
        // content, button visibility and listener are set.
        if (nd == null) {
            nd = new NoticeDialog(this, R.style.ActionSheetDialogStyle);
        }
        nd.setGravity(gravity);
        nd.setTitleStr(title, 0);
        nd.setContentStr(content);
        nd.setBtnVisiable(cancelBool, sureBool);
        nd.setDialogBtnClick(listener);
        nd.show();
    }

    public void showNoticeDialog(@NonNull String content, @NonNull NoticeDialog.DialogBtnClickListener listener) {
        if (nd == null) {
            // The blue cancel and confirm labels are applied only when this call creates nd.
            // Reusing an nd built elsewhere keeps that dialog's labels.
            nd = new NoticeDialog(this, R.style.ActionSheetDialogStyle).setCancelTxtColor(R.string.cancel_str, R.color.color_34AEFF)
                    .setSureTxtColor(R.string.sure_str, R.color.color_34AEFF);
        }
        nd.setTitleContent("", 0, content, 0);
        nd.setDialogBtnClick(listener);
        nd.show();
    }

    /**
     * 在退出Activity页面的时候，弹出二次操作确认dialog
     *
     * @param content
     * @param listener
     */
    public void activityBackNoticeDialog(@NonNull String content, @NonNull NoticeDialog.DialogBtnClickListener listener) {
        // Always builds a new dialog and replaces nd, so the leave and stay labels remain on nd
        // for later variants that reuse it without setting button texts.
        nd = new NoticeDialog(this, R.style.ActionSheetDialogStyle)
                .setCancelTxtColor(R.string.leave, R.color.color_34AEFF)
                .setSureTxtColor(R.string.stay, R.color.color_34AEFF);
        nd.setTitleContent("", 0, content, 0);
        nd.setDialogBtnClick(listener);
        nd.setBtnVisiable(true,true);
        nd.show();
    }

    /**
     * 弹出保存/不保存的提示dialog
     * @param content
     * @param listener
     */
    public void isSaveNoticeDialog(@NonNull String content, @NonNull NoticeDialog.DialogBtnClickListener listener){
        // Replaces nd in the same way, leaving the save and not-save labels on the shared dialog
        // afterwards.
        nd = new NoticeDialog(this, R.style.ActionSheetDialogStyle)
                .setCancelTxtColor(R.string.not_save, R.color.color_34AEFF)
                .setSureTxtColor(R.string.save, R.color.color_34AEFF);
        nd.setTitleContent("", 0, content, 0);
        nd.setDialogBtnClick(listener);
        nd.setBtnVisiable(true,true);
        nd.show();
    }

    /**
     * 弹出取消/确认检查的提示dialog
     * @param content
     * @param listener
     */
    public void isCheckNoticeDialog(@NonNull String content, @NonNull NoticeDialog.DialogBtnClickListener listener){
        // Replaces nd as well, leaving the cancel and check labels on the shared dialog
        // afterwards.
        nd = new NoticeDialog(this, R.style.ActionSheetDialogStyle)
                .setCancelTxtColor(R.string.cancel_str, R.color.color_34AEFF)
                .setSureTxtColor(R.string.sure_check, R.color.color_34AEFF);
        nd.setTitleContent("", 0, content, 0);
        nd.setDialogBtnClick(listener);
        nd.setBtnVisiable(true,true);
        nd.show();
    }


    /**
     * 只有一个按钮的提示dialog
     */
    public void activityNoticeDialog(@NonNull String content, @NonNull NoticeDialog.DialogBtnClickListener listener) {
        // If nd already exists, the single visible cancel button keeps that dialog's label rather
        // than R.string.know.
        if (nd == null) {
            nd = new NoticeDialog(this, R.style.ActionSheetDialogStyle).setCancelTxtColor(R.string.know, R.color.color_34AEFF);
        }
        nd.setTitleContent("", 0, content, 0);
        nd.setDialogBtnClick(listener);
        nd.setBtnVisiable(true, false);
        nd.show();
    }


    public void showLoading() {
        // Built once and then reused. show is skipped while the activity is finishing or the
        // dialog is already showing, so repeated calls never stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = LoadingUtils.LoadingDialog(this);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so calling this without showLoading
        // first is harmless.
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Empty by default. Subclasses override it to react to network changes.
     */
    @Override
    public void onNetChange(int netMobile) {

    }

    /**
     * 动态权限申请
     */
    public void requestPermissions(PermissionListener permissionListener, String... permissions) {
        Tools.requestPermission(this, permissionListener, permissions);
    }

    public void setSheetStatusBar() {
        // On M and later this sets a white status bar and the light-status-bar flag, so the status
        // icons draw dark. setSystemUiVisibility replaces the decor view's other UI visibility
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.color_ffffff));
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showOrHideFragment(Fragment fragment, List<BaseFragment> fragments) {
        try {
            // All listed fragments that are added are hidden and the target is shown, in a single
            // transaction. Fragments never added are skipped. If the target itself is not added,
            // nothing becomes visible.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment1 : fragments) {//循环对所有fragment进行隐藏
                if (fragment1.isAdded()) {
                    transaction.hide(fragment1);
                }
            }
            if (fragment.isAdded()) {//如果要选中的fragment被加载则显示
                transaction.show(fragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Null-safe, like setText, so callers can pass views that may not be bound.
     */
    protected void setVisibility(View view, int visiable) {
        if (view != null) {
            view.setVisibility(visiable);
        }
    }

    protected String getTextValue(TextView view) {
        // Returns null for a missing view and the trimmed text otherwise, so callers must handle a
        // null result.
        return view == null ? null : view.getText().toString().trim();
    }

}
