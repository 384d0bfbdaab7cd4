/*
 * Loads the first page of the shop's vouchers for one sale state and shows them behind an error
 * layout that can retry. initData and the retry button both call refreshList, which posts shopId,
 * isForSale and page 1. The Callback hands the parsed QuerySetmealBean to mHandler, which picks
 * the empty view, the error view or the list, and sends item taps to goDetail. getIsForSale is the
 * one hook: it sets both the query value and the type the VoucherAdapter gets, so a subclass such
 * as CashDownFragment needs to change nothing else.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.group.CashDetailNewAct;
import com.valdavia.shop.activitys.group.GroupEditCashAct;
import com.valdavia.shop.adapters.VoucherAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.QuerySetmealBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 已上架的代金券（第一页）。CashDownFragment 只换上下架状态
 */
public class CashUpFragment extends BaseFragment {

    private static final int GET_CASH_SUCCESS = 1;
    private static final int GET_CASH_FAIL = 2;

    @BindView(R.id.activity_rv)
    RecyclerView recyclerView;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_down;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The error layout is tied to contentLl, and its button reruns the same query.
        errorLayout.bindView(contentLl);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshList();
            }
        });
    }

    @Override
    protected void initData() {
        refreshList();
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * 1 上架，0 下架
     */
    protected String getIsForSale() {
        return "1";
    }

    /**
     * A row tap and its edit button both end here, so the target screen depends only on the
     * voucher's status.
     */
    private void goDetail(String cId, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("cId", cId);
        // 审核未通过（2）的去编辑，其余看详情
        startActivity("2".equals(status) ? GroupEditCashAct.class : CashDetailNewAct.class, bundle);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CASH_SUCCESS:
                    QuerySetmealBean resultBean = (QuerySetmealBean) msg.obj;
                    if ("0".equals(resultBean.resultcode)) {
                        // An empty first page shows the empty view and stops here; no adapter is
                        // built.
                        if (resultBean.result.list.size() == 0) {
                            errorLayout.showEmpty();
                            return;
                        }
                        errorLayout.showSuccess();
                        // 下架页按类型 "1" 显示券的状态
                        VoucherAdapter adapter = new VoucherAdapter(mContext, resultBean.result.list, "1".equals(getIsForSale()) ? "0" : "1");
                        adapter.setOnItemDiscountClickListener(new VoucherAdapter.OnItemDiscountClickListener() {
                            @Override
                            public void onClick(String id, String status) {
                                goDetail(id, status);
                            }

                            @Override
                            public void onEditClick(String id, String status) {
                                goDetail(id, status);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    } else {
                        // A non-"0" result code also shows the empty view, then toasts the
                        // server's resultdesc.
                        errorLayout.showEmpty();
                        toast(resultBean.resultdesc);
                    }
                    break;
                case GET_CASH_FAIL:
                    // Only network failures and non-2xx replies reach this branch; they show the
                    // error view, whose button retries.
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * 获取代金券列表
     */
    public void refreshList() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // The page is fixed to "1"; nothing here requests later pages.
        params.put("isForSale", getIsForSale());
        params.put("page", "1");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.CASH_MOUDLAR, ContactUtils.QUERY_SHOP_CASH_LIST, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_CASH_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing happens in the callback, and only the bean crosses to mHandler, where
                // the views are touched.
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = JSON.parseObject(response.body().string(), QuerySetmealBean.class);
                    msg.what = GET_CASH_SUCCESS;
                    msg.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_CASH_FAIL);
                }
            }
        });
    }
}
