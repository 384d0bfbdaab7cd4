/*
 * Handles push-notification broadcasts. When a notification arrives, it may start a sound-playing
 * service, and for one type it also fetches an order's print data. When a notification is opened,
 * it starts the activity that matches the type. The type and related id come from a JSON extra
 * parsed into JpushValueBean. Print data is fetched asynchronously, the callback posts the outcome
 * to mHandler, and the handler either prints through a network or Bluetooth printer or shows a
 * toast. The context field is refreshed on every onReceive and read later by the handler and
 * print().
 */
package com.valdavia.shop.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.activity.CouponsAct;
import com.valdavia.shop.activitys.activity.DiscountCheckAct;
import com.valdavia.shop.activitys.activity.FreeDeliveryAct;
import com.valdavia.shop.activitys.activity.NewReduceAct;
import com.valdavia.shop.activitys.activity.VoucherListAct;
import com.valdavia.shop.activitys.group.SattleManageAct;
import com.valdavia.shop.activitys.group.TOrderslAct;
import com.valdavia.shop.activitys.home.FeedBackAct;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.home.MessageDetailAct;
import com.valdavia.shop.activitys.home.UserAppriseAct;
import com.valdavia.shop.activitys.order.OrderDetailAct;
import com.valdavia.shop.activitys.order.SettlementAct;
import com.valdavia.shop.activitys.printer.BluetoothService;
import com.valdavia.shop.activitys.printer.PrintTools;
import com.valdavia.shop.beans.JpushValueBean;
import com.valdavia.shop.beans.PrintDataResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.services.PlayMusicService;
import com.valdavia.shop.tools.AdapterSdkUtil;
import com.valdavia.shop.tools.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Overwritten on every broadcast. The handler and print() use whichever context arrived last,
     * so toasts and print jobs from a delayed network reply go through that context.
     */
    private Context context;

    /**
     * Type codes compared with JpushValueBean.getType(). The arrival branch reacts only to 1, 6,
     * 12 and 21. Codes 6, 10 and 21 have no case in the opened branch, so tapping such a
     * notification does nothing here.
     */
    private static final int JPUSH_ORDER_WAIMAI = 1;
    private static final int JPUSH_ORDER_TUANGOU = 2;
    public static final int JPUSH_ORDER_REFUND_APP = 1;
    private static final int JPUSH_APPRISE_WAIMAI = 3;
    private static final int JPUSH_APPRISE_TUANGOU = 4;
    private static final int JPUSH_CD = 6;
    private static final int JPUSH_TUANGOU_COUPON = 7;
    private static final int JPUSH_SHFK = 8;
    private static final int JPUSH_JIESUAN = 9;
    private static final int JPUSH_SHENHE = 10;
    private static final int JPUSH_ACTIVITY = 11;
    private static final int JPUSH_NEWORDER = 12;
    private static final int JPUSH_TUANGOU_JIESUAN = 13;
    private static final int JPUSH_OTHER_NOTIFY = 15;
    private static final int JPUSH_FREE_DELIVERY = 16;
    public static final int JPUSH_AUTO_PICKORDER = 21;
    public static final int JPUSH_TUANGOU_SUCCESS = 22;
    public static final int JPUSH_TUANGOU_ERR = 23;
    public static final int JPUSH_DAIJINJUAN_SUCCESS = 24;
    public static final int JPUSH_DAIJINJUAN_ERR = 25;
    public static final int JPUSH_DISCOUNT_SUCCESS = 26;
    public static final int JPUSH_DISCOUNT_ERR = 27;

    /**
     * Values of Message.what that the print-data callback posts to mHandler: GET_SUCCESS carries a
     * parsed PrintDataResult in obj, and GET_FAIL carries nothing.
     */
    private static final int GET_SUCCESS = 0;
    private static final int GET_FAIL = -1;

    private int x = 0;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        this.context = context;

        Log.d(TAG, "onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // Registration needs no handling here
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // Custom messages are not handled
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            if (!bundle.isEmpty()) {
                // The push payload arrives as a JSON string under this extra key. When parsing
                // yields null, the broadcast is ignored.
                String valueJson = bundle.getString("cn.jpush.android.EXTRA");
                JpushValueBean jpushValueBean = JSON.parseObject(valueJson, JpushValueBean.class);
                if (jpushValueBean != null) {
                    int jpushTye = jpushValueBean.getType();
                    // Codes 12 and 6 start the sound service only when the payload has a non-empty
                    // url. The url itself is not forwarded; the service gets only the type as its
                    // "type" extra.
                    if (jpushTye == JPUSH_NEWORDER
                            || jpushTye == JPUSH_CD) {
                        if (!TextUtils.isEmpty(jpushValueBean.getUrl())) {
                            Intent serviceIntent = new Intent(context, PlayMusicService.class);
                            serviceIntent.putExtra("type", jpushTye);
                            AdapterSdkUtil.starService(context, serviceIntent);
                        }
                    } else if (jpushTye == JPUSH_AUTO_PICKORDER) {
                        if (!TextUtils.isEmpty(jpushValueBean.getUrl())) {
                            Intent serviceIntent = new Intent(context, PlayMusicService.class);
                            serviceIntent.putExtra("type", jpushTye);
                            AdapterSdkUtil.starService(context, serviceIntent);
                        }
                        String orderId = jpushValueBean.getRelId();
                        getOrderPrintData(orderId);
                    } else if (jpushTye == JPUSH_ORDER_WAIMAI) {
                        Intent serviceIntent = new Intent(context, PlayMusicService.class);
                        serviceIntent.putExtra("type", jpushTye);
                        AdapterSdkUtil.starService(context, serviceIntent);
                    }
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            if (!bundle.isEmpty()) {
                String valueJson = bundle.getString("cn.jpush.android.EXTRA");
                JpushValueBean jpushValueBean = JSON.parseObject(valueJson, JpushValueBean.class);
                // A type of -1 is skipped explicitly. Any other code without a case also passes
                // through the switch with no effect.
                if (jpushValueBean != null && jpushValueBean.getType() != -1) {
                    switch (jpushValueBean.getType()) {
                        // Codes 1 and 12 both open the order detail screen, passing the related id
                        // as "orderId".
                        case JPUSH_ORDER_WAIMAI:
                        case JPUSH_NEWORDER:
                            Bundle b = new Bundle();
                            b.putString("orderId", jpushValueBean.getRelId());
                            Intent orderdetai = new Intent(context, OrderDetailAct.class);
                            orderdetai.putExtras(b);
                            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not
                            // an activity. Every case adds it before calling startActivity.
                            orderdetai.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(orderdetai);
                            break;
                        // Codes 2 and 7 both open TOrderslAct with no extras.
                        case JPUSH_ORDER_TUANGOU:
                            Intent tiOrder = new Intent(context, TOrderslAct.class);
                            tiOrder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(tiOrder);
                            break;
                        case JPUSH_APPRISE_WAIMAI:
                            Intent uapprAct = new Intent(context, UserAppriseAct.class);
                            uapprAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(uapprAct);
                            break;
                        case JPUSH_TUANGOU_COUPON:
                            Intent tuangouCoupon = new Intent(context, TOrderslAct.class);
                            tuangouCoupon.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(tuangouCoupon);
                            break;
                        case JPUSH_APPRISE_TUANGOU:
                            // Fully qualified because the UserAppriseAct imported at the top
                            // belongs to another package.
                            Intent apgtAct = new Intent(context, com.valdavia.shop.activitys.group.UserAppriseAct.class);
                            apgtAct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(apgtAct);
                            break;
                        case JPUSH_TUANGOU_SUCCESS:
                            Intent giftCoupon = new Intent(context, CouponsAct.class);
                            giftCoupon.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(giftCoupon);
                            break;
                        // The failure codes 23, 25 and 27 open the same screen as their matching
                        // success codes 22, 24 and 26. They add a "myreceiver" extra set to "1",
                        // which the success cases leave out.
                        case JPUSH_TUANGOU_ERR:
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("myreceiver", "1");
                            Intent giftCoupon1 = new Intent(context, CouponsAct.class);
                            giftCoupon1.putExtras(bundle1);
                            giftCoupon1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(giftCoupon1);
                            break;
                        case JPUSH_DAIJINJUAN_SUCCESS:
                            Intent DAIJINJUANSUCCESS = new Intent(context, VoucherListAct.class);
                            DAIJINJUANSUCCESS.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(DAIJINJUANSUCCESS);
                            break;
                        case JPUSH_DAIJINJUAN_ERR:
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("myreceiver", "1");
                            Intent DAIJINJUANERR = new Intent(context, VoucherListAct.class);
                            DAIJINJUANERR.putExtras(bundle2);
                            DAIJINJUANERR.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(DAIJINJUANERR);
                            break;
                        case JPUSH_DISCOUNT_SUCCESS:
                            Intent DISCOUNTSUCCESS = new Intent(context, DiscountCheckAct.class);
                            DISCOUNTSUCCESS.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(DISCOUNTSUCCESS);
                            break;
                        case JPUSH_DISCOUNT_ERR:
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("myreceiver", "1");
                            Intent DISCOUNTERR = new Intent(context, DiscountCheckAct.class);
                            DISCOUNTERR.putExtras(bundle3);
                            DISCOUNTERR.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(DISCOUNTERR);
                            break;
                        case JPUSH_SHFK:
                            Intent feedBack = new Intent(context, FeedBackAct.class);
                            feedBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(feedBack);
                            break;
                        case JPUSH_JIESUAN:
                            Intent sett = new Intent(context, SettlementAct.class);
                            sett.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(sett);
                            break;
                        // Codes 11 and 16 pass the related id as "shopActId", while code 15 passes
                        // it as "messageId".
                        case JPUSH_ACTIVITY:
                            Intent actActiv = new Intent(context, NewReduceAct.class);
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("shopActId", jpushValueBean.getRelId());
                            actActiv.putExtras(bundle4);
                            actActiv.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(actActiv);
                            break;
                        case JPUSH_TUANGOU_JIESUAN:
                            Intent tuangousett = new Intent(context, SattleManageAct.class);
                            tuangousett.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(tuangousett);
                            break;
                        case JPUSH_FREE_DELIVERY:
                            Intent free_delivery_activ = new Intent(context, FreeDeliveryAct.class);
                            Bundle bundle5 = new Bundle();
                            bundle5.putString("shopActId", jpushValueBean.getRelId());
                            free_delivery_activ.putExtras(bundle5);
                            free_delivery_activ.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(free_delivery_activ);
                            break;
                        case JPUSH_OTHER_NOTIFY:
                            Bundle bundle6 = new Bundle();
                            bundle6.putString("messageId", jpushValueBean.getRelId());
                            Intent msgdetail = new Intent(context, MessageDetailAct.class);
                            msgdetail.putExtras(bundle6);
                            msgdetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(msgdetail);
                            break;
                    }

                }
            }
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Receives the outcome posted from the network callback thread, so printing and toasts run on
     * this handler's thread rather than the callback's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SUCCESS:
                    PrintDataResult result = (PrintDataResult) msg.obj;
                    // A result code of "0" hands the returned print data to print(). Any other
                    // code shows the server's description text.
                    if ("0".equals(result.getResultcode())) {
                        print(result.getResult());
                    } else {
                        ToastUtils.getInstance(context).showMessage(result.getResultdesc());
                    }
                    break;
                case GET_FAIL:
                    // Both a network failure and an empty or unsuccessful response end here with
                    // the bad-network string.
                    ToastUtils.getInstance(context).showMessage(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * Picks the printer by appType: "2" means a network printer and "1" means Bluetooth. An empty
     * appType shows the set-up hint string, and null print data does nothing.
     */
    private void print(PrintDataResult.PrintDataBean printDataBean) {
        if (printDataBean != null) {
            String appType = printDataBean.getAppType();
            if (!TextUtils.isEmpty(appType)) {
                int printTimes;
                // The copy count defaults to 2 when printTimes is empty. Otherwise it is parsed,
                // so "3" gives printTimes 3, and a non-numeric string makes Integer.parseInt throw
                // NumberFormatException.
                if (TextUtils.isEmpty(printDataBean.getPrintTimes())) {
                    printTimes = 2;
                } else {
                    printTimes = Integer.parseInt(printDataBean.getPrintTimes());
                }
                if (appType.equals("2")) {
                    String ipConfigInfo = printDataBean.getConfiginfo();
                    // The config must have the form "host,port". A value that splits into exactly
                    // two parts is used as address and port. Any other part count does nothing and
                    // shows no message, while a value with no comma shows the not-configured
                    // toast.
                    if (!TextUtils.isEmpty(ipConfigInfo) && ipConfigInfo.contains(",")) {
                        String[] configStrs = ipConfigInfo.split(",");
                        if (configStrs.length == 2) {
                            String ipAddress = configStrs[0];
                            String ipPort = configStrs[1];
                            PrintTools pt = new PrintTools();
                            pt.netPrint(context, printDataBean, ipAddress, ipPort, printTimes, mHandler);
                        }
                    } else {
                        ToastUtils.getInstance(context).showMessage("网络打印机未配置");
                    }
                } else if (appType.equals("1")) {
                    // Bluetooth printing uses the service held statically by MainDrawerLayout, and
                    // only when that service reports STATE_CONNECTED. Otherwise a toast is shown.
                    if (MainDrawerLayout.mService != null && MainDrawerLayout.mService.getState() == BluetoothService.STATE_CONNECTED) {
                        PrintTools pt = new PrintTools();
                        pt.bluetoothPrint(context, printDataBean, MainDrawerLayout.mService, printTimes, mHandler);
                    } else {
                        ToastUtils.getInstance(context).showMessage("蓝牙打印机未连接");
                    }
                } else if (appType.equals("3")) {
                }
            } else {
                ToastUtils.getInstance(context).showMessage(R.string.set_print_str);
            }
        }
    }

    /**
     * Posts the order id to the "order" module's "queryOrderPrint" request at the read interface
     * URL. The callback runs off the handler's thread, so it only forwards outcomes to mHandler.
     */
    private void getOrderPrintData(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "order", "queryOrderPrint",
                params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads and closes the body. A non-empty body is parsed and sent as
                    // GET_SUCCESS, and an empty body counts as a failure.
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SUCCESS;
                        msg.obj = JSON.parseObject(rv, PrintDataResult.class);
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_FAIL);
                    }
                } else {
                    // On the unsuccessful path the body is never read, so the response is closed
                    // explicitly before reporting failure.
                    response.close();
                    mHandler.sendEmptyMessage(GET_FAIL);
                }
            }
        });

    }
}
