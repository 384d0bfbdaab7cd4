/*
 * Acts as the launch screen: it gets permissions, stores the device id, checks for an app update,
 * then logs in with saved credentials and routes the user. The order is loadData, then
 * checkVersion, then either an update prompt or doAutoLogin, and finally a jump to
 * MainDrawerLayout, ShgkAct or LoginAct, each closing this screen. Network callbacks run off the
 * main thread and post to mHandler, using ON_SUCCESS and ON_FAIL for the version check and
 * LOGIN_SUCCESS and LOGIN_FAIL for login. A failed version check shows errorLayout, whose button
 * restarts loadData.
 */
package com.valdavia.shop.activitys.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.join.ShgkAct;
import com.valdavia.shop.activitys.login.LoginAct;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.LoginResult;
import com.valdavia.shop.beans.UpdateResultBean;
import com.valdavia.shop.interfaces.PermissionListener;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.SPreUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.NoticeDialog;
import com.valdavia.shop.ui.UpdateDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WelcomeAct extends BaseActivity {
    /**
     * Request code checked in onActivityResult; a RESULT_OK for it reruns loadData.
     */
    public static final int SET_HOST_CODE = 1;

    /**
     * Last parsed version-check response, read later by the update dialog's cancel handler and by
     * showUpdateDialog for the download URL.
     */
    private UpdateResultBean mUpdateResultBean;
    /**
     * Built on first use and reused, so later calls only show it again.
     */
    private UpdateDialog ud;

    /**
     * appType and appPort values sent with the version check.
     */
    private static final String APP_TYPE = "2";
    private static final String APP_PORT = "5";

    @BindView(R.id.welcome_iv)
    ImageView welcomeIv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * requestWindowFeature must run before the content view is set, which is why the window setup
     * sits here beside the layout id.
     */
    @Override
    public int getLayout() {
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_welcome;
    }

    @Override
    public void initView(View view) {
        // errorLayout is tied to the welcome image, and its retry button restarts the whole
        // start-up sequence.
        errorLayout.bindView(welcomeIv);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        loadData();

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Asks for five permissions at once. When granted, the device id is saved under "device_no"
     * before checkVersion. When denied, a notice offers a retry that calls loadData again, so the
     * prompt repeats until everything is granted or the user cancels and the screen closes.
     */
    private void loadData() {
        requestPermissions(new PermissionListener() {
            @Override
            public void onGranted() {
                //获取机器码并赋值
                String deviceNo = Tools.getDeviceId(WelcomeAct.this);
                SPreUtils.setParam(WelcomeAct.this, "device_no", deviceNo);
                checkVersion();
            }

            @Override
            public void onDenied() {
                showNoticeDialog(getString(R.string.permission_notice_str), new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {
                        WelcomeAct.this.finish();
                    }

                    @Override
                    public void sureBtn() {
                        loadData();
                    }
                });
            }
        }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    //展示更新弹框
    private void showUpdateDialog() {
        // On cancel, isForced "2" closes the screen and "3" continues to auto-login; any other
        // value does nothing here.
        if (ud == null) {
            ud = new UpdateDialog(this, R.style.ActionSheetDialogStyle);
            ud.setCancelBtnClickListener(new UpdateDialog.CancelBtnClickListener() {
                @Override
                public void cancelClick() {
                    String isForced = mUpdateResultBean.getResult().getInfo().getIsForced();
                    if (isForced.equals("2")) {
                        finish();
                    } else if (isForced.equals("3")) {
                        doAutoLogin();
                    }

                }
            });

        }
        ud.show();
        // The download starts only when the response has a result and info.
        if (mUpdateResultBean != null && mUpdateResultBean.getResult() != null
                && mUpdateResultBean.getResult().getInfo() != null)
            ud.startDownload(mUpdateResultBean.getResult().getInfo().getUrl());
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    LoginResult resultBean = (LoginResult) msg.obj;
                    // Only resultcode "0" counts as success. userKey, areaCode and shopId go into
                    // ContactUtils statics, and the JPush alias is set to the user key. Any other
                    // code shows resultdesc and sends the user to the login screen.
                    if ("0".equals(resultBean.getResultcode())) {
                        LoginResult.UserBean userBean = resultBean.getResult();
                        ContactUtils.USERKEY = userBean.getUserKey();
                        ContactUtils.AREACODE = userBean.getAreaCode();
                        JPushInterface.setAlias(WelcomeAct.this, 1, ContactUtils.USERKEY);

                        ContactUtils.SHOPID = userBean.getShopId();
                        // Example: auditStatus "3", wAuditStatus "1", tAuditStatus "3" and
                        // lastLoginType "2" go to MainDrawerLayout with type 2. An empty or
                        // unknown lastLoginType gives type 0, and an auditStatus other than "3",
                        // or neither sub-status at "3", goes to ShgkAct.
                        if (userBean != null && "3".equals(userBean.getAuditStatus())) {
                            //跳转到主页面
                            if ("3".equals(userBean.getwAuditStatus()) || "3".equals(userBean.gettAuditStatus())) {
                                Bundle bundle = new Bundle();
                                int type = 0;
                                if (TextUtils.isEmpty(userBean.getLastLoginType())) {

                                } else if ("1".equals(userBean.getLastLoginType())) {
                                    type = 1;
                                } else if ("2".equals(userBean.getLastLoginType())) {
                                    type = 2;
                                } else if ("3".equals(userBean.getLastLoginType())) {
                                    type = 3;
                                }
                                bundle.putInt("type", type);
                                startActivityFinishThis(MainDrawerLayout.class, bundle);
                            } else {
                                startActivityFinishThis(ShgkAct.class);
                            }
                        } else {
                            startActivityFinishThis(ShgkAct.class);
                        }
                    } else {
                        toast(resultBean.getResultdesc());
                        startActivityFinishThis(LoginAct.class);
                    }
                    break;
                // The update notice appears only when resultcode is "0" and info is present, and
                // the second argument is false only when isForced is "2". Every other outcome goes
                // straight to auto-login, with resultdesc toasted when a response was parsed.
                case ContactUtils.ON_SUCCESS:
                    errorLayout.showSuccess();
                    mUpdateResultBean = (UpdateResultBean) msg.obj;
                    if (mUpdateResultBean != null && "0".equals(mUpdateResultBean.getResultcode())) {
                        if (mUpdateResultBean.getResult().getInfo() != null) {
                            showNoticeDialog(getString(R.string.update_notice), !"2".equals(mUpdateResultBean.getResult().getInfo().getIsForced()), true, dialogBtnClickListener);
                        } else {
                            doAutoLogin();
                        }
                    } else {
                        if (mUpdateResultBean != null) {
                            toast(mUpdateResultBean.getResultdesc());
                        }
                        doAutoLogin();
                    }
                    break;
                // The check failed at the network or HTTP level: the error layout is shown and its
                // retry button runs loadData again.
                case ContactUtils.ON_FAIL:
                    errorLayout.showError();
                    break;
                // Any login transport or HTTP failure drops to the manual login screen.
                case LOGIN_FAIL:
                    startActivityFinishThis(LoginAct.class);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    //检查版本更新，结果交给 mHandler 的 ON_SUCCESS / ON_FAIL
    private void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("appType", APP_TYPE);
        params.put("appPort", APP_PORT);
        // If the package lookup fails, versionCode is left out of the request rather than stopping
        // the check.
        try {
            params.put("versionCode", String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                ContactUtils.VERSION_MODULAR, ContactUtils.CHECK_VERSION_UPDATE, params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The JSON is parsed on the callback thread, and only the resulting
                            // bean crosses to the main thread.
                            mHandler.obtainMessage(ContactUtils.ON_SUCCESS,
                                    JSON.parseObject(response.body().string(), UpdateResultBean.class)).sendToTarget();
                        } else {
                            response.close();
                            mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                        }
                    }
                });
    }

    /**
     * These share a switch with ContactUtils.ON_SUCCESS and ON_FAIL, so the compiler requires
     * those constants to differ from 1 and 2.
     */
    private static final int LOGIN_SUCCESS = 1;
    private static final int LOGIN_FAIL = 2;

    //自动登录
    private void doAutoLogin() {
        // With no saved account or password, no request is made and the user goes straight to the
        // login screen.
        final String account = SPreUtils.getParam(getApplicationContext(), "account", "");
        final String password = SPreUtils.getParam(getApplicationContext(), "password", "");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            startActivityFinishThis(LoginAct.class);
            return;
        }

        // READ_PHONE_STATE is checked again because the login sends the device id; if it is
        // denied, only a toast appears and the screen stays open.
        Tools.requestPermission(this, new PermissionListener() {
            @Override
            public void onGranted() {
                showLoading();
                //设置请求参数
                Map<String, String> params = new HashMap();
                params.put("account", account);
                params.put("password", password);
                params.put("deviceNo", Tools.getDeviceId(WelcomeAct.this));
                // Login goes to the write endpoint, unlike the version check, which uses the read
                // endpoint.
                OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                        "login", "shopAppLogin", params, new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mHandler.sendEmptyMessage(LOGIN_FAIL);
                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                try {

                                    if (response.isSuccessful()) {
                                        String str = response.body().string();
                                        //解析json
                                        LoginResult loginResult = JSON.parseObject(str, LoginResult.class);
                                        Message msg = mHandler.obtainMessage();
                                        msg.what = LOGIN_SUCCESS;
                                        msg.obj = loginResult;
                                        msg.sendToTarget();
                                    } else {
                                        response.close();
                                        mHandler.sendEmptyMessage(LOGIN_FAIL);
                                    }
                                } catch (IOException e) {
                                    mHandler.sendEmptyMessage(LOGIN_FAIL);
                                }
                            }
                        });

            }

            @Override
            public void onDenied() {
                toast(R.string.permission_notice_str);
            }
        }, Manifest.permission.READ_PHONE_STATE);

    }


    /**
     * Buttons of the update notice: cancel skips the update and continues to auto-login, and
     * confirm opens the download dialog.
     */
    private NoticeDialog.DialogBtnClickListener dialogBtnClickListener = new NoticeDialog.DialogBtnClickListener() {
        @Override
        public void cancelBtn() {
            doAutoLogin();
        }

        @Override
        public void sureBtn() {
            showUpdateDialog();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for SET_HOST_CODE reloads the start-up sequence; every branch still
        // passes the result to super.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case SET_HOST_CODE: {
                        loadData();
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                    default: {
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                }
            }
            break;
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After finishing, the process is killed, so pressing back here ends the whole app rather
        // than returning to another screen.
        super.onBackPressed();
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
