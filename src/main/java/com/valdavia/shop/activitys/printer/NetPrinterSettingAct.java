/*
 * Lets the user edit a network printer's IP address and port and hands them back to the caller as
 * an activity result. initParms takes the current values from the launch bundle under "ipAddress"
 * and "ipPort", and initView shows them in the two fields and sends back and save taps to
 * widgetClick. Saving returns the trimmed values under the same two keys with result code
 * PrinterSettingAct.SET_IPPRINTER_RESULT. Back finishes without setting a result.
 */
package com.valdavia.shop.activitys.printer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;

/**
 * 网络打印机设置：编辑 IP 地址和端口，以 PrinterSettingAct.SET_IPPRINTER_RESULT 返回，
 * 由打印机设置页保存到后台。
 */
public class NetPrinterSettingAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ip_address_et)
    EditText ipAddressEt;
    @BindView(R.id.ip_port_et)
    EditText ipPortEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * Current values passed in by the caller; null when the bundle lacks the key, which setText
     * shows as an empty field.
     */
    private String ipAddress;
    private String ipPort;

    @Override
    public void initParms(Bundle parms) {
        ipAddress = parms.getString("ipAddress");
        ipPort = parms.getString("ipPort");
    }

    @Override
    public int getLayout() {
        return R.layout.act_net_printer_setting;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.net_printer_title);
        // Reads the fields initParms filled, so it depends on initParms having run first.
        ipAddressEt.setText(ipAddress);
        ipPortEt.setText(ipPort);
        backIv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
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
            case R.id.save_btn:
                // Trimmed, so a field holding only spaces counts as empty and is rejected below.
                String address = ipAddressEt.getText().toString().trim();
                String port = ipPortEt.getText().toString().trim();
                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(port)) {
                    toast("请输入打印机IP地址和端口");
                    return;
                }
                // Extras use the same keys initParms reads, so the result can be passed straight
                // back in when this page is opened again.
                Intent data = new Intent();
                data.putExtra("ipAddress", address);
                data.putExtra("ipPort", port);
                setResult(PrinterSettingAct.SET_IPPRINTER_RESULT, data);
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }
}
