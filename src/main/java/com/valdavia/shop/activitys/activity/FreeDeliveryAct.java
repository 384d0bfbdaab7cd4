/*
 * Shows the details of one shop activity, identified by a shopActId read from the start bundle.
 * doBusiness sets the title and calls getDetail, which posts the id to the read interface through
 * OkHttp. The callback runs off the main thread, so it parses the JSON into ActDetailResultBean
 * and passes the bean, or an ON_FAIL code, to mHandler. The handler touches the views only on the
 * thread that created it. When the result code is "0" it fills the views through setInfo; any
 * other code shows the server's description as a toast. initParms must run before getDetail so the
 * id is set.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FreeDeliveryAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.activity_desc_tv)
    TextView activityDescTv;
    @BindView(R.id.activity_rule_tv)
    TextView activityRuleTv;
    @BindView(R.id.platform_ll)
    LinearLayout platformLl;
    /**
     * This is the message code for a parsed detail response. ON_FAIL is used below for network or
     * HTTP failure.
     */
    public static final int ACTIVITY_DETAIL = 0x002;
    /**
     * Stays null if the start bundle lacks the "shopActId" key, and is then sent as a null value
     * in the request map.
     */
    private String shopActId;
    /**
     * Holds the last successfully loaded activity, and stays null until a reply with result code
     * "0" arrives.
     */
    private JoinActivityBean baseJoinActivityBean = null;
    /**
     * This handler is created in a field initializer on the activity's thread, so messages sent
     * from the OkHttp callback are handled there and may update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ACTIVITY_DETAIL:
                    ActDetailResultBean actDetailResultBean = (ActDetailResultBean) msg.obj;
                    // Only result code "0" counts as success. Calling equals on the literal keeps
                    // a null code from throwing and sends it to the toast branch instead.
                    if ("0".equals(actDetailResultBean.getResultcode())) {
                        baseJoinActivityBean = actDetailResultBean.getResult();
                        setInfo(baseJoinActivityBean);
                    } else {
                        toast(actDetailResultBean.getResultdesc());
                    }
                    break;
                // Transport errors, non-2xx replies and body read errors all end here, so this
                // branch also takes down the loading indicator.
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * The bean must not be null. This copies the dates, discount detail and description into the
     * views, hides the rule text and shows the platform row, so the shared layout presents this
     * activity type.
     */
    private void setInfo(JoinActivityBean joinActivityBean) {
        startDate.setText(joinActivityBean.getStartTime());
        endDate.setText(joinActivityBean.getEndTime());
        contentTv.setText(joinActivityBean.getDiscountDetail());
        activityDescTv.setText(joinActivityBean.getDescription());
        activityRuleTv.setVisibility(View.GONE);
        platformLl.setVisibility(View.VISIBLE);
    }


    @Override
    public void initParms(Bundle parms) {
        shopActId = parms.getString("shopActId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_new_reduce;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.free_dispatch);
        backIv.setOnClickListener(this);
        getDetail();
    }

    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopActId", shopActId);
        // The loading indicator is hidden again in onResponse for a 2xx reply, or by the handler's
        // ON_FAIL branch.
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "ractivity", "queryAppActivityDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx status is reported the same way as a transport failure, through
                    // message ON_FAIL.
                    if (response.isSuccessful()) {
                        hideLoading();
                        // OkHttp's body().string() reads the whole body and closes the response,
                        // so only the non-2xx branch needs the explicit close below.
                        String str = response.body().string();
                        // fastjson maps the JSON fields onto ActDetailResultBean by name, and the
                        // result code is checked later on the handler's thread.
                        ActDetailResultBean actDetailResultBean = JSON.parseObject(str, ActDetailResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = ACTIVITY_DETAIL;
                        msg.obj = actDetailResultBean;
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
    public void widgetClick(View v) {
        // Only the back arrow is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
