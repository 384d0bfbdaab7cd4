/*
 * Lets the user pick a paired Bluetooth printer, then waits until the shared connection reports
 * connected. doBusiness() first checks that Bluetooth exists and is on, asking the system to
 * enable it when it is off; showBondedDevices() then fills the list. A click calls connect(),
 * which starts the shared service's connection and polls its state with checkConnected on
 * mHandler. On success the device is saved and the screen closes.
 */
package com.valdavia.shop.activitys.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ShopBuglyApplication;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 列出已配对的蓝牙设备，点选后用共享的 BluetoothService 连接打印机，
 * 连上后把设备存到 "DeviceListActivity" 文件（MainDrawerLayout 启动时据此重连）。
 * 打印时打开本页（带 "printDataBean"），连上后以结果码 6 原样带回这些数据。
 */
public class DeviceListActivity extends BaseActivity {
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * A local copy of BluetoothService.STATE_CONNECTED; the poll works only while both stay 3.
     */
    private static final int STATE_CONNECTED = 3;
    private static final int RESULT_PRINT = 6;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.device_lv)
    ListView deviceLv;
    private BluetoothAdapter mBtAdapter;
    private List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * The whole launch bundle, returned as result extras as given.
     */
    private Bundle printBundle;
    private BluetoothDevice connectingDevice;
    private int waitTimes;
    private Handler mHandler = new Handler();

    @Override
    public void initParms(Bundle parms) {
        printBundle = parms;
    }

    @Override
    public int getLayout() {
        return R.layout.act_device_list;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.device_list_title);
        backIv.setOnClickListener(this);
        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List rows and devices are filled in the same order, so the row position indexes
                // devices directly.
                connect(devices.get(position));
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null) {
            toast("您的设备不支持蓝牙");
            finish();
        } else if (!mBtAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        } else {
            showBondedDevices();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {
            // Checks the adapter itself rather than resultCode; if Bluetooth is still off, the
            // list stays empty.
            if (mBtAdapter.isEnabled()) {
                showBondedDevices();
            } else {
                toast("请先打开蓝牙");
            }
        }
    }

    private void showBondedDevices() {
        devices.clear();
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
            devices.add(device);
            names.add(device.getName() + "\n" + device.getAddress());
        }
        deviceLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        if (devices.isEmpty()) {
            toast("没有已配对的设备，请先在系统蓝牙设置中配对打印机");
        }
    }

    private void connect(BluetoothDevice device) {
        if (MainDrawerLayout.mService == null) {
            // Created on first use through the application and stored in the shared field. The new
            // Handler has no handleMessage of its own, so this screen learns the state by polling
            // instead.
            MainDrawerLayout.mService = ShopBuglyApplication.getBluetoothServiceInstance(getApplicationContext(), new Handler());
        }
        connectingDevice = device;
        MainDrawerLayout.mService.connect(device);
        showLoading();
        // The counter restarts for each attempt; the first check runs after 500 ms.
        waitTimes = 0;
        mHandler.postDelayed(checkConnected, 500);
    }

    /**
     * 每 0.5 秒看一次连接状态，最多等 10 秒。
     */
    private Runnable checkConnected = new Runnable() {
        @Override
        public void run() {
            if (MainDrawerLayout.mService.getState() == STATE_CONNECTED) {
                hideLoading();
                saveDevice(connectingDevice);
                if (printBundle != null && printBundle.containsKey("printDataBean")) {
                    // The result code is 6 only when print data came in; otherwise no result is
                    // set here.
                    setResult(RESULT_PRINT, new Intent().putExtras(printBundle));
                }
                finish();
            } else if (++waitTimes < 20) {
                mHandler.postDelayed(this, 500);
            } else {
                hideLoading();
                toast("连接打印机失败，请确认打印机已开机");
            }
        }
    };

    private void saveDevice(BluetoothDevice device) {
        Parcel parcel = Parcel.obtain();
        try {
            // The device is flattened with Parcel into bytes. MODE_PRIVATE replaces any earlier
            // file, so only the last connected printer is kept.
            parcel.writeParcelable(device, 0);
            FileOutputStream fos = openFileOutput("DeviceListActivity", MODE_PRIVATE);
            fos.write(parcel.marshall());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
