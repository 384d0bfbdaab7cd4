/*
 * Shows the cities of one province and reports the city the user picks. Each time the fragment is
 * shown with arguments it reads the province name and posts a query through OkHttpUtils. The
 * OkHttp callback parses the reply and hands it to mHandler, which builds the list or shows a
 * toast. A tap on a row sends the stored province and the tapped city to fragemtsClickListener
 * under ChooseBankAct.TYPE_CITY. mProvinceName is the state shared between the fetch and the click
 * handler.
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
import com.valdavia.shop.activitys.join.ChooseBankAct;
import com.valdavia.shop.adapters.ProvinceCityAreaAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.beans.ProvincesCityAreaResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CityFragment extends BaseFragment {

    /**
     * Message codes passed from the network callback to mHandler; they only need to differ from
     * each other.
     */
    private static final int GET_CITY_SUCCESS = 1;
    private static final int GET_CITY_FAIL = 2;
    /**
     * Starts empty and is replaced on each show, so a click always pairs the city with the
     * province whose list was last requested.
     */
    private String mProvinceName = "";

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
        // onHiddenChanged runs on show and hide changes, not on first creation, so the list is
        // fetched each time the fragment becomes visible again, using whatever arguments are
        // current at that moment.
        if (!hidden && getArguments() != null) {
            mProvinceName = getArguments().getString("province_name");
            getCityList(mProvinceName);
        }
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CITY_SUCCESS://获取城市列表成功
                    ProvincesCityAreaResult provincesResult = (ProvincesCityAreaResult) msg.obj;
                    // A result code of "0" marks success; any other code shows the server's own
                    // description instead of updating the list.
                    if ("0".equals(provincesResult.getResultcode())) {
                        ProvincesCityAreaResult.ResultBean proResultBean = provincesResult.getResult();
                        if (proResultBean != null) {
                            // A new adapter is built for every successful reply, so the previous
                            // province's cities are replaced rather than appended.
                            ProvinceCityAreaAdapter provinceCityAreaAdapter = new ProvinceCityAreaAdapter(mContext, 2, proResultBean.getList());
                            provinceCityAreaAdapter.setProvinceCityAreaClickListener(new ProvinceCityAreaAdapter.ProvinceCityAreaClickListener() {
                                @Override
                                public void onClick(ProvincesCityAreaResult.ResultBean.ProvinceCityAreaBean provinceCityAreaBean) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("province_name", mProvinceName);
                                    bundle.putString("city_name", provinceCityAreaBean.getCity());
                                    // The province goes along with the city so the receiver gets
                                    // both names in one bundle.
                                    fragemtsClickListener.sendOnClick(ChooseBankAct.TYPE_CITY, bundle);
                                }
                            });
                            rv.setAdapter(provinceCityAreaAdapter);
                        }
                    } else {
                        toast(provincesResult.getResultdesc());
                    }
                    break;
                case GET_CITY_FAIL://获取城市列表失败
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * 获取城市信息
     */
    public void getCityList(final String proviceName) {
        Map<String, String> params = new HashMap<>();
        params.put("flag", String.valueOf(2));
        params.put("province", proviceName);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryBanklist ", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_CITY_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed here, since its body is never read, and is reported
                // the same way as a network failure.
                if (response.isSuccessful()) {
                    //将数据转化为JavaBean
                    ProvincesCityAreaResult provincesResult = JSON.parseObject(response.body().string(), ProvincesCityAreaResult.class);

                    Message msg = mHandler.obtainMessage();
                    msg.obj = provincesResult;
                    msg.what = GET_CITY_SUCCESS;
                    msg.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_CITY_FAIL);
                }
            }
        });
    }

}
