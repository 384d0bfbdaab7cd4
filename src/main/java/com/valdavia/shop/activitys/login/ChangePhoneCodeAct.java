/*
 * Verifies an SMS code for a new phone number and then switches the shop account to that number.
 * The number arrives through initParms. Tapping get-code starts a 60-second countdown and posts an
 * SMS request. The finish button is enabled only for a 4-character entry and starts the
 * verification chain. Each OkHttp callback runs off the main thread and passes either the parsed
 * bean or a failure code to mHandler, so all toasts and navigation happen on the main thread. The
 * chain is ordered: checkCode must return result code "0" before changePhone is sent, and only a
 * "0" from changePhone saves the number and closes the screens.
 */
package com.valdavia.shop.activitys.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.GetCodeBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.SPreUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ChangePhoneCodeAct extends BaseActivity {

    /**
     * The new number being verified. It is the target of every request here and becomes the stored
     * account on success.
     */
    private String phoneNumberStr="";
    @Override
    public void initParms(Bundle bundle) {
        // Bundle.getString returns null when the extra is missing, which replaces the empty
        // default; initView tolerates that through TextUtils.isEmpty.
        phoneNumberStr = bundle.getString("phone_number");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_input_code;
    }

    @Override
    public void initView(View view) {
        if(!TextUtils.isEmpty(phoneNumberStr)){
            phoneTv.setText("验证码已发至新手机"+phoneNumberStr);
        }
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.change_phone);
        getCodeTv.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        initEditText();
    }

    private void initEditText() {
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Exactly 4 characters enables the button with the focused background. Any other
                // length, such as 3 or 5, disables it with the greyed background.
                if(charSequence.length()==4){
                    finishBtn.setEnabled(true);
                    finishBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                }else{
                    finishBtn.setEnabled(false);
                    finishBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.get_code_tv:
                // The countdown starts before the request, so getCodeTv is disabled at once. That
                // blocks a second tap until onFinish re-enables it; the timer does not wait for
                // the request's outcome.
                restart(getCodeTv);
                sendCode();
                break;
            case R.id.back_iv:
                // Cancelling the timer stops further ticks from writing to getCodeTv once the
                // screen is closing.
                oncancel(getCodeTv);
                finish();
                break;
            case R.id.finish_btn:
                // Captured once here because checkCode and, later, changePhone both read codeStr.
                // Editing the field afterwards does not change what is sent.
                codeStr = codeEt.getText().toString();
                checkCode();
                break;
        }
    }
    private String codeStr;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.finish_btn)
    Button finishBtn;

    /**
     * Message codes from the network callbacks. Each *_SUCCESS code only means a response body was
     * parsed; the handler then checks the bean's result code for "0". Each *_FAIL code covers
     * transport errors, non-2xx responses and empty bodies, and all of them show the bad-network
     * toast.
     */
    private static final int GET_SMS_CODE_FAIL = 3;
    private static final int GET_SMS_CODE_SUCCESS = 2;
    private static final int CHANGE_PHONE_FAIL = 1;
    private static final int CHANGE_PHONE_SUCCESS = 0;
    private static final int CHECK_CODE_SUCCESS = 4;
    private static final int CHECK_CODE_FAIL = 5;

    /**
     * Constructed on the main thread with the activity, so it is bound to the main looper. These
     * cases run there even though OkHttp invokes the callbacks on background threads.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_SMS_CODE_SUCCESS:
                    hideLoading();
                    GetCodeBean rb = (GetCodeBean) msg.obj;
                    // A non-"0" result code shows the server's description instead of the success
                    // toast.
                    if("0".equals(rb.getResultcode())){
                        toast(R.string.send_code_success);
                    }else{
                        toast(rb.getResultdesc());
                    }
                    break;
                case GET_SMS_CODE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case CHANGE_PHONE_SUCCESS:
                    hideLoading();
                    ResultBean crb = (ResultBean) msg.obj;
                    if("0".equals(crb.getResultcode())){
                        // Saves the new number under the "account" key, the same key LoginAct
                        // reads to prefill its phone field. It then removes ChangePhoneAct so
                        // closing this screen does not return to it.
                        SPreUtils.setParam(ChangePhoneCodeAct.this,"account",phoneNumberStr);
                        removeActivity(ChangePhoneAct.class);
                        finish();
                    }else{
                        toast(crb.getResultdesc());
                    }
                    break;
                case CHANGE_PHONE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case CHECK_CODE_SUCCESS:
                    hideLoading();
                    ResultBean checkResult = (ResultBean) msg.obj;
                    // Only a "0" from the code check triggers the account update. Otherwise the
                    // server's message is shown and the user can edit the code and retry.
                    if(!"0".equals(checkResult.getResultcode())){
                        toast(checkResult.getResultdesc());
                    }else{
                        // hideLoading above runs first, and changePhone shows the loading state
                        // again for the second request.
                        changePhone();
                    }
                    break;
                case CHECK_CODE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, which comes after super.onCreate.
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown so a pending tick or onFinish does not touch a
        // destroyed activity.
        oncancel(getCodeTv);
        super.onDestroy();
    }

    /**
     * Asks the server to send an SMS code to phoneNumberStr using fixed literal parameters. The
     * reply only produces a toast; the code itself is verified later in checkCode.
     */
    private void sendCode() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", phoneNumberStr);
        params.put("type", "3");
        params.put("typeSign","1");
        params.put("source", "2");
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "sms", "sendSms", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_SMS_CODE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            // body().string() reads the whole body. An empty string is reported
                            // the same way as a network failure.
                            String str = response.body().string();
                            if(!TextUtils.isEmpty(str)){
                                GetCodeBean getCodeBean = JSON.parseObject(str,
                                        GetCodeBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = GET_SMS_CODE_SUCCESS;
                                msg.obj = getCodeBean;
                                mHandler.sendMessage(msg);
                            }else{
                                mHandler.sendEmptyMessage(GET_SMS_CODE_FAIL);
                            }
                        }else{
                            // Closing the unsuccessful response releases its connection back to
                            // OkHttp.
                            response.close();
                            mHandler.sendEmptyMessage(GET_SMS_CODE_FAIL);
                        }
                    }
                });
    }

    /** * 发验证码的时间间隔 */
    private static int LESSTIME = 60 * 1000;
    /**
     * Counts down 60 000 ms in 1 000 ms steps. Each tick keeps getCodeTv disabled and shows the
     * whole seconds left by integer division; for example, 45 300 ms gives "(45s)". onFinish
     * re-enables the view with the plain resend label.
     */
    private CountDownTimer timer = new CountDownTimer(LESSTIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getCodeTv != null) {
                getCodeTv.setEnabled(false);
                getCodeTv.setText(getString(R.string.resend_code) + "("+millisUntilFinished / 1000 + "s)");
            }
        }
        @Override
        public void onFinish() {
            if (getCodeTv != null) {
                getCodeTv.setEnabled(true);
                getCodeTv.setText(getString(R.string.resend_code));
            }
        }
    };

    /**
     * Checks the entered code against phoneNumberStr through register/queryCodeByAccount. The
     * outcome comes back as CHECK_CODE_SUCCESS with the parsed bean, or as CHECK_CODE_FAIL.
     */
    private void checkCode() {
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("account", phoneNumberStr);
        params.put("code", codeStr);
        params.put("typeSign", "5");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "register", "queryCodeByAccount", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(CHECK_CODE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if(response.isSuccessful()){
                            String str = response.body().string();
                            if(!TextUtils.isEmpty(str)){
                                ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = CHECK_CODE_SUCCESS;
                                msg.obj = resultBean;
                                mHandler.sendMessage(msg);
                            }else{
                                mHandler.sendEmptyMessage(CHECK_CODE_FAIL);
                            }
                        }else{
                            response.close();
                            mHandler.sendEmptyMessage(CHECK_CODE_FAIL);
                        }
                    }
                });
    }

    /**
     * Moves the shop account to phoneNumberStr and passes the verified code along. It is reached
     * only from CHECK_CODE_SUCCESS with result code "0".
     */
    private void changePhone() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "2");
        params.put("account", phoneNumberStr);
        params.put("code", codeStr);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "writeShop", "updateShopAccountInfo", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(CHANGE_PHONE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // This callback has no empty-body check. Instead it treats a null parse
                        // result as failure, and an IOException while reading the body is caught
                        // and reported as CHANGE_PHONE_FAIL.
                        try {
                            if(response.isSuccessful()){
                                String str = response.body().string();
                                ResultBean changePhoneResult = JSON.parseObject(str,
                                        ResultBean.class);
                                if(changePhoneResult == null){
                                    mHandler.sendEmptyMessage(CHANGE_PHONE_FAIL);
                                    return;
                                }
                                Message msg = mHandler.obtainMessage();
                                msg.what = CHANGE_PHONE_SUCCESS;
                                msg.obj = changePhoneResult;
                                mHandler.sendMessage(msg);
                            }else{
                                response.close();
                                mHandler.sendEmptyMessage(CHANGE_PHONE_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(CHANGE_PHONE_FAIL);
                        }
                    }
                });
    }

    /**
     * Stops the activity's single shared countdown. It is called from back navigation and from
     * onDestroy.
     */
    public void oncancel(View v) {
        timer.cancel();
    }

    /**
     * Starts the shared countdown from the full 60 s. It is called only from the get-code click.
     */
    public void restart(View v) {
        timer.start();
    }

    /**
     * Exposes mHandler to the base class.
     */
    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
