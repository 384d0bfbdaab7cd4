/*
 * Searches the shop's goods by name and shows the matches in a ManageGoodsAdapter, whose click
 * callbacks this activity implements. A search and each sale or recommend toggle use a
 * ResultCallback, which parses the reply into the class it was given and sends it to mHandler
 * under its own what code. mHandler hides the loading dialog, toasts on failure, re-runs the
 * search after a successful toggle, and rebuilds the adapter after a search. Any change made here
 * is reported to the caller through setResult(RESULT_OK).
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.ManageGoodsAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.TypeGoodsBean;
import com.valdavia.shop.beans.TypeGoodsResultBean;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 外卖商品搜索：按名称搜索本店商品，可在结果里编辑、上下架、推荐。
 * 有改动时以 RESULT_OK 返回，商品管理页据此刷新。
 */
public class WGoodsSearchAct extends BaseActivity implements ManageGoodsAdapter.GoodsClickListener {
    private static final int SEARCH_SUCCESS = 0;
    private static final int UPDATE_SUCCESS = 1;
    private static final int REQUEST_FAIL = 2;
    /**
     * Request code for UploadGoodsAct, compared only in onActivityResult. It is separate from
     * UPDATE_SUCCESS, which is a message code, even though both are 1.
     */
    private static final int REQUEST_UPDATE_GOODS = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    /**
     * Set on every press of the search button, even when the text is empty. It is reused by every
     * re-search after an edit or toggle and is passed to the adapter.
     */
    private String keyword;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_wgoods_search;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        goodsRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                keyword = searchEt.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    toast("请输入商品名称");
                } else {
                    searchGoods();
                }
                break;
        }
    }

    private void searchGoods() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("goodsName", keyword);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.GOODS_MOUDLAR,
                ContactUtils.QUERY_SEARCH_LIST, params, new ResultCallback(SEARCH_SUCCESS, TypeGoodsResultBean.class));
    }

    /**
     * 改一个商品的上下架或推荐状态（key 为 isForSale 或 isRecommend）。
     */
    private void updateGoods(String method, TypeGoodsBean goodsBean, String key, int oldValue) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("goodsId", goodsBean.getGoodsId());
        // Sends the opposite of the current value: an oldValue of 0 sends "1", and any other
        // value, such as 1, sends "0".
        params.put(key, oldValue == 0 ? "1" : "0");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), ContactUtils.GOODS_MOUDLAR,
                method, params, new ResultCallback(UPDATE_SUCCESS, ResultBean.class));
    }

    @Override
    public void onGoodsClick(TypeGoodsBean goodsBean) {
        Bundle bundle = new Bundle();
        bundle.putString(GoodsManageAct.KEY_GOODS_ID, goodsBean.getGoodsId());
        // The goods id travels under GoodsManageAct's key, so the editor reads it the same way as
        // when it is opened from goods management.
        startActivityForResult(UploadGoodsAct.class, bundle, REQUEST_UPDATE_GOODS);
    }

    @Override
    public void onGoodsUpdate(TypeGoodsBean goodsBean) {
        updateGoods(ContactUtils.UPDATE_ON_SALE, goodsBean, "isForSale", goodsBean.getIsForSale());
    }

    @Override
    public void onGoodsRecommend(TypeGoodsBean goodsBean) {
        updateGoods(ContactUtils.UPDATE_GOODS_RECOMM, goodsBean, "isRecommend", goodsBean.getIsRecommend());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the editor marks this page as changed and triggers a re-search;
        // backing out of the editor leaves the list as it is.
        if (requestCode == REQUEST_UPDATE_GOODS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            searchGoods();
        }
    }

    /**
     * 把应答解析成 type 后交给 mHandler。
     */
    private class ResultCallback implements okhttp3.Callback {
        /**
         * what decides how mHandler reads obj: SEARCH_SUCCESS expects a TypeGoodsResultBean and
         * UPDATE_SUCCESS expects a ResultBean, so each code must be paired with its class as in
         * the two call sites.
         */
        private final int what;
        private final Class<?> type;

        ResultCallback(int what, Class<?> type) {
            this.what = what;
            this.type = type;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            mHandler.sendEmptyMessage(REQUEST_FAIL);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            String rv = response.isSuccessful() ? response.body().string() : null;
            // Closed on both paths; on success, string() has already read the whole body.
            response.body().close();
            if (!TextUtils.isEmpty(rv)) {
                Message msg = mHandler.obtainMessage(what);
                msg.obj = JSON.parseObject(rv, type);
                msg.sendToTarget();
            } else {
                mHandler.sendEmptyMessage(REQUEST_FAIL);
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the page has started finishing are dropped, so no toast or
            // adapter change happens on a closing activity.
            if (isFinishing()) {
                return;
            }
            hideLoading();
            if (msg.what == REQUEST_FAIL) {
                toast(R.string.bad_network);
                return;
            }
            if (msg.what == UPDATE_SUCCESS) {
                ResultBean result = (ResultBean) msg.obj;
                if ("0".equals(result.getResultcode())) {
                    setResult(RESULT_OK);
                    // A successful toggle is reported to the caller and re-runs the search with a
                    // new loading dialog, so the row shows its new state.
                    searchGoods();
                } else {
                    toast(result.getResultdesc());
                }
                return;
            }
            // Every other what reaching this point, which can only be SEARCH_SUCCESS, is read as a
            // search reply.
            TypeGoodsResultBean goodsResult = (TypeGoodsResultBean) msg.obj;
            if (!"0".equals(goodsResult.getResultcode())) {
                toast(goodsResult.getResultdesc());
                return;
            }
            List<TypeGoodsBean> list = goodsResult.getResult() == null ? null : goodsResult.getResult().getList();
            // A missing list is treated as empty, so the old results are still cleared and the "no
            // goods found" toast appears.
            if (list == null) {
                list = new ArrayList<>();
            }
            if (list.isEmpty()) {
                toast("没有找到相关商品");
            }
            // A new adapter per search means results replace the old ones rather than being
            // appended.
            ManageGoodsAdapter adapter = new ManageGoodsAdapter(getApplicationContext(), list, keyword);
            adapter.setGoodsClickListener(WGoodsSearchAct.this);
            goodsRv.setAdapter(adapter);
        }
    };

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
