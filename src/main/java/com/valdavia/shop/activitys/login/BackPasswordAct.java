/*
 * Resets a forgotten password in two server calls, each made by its own button: one asks for an
 * SMS code for the typed phone number, the other sends the phone, the code and the hashed new
 * password. Both go through post(), whose callback parses the reply into the given bean type and
 * passes it to mHandler under the given what code, or else sends REQUEST_FAIL. mHandler hides the
 * loading view, starts the 60-second resend countdown once a code is sent, and closes the screen
 * after a successful reset. The timer is cancelled in onDestroy.
 */
package com.valdavia.shop.activitys.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.GetCodeBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 忘记密码：用注册手机号收短信验证码，设置新密码（6-22位，MD5 后提交）。
 */
public class BackPasswordAct extends BaseActivity {
    /**
     * Message codes understood by mHandler; post() is given one of the first two and falls back to
     * REQUEST_FAIL.
     */
    private static final int GET_SMS_SUCCESS = 0;
    private static final int RESET_SUCCESS = 1;
    private static final int REQUEST_FAIL = 2;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    /**
     * Resend countdown of 60 seconds with one tick per second, started only when the server
     * accepts a code request.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            getCodeTv.setEnabled(false);
            // Remaining milliseconds are shown as whole seconds, so 45000 shows "(45s)". The link
            // stays disabled until onFinish.
            getCodeTv.setText(getString(R.string.resend_code) + "(" + l / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            getCodeTv.setEnabled(true);
            getCodeTv.setText(R.string.resend_code);
        }
    };

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_back_password;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.back_password_title);
        backIv.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
        // Read once for both buttons. A number is accepted only when it is exactly 11 characters
        // long after trimming.
        String phone = phoneEt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_code_tv:
                if (phone.length() != 11) {
                    toast(R.string.input_right_phone);
                    break;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("type", "2");
                params.put("typeSign", "1");
                params.put("source", "2");
                post(ContactUtils.SEND_CODE_MOUDLAR, ContactUtils.SEND_CODE, params, GET_SMS_SUCCESS, GetCodeBean.class);
                break;
            case R.id.sure_btn:
                String code = codeEt.getText().toString().trim();
                // Not trimmed, so spaces count toward the 6 to 22 character length and are part of
                // what gets hashed.
                String pass = passwordEt.getText().toString();
                if (phone.length() != 11) {
                    toast(R.string.input_right_phone);
                } else if (TextUtils.isEmpty(code)) {
                    toast("请输入验证码");
                } else if (pass.length() < 6 || pass.length() > 22) {
                    toast("请输入6-22位密码");
                } else {
                    HashMap<String, String> resetParams = new HashMap<>();
                    resetParams.put("phone", phone);
                    resetParams.put("code", code);
                    // The password is sent as Tools.md5 of the typed text, not as typed.
                    resetParams.put("password", Tools.md5(pass));
                    post(ContactUtils.REGISTER_MOUDLAR, ContactUtils.UPDATE_PASS, resetParams, RESET_SUCCESS, ResultBean.class);
                }
                break;
        }
    }

    /**
     * Shows the loading view, then posts params to the write interface URL. The what and type
     * arguments decide which message, and which bean class, the reply becomes.
     */
    private void post(String modular, String method, HashMap<String, String> params, final int what, final Class<?> type) {
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), modular, method, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(REQUEST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed HTTP status is treated like an empty body. Closing the body afterwards
                // also releases it when it was never read.
                String str = response.isSuccessful() ? response.body().string() : null;
                response.body().close();
                if (!TextUtils.isEmpty(str)) {
                    Object bean;
                    try {
                        // A body that is not valid JSON for type ends as REQUEST_FAIL rather than
                        // as an uncaught exception in this callback.
                        bean = JSON.parseObject(str, type);
                    } catch (RuntimeException e) {
                        mHandler.sendEmptyMessage(REQUEST_FAIL);
                        return;
                    }
                    Message msg = mHandler.obtainMessage(what);
                    msg.obj = bean;
                    msg.sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(REQUEST_FAIL);
                }
            }
        });
    }

    /**
     * Every message first hides the loading view shown by post(). A result code of "0" means
     * success; any other code shows the server's description.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            switch (msg.what) {
                case GET_SMS_SUCCESS:
                    GetCodeBean codeBean = (GetCodeBean) msg.obj;
                    if ("0".equals(codeBean.getResultcode())) {
                        toast(R.string.send_code_success);
                        timer.start();
                    } else {
                        toast(codeBean.getResultdesc());
                    }
                    break;
                case RESET_SUCCESS:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        toast("密码已重置，请用新密码登录");
                        finish();
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case REQUEST_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they don't update the view after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
