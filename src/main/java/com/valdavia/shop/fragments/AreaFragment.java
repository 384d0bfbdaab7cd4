/*
 * Lists the districts of a region, or at level 4 its head banks, and reports the picked entry to
 * the host. onHiddenChanged reads the region names from the arguments and calls getAreaList, which
 * posts the query. The OkHttp Callback turns the reply into a Message for mHandler, and
 * handleMessage builds a ProvinceCityAreaAdapter whose click builds the result Bundle. The level
 * field sets the query flag, which arguments are read, what the Bundle carries and the code sent
 * to the host, so a subclass only has to change it before any load.
 */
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
 * 区县列表：省、市来自参数 "province_name"、"city_name"，选中后以 3 交给宿主；
 * 子类 HeadBankFragment 以同样方式列出总行（level 4，另带参数 "area_name"）
 */
public class AreaFragment extends BaseFragment {

    /**
     * Message what codes; mHandler reacts only to these two.
     */
    private static final int GET_AREA_SUCCESS = 1;
    private static final int GET_AREA_FAIL = 2;
    /**
     * These are filled from the arguments on each show, and the click Bundle sends the same values
     * back, so the host gets back the region it passed in.
     */
    private String mProvinceName = "";
    private String mCityName = "";
    private String mAreaName = "";
    /** 3 区县，4 总行：既是查询的 flag，也是交给宿主的点击码 */
    protected int level = 3;

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_province;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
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
        // Loading starts only when the fragment goes from hidden to shown, since initData is
        // empty. Each show re-reads the arguments and reloads, so every show lists the region
        // currently in the arguments.
        if (!hidden && getArguments() != null) {
            mProvinceName = getArguments().getString("province_name");
            mCityName = getArguments().getString("city_name");
            // area_name is needed only to narrow head banks to one district; at level 3 mAreaName
            // keeps whatever value it had.
            if (level == 4) {
                mAreaName = getArguments().getString("area_name");
            }
            getAreaList();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_AREA_SUCCESS:
                    // A reply with resultcode "0" but a null result leaves the current adapter in
                    // place and shows no message.
                    ProvincesCityAreaResult result = (ProvincesCityAreaResult) msg.obj;
                    if ("0".equals(result.getResultcode())) {
                        if (result.getResult() != null) {
                            // A new adapter replaces the old one on each successful load, so rows
                            // from an earlier region do not remain.
                            ProvinceCityAreaAdapter adapter = new ProvinceCityAreaAdapter(mContext, level, result.getResult().getList());
                            adapter.setProvinceCityAreaClickListener(new ProvinceCityAreaAdapter.ProvinceCityAreaClickListener() {
                                @Override
                                public void onClick(ProvincesCityAreaResult.ResultBean.ProvinceCityAreaBean bean) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("province_name", mProvinceName);
                                    bundle.putString("city_name", mCityName);
                                    // Example: at level 3, picking district X sends province, city
                                    // and area_name X with code 3. At level 4, area_name is the
                                    // one received, head_bank_name comes from the picked bean, and
                                    // the code is 4.
                                    if (level == 4) {
                                        bundle.putString("area_name", mAreaName);
                                        bundle.putString("head_bank_name", bean.getHeadBank());
                                    } else {
                                        bundle.putString("area_name", bean.getArea());
                                    }
                                    // The code handed to the host is level itself.
                                    fragemtsClickListener.sendOnClick(level, bundle);
                                }
                            });
                            rv.setAdapter(adapter);
                        }
                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case GET_AREA_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * 获取区县或总行信息
     */
    private void getAreaList() {
        Map<String, String> params = new HashMap<>();
        // flag is the level as text, "3" or "4". Example: level 4 with province P, city C and area
        // A posts flag "4", province P, city C and area A.
        params.put("flag", String.valueOf(level));
        params.put("province", mProvinceName);
        params.put("city", mCityName);
        if (level == 4) {
            params.put("area", mAreaName);
        }
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.SHOP_MOUDLAR, ContactUtils.QUERY_BANK_LIST, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors only post GET_AREA_FAIL, so the toast is shown in handleMessage
                // and not in the callback.
                mHandler.sendEmptyMessage(GET_AREA_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply closes the body and is reported like a network error. A 2xx body
                // is parsed with fastjson into ProvincesCityAreaResult, and the bean travels to
                // the Handler in msg.obj.
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = JSON.parseObject(response.body().string(), ProvincesCityAreaResult.class);
                    msg.what = GET_AREA_SUCCESS;
                    msg.sendToTarget();
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_AREA_FAIL);
                }
            }
        });
    }
}
