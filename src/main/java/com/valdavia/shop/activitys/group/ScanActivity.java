/*
 * Checks a coupon code, either from an external scanner app that opens as soon as the screen
 * starts or from text typed in codeEt. scan starts the scanner only if some activity handles the
 * SCAN action, and its reply fills codeEt and starts the check. checkCode saves the code in
 * codeStr and posts it to the read interface. The OkHttp callback runs off the main thread, so it
 * hands every outcome to mHandler, which either opens CheckInfoAct or shows a toast.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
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
import com.valdavia.shop.beans.CheckResultBean;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 扫券码验券：由设备上的扫码程序读出券码（结果在 SCAN_RESULT），没有扫码程序时手动输入；
 * 之后和 InputCodeAt 一样校验券码并打开 CheckInfoAct。
 */
public class ScanActivity extends BaseActivity {
    /**
     * Intent action the external scanner app must handle for scan to launch it.
     */
    private static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    private static final int REQUEST_SCAN = 1;
    /**
     * Marks a parsed response; every other what value, including ContactUtils.ON_FAIL, shows the
     * network error.
     */
    private static final int CHECK_SUCCESS = 5;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.scan_btn)
    Button scanBtn;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    /**
     * The last code sent for checking; the handler passes it to CheckInfoAct so that screen gets
     * the code of the latest request.
     */
    private String codeStr;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            if (msg.what == CHECK_SUCCESS) {
                CheckResultBean checkResultBean = (CheckResultBean) msg.obj;
                // Only result code "0" opens CheckInfoAct; any other code shows the server's
                // description.
                if ("0".equals(checkResultBean.getResultcode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", codeStr);
                    bundle.putSerializable("checkInfo", checkResultBean);
                    startActivity(CheckInfoAct.class, bundle);
                } else {
                    toast(checkResultBean.getResultdesc());
                }
            } else {
                toast(R.string.bad_network);
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_scan;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.scan_title);
        backIv.setOnClickListener(this);
        scanBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The scanner opens as soon as the screen starts; manual entry stays available if it is
        // cancelled.
        scan();
    }

    private void scan() {
        Intent intent = new Intent(SCAN_ACTION);
        // resolveActivity returns null when no installed app handles the action, and launching
        // then would throw ActivityNotFoundException, so a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_SCAN);
        } else {
            toast(R.string.scan_no_scanner);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("SCAN_RESULT");
            // An empty scan result is ignored and nothing is checked.
            if (!TextUtils.isEmpty(code)) {
                codeEt.setText(code);
                checkCode(code);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.scan_btn:
                scan();
                break;
            case R.id.sure_btn:
                String code = codeEt.getText().toString().trim();
                // Blank input shows the hint and sends no request.
                if (TextUtils.isEmpty(code)) {
                    toast(R.string.scan_code_hint);
                } else {
                    checkCode(code);
                }
                break;
        }
    }

    /**
     * 同 InputCodeAt 的券码校验
     */
    private void checkCode(String code) {
        codeStr = code;
        HashMap<String, String> params = new HashMap<>();
        params.put("ticketCode", code);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.HOME_MOUDLAR, ContactUtils.CHECK_INFO, params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-success HTTP status closes the body and is reported as a network
                    // failure.
                    if (response.isSuccessful()) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = CHECK_SUCCESS;
                        // The body is parsed on the callback thread; only the parsed bean goes to
                        // the main thread.
                        msg.obj = JSON.parseObject(response.body().string(), CheckResultBean.class);
                        mHandler.sendMessage(msg);
                    } else {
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

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
