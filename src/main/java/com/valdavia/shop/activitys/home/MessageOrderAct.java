/*
 * Lists the shop's order notifications in pages, with SpringView pull-to-refresh and load-more.
 * getOrderHelpList posts shopId and the page counter mPage to the message read service. The OkHttp
 * callback parses an OrderHelpResult and sends it to mHandler. mHandler stops the refresh
 * animation, sets the DefineErrorLayout state, and either builds an OrderHelpAdapter or appends to
 * it. The "messageType" extra is only passed on to the adapter and is not part of the request.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.OrderHelpAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.OrderHelpBean;
import com.valdavia.shop.beans.OrderHelpResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单助手：分页列出本店的订单通知。
 */
public class MessageOrderAct extends BaseActivity {
    private static final int GET_LIST_SUCCESS = 0;
    private static final int GET_LIST_FAIL = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.message_recyclerView)
    RecyclerView messageRv;
    @BindView(R.id.spring_view)
    SpringView refreshSv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Next page to request, starting at 1 and incremented only when a reply brings items. After a
     * good first page it reads 2, so load-more asks for page 2; an empty or failed reply leaves it
     * unchanged, so the same page is asked for again.
     */
    private int mPage = 1;
    /**
     * The same 3 is the getInt fallback, so a caller that sends no extra gets this type.
     */
    private int mMessageType = 3;
    private OrderHelpAdapter orderHelpAdapter;

    @Override
    public void initParms(Bundle parms) {
        mMessageType = parms.getInt("messageType", 3);
    }

    @Override
    public int getLayout() {
        return R.layout.act_message_main;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.order_message);
        backIv.setOnClickListener(this);
        errorLayout.bindView(contentLl);
        refreshSv.setType(SpringView.Type.FOLLOW);
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh passes isShowLoading false and relies on the SpringView header instead
                // of the full-page loading state.
                getOrderHelpList(true, false);
            }

            @Override
            public void onLoadmore() {
                getOrderHelpList(false, false);
            }
        });
        refreshSv.setHeader(new DefaultHeader(this));
        refreshSv.setFooter(new DefaultFooter(this));
        messageRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        getOrderHelpList(true, true);
    }

    private void getOrderHelpList(boolean isRefresh, boolean isShowLoading) {
        // Resetting the page and nulling the adapter makes the next non-empty reply build a new
        // adapter and replace the rows through setAdapter, instead of appending.
        if (isRefresh) {
            mPage = 1;
            orderHelpAdapter = null;
        }
        if (isShowLoading) {
            errorLayout.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("page", String.valueOf(mPage));
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.MESSAGE_MOUDLAR, ContactUtils.ORDER_HELP_LIST, params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply becomes null and is handled as a failure below.
                String rv = response.isSuccessful() ? response.body().string() : null;
                // Closed before branching, so the response is released on both paths.
                response.close();
                if (!TextUtils.isEmpty(rv)) {
                    Message msg = mHandler.obtainMessage(GET_LIST_SUCCESS);
                    msg.obj = JSON.parseObject(rv, OrderHelpResult.class);
                    msg.sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(GET_LIST_FAIL);
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message stops both animations first, so neither the header nor the footer
            // keeps spinning after an error.
            refreshSv.onFinishFreshAndLoad();
            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    OrderHelpResult result = (OrderHelpResult) msg.obj;
                    // A non-"0" code shows the error state and a toast, even on a load-more when
                    // rows are already on screen.
                    if (!"0".equals(result.getResultcode())) {
                        toast(result.getResultdesc());
                        errorLayout.showError();
                        break;
                    }
                    List<OrderHelpBean> list = result.getResult() == null ? null : result.getResult().getList();
                    if (list != null && list.size() > 0) {
                        errorLayout.showSuccess();
                        mPage++;
                        if (orderHelpAdapter == null) {
                            orderHelpAdapter = new OrderHelpAdapter(list, mMessageType);
                            messageRv.setAdapter(orderHelpAdapter);
                        } else {
                            orderHelpAdapter.loadMore(list);
                        }
                    } else if (mPage == 1) {
                        errorLayout.showEmpty();
                    }
                    break;
                case GET_LIST_FAIL:
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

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
