/*
 * Lists the shop's group-buy goods for one sale state, first page only, and reloads them on every
 * onResume. newInstance stores the state as an int argument, and getGoodsList reads it back and
 * posts the query. The Callback passes the parsed TGoodResultBean to mHandler, which shows the
 * empty view, an error view with retry, or a TGoodRecyclerAdapter. Instances are expected to come
 * from newInstance, since getGoodsList reads the argument it sets.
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
import com.valdavia.shop.adapters.TGoodRecyclerAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.TGoodBean;
import com.valdavia.shop.beans.TGoodResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 团购商品列表（第一页），newInstance 的参数即 isForSale：1 上架，0 下架。每次 onResume 重新加载
 */
public class GoodUpFragment extends BaseFragment {

    private static final String IS_FOR_SALE = "isForSale";
    private static final int GET_GOODS_SUCCESS = 1;
    private static final int GET_GOODS_FAIL = 2;

    @BindView(R.id.activity_rv)
    RecyclerView recyclerView;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * Example: newInstance(0) stores isForSale 0, which is later posted as "0".
     */
    public static GoodUpFragment newInstance(int isForSale) {
        GoodUpFragment fragment = new GoodUpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IS_FOR_SALE, isForSale);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_down;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        errorLayout.bindView(contentLl);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGoodsList();
            }
        });
    }

    /**
     * This stays empty because onResume does the loading.
     */
    @Override
    protected void initData() {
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so changes made on other screens appear when the user comes
        // back.
        getGoodsList();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_GOODS_SUCCESS:
                    TGoodResultBean resultBean = (TGoodResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        List<TGoodBean> goods = resultBean.getResult().getList();
                        if (goods.size() == 0) {
                            errorLayout.showEmpty();
                            return;
                        }
                        errorLayout.showSuccess();
                        // The adapter gets getActivity() as its context and 1 as its last
                        // argument, whatever the sale state.
                        recyclerView.setAdapter(new TGoodRecyclerAdapter(getActivity(), goods, 1));
                    } else {
                        // A non-"0" result code shows the empty view and toasts resultdesc.
                        errorLayout.showEmpty();
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case GET_GOODS_FAIL:
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    private void getGoodsList() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // getInt returns the stored int, which is turned back into text, "1" or "0", for the post.
        params.put("isForSale", String.valueOf(getArguments().getInt(IS_FOR_SALE)));
        params.put("page", "1");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.RT_GOODS_MODULAR, ContactUtils.GROUP_UP_DOWN_GOODS, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_GOODS_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx replies close the body and post GET_GOODS_FAIL, which shows the error
                // view.
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = JSON.parseObject(response.body().string(), TGoodResultBean.class);
                    msg.what = GET_GOODS_SUCCESS;
                    msg.sendToTarget();
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_GOODS_FAIL);
                }
            }
        });
    }
}
