package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.ProvinceCityAreaAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ProvincesCityAreaResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 总行列表：省、市、区来自参数，选中后以 4 交给宿主
 */
public class HeadBankFragment extends BaseFragment {

    private static final int GET_HEADBANK_SUCCESS = 1;
    private static final int GET_HEADBANK_FAIL = 2;
    private String mProvinceName = "";
    private String mCityName = "";
    private String mAreaName = "";

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_province;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new ItemDecoration(1, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
    }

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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getArguments() != null) {
            mProvinceName = getArguments().getString("province_name");
            mCityName = getArguments().getString("city_name");
            mAreaName = getArguments().getString("area_name");
            getHeadBankList();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_HEADBANK_SUCCESS:
                    ProvincesCityAreaResult result = (ProvincesCityAreaResult) msg.obj;
                    if ("0".equals(result.getResultcode())) {
                        if (result.getResult() != null) {
                            ProvinceCityAreaAdapter adapter = new ProvinceCityAreaAdapter(mContext, 4, result.getResult().getList());
                            adapter.setProvinceCityAreaClickListener(new ProvinceCityAreaAdapter.ProvinceCityAreaClickListener() {
                                @Override
                                public void onClick(ProvincesCityAreaResult.ResultBean.ProvinceCityAreaBean bean) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("province_name", mProvinceName);
                                    bundle.putString("city_name", mCityName);
                                    bundle.putString("area_name", mAreaName);
                                    bundle.putString("head_bank_name", bean.getHeadBank());
                                    fragemtsClickListener.sendOnClick(4, bundle);
                                }
                            });
                            rv.setAdapter(adapter);
                        }
                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case GET_HEADBANK_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * 获取总行信息
     */
    private void getHeadBankList() {
        Map<String, String> params = new HashMap<>();
        params.put("flag", String.valueOf(4));
        params.put("province", mProvinceName);
        params.put("city", mCityName);
        params.put("area", mAreaName);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.SHOP_MOUDLAR, ContactUtils.QUERY_BANK_LIST, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_HEADBANK_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = JSON.parseObject(response.body().string(), ProvincesCityAreaResult.class);
                    msg.what = GET_HEADBANK_SUCCESS;
                    msg.sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(GET_HEADBANK_FAIL);
                }
            }
        });
    }
}
