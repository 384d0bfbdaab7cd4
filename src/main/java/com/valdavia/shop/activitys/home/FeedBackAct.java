/*
 * Lists the shop's after-sales feedback in pages, with pull-to-refresh and load-more through a
 * SpringView. getFeedBackList posts shopId and the shared page counter mPage to the read service.
 * The OkHttp callback parses the reply into FanKuiResult and sends it to mHandler. mHandler stops
 * the refresh animation, switches DefineErrorLayout between loading, content, empty and error
 * states, and either creates the adapter or appends to it. A refresh resets the counter and the
 * adapter, so the next good reply replaces the list instead of extending it.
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
import com.valdavia.shop.adapters.FeedBackRecyclerAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.FanKuiBean;
import com.valdavia.shop.beans.FanKuiResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 售后反馈：分页列出用户的售后反馈，点一条打开其订单详情。
 */
public class FeedBackAct extends BaseActivity {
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
     * Next page to request, starting at 1. It advances only after a reply with at least one item.
     * For example, after pages 1 and 2 load it reads 3, and a failed or empty load-more asks for
     * page 3 again.
     */
    private int mPage = 1;
    private FeedBackRecyclerAdapter feedBackAdapter;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_message_main;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.feed_back);
        backIv.setOnClickListener(this);
        errorLayout.bindView(contentLl);
        refreshSv.setType(SpringView.Type.FOLLOW);
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down passes isShowLoading false, because the SpringView header already
                // shows progress.
                getFeedBackList(true, false);
            }

            @Override
            public void onLoadmore() {
                getFeedBackList(false, false);
            }
        });
        refreshSv.setHeader(new DefaultHeader(this));
        refreshSv.setFooter(new DefaultFooter(this));
        messageRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        getFeedBackList(true, true);
    }

    private void getFeedBackList(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            mPage = 1;
            // The adapter is dropped rather than cleared, so the handler builds a new one and
            // calls setAdapter, which replaces the old rows.
            feedBackAdapter = null;
        }
        if (isShowLoading) {
            errorLayout.showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("page", String.valueOf(mPage));
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.SHOP_MOUDLAR, ContactUtils.QUERY_ORDER_AFTER, params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply and an empty body both end up in GET_LIST_FAIL.
                String rv = response.isSuccessful() ? response.body().string() : null;
                if (!TextUtils.isEmpty(rv)) {
                    Message msg = mHandler.obtainMessage(GET_LIST_SUCCESS);
                    msg.obj = JSON.parseObject(rv, FanKuiResult.class);
                    msg.sendToTarget();
                } else {
                    // Closed only in this branch; on success, string() has already closed the
                    // body.
                    response.close();
                    mHandler.sendEmptyMessage(GET_LIST_FAIL);
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, whatever its what, so the header or footer animation stops
            // whether the load worked or not.
            refreshSv.onFinishFreshAndLoad();
            switch (msg.what) {
                case GET_LIST_SUCCESS:
                    FanKuiResult result = (FanKuiResult) msg.obj;
                    if (!"0".equals(result.getResultcode())) {
                        toast(result.getResultdesc());
                        errorLayout.showError();
                        break;
                    }
                    ArrayList<FanKuiBean> list = result.getResult() == null ? null : result.getResult().getList();
                    if (list != null && list.size() > 0) {
                        errorLayout.showSuccess();
                        mPage++;
                        if (feedBackAdapter == null) {
                            // mHandler is also handed to the adapter.
                            feedBackAdapter = new FeedBackRecyclerAdapter(mContext, R.layout.item_feed_back, list, mHandler);
                            messageRv.setAdapter(feedBackAdapter);
                        } else {
                            feedBackAdapter.loadMore(list);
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
