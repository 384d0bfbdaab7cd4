/*
 * Shows and edits a shop's printer settings: the print count, whether printing goes over Bluetooth
 * or the network, and the network printer's host and port. doBusiness reads the Bluetooth status
 * from MainDrawerLayout.mService and calls getPrintInfo, which posts a readShop/queryShopPrint
 * request. The OkHttp callbacks turn each outcome into a GET_* or UPDATE_* message for mHandler,
 * which updates the views. Each edit (type sheet, count dialog, network printer screen) first
 * changes a field or view and then calls updatePrinterInfo, which writes the whole record through
 * writeShop/updateShopPrint and reads it back on result code "0". Updates are only sent once
 * printerInfoBean has been loaded.
 */
package com.valdavia.shop.activitys.printer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.PrinterInfoResult;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.NoticeWithEditDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PrinterSettingAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.print_times_tv)
    TextView printTimesTv;
    @BindView(R.id.print_type_tv)
    TextView printTypeTv;
    @BindView(R.id.print_type_ll)
    LinearLayout printTypeLl;
    @BindView(R.id.print_time_ll)
    LinearLayout printTimeLl;
    @BindView(R.id.print_info_ll)
    LinearLayout printInfoLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.net_printer_status_tv)
    TextView netPrinterStatusTv;
    @BindView(R.id.net_printer_ll)
    LinearLayout netPrinterLl;
    @BindView(R.id.bluetooth_printer_status_tv)
    TextView bluetoothPrinterStatusTv;
    @BindView(R.id.bluetooth_printer_ll)
    LinearLayout bluetoothPrinterLl;
    /**
     * Last record returned by the server; stays null until a GET_SUCCESS with result code "0"
     * carries a non-null result, and updatePrinterInfo sends nothing while it is null.
     */
    PrinterInfoResult.PrinterInfoBean printerInfoBean;
    /**
     * Network printer host and port, taken from configinfo or from NetPrinterSettingAct;
     * updatePrinterInfo joins them with a comma, so with both empty the server receives ",".
     */
    private String ipAddress="";
    private String ipPort="";
    /**
     * Printing mode sent as appType: 2 is shown as network printing, and any other value as
     * Bluetooth printing.
     */
    private int printerType=1;
    /**
     * Message codes for mHandler: GET_* come from getPrintInfo and UPDATE_* from
     * updatePrinterInfo.
     */
    private static final int GET_SUCCESS=0;
    private static final int GET_FAIL=1;
    private static final int UPDATE_SUCCESS=2;
    private static final int UPDATE_FAIL=3;
    /**
     * Passed as the request code when opening NetPrinterSettingAct; onActivityResult compares the
     * returned result code with it.
     */
    public static final int SET_IPPRINTER_RESULT=4;
    private NoticeWithEditDialog noticeWithEditDialog;
    /**
     * Network callbacks post here instead of touching views, so all view changes run on the thread
     * that created this handler.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SUCCESS:
                    PrinterInfoResult printerInfoResult= (PrinterInfoResult) msg.obj;
                    // Any other result code shows the server's description and leaves the views
                    // and printerInfoBean as they were.
                    if("0".equals(printerInfoResult.getResultcode())){
                        printerInfoBean=printerInfoResult.getResult();
                        if(printerInfoBean!=null){
                            setPrinterInfo(printerInfoBean);
                        }
                    }else{
                        toast(printerInfoResult.getResultdesc());
                    }
                    break;
                case GET_FAIL:
                    // GET_FAIL stands for a network error, a non-2xx response, an empty body or
                    // unparsable JSON alike.
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
                case UPDATE_SUCCESS:
                    hideLoading();
                    ResultBean rb = (ResultBean) msg.obj;
                    // On success the record is read again, so the screen shows what the server
                    // stored; the server's message is shown in both cases.
                    if ("0".equals(rb.getResultcode())) {
                        getPrintInfo();
                    }
                    toast(rb.getResultdesc());
                    break;
                case UPDATE_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * Fills the views from a server record. configinfo counts as set only when split(",") yields
     * exactly two parts: "A,B" sets ipAddress to A and ipPort to B. "A,B,C", "AB", "A," (trailing
     * empty part dropped) or an empty value show not set and keep the previous host and port.
     */
    private void setPrinterInfo(PrinterInfoResult.PrinterInfoBean printerInfoBean) {
        printTimesTv.setText(printerInfoBean.getPrintTimes()+"");
        if(!TextUtils.isEmpty(printerInfoBean.getConfiginfo())&&printerInfoBean.getConfiginfo().contains(",")){
            String[] configinfoStrs=printerInfoBean.getConfiginfo().split(",");
            if(configinfoStrs.length==2){
                ipAddress=configinfoStrs[0];
                ipPort=configinfoStrs[1];
                netPrinterStatusTv.setText("已设置");
            }else{
                netPrinterStatusTv.setText("未设置");
            }
        }else{
            netPrinterStatusTv.setText("未设置");
        }
        // printerType follows the server, so a later count or host change keeps the stored mode
        // unless the user picks another one.
        printerType=printerInfoBean.getAppType();
        printTypeTv.setText(printerInfoBean.getAppType()==2?"网络打印":"蓝牙打印");
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_printer_setting;
    }

    @Override
    public void initView(View view) {
        errorLayout.bindView(printInfoLl);
        titleTv.setText("打印机设置");
        backIv.setOnClickListener(this);
        netPrinterLl.setOnClickListener(this);
        printTimesTv.setOnClickListener(this);
        printTypeLl.setOnClickListener(this);
        bluetoothPrinterLl.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The Bluetooth status is local and shown at once; the rest arrives later through
        // getPrintInfo.
        setBluetoothPrinterStatus();
        getPrintInfo();
    }

    private void setBluetoothPrinterStatus() {
        // Shows connected only when the shared service exists and reports
        // BluetoothService.STATE_CONNECTED.
        if (MainDrawerLayout.mService != null && MainDrawerLayout.mService.getState() == BluetoothService.STATE_CONNECTED) {
            bluetoothPrinterStatusTv.setText("已连接");
        } else {
            bluetoothPrinterStatusTv.setText("未连接");
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.bluetooth_printer_ll:
                Bundle bundle=new Bundle();
                // fromPage 1 is passed to DeviceListActivity; onRestart refreshes the Bluetooth
                // status when the user comes back.
                bundle.putInt("fromPage",1);
                startActivity(DeviceListActivity.class,bundle);
                break;
            case R.id.net_printer_ll:
                 bundle=new Bundle();
                 // The current host and port are passed so the network printer screen starts from
                 // them; new values come back through onActivityResult.
                 bundle.putString("ipAddress",ipAddress);
                 bundle.putString("ipPort",ipPort);
                 startActivityForResult(NetPrinterSettingAct.class,bundle,SET_IPPRINTER_RESULT);
                break;
            case R.id.print_type_ll:
                // The sheet lists Bluetooth printing and then network printing; only cases 1 and 2
                // are handled, setting printerType to the same number before saving.
                showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                printerType=1;
                                updatePrinterInfo();
                                break;
                            case 2:
                                // Network printing is refused until both host and port are known,
                                // and printerType stays unchanged in that case.
                                if(TextUtils.isEmpty(ipAddress)||TextUtils.isEmpty(ipPort)){
                                    toast("请先设置网络打印机信息");
                                    return;
                                }
                                printerType=2;
                                updatePrinterInfo();
                                break;
                        }
                    }
                },new SheetItemBean("蓝牙打印"),new SheetItemBean("网络打印"));
                break;
            case R.id.print_times_tv:
                showNoticeEditDialog();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {

        return new Handler[]{mHandler};
    }

    private void showNoticeEditDialog() {
         // The dialog is built once and reused, so its starting text is the print count shown when
         // it was first opened.
         if(noticeWithEditDialog==null){
             noticeWithEditDialog=new NoticeWithEditDialog(this,R.style.ActionSheetDialogStyle);
             noticeWithEditDialog.setDialogTitleTv(R.string.set_printtimes_str);
             noticeWithEditDialog.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
             noticeWithEditDialog.setDialogContentTv(printTimesTv.getText().toString());
             noticeWithEditDialog.setLengthFilter(1);
             noticeWithEditDialog.setDialogBtnClick(new NoticeWithEditDialog.DialogBtnClickListener() {
                 @Override
                 public void cancelBtn() {

                 }
                 @Override
                 public void sureBtn(String editStr) {
                     // Text that is not a number, such as "" or "-", falls back to 0 and is
                     // rejected, and only 1 to 9 pass. For example, "3" is written to printTimesTv
                     // before updatePrinterInfo runs, because that method reads the count from
                     // this view.
                     int times;
                     try {
                         times=Integer.parseInt(editStr);
                     } catch (NumberFormatException e) {
                         times=0;
                     }
                     if(times>0&&times<10){
                         printTimesTv.setText(editStr);
                         updatePrinterInfo();
                     }else{
                         toast("请输入1~9之间的整数");
                     }
                 }
             });
         }
         noticeWithEditDialog.show();
    }

    private void getPrintInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // The query always sends appType "1"; the mode in use comes back in the result's appType.
        params.put("appType", "1");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryShopPrint", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it; the non-success branch closes
                    // the response itself.
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        PrinterInfoResult result;
                        try {
                            result = JSON.parseObject(rv, PrinterInfoResult.class);
                        } catch (Exception e) {
                            mHandler.sendEmptyMessage(GET_FAIL);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_FAIL);
                }
            }
        });
    }
    private void updatePrinterInfo() {
         // Before the first successful read there is no printId to name the record, so nothing is
         // sent and no loading indicator appears.
         if(printerInfoBean!=null){
             showLoading();
            Map<String,String> params=new HashMap<>();
            params.put("printId",printerInfoBean.getPrintId());
            params.put("shopId", ContactUtils.SHOPID);
            params.put("appType",String.valueOf(printerType));
            // Every update resends the full record, so changing one setting also resends the
            // others from the current fields and views.
            params.put("configinfo",ipAddress+","+ipPort);
            params.put("printTimes",printTimesTv.getText().toString());
            params.put("status","1");
             OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "updateShopPrint",params, new Callback() {
                 @Override
                 public void onFailure(Call call, IOException e) {
                     mHandler.sendEmptyMessage(UPDATE_FAIL);
                 }

                 @Override
                 public void onResponse(Call call, Response response) throws IOException {
                     if (response.isSuccessful()) {
                         String rv = response.body().string();
                         if (!TextUtils.isEmpty(rv)) {
                             ResultBean result;
                             try {
                                 result = JSON.parseObject(rv, ResultBean.class);
                             } catch (Exception e) {
                                 mHandler.sendEmptyMessage(UPDATE_FAIL);
                                 return;
                             }
                             Message msg = mHandler.obtainMessage();
                             msg.obj = result;
                             msg.what = UPDATE_SUCCESS;
                             msg.sendToTarget();
                         } else {
                             mHandler.sendEmptyMessage(UPDATE_FAIL);
                         }
                     } else {
                         response.close();
                         mHandler.sendEmptyMessage(UPDATE_FAIL);
                     }
                 }
             });
         }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the result code NetPrinterSettingAct returns; the new host and port replace the
        // stored ones and are saved at once.
        switch (resultCode){
            case SET_IPPRINTER_RESULT:
                        ipAddress=data.getExtras().getString("ipAddress");
                        ipPort=data.getExtras().getString("ipPort");
                        updatePrinterInfo();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setBluetoothPrinterStatus();
    }
}
