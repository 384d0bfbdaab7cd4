/*
 * First step of moving the account to a new phone number. It shows the current number masked,
 * checks that the new number is 11 characters, and asks the server to text a code to it.
 * sendCode() posts the request, and its callback turns the reply into a message for mHandler. On a
 * result code of "0", mHandler opens ChangePhoneCodeAct with the new number under "phone_number".
 * Network, status and parse failures all become GET_SMS_CODE_FAIL.
 */
package com.valdavia.shop.activitys.login;

import android.content.Context;
import android.os.Bundle;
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
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 更换手机号第一步：输入新手机号并发送验证码，再到 ChangePhoneCodeAct 输入验证码。
 * 换号成功后 ChangePhoneCodeAct 会关闭本页。
 */
public class ChangePhoneAct extends BaseActivity {
    private static final int GET_SMS_CODE_SUCCESS = 0;
    private static final int GET_SMS_CODE_FAIL = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.old_phone_tv)
    TextView oldPhoneTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.next_btn)
    Button nextBtn;
    /**
     * The new number from the last Next click, kept so that mHandler passes on the same value that
     * was sent in the request.
     */
    private String phone;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_change_phone;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.change_phone);
        String account = ContactUtils.PHONE;
        // Masks the middle four digits, and only for an 11-character number: 12345678901 shows as
        // 123****8901. Any other value leaves the view as laid out.
        if (!TextUtils.isEmpty(account) && account.length() == 11) {
            oldPhoneTv.setText("当前手机号：" + account.substring(0, 3) + "****" + account.substring(7, 11));
        }
        backIv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.next_btn:
                phone = phoneEt.getText().toString().trim();
                // The trimmed length must be exactly 11; nothing else about the digits is checked
                // here.
                if (phone.length() == 11) {
                    sendCode();
                } else {
                    toast(R.string.input_right_phone);
                }
                break;
        }
    }

    private void sendCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Same request as the password reset's code request, except for the type value sent.
        params.put("type", "3");
        params.put("typeSign", "1");
        params.put("source", "2");
        // The loading view stays up until mHandler handles the reply, whichever message arrives.
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), ContactUtils.SEND_CODE_MOUDLAR, ContactUtils.SEND_CODE, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SMS_CODE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status counts as no body. The explicit close also covers the
                // unread body in that case.
                String str = response.isSuccessful() ? response.body().string() : null;
                response.body().close();
                if (!TextUtils.isEmpty(str)) {
                    GetCodeBean bean;
                    try {
                        // Malformed JSON is reported as GET_SMS_CODE_FAIL, which shows the
                        // network-error toast.
                        bean = JSON.parseObject(str, GetCodeBean.class);
                    } catch (RuntimeException e) {
                        mHandler.sendEmptyMessage(GET_SMS_CODE_FAIL);
                        return;
                    }
                    Message msg = mHandler.obtainMessage(GET_SMS_CODE_SUCCESS);
                    msg.obj = bean;
                    msg.sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(GET_SMS_CODE_FAIL);
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            switch (msg.what) {
                case GET_SMS_CODE_SUCCESS:
                    GetCodeBean rb = (GetCodeBean) msg.obj;
                    // Only code "0" moves on, and this screen is not finished here. Any other code
                    // shows the server's description.
                    if ("0".equals(rb.getResultcode())) {
                        toast(R.string.send_code_success);
                        Bundle bundle = new Bundle();
                        bundle.putString("phone_number", phone);
                        startActivity(ChangePhoneCodeAct.class, bundle);
                    } else {
                        toast(rb.getResultdesc());
                    }
                    break;
                case GET_SMS_CODE_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    protected Handler[] getHandlers() {
        // mHandler is the only handler this screen hands back.
        return new Handler[]{mHandler};
    }
}
