/*
 * Lets a user type a ticket code and sends it to the server for verification; on a result code of
 * "0" it opens CheckInfoAct with the code and the returned data. A text watcher enables the
 * confirm button and shows the clear icon only while the field is non-empty. The request goes
 * through OkHttpUtils, and its callback passes results to mHandler as messages. The handler does
 * all the UI work: it hides the loading view shown before the request, then either moves to
 * CheckInfoAct or shows a toast.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.CheckResultBean;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class InputCodeAt extends BaseActivity {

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
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    /**
     * Holds the code read from the field when the confirm button is pressed; getCheckInfo sends
     * this value.
     */
    private String codeStr;
    private static final int CHECK_INFO_SUCCESS = 5;
    public static final int CHECK_CODE_SUCCESS = 0;
    /**
     * Keeps the last response whose result code was "0"; this is the object passed on to
     * CheckInfoAct.
     */
    private CheckResultBean baseCheckResultBean = null;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_input_code;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        backIv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        clearIv.setOnClickListener(this);
        titleTv.setText(R.string.code_input);
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing one character gives length 1, which enables sureBtn with the
                // focus background and shows clearIv; clearing the field back to length 0 reverses
                // all three.
                if (s.length() != 0) {
                    sureBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                    sureBtn.setEnabled(true);
                    clearIv.setVisibility(View.VISIBLE);
                } else {
                    sureBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                    sureBtn.setEnabled(false);
                    clearIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.clear_iv:
                // Setting an empty string fires onTextChanged with length 0, which disables the
                // confirm button and hides this icon again.
                codeEt.setText("");
                break;
            case R.id.sure_btn:
                // The code is captured before the request, so getCheckInfo reads it from codeStr
                // rather than from the view.
                codeStr = codeEt.getText().toString();
                getCheckInfo();//校验码验证
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * Created on the thread that builds the activity, so messages sent from the network callback
     * are handled on that thread, where views may be touched.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_INFO_SUCCESS:
                    hideLoading();
                    CheckResultBean checkResultBean = (CheckResultBean) msg.obj;
                    // Only the result code "0" leads on to CheckInfoAct; any other value shows the
                    // server's result description as a toast.
                    if ("0".equals(checkResultBean.getResultcode())) {
                        baseCheckResultBean = checkResultBean;
                        // The bundle gets the field's text as it is now, read again here rather
                        // than taken from the value sent in the request.
                        codeStr = codeEt.getText().toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("code", codeStr);
                        bundle.putSerializable("checkInfo", baseCheckResultBean);
                        startActivity(CheckInfoAct.class, bundle);
                    } else {
                        toast(checkResultBean.getResultdesc());
                    }
                    break;
                // Sent when the request fails, when the response is not successful, or when its
                // body cannot be read.
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * 校验码校验
     */
    private void getCheckInfo() {
        // The form holds a single entry, ticketCode, set to codeStr.
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("ticketCode", codeStr);
        showLoading();
        // Posts to the read interface URL with the names "home" and "shopAppGroupHomeVerificate";
        // the callback does no UI work itself and only sends messages to mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "home", "shopAppGroupHomeVerificate", requestMap, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // The body is read only for a successful status; reading it can throw
                        // IOException, which the catch below turns into ON_FAIL.
                        String json = response.body().string();
                        CheckResultBean checkResultBean = JSON.parseObject(json, CheckResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CHECK_INFO_SUCCESS;
                        msg.obj = checkResultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // For an unsuccessful status the body is never read, so the response is
                        // closed here before the failure is reported.
                        response.close();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }

            }
        });
    }

}
