/*
 * Lists the settlement entries of one bill. billId arrives through the intent extras, initView
 * configures the RecyclerView, and doBusiness sets the title and posts the request. The OkHttp
 * callback runs on a background thread and forwards either a parsed SettleDescBean or a failure
 * code to mHandler. On the main thread, mHandler toasts a failure or the server's message, or
 * passes a successful bean to setDate. setDate fills the date and total header and attaches a new
 * SettleDescDetailAdapter built from the result list and the same billId.
 */
package com.valdavia.shop.activitys.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.SettleDescDetailAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.SettleDescBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SettleDetailAct extends BaseActivity {

    private static final int DETAIL_SUCCESS = 2;
    private static final int BAD_NETWORK = 10001;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;

    /**
     * billId starts as "" and is replaced in initParms by the extra, which is null if the extra is
     * absent.
     */
    private String billId = "";

    @Override
    public void initParms(Bundle parms) {
        // The bill id is read from the activity's own intent extras, not from the parms argument.
        billId = getIntent().getExtras().getString("billId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_settle_desc_detail;
    }

    @Override
    public void initView(View view) {
        // This tells RecyclerView that changes to the items do not change its own size.
        recyclerView.setHasFixedSize(true);
        // The divider is vertical, uses color_ededed, and its size is the value Tools.dip2px
        // returns for 10.
        recyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_ededed), Tools.dip2px(this, 10)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.settle_detail_desc);
        getData();
    }


    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("billId", billId);
        // The request posts billId alone under the readSettle and queryAppSettleList names to the
        // read-interface URL.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readSettle", "queryAppSettleList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(BAD_NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() consumes and closes the body, so a successful path needs no
                        // separate close.
                        String json = response.body().string();
                        SettleDescBean resultBean = JSON.parseObject(json, SettleDescBean.class);
                        // A null parse result is reported like a network failure.
                        if (resultBean == null) {
                            mHandler.sendEmptyMessage(BAD_NETWORK);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = DETAIL_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();
                    } else {
                        // The body is never read on this path, so it is closed before the failure
                        // is reported.
                        response.close();
                        mHandler.sendEmptyMessage(BAD_NETWORK);
                    }
                } catch (IOException e) {
                    // This catches an error while the body is being read.
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(BAD_NETWORK);
                }

            }
        });
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A failure here only shows a toast; the list and header keep whatever they showed
                // before.
                case BAD_NETWORK:
                    toast(R.string.bad_network);
                    break;
                case DETAIL_SUCCESS:
                    SettleDescBean resultBean = (SettleDescBean) msg.obj;
                    // Result code "0" is the only success case; any other code shows the server's
                    // resultdesc.
                    if ("0".equals(resultBean.getResultcode())) {
                        setDate(resultBean);
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
            }
        }

    };

    /**
     * The header fields are set only when info is present, but the adapter is set every time, so
     * each call replaces the previous list.
     */
    private void setDate(SettleDescBean settleDescBean) {
        if (settleDescBean.getResult().getInfo() != null) {
            dateTv.setText(settleDescBean.getResult().getInfo().getBillTime());
            // A fixed label is joined to the SAmount string exactly as the server returned it,
            // without formatting.
            totalMoneyTv.setText("总结算金额：¥" + settleDescBean.getResult().getInfo().getSAmount());
        }
        // The adapter receives the row layout, the result list and this screen's billId.
        recyclerView.setAdapter(new SettleDescDetailAdapter(mContext, R.layout.item_settle_detail_desc, settleDescBean.getResult().getList(),billId));
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are filled after super.onCreate returns and are null until then.
        ButterKnife.bind(this);
    }
}
