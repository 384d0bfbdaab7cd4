/*
 * Read-only detail screen for one shop reward activity, identified by "shopActId". It posts that
 * id to the read interface (ractivity/queryAppActivityDetail). It then shows the start and end
 * times, plus the two amounts parsed from discountDetail, in disabled fields. The cancel button
 * asks for confirmation, then posts the same id to the write interface
 * (wactivity/updateAppActivityStatus) and finishes on success. Both network callbacks pass their
 * parsed beans to mHandler as messages, and handleMessage updates the views and shows toasts. A
 * failed call or non-2xx response sends ContactUtils.ON_FAIL, which hides the loading indicator
 * and shows the bad-network message.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.valdavia.shop.beans.ActDetailResultBean;
import com.valdavia.shop.beans.JoinActivityBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class RewardDetailAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.money_et)
    EditText moneyEt;
    @BindView(R.id.reward_et)
    EditText rewardEt;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;

    private String shopActId;


    /**
     * Message codes for mHandler. ON_FAIL is the shared "bad network" code, used for failed calls
     * and non-2xx responses.
     */
    public final static int CANCEL_ACTIVITY = 1;
    /**
     * Message code for a parsed detail response; CANCEL_ACTIVITY carries the cancel result.
     */
    public final static int ACTIVITY_DETAIL = 2;
    /**
     * The last successfully loaded detail; it stays null until a response with resultcode "0"
     * arrives.
     */
    private JoinActivityBean baseJoinActivityBean = null;
    @Override
    public void initParms(Bundle bundle) {
        shopActId = bundle.getString("shopActId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_reward_detail;
    }

    @Override
    public void initView(View view) {
        // These fields only display values, so they are disabled to block edits.
        startDate.setEnabled(false);
        endDate.setEnabled(false);
        moneyEt.setEnabled(false);
        rewardEt.setEnabled(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.reward);
        cancelBtn.setOnClickListener(this);
        getDetail();
    }

    private void getDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shopActId", shopActId);
        // Loading is shown here and hidden either in onResponse on a 2xx, or by the ON_FAIL branch
        // of mHandler.
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "ractivity", "queryAppActivityDetail", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Hidden as soon as a 2xx arrives, before parsing; a non-"0" resultcode
                        // later shows only a toast, so nothing else needs to hide it.
                        hideLoading();
                        // The response body can be read only once. An IOException here is
                        // reported to mHandler as a bad network.
                        String json = response.body().string();
                        // Only the transport status is checked here; the resultcode is judged
                        // later in mHandler.
                        ActDetailResultBean actDetailResultBean = JSON.parseObject(json, ActDetailResultBean.class);
                        // obtainMessage returns a pooled Message already targeted at mHandler;
                        // what selects the branch in handleMessage.
                        Message msg = mHandler.obtainMessage();
                        msg.what = ACTIVITY_DETAIL;
                        msg.obj = actDetailResultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // Closing the unread response releases its connection before the failure
                        // is reported.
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
    public void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.cancel_btn:
                // Cancellation runs only from the dialog's confirm button; its cancel button does
                // nothing.
                showNoticeDialog(getString(R.string.yes_cancel), new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {

                    }

                    @Override
                    public void sureBtn() {
                        cancelAct();
                    }
                });
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }


    private void cancelAct() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shopActId", shopActId);
        showLoading();
        // The only parameter is shopActId; no target status is sent from here.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wactivity", "updateAppActivityStatus", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String json = response.body().string();
                        ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CANCEL_ACTIVITY;
                        msg.obj = resultBean;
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


    /**
     * Dispatches on msg.what: CANCEL_ACTIVITY and ACTIVITY_DETAIL carry beans in msg.obj, and
     * ON_FAIL carries nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CANCEL_ACTIVITY:
                    ResultBean returnBean = (ResultBean) msg.obj;

                    // Resultcode "0" means success; any other value, including null, shows the
                    // server's resultdesc instead.
                    if ("0".equals(returnBean.getResultcode())) {
                        toast(R.string.cancel_act_success);
                        finish();
                    } else {
                        toast(returnBean.getResultdesc());
                    }

                    break;
                case ACTIVITY_DETAIL:
                    ActDetailResultBean resultBean = (ActDetailResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        // The detail is stored in baseJoinActivityBean before being shown.
                        baseJoinActivityBean = resultBean.getResult();
                        setInfo(baseJoinActivityBean);
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                // The same failure branch serves both the detail and the cancel requests.
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    private void setInfo(JoinActivityBean joinActivityBean){
        startDate.setText(joinActivityBean.getStartTime());
        endDate.setText(joinActivityBean.getEndTime());
        String[] strings = null;
        // A null or empty discountDetail leaves strings null, so both amount fields stay
        // unchanged.
        if (joinActivityBean.getDiscountDetail()==null||joinActivityBean.getDiscountDetail().equals("")){
            strings=null;
        }else{
            strings = joinActivityBean.getDiscountDetail().split(",");
        }
        // discountDetail is "money,reward"
        if (strings != null && strings.length > 1) {
            // Example: "100,20" puts 100 in the money field and 20 in the reward field; "100"
            // alone splits into one element, so neither field is set.
            moneyEt.setText(strings[0]);
            rewardEt.setText(strings[1]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected Handler[] getHandlers() {
        // mHandler is the only handler this screen reports through getHandlers.
        return new Handler[]{
                mHandler
        };
    }

}
