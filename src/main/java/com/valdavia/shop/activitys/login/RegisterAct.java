/*
 * Runs the shop-account registration screen: it collects an account name, phone number, SMS code
 * and password, requests the code, checks it, then creates the account. Text watchers and an input
 * filter keep the clear and show-password icons and the code and register buttons in step with the
 * fields. Network calls post their outcome to mHandler, and handleMessage chains the next step. A
 * register click runs the local checks in checkRegister, then checkCode, then register only if the
 * server accepts the code. A 60-second countdown locks the code button after each code is sent
 * successfully.
 */
package com.valdavia.shop.activitys.login;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.valdavia.shop.activitys.home.XieyiAct;
import com.valdavia.shop.activitys.join.JoinFragmentActivity;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.GetCodeBean;
import com.valdavia.shop.beans.RegistResult;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.SPreUtils;
import com.valdavia.shop.tools.Tools;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RegisterAct extends BaseActivity {
    /**
     * Countdown length and tick period in milliseconds: 60 * 1000 = 60000 ms, ticking each 1000
     * ms, so about 60 ticks.
     */
    private final long TIME = 60 * 1000;
    private final long INTERVAL = 1000;

    /**
     * Message.what codes that the network callbacks send to mHandler; handleMessage switches on
     * them, so each must stay distinct.
     */
    private static final int GET_SMS_SUCCESS = 1;
    private static final int GET_SMS_FAIL = 2;
    private static final int REGIST_SUCCESS = 3;
    private static final int REGIST_FAIL = 4;
    private static final int CHECK_CODE_SUCCESS = 5;
    private static final int CHECK_CODE_FAIL = 6;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.input_account_et)
    EditText inputAccountEt;
    @BindView(R.id.clear_account_iv)
    ImageView clearAccountIv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.clear_phone_iv)
    ImageView clearPhoneIv;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.input_code_et)
    EditText inputCodeEt;
    @BindView(R.id.clear_code_iv)
    ImageView clearCodeIv;
    @BindView(R.id.input_pass_et)
    EditText inputPassEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.show_pass_iv)
    ImageView showPassIv;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.xieyi_tv)
    TextView xieyiTv;
    /**
     * Null while no countdown runs; updateBtnStates reads this to decide whether the code button
     * may be enabled.
     */
    private MyCountDownTimer timer;
    /**
     * Snapshots taken in checkRegister and read later by checkCode and register, so the requests
     * send the values that passed the checks.
     */
    private String phone;
    private String pass;
    private String account;
    private String inputCode;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views in this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        // Layout whose ids match the @BindView fields above.
        return R.layout.act_register;
    }

    @Override
    public void initView(View view) {
        // Sets the activity itself as click listener for each control; widgetClick switches on
        // these same view ids.
        titleTv.setText(R.string.shop_register);
        clearIv.setOnClickListener(this);
        showPassIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        getCodeTv.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        xieyiTv.setOnClickListener(this);
        clearAccountIv.setOnClickListener(this);
        clearPhoneIv.setOnClickListener(this);
        clearCodeIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        initEditText();
    }

    /**
     * Sets the initial button states, installs the space and newline filter on account and
     * password, and attaches one watcher per field.
     */
    private void initEditText() {
        updateBtnStates();
        inputAccountEt.setFilters(new InputFilter[]{filter});
        inputPassEt.setFilters(new InputFilter[]{filter});

        inputAccountEt.addTextChangedListener(accountWatcher);
        phoneEt.addTextChangedListener(phoneWatcher);
        inputCodeEt.addTextChangedListener(codeWatcher);
        inputPassEt.addTextChangedListener(passWatcher);
        // Runs after updateBtnStates, so the code button starts enabled even with an empty phone
        // field; the 11-character check in widgetClick still guards the request.
        getCodeTv.setEnabled(true);

    }


    /**
     * Drops a typed single space or newline by returning an empty replacement; returning null
     * keeps the input as typed. Only a source that is exactly " " or "\n" is dropped, so pasting
     * "a b" keeps its space.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };

    /**
     * Attaches a watcher that rejects CJK ideographs, strips spaces and caps the field at 22
     * characters.
     */
    public static void setEdNoChinaPass(final EditText editText) {
        TextWatcher textWatcher = new TextWatcher() {
            int length;
            private int editStart;
            private int editEnd;
            // Cap checked in afterTextChanged; length holds the field length from the previous
            // edit.
            private final int charMaxNum = 22;//设置输入总长度

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt = s.toString();
                char[] stringArr = txt.toCharArray();
                // Tests each character against the ideograph range; on the first match it cuts the
                // last character of the field, moves the cursor to the end and stops.
                for (int i = 0; i < stringArr.length; i++) {
                    String value = new String(String.valueOf(stringArr[i]));
                    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher m = p.matcher(value);
                    if (m.matches()) {
                        // setText fires this watcher again, so the trim repeats until no ideograph
                        // remains at the end.
                        editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));
                        editText.setSelection(editText.getText().toString().length());
                        return;
                    }
                }
                // Splits on spaces and joins the pieces, so "ab cd" becomes "abcd"; this runs only
                // while the previous length is under the cap.
                if (length < charMaxNum && s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    editText.setText(str1);
                    editText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = editText.getSelectionStart(); // 这里获取当前光标
                editEnd = editText.getSelectionEnd();
                length = editText.length();
                // When the text grows past the cap, the character just before the cursor is
                // removed; e.g. typing a 23rd character at the end gives delete(22, 23).
                if (length > charMaxNum) {
                    // 当输入的长度大于设置的最大输入的字符数时候，更新显示内容
                    s.delete(editStart - 1, editEnd);
                    return;
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Same as setEdNoChinaPass, but the cap is 20 characters instead of 22.
     */
    public static void setEdNoChina(final EditText editText) {
        TextWatcher textWatcher = new TextWatcher() {
            int length;
            private int editStart;
            private int editEnd;
            private final int charMaxNum = 20;//设置输入总长度

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt = s.toString();
                char[] stringArr = txt.toCharArray();
                for (int i = 0; i < stringArr.length; i++) {
                    String value = new String(String.valueOf(stringArr[i]));
                    Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher m = p.matcher(value);
                    if (m.matches()) {
                        editText.setText(editText.getText().toString().substring(0, editText.getText().toString().length() - 1));
                        editText.setSelection(editText.getText().toString().length());
                        return;
                    }
                }
                if (length < charMaxNum && s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    editText.setText(str1);
                    editText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = editText.getSelectionStart(); // 这里获取当前光标
                editEnd = editText.getSelectionEnd();
                length = editText.length();
                if (length > charMaxNum) {
                    // 当输入的长度大于设置的最大输入的字符数时候，更新显示内容
                    s.delete(editStart - 1, editEnd);
                    return;
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
    }



    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_tv:
                // Only an 11-character phone field sends a code request; any other length shows a
                // toast.
                if (phoneEt.getText().toString().length() == 11) {
                    getCode();
                } else {
                    toast(R.string.input_right_phone);
                }
                break;
            case R.id.clear_iv:
                inputPassEt.setText("");
                break;
            case R.id.register_btn:
                // The account must be letters and digits only and not digits alone: "abc123"
                // passes, while "123456" and "ab_12" fail and show a toast.
                if (Pattern.compile("^[A-Za-z0-9]+$").matcher(inputAccountEt.getText().toString()).matches() && !Pattern.compile("^[0-9]+$").matcher(inputAccountEt.getText().toString()).matches()) {
                    checkRegister();
                } else {
                    toast("请输入纯英文或英文加数字");
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.clear_account_iv:
                inputAccountEt.setText("");
                break;
            case R.id.clear_phone_iv:
                phoneEt.setText("");
                break;
            case R.id.clear_code_iv:
                inputCodeEt.setText("");
                break;
            case R.id.show_pass_iv:
                // Toggles plain and masked password display only when the field has text, and
                // swaps the icon to match.
                if (!TextUtils.isEmpty(inputPassEt.getText())) {
                    if (inputPassEt.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        inputPassEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        showPassIv.setBackgroundResource(R.drawable.ic_show_password);
                    } else {
                        inputPassEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        showPassIv.setBackgroundResource(R.drawable.ic_show_password_grey);
                    }
                    // Puts the cursor back after the last character once the display mode changes.
                    inputPassEt.setSelection(inputPassEt.getText().length());
                }
                break;
            case R.id.xieyi_tv:
                // Opens XieyiAct with a title, the agreement url and sharing switched off.
                Bundle wapBundle = new Bundle();
                wapBundle.putString("title", getString(R.string.register_tip2));
                wapBundle.putString("sharePic", "");
                wapBundle.putString("url", ContactUtils.getXieYiUrl());
                wapBundle.putBoolean("isShowShare", false);
                startActivity(XieyiAct.class, wapBundle);
                break;
        }
    }

    /**
     * Posts an sms/sendSms request for the phone in the field; the callback turns each outcome
     * into a GET_SMS message.
     */
    private void getCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneEt.getText().toString());
        params.put("type", "1");
        params.put("typeSign", "1");
        params.put("source", "2");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "sms", "sendSms", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SMS_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful response is parsed into GetCodeBean and handed to the handler; an
                // error status or a failed body read both become GET_SMS_FAIL.
                try {
                    if (response.isSuccessful()) {
                        String str = response.body().string();
                        GetCodeBean resultBeans = JSON.parseObject(str, GetCodeBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SMS_SUCCESS;
                        msg.obj = resultBeans;
                        mHandler.sendMessage(msg);
                    } else {
                        response.body().close();
                        mHandler.sendEmptyMessage(GET_SMS_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_SMS_FAIL);
                }

            }
        });
    }


    /**
     * Copies all four fields into the snapshot fields, then runs the checks in order; the first
     * one that fails shows a toast and returns before any request is made.
     */
    private void checkRegister() {
        account = inputAccountEt.getText().toString();
        phone = phoneEt.getText().toString();
        inputCode = inputCodeEt.getText().toString();
        pass = inputPassEt.getText().toString();
        // The phone must be exactly 11 characters.
        if (TextUtils.isEmpty(phone) || !(phone.length() == 11)) {
            toast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(inputCode)) {
            toast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            toast("请输入密码");
            return;
        }
        // Accounts shorter than 6 characters are rejected; the upper limit comes only from how
        // much the field lets the user type.
        if (account.length() < 6) {
            toast("账号长度为6-20位");
            return;
        }
        if (phone.length() < 11) {
            toast("请输入11位手机号");
            return;
        }

        // Passwords shorter than 6 characters are rejected.
        if (pass.length() < 6) {
            toast("请输入6-22位密码");
            return;
        }
        if (inputAccountEt.getText().toString().length() < 6) {
            toast("账号长度为6-20位");
            return;
        }
        // Registration itself waits until the server confirms the code through CHECK_CODE_SUCCESS.
        checkCode();
    }

    /**
     * Asks register/queryCodeByAccount whether the SMS code matches the phone.
     */
    private void checkCode() {
        HashMap<String, String> params = new HashMap<>();
        // The phone snapshot is sent under the key "account" here.
        params.put("account", phone);
        params.put("code", inputCode);
        params.put("typeSign", "3");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "register", "queryCodeByAccount", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(CHECK_CODE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String str = response.body().string();
                    // An empty body counts as a failure, so the handler never receives a null
                    // ResultBean from this call.
                    if (!TextUtils.isEmpty(str)) {
                        ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CHECK_CODE_SUCCESS;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(CHECK_CODE_FAIL);
                    }
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(CHECK_CODE_FAIL);
                }
            }
        });
    }

    /**
     * Creates the account from the snapshot fields; the password is sent as its Tools.md5 digest,
     * not as plain text.
     */
    private void register() {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("phone", phone);
        params.put("password", Tools.md5(pass));
        params.put("code", inputCode);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "register", "addShopAccount", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(REGIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String str = response.body().string();
                        RegistResult registResult = JSON.parseObject(str, RegistResult.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = REGIST_SUCCESS;
                        msg.obj = registResult;
                        mHandler.sendMessage(msg);
                    } else {
                        response.body().close();
                        mHandler.sendEmptyMessage(REGIST_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(REGIST_FAIL);
                }
            }
        });
    }

    /**
     * Runs on the thread that created it, where each network outcome updates views and chains the
     * next request.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SMS_SUCCESS:
                    GetCodeBean resultBeans = (GetCodeBean) msg.obj;
                    // Result code "0" means success: show the sent toast and start the countdown;
                    // any other code shows the server's description.
                    if ("0".equals(resultBeans.getResultcode())) {
                        toast(R.string.send_code_success);
                        startTimer();
                    } else {
                        toast(resultBeans.getResultdesc());
                    }
                    break;
                case GET_SMS_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case REGIST_SUCCESS:
                    RegistResult registResult = (RegistResult) msg.obj;
                    if ("0".equals(registResult.getResultcode())) {
                        // Stores the returned user key and shop id in ContactUtils' static fields,
                        // where other screens in the process can read them.
                        ContactUtils.USERKEY = registResult.getResult().getUserKey();
                        ContactUtils.SHOPID = registResult.getResult().getShopId();
                        // Saves the phone text as "account" and the md5 of the password as
                        // "password" in preferences.
                        SPreUtils.setParam(RegisterAct.this, "account", phoneEt.getText().toString());
                        SPreUtils.setParam(RegisterAct.this, "password", Tools.md5(inputPassEt.getText().toString()));
                        // Opens JoinFragmentActivity and finishes this screen.
                        startActivityFinishThis(JoinFragmentActivity.class);
                    } else {
                        toast(registResult.getResultdesc());
                    }
                    break;
                case REGIST_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case CHECK_CODE_SUCCESS:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // Only result code "0" goes on to register; otherwise the server's description
                    // is shown.
                    if ("0".equals(resultBean.getResultcode())) {
                        register();
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case CHECK_CODE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * Greys out and disables the code button, then starts the countdown, reusing the timer if one
     * already exists.
     */
    private void startTimer() {
        getCodeTv.setEnabled(false);
        getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        if (timer == null) {
            timer = new MyCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    /**
     * Cancels and clears the timer; setting it to null lets updateBtnStates enable the code button
     * again and makes startTimer build a fresh one.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Drives the code button label during the countdown and restores the button when it ends.
     */
    public class MyCountDownTimer extends CountDownTimer {
        @Override
        public void onFinish() {
            getCodeTv.setText("获取验证码");
            getCodeTv.setEnabled(true);
            getCodeTv.setTextColor(ContextCompat.getColor(RegisterAct.this, R.color.color_333333));
            // Clears the timer field so the next code request starts from a null timer.
            cancelTimer();
        }

        /**
         * @param millisUntilFinished 剩余的毫秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59999 ms left shows "59s".
            long time = millisUntilFinished / 1000;//获得秒数
            getCodeTv.setText(time + "s");
            getCodeTv.setEnabled(false);
        }

        /**
         * @param millisInFuture    总时长，以毫秒为单位
         * @param countDownInterval 表示间隔，亦以毫秒为单位。譬如说取值1000，就是1秒
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further tick or finish callback touches the views of a
        // destroyed activity.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Exposes mHandler to BaseActivity through this override.
        return new Handler[]{mHandler};
    }

    /**
     * Recomputes both buttons from the current field text; every field watcher calls it after each
     * edit.
     */
    private void updateBtnStates() {
        // The code button is active only when no countdown runs and the phone field has text, so
        // typing during a countdown keeps it disabled.
        if (timer == null && !TextUtils.isEmpty(phoneEt.getText().toString())) {
            getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            getCodeTv.setEnabled(true);
        } else {
            getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            getCodeTv.setEnabled(false);
        }
        // Register is enabled only when all four fields are non-empty after removing spaces; an
        // account of only spaces counts as empty.
        if (!TextUtils.isEmpty(inputAccountEt.getText().toString().replaceAll(" ", "")) &&
                !TextUtils.isEmpty(phoneEt.getText().toString().replaceAll(" ", "")) &&
                !TextUtils.isEmpty(inputCodeEt.getText().toString().replaceAll(" ", "")) && !TextUtils.isEmpty(inputPassEt.getText().toString().replaceAll(" ", ""))) {
            registerBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            registerBtn.setEnabled(true);
        } else {
            registerBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            registerBtn.setEnabled(false);
        }
    }

    /**
     * Shows the show-password and clear icons only while the password field has text.
     */
    private TextWatcher passWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() != 0) {
                showPassIv.setVisibility(View.VISIBLE);
                clearIv.setVisibility(View.VISIBLE);
            } else {
                showPassIv.setVisibility(View.GONE);
                clearIv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateBtnStates();
        }
    };
    /**
     * Shows the code clear icon only while the code field has text.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() != 0) {
                clearCodeIv.setVisibility(View.VISIBLE);
            } else {
                clearCodeIv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateBtnStates();
        }
    };
    /**
     * Shows the phone clear icon only while the phone field has text.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() != 0) {
                clearPhoneIv.setVisibility(View.VISIBLE);
            } else {
                clearPhoneIv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateBtnStates();
        }
    };
    /**
     * Shows the account clear icon only while the account field has text.
     */
    private TextWatcher accountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() != 0) {
                clearAccountIv.setVisibility(View.VISIBLE);
            } else {
                clearAccountIv.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateBtnStates();
        }
    };
}
