/*
 * Shows a shop's sales records from the "ShopWebGroupOrderList" read interface, with
 * pull-to-refresh and load-more. getGroupOrderList posts the request for mPage. The OkHttp
 * callback parses the JSON on OkHttp's thread and passes either the result or a failure code to
 * mHandler. mHandler, created on the main thread, updates the list, the page counter and the error
 * layout. A refresh resets mPage to 1 and drops the adapter, so the next non-empty page builds a
 * new adapter.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.RecordsListAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.CheckRecordsResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TOrderslAct extends BaseActivity {

    /**
     * Message codes sent from the OkHttp callback to mHandler; the result object travels in
     * msg.obj only on success.
     */
    private final static int GET_ORDER_SUCCESS = 0;
    private final static int GET_ORDER_FAIL = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.order_rv)
    RecyclerView orderRv;
    @BindView(R.id.refresh_sv)
    SpringView refreshSv;

    /**
     * Next page to request. It stays at 1 until a non-empty page arrives, so mPage == 1 means
     * the first page is being loaded, and failures with no list shown then use the full-screen
     * error view instead of a toast.
     */
    private int mPage = 1;
    private RecordsListAdapter recordsListAdapter;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ORDER_SUCCESS:
                    // Stops the refresh or load-more animation whatever the outcome.
                    refreshSv.onFinishFreshAndLoad();
                    errorLayout.showSuccess();
                    CheckRecordsResult checkRecordsResult = (CheckRecordsResult) msg.obj;
                    // Result code "0" means success. A null result or null list is treated like an
                    // empty page.
                    if ("0".equals(checkRecordsResult.getResultcode())) {
                        List<CheckRecordsResult.ResultBean.RecordListBean> recordListBeen=null;
                        if(checkRecordsResult.getResult()!=null)
                            recordListBeen=checkRecordsResult.getResult().getList();
                        if (recordListBeen != null && recordListBeen.size() > 0) {
                            // mPage advances only on a non-empty page. A refresh that returns 10
                            // rows leaves it at 2, so the next onLoadmore requests page 2.
                            mPage++;
                            // The adapter is null after a refresh, so the first page builds and
                            // sets a new one; later pages are appended with loadMore.
                            if (recordsListAdapter == null) {
                                recordsListAdapter = new RecordsListAdapter(recordListBeen);
                                orderRv.setAdapter(recordsListAdapter);
                            } else
                                recordsListAdapter.loadMore(recordListBeen);
                        } else {
                            // An empty first page shows the empty view. An empty later page leaves
                            // the list as it is, which ends loading more.
                            if (mPage == 1)
                                errorLayout.showEmpty();
                        }
                    } else {
                        // A non-zero result code shows the error view only when nothing has been
                        // shown yet; otherwise it is ignored.
                        if (mPage == 1 && orderRv.getAdapter() == null)
                            errorLayout.showError();
                    }
                    break;
                case GET_ORDER_FAIL:
                    refreshSv.onFinishFreshAndLoad();
                    // Network and parse failures use the full-screen error view on an empty first
                    // load, and a toast while a list is already shown.
                    if (mPage == 1 && orderRv.getAdapter() == null)
                        errorLayout.showError();
                    else
                        toast(R.string.bad_network);
                    break;
            }

        }
    };

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_t_order;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(R.string.sale_record);
        backIv.setOnClickListener(this);
        // The error layout is bound to the list. Its button retries a full first-page load with
        // the loading view.
        errorLayout.bindView(orderRv);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGroupOrderList(true, true);
            }
        });
        orderRv.setLayoutManager(new LinearLayoutManager(this));
        orderRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_f2f2f2), Tools.dip2px(this, 10)));
        refreshSv.setType(SpringView.Type.FOLLOW);
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 without the full-screen loading view; load-more
                // requests the current mPage.
                getGroupOrderList(true, false);
            }

            @Override
            public void onLoadmore() {
                getGroupOrderList(false, false);
            }
        });
        refreshSv.setHeader(new DefaultHeader(this));
        refreshSv.setFooter(new DefaultFooter(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        getGroupOrderList(true, true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * isRefresh restarts at page 1 with no adapter. isLoading shows the full-screen loading view,
     * which the first load and the retry button request.
     */
    private void getGroupOrderList(boolean isRefresh, boolean isLoading) {
        if (isRefresh) {
            mPage = 1;
            recordsListAdapter = null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("page", String.valueOf(mPage));
        // Always "0", so only one kind of order is listed.
        params.put("goodsType", "0");
        if (isLoading)
            errorLayout.showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "grouporder", "ShopWebGroupOrderList", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ORDER_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body, a body that fails to parse and a non-2xx response are all
                // reported as GET_ORDER_FAIL.
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        CheckRecordsResult result;
                        try {
                            result = JSON.parseObject(rv, CheckRecordsResult.class);
                        } catch (Exception e) {
                            mHandler.sendEmptyMessage(GET_ORDER_FAIL);
                            return;
                        }
                        // Uses a pooled message to carry the parsed result to the main thread.
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_ORDER_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_ORDER_FAIL);
                    }
                } else {
                    // Closes the unread response.
                    response.close();
                    mHandler.sendEmptyMessage(GET_ORDER_FAIL);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

}
