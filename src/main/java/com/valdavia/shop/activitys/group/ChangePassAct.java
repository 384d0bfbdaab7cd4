/*
 * Screen where the shop account changes its password. It collects the current and new password,
 * keeps the confirm button enabled only while both fields are non-empty, and posts both values,
 * each passed through Tools.md5, to the write interface. Two TextWatchers copy the field contents
 * into oldStr and newStr, which the click handler and changePass read later. The network reply
 * arrives on an OkHttp thread and is handed to mHandler, which hides the loading indicator and
 * then either closes the screen or shows a toast. Each field also has a clear icon and a show/hide
 * toggle that appear only while the field holds text.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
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
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChangePassAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.clear_password_iv)
    ImageView clearPasswordIv;
    @BindView(R.id.show_password_iv)
    ImageView showPasswordIv;
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;
    @BindView(R.id.new_clear_password_iv)
    ImageView newClearPasswordIv;
    @BindView(R.id.new_show_password_iv)
    ImageView newShowPasswordIv;
    /**
     * Latest contents of the current-password and new-password fields, written by the watchers on
     * every change. Both stay null until the user first types into the matching field, and
     * TextUtils.isEmpty treats that null as empty.
     */
    private String oldStr;
    private String newStr;

    /**
     * Message codes for mHandler. UPDATE_SUCCESS means the HTTP call returned a successful status
     * and carries the parsed ResultBean. UPDATE_FAIL covers a network error, a non-success status
     * or a failed body read.
     */
    private static final int UPDATE_SUCCESS=1;
    private static final int UPDATE_FAIL=2;

    /**
     * Created without a Looper, so it dispatches on the thread that builds the activity. The
     * OkHttp callbacks in changePass post here so that hideLoading, toast and finish run on that
     * thread rather than on the network thread.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_SUCCESS:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // The HTTP call succeeded, but the server can still reject the change. Only
                    // result code "0" closes the screen; any other code shows the server's
                    // description.
                    if("0".equals(resultBean.getResultcode())){
                        finish();
                    }else{
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case UPDATE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_change_pass;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.change_pass);
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        // The filters are installed before the watchers, so rejected characters never reach
        // onTextChanged and never land in oldStr or newStr.
        setEditTextInhibitInputSpace(passwordEt);
        setEditTextInhibitInputSpace(newPasswordEt);
        clearPasswordIv.setOnClickListener(this);
        showPasswordIv.setOnClickListener(this);
        newClearPasswordIv.setOnClickListener(this);
        newShowPasswordIv.setOnClickListener(this);

        // Keeps oldStr current and recomputes the button state from both fields. Emptying either
        // field disables the button again, including the clear icon's setText(""), which also
        // fires this watcher.
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                oldStr = String.valueOf(s);
                if(TextUtils.isEmpty(oldStr)||TextUtils.isEmpty(newStr)){
                    sureBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                    sureBtn.setEnabled(false);
                }else{
                    sureBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                    sureBtn.setEnabled(true);
                }
            }

            // The clear and show icons are visible only while the field holds text, so neither can
            // be tapped on an empty field.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    clearPasswordIv.setVisibility(View.INVISIBLE);
                    showPasswordIv.setVisibility(View.INVISIBLE);
                } else {
                    clearPasswordIv.setVisibility(View.VISIBLE);
                    showPasswordIv.setVisibility(View.VISIBLE);

                }
            }
        });

        // Same logic as the first watcher, but for newStr and the new-password icons. The enable
        // check reads both fields, so it must stay identical in the two watchers.
        newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                newStr = String.valueOf(s);
                if(TextUtils.isEmpty(oldStr)||TextUtils.isEmpty(newStr)){
                    sureBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                    sureBtn.setEnabled(false);
                }else{
                    sureBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                    sureBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    newClearPasswordIv.setVisibility(View.INVISIBLE);
                    newShowPasswordIv.setVisibility(View.INVISIBLE);
                } else {
                    newClearPasswordIv.setVisibility(View.VISIBLE);
                    newShowPasswordIv.setVisibility(View.VISIBLE);

                }
            }
        });


        // Both fields start masked with the grey eye icon. The toggle methods decide which way to
        // flip by reading the current TransformationMethod, so this starting pairing of mask and
        // icon must match.
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        showPasswordIv.setImageResource(R.drawable.ic_show_password_grey);

        newPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        newShowPasswordIv.setImageResource(R.drawable.ic_show_password_grey);
    }

    /**
     * 设置禁止输入空格和换行，并限制输入长度
     * */
    private void setEditTextInhibitInputSpace(EditText editText) {
        // Returns "" to reject the whole inserted chunk when it contains a space or newline, or
        // when the replaced range ends past index 21; returning null keeps the input as typed.
        // Example: typing at the end of a 21-character text has dend 21 and is accepted, giving 22
        // characters; the next keystroke has dend 22 and is dropped, so typing stops at 22.
        // Pasting "ab c" is dropped entirely, not stripped of its space.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {

                String input = source.subSequence(start, end).toString();
                if (input.contains(" ") || input.contains("\n")||(dend>21))
                    return "";
                return null;
            }
        };
        // setFilters replaces the view's whole filter array, so any length limit declared in the
        // layout no longer applies and this filter is the only one.
        editText.setFilters(new InputFilter[] { filter });

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.clear_password_iv:
                passwordEt.setText("");
                break;
            case R.id.show_password_iv:
                showAndHidePassword();
                break;
            case R.id.new_clear_password_iv:
                newPasswordEt.setText("");
                break;
            case R.id.new_show_password_iv:
                showAndHideNewPassword();
                break;
            // The button is enabled only while both fields are non-empty, so newStr is set by the
            // time this runs. The filter already caps length at 22, and this check adds the lower
            // bound of 6 that the dialog states. Only the new password is checked; the current one
            // is sent without a length check.
            case R.id.sure_btn:
                if (newStr.length() < 6) {
                    activityNoticeDialog("密码长度为6-22位！", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {

                        }

                        @Override
                        public void sureBtn() {

                        }
                    });

                } else {
                    changePass();
                }
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Returns early on an empty field. Otherwise it flips between the masking
     * PasswordTransformationMethod and the plain-text HideReturnsTransformationMethod, and swaps
     * the eye icon to match.
     */
    private void showAndHidePassword() {
        if(passwordEt.getText().length()==0){
            return;
        }
        TransformationMethod method = passwordEt.getTransformationMethod();
        if (method instanceof PasswordTransformationMethod) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordIv.setImageResource(R.drawable.ic_show_password);
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordIv.setImageResource(R.drawable.ic_show_password_grey);
        }
    }

    /**
     * Mirror of showAndHidePassword for the new-password field and its icon.
     */
    private void showAndHideNewPassword() {
        if(newPasswordEt.getText().length()==0){
            return;
        }
        TransformationMethod method = newPasswordEt.getTransformationMethod();
        if (method instanceof PasswordTransformationMethod) {
            newPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newShowPasswordIv.setImageResource(R.drawable.ic_show_password);
        } else {
            newPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newShowPasswordIv.setImageResource(R.drawable.ic_show_password_grey);
        }
    }

    private void changePass() {
        // The loading indicator is shown before the request. Every path in the callback that posts
        // a message reaches a handler case that calls hideLoading.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("oldPassword", Tools.md5(oldStr));
        params.put("password", Tools.md5(newStr));
        // The callbacks run on an OkHttp worker thread, so they only build messages for mHandler
        // and touch no views.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "updateShopAccountInfo", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(UPDATE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if(response.isSuccessful()){
                        // The body is read once and parsed into a ResultBean. A read failure falls
                        // into the catch below and is reported as UPDATE_FAIL.
                        String str = response.body().string();
                        ResultBean resultBean = JSON.parseObject(str,ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what=UPDATE_SUCCESS;
                        msg.obj=resultBean;
                        msg.sendToTarget();

                    }else{
                        // A non-success response is closed here because its body is never read,
                        // and it is reported the same way as a network failure.
                        response.close();
                        mHandler.sendEmptyMessage(UPDATE_FAIL);
                    }
                }catch (IOException e){
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(UPDATE_FAIL);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base class's onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
