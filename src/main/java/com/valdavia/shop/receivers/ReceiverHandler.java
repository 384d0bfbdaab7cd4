/*
 * Reacts to JPush broadcast actions for a shop app. When a notification arrives, it may start
 * PlayMusicService to play a sound. For auto-pick orders it also fetches the order's print data
 * over HTTP and prints it. When a notification is opened, it starts the screen that matches the
 * payload's type. The HTTP callback hands its result to a Handler bound to the main looper, and
 * that Handler either calls print or shows a toast. print chooses a network printer (appType "2")
 * or a connected Bluetooth printer (appType "1").
 */
package com.valdavia.shop.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.zt.lib.util.LogUtils;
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
import okhttp3.Response;

/**
 * One instance holds the context and the main-thread Handler, and it needs both for the async
 * print path. Only handleMessage is public.
 */
public class ReceiverHandler {

    /**
     * Message code for any failed print-data fetch: a network error, a non-2xx status or an empty
     * body. The message carries no object.
     */
    private static final int GET_FAIL = -1;

    /**
     * Message code for a fetched body. Its obj is the PrintDataResult parsed from the response.
     */
    private static final int GET_SUCCESS = 0;

    private Context mContext;

    /**
     * This Handler is built in the constructor and used both by the HTTP callback and by the
     * PrintTools calls in print.
     */
    private Handler mHandler;

    private int x = 0;

    public ReceiverHandler(Context context) {
        mContext = context;
        // Binding to context.getMainLooper() makes handleMessage run on the main thread, even
        // though messages are posted from the HTTP callback. That is where toasts and printing
        // start.
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any other what value is ignored, so codes posted by other senders through this
                // Handler have no effect here.
                switch (msg.what) {
                    case GET_SUCCESS:
                        PrintDataResult result = (PrintDataResult) msg.obj;
                        // Only the result code "0" leads to printing. Any other code shows the
                        // server's resultdesc as a toast instead.
                        if ("0".equals(result.getResultcode())) {
                            print(result.getResult());
                        } else {
                            ToastUtils.getInstance(mContext).showMessage(result.getResultdesc());
                        }
                        break;
                    case GET_FAIL:
                        ToastUtils.getInstance(mContext).showMessage(R.string.bad_network);
                        break;
                }
            }
        };
    }


    /**
     * title and content are only logged. The routing depends only on action and on the JSON in
     * extras.
     */
    public void handleMessage(Context context, String action, String title, String content, String extras) {
        LogUtils.d("handleMessage，action: " + action + " , title: " + title + " , content：" + content +" , message：" + extras);
        // Registration and custom-message broadcasts are accepted but ignored.
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)
                ||"cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action)) {//msg
            return;
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {//sound
            // extras is parsed into JpushValueBean with fastjson. If parsing yields null, nothing
            // further happens for this broadcast.
            JpushValueBean jpushValueBean = JSON.parseObject(extras, JpushValueBean.class);
            if (jpushValueBean!=null){
                int jpushTye=jpushValueBean.getType();
                // The branches form an else-if chain, so the first flag that matches wins. A
                // payload flagged both as a new order and as an auto-pick order only plays sound;
                // it is never printed. The sound service gets the raw type in the "type" extra,
                // and it starts only when the url is non-empty.
                if (jpushValueBean.isCuidan()||jpushValueBean.isNewOrder()){
                    if (!TextUtils.isEmpty(jpushValueBean.getUrl())){
                        Intent serviceIntent=new Intent(context, PlayMusicService.class);
                        serviceIntent.putExtra("type",jpushTye);
                        AdapterSdkUtil.starService(context,serviceIntent);
                    }
                }else if(jpushValueBean.isAutoPickOrder()){
                    if (!TextUtils.isEmpty(jpushValueBean.getUrl())){
                        Intent serviceIntent=new Intent(context, PlayMusicService.class);
                        serviceIntent.putExtra("type",jpushTye);
                        AdapterSdkUtil.starService(context,serviceIntent);
                    }
                    // relId is used as the order id. The fetch is asynchronous, and printing
                    // happens later when the main-thread Handler receives GET_SUCCESS.
                    String orderId=jpushValueBean.getRelId();
                    getOrderPrintData(orderId);
                }else if(jpushValueBean.isOrderRefundApp()){
                    Intent serviceIntent=new Intent(context, PlayMusicService.class);
                    serviceIntent.putExtra("type",jpushTye);
                    AdapterSdkUtil.starService(context,serviceIntent);
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            // On tap, the same else-if order applies: the first matching flag picks the screen.
            // FLAG_ACTIVITY_NEW_TASK is added every time because the context here is not
            // necessarily an Activity.
            JpushValueBean jpushValueBean = JSON.parseObject(extras, JpushValueBean.class);
            if (jpushValueBean!=null){
                // Takeaway orders and new orders both open OrderDetailAct, passing relId under the
                // key "orderId".
                if (jpushValueBean.isOrderWaimai()){//外卖
                    Bundle bundle=new Bundle();
                    bundle.putString("orderId",jpushValueBean.getRelId());
                    Intent detailIntent=new Intent(context, OrderDetailAct.class);
                    detailIntent.putExtras(bundle);
                    detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(detailIntent);
                }else if (jpushValueBean.isOrderTuangou()){//团购
                    Intent groupOrdersIntent=new Intent(context, TOrderslAct.class);
                    groupOrdersIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(groupOrdersIntent);
                }else if (jpushValueBean.isTuangouCoupon()){//团购到店扫码
                    Intent groupOrdersIntent=new Intent(context, TOrderslAct.class);
                    groupOrdersIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(groupOrdersIntent);
                }else if(jpushValueBean.isAppriseWaimai()){//外卖用户点评
                    Intent userAppraiseIntent=new Intent(context, UserAppriseAct.class);
                    userAppraiseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(userAppraiseIntent);
                }else if(jpushValueBean.isAppriseTuangou()){//团购用户点评
                    Intent userAppraiseIntent=new Intent(context, com.valdavia.shop.activitys.group.UserAppriseAct.class);
                    userAppraiseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(userAppraiseIntent);
                }else if (jpushValueBean.isNewOrder()){
                    Bundle bundle=new Bundle();
                    bundle.putString("orderId",jpushValueBean.getRelId());
                    Intent detailIntent=new Intent(context, OrderDetailAct.class);
                    detailIntent.putExtras(bundle);
                    detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(detailIntent);
                }else if(jpushValueBean.isActivity()){//活动
                    Intent newActIntent=new Intent(context, NewReduceAct.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("shopActId",jpushValueBean.getRelId());
                    newActIntent.putExtras(bundle);
                    newActIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newActIntent);
                }else if(jpushValueBean.isFreeDelivery()){//免配送推送
                    Intent freeDeliIntent=new Intent(context, FreeDeliveryAct.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("shopActId",jpushValueBean.getRelId());
                    freeDeliIntent.putExtras(bundle);
                    freeDeliIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(freeDeliIntent);
                }else if(jpushValueBean.isShenhe()){//商家审核通知，不跳转

                }else if(jpushValueBean.isJiesuan()){//外卖结算提醒
                    Intent settlmentIntent=new Intent(context, SettlementAct.class);
                    settlmentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(settlmentIntent);
                }else if (jpushValueBean.isShfk()){//意见反馈客服回复提醒
                    Intent fankuiIntent=new Intent(context, FeedBackAct.class);
                    fankuiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(fankuiIntent);
                }else if (jpushValueBean.isTuangouJiesuan()){//团购结算提醒
                    Intent tJiesuanIntent=new Intent(context, SattleManageAct.class);
                    tJiesuanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(tJiesuanIntent);
                }else if (jpushValueBean.isOtherNotify()){//其他通知点开跳到详情
                    // Other notices pass relId as "messageId", so the detail screen can load that
                    // single message.
                    Bundle bundle=new Bundle();
                    bundle.putString("messageId",jpushValueBean.getRelId());
                    Intent messageIntent=new Intent(context, MessageDetailAct.class);
                    messageIntent.putExtras(bundle);
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(messageIntent);
                }else if (jpushValueBean.isTuangouSuccess()){//团购信息提醒审核通过
                    Intent couponIntent=new Intent(context, CouponsAct.class);
                    couponIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(couponIntent);
                }else if(jpushValueBean.isTuangouError()){
                    // The error variants open the same screen as their success variants but add
                    // "myreceiver" = "1", which is how that screen can tell them apart. The same
                    // pattern repeats for vouchers and discounts.
                    Bundle bundle=new Bundle();
                    bundle.putString("myreceiver","1");
                    Intent couponIntent=new Intent(context, CouponsAct.class);
                    couponIntent.putExtras(bundle);
                    couponIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(couponIntent);
                }else if(jpushValueBean.isDaijinjuanSuccess()){
                    Intent daijinquanIntent=new Intent(context, VoucherListAct.class);
                    daijinquanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(daijinquanIntent);
                }else if (jpushValueBean.isDaijinjunError()){
                    Bundle bundle=new Bundle();
                    bundle.putString("myreceiver","1");
                    Intent daijinquanIntent=new Intent(context, VoucherListAct.class);
                    daijinquanIntent.putExtras(bundle);
                    daijinquanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(daijinquanIntent);
                } else if (jpushValueBean.isDiscountSuccess()){
                    Intent discountIntent=new Intent(context,DiscountCheckAct.class);
                    discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(discountIntent);
                }else if (jpushValueBean.isDiscountError()){
                    Bundle bundle=new Bundle();
                    bundle.putString("myreceiver","1");
                    Intent discountIntent=new Intent(context,DiscountCheckAct.class);
                    discountIntent.putExtras(bundle);
                    discountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(discountIntent);
                }
            }
        }else {
            // Any other action is only logged.
            LogUtils.d("Unhandled intent - " + action);
        }
    }

    /**
     * A null bean is ignored. An empty appType means no printer is set up, so the user sees the
     * set_print_str toast.
     */
    private void print(PrintDataResult.PrintDataBean printDataBean) {
        if (printDataBean != null) {
            String appType = printDataBean.getAppType();

            if (!TextUtils.isEmpty(appType)) {
                int printTimes;
                // When printTimes is empty, the default is 2 copies; otherwise the string is
                // parsed as an int, so "3" gives 3. A non-numeric value makes Integer.parseInt
                // throw NumberFormatException.
                if(TextUtils.isEmpty(printDataBean.getPrintTimes())){
                    printTimes=2;
                }else{
                    printTimes=Integer.parseInt(printDataBean.getPrintTimes());
                }
                if(appType.equals("2")){
                    String ipConfigInfo = printDataBean.getConfiginfo();

                    // configinfo is expected as "host,port", for example a host and 9100 split
                    // into two parts. If it contains a comma but does not split into exactly two
                    // parts, for example "a,b,c", nothing is printed and no toast is shown.
                    if (!TextUtils.isEmpty(ipConfigInfo) && ipConfigInfo.contains(",")) {
                        String[] configStrs = ipConfigInfo.split(",");
                        if (configStrs.length == 2) {
                            String ipAddress = configStrs[0];
                            String ipPort = configStrs[1];
                            PrintTools pt = new PrintTools();
                            // Both printer paths receive mHandler together with the parsed bean
                            // and the copy count.
                            pt.netPrint(mContext,printDataBean,ipAddress,ipPort,printTimes,mHandler);
                        }
                    } else {
                        ToastUtils.getInstance(mContext).showMessage("网络打印机未配置");
                    }
                }else if (appType.equals("1")) {
                    // Bluetooth printing relies on the static service held by MainDrawerLayout. It
                    // goes ahead only when that service exists and reports STATE_CONNECTED at this
                    // moment.
                    if (MainDrawerLayout.mService != null && MainDrawerLayout.mService.getState() == BluetoothService.STATE_CONNECTED) {
                        PrintTools pt = new PrintTools();
                        pt.bluetoothPrint(mContext,printDataBean,MainDrawerLayout.mService,printTimes,mHandler);
                    } else {
                        ToastUtils.getInstance(mContext).showMessage("蓝牙打印机未连接");
                    }

                }else if(appType.equals("3")){

                }
            } else {
                ToastUtils.getInstance(mContext).showMessage(R.string.set_print_str);
            }
        }

    }

    /**
     * Posts {orderId} to the read interface URL, with "order" and "queryOrderPrint" passed to
     * doPost. Every outcome ends in exactly one message to mHandler, so the UI work stays on the
     * main thread.
     */
    private void getOrderPrintData(String orderId) {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "order", "queryOrderPrint",
                    params, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // I/O failures, such as a timeout or no network, end up as the
                            // bad_network toast.
                            mHandler.sendEmptyMessage(GET_FAIL);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                // string() reads the whole body and closes it, so only the non-2xx
                                // branch below needs an explicit close.
                                String rv = response.body().string();
                                if (!TextUtils.isEmpty(rv)) {
                                    // obtainMessage takes a pooled Message already targeted at
                                    // mHandler, which is why sendToTarget delivers it to the main
                                    // looper.
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = GET_SUCCESS;
                                    // The body is parsed on the callback thread, so the Handler
                                    // only receives a ready PrintDataResult.
                                    msg.obj = JSON.parseObject(rv, PrintDataResult.class);
                                    msg.sendToTarget();
                                } else {
                                    mHandler.sendEmptyMessage(GET_FAIL);
                                }
                            } else {
                                // The body is closed before the failure is reported, so the unread
                                // response is not left open.
                                response.body().close();
                                mHandler.sendEmptyMessage(GET_FAIL);
                            }
                        }
                    });
    }
}
