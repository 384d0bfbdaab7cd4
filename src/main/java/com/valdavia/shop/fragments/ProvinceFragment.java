/*
 * Loads a province list from the server when initData runs and shows it in a divided list. Tapping
 * a row passes the province name to fragemtsClickListener with ChooseBankAct.TYPE_PROVINCE. The
 * request callback posts either the parsed reply or a failure code to mHandler. handleMessage then
 * builds the adapter or shows a toast. There is no paging, and a failed load is not retried by
 * this class.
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
import okhttp3.Callback;
import okhttp3.Response;

public class ProvinceFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Handler codes: success carries the parsed ProvincesCityAreaResult in obj, failure has no
     * payload.
     */
    private static final int GET_PROVINCE_SUCCESS = 1;

    private static final int GET_PROVINCE_FAIL = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_province;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Divider between rows, in color_ededed with the value 1.
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));

    }

    @Override
    protected void initData() {
        // The only place in this class where the list is requested.
        getProvinceList();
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

    private void getProvinceList() {
        Map<String, String> params = new HashMap<>();
        // The request sends flag as the text "1".
        params.put("flag", String.valueOf(1));
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl()
                , "readShop"
                , "queryBanklist "
                , params
                , new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_PROVINCE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A successful reply is parsed straight from the body. A non-2xx reply has
                        // its body closed and reports GET_PROVINCE_FAIL.
                        if (response.isSuccessful()) {
                            ProvincesCityAreaResult provincesResult = JSON.parseObject(response.body().string(), ProvincesCityAreaResult.class);
                            Message msg = mHandler.obtainMessage();
                            msg.obj = provincesResult;
                            msg.what = GET_PROVINCE_SUCCESS;
                            msg.sendToTarget();
                        } else {
                            response.body().close();
                            mHandler.sendEmptyMessage(GET_PROVINCE_FAIL);
                        }
                    }
                });
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_PROVINCE_SUCCESS:
                    ProvincesCityAreaResult provincesResult = (ProvincesCityAreaResult) msg.obj;
                    // Only resultcode "0" builds the list; otherwise the server's description is
                    // toasted. A "0" reply with no result object leaves the list as it was.
                    if ("0".equals(provincesResult.getResultcode())) {
                        ProvincesCityAreaResult.ResultBean proResultBean = provincesResult.getResult();
                        if (proResultBean != null) {
                            // Each successful load creates a new adapter from the value 1 and the
                            // server list, and it replaces whatever rv showed before.
                            ProvinceCityAreaAdapter provinceCityAreaAdapter = new ProvinceCityAreaAdapter(mContext, 1, proResultBean.getList());
                            provinceCityAreaAdapter.setProvinceCityAreaClickListener(new ProvinceCityAreaAdapter.ProvinceCityAreaClickListener() {
                                @Override
                                public void onClick(ProvincesCityAreaResult.ResultBean.ProvinceCityAreaBean provinceCityAreaBean) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("province_name", provinceCityAreaBean.getProvince());
                                    // The name travels under "province_name".
                                    // fragemtsClickListener is not declared in this class, so it
                                    // comes from the base class.
                                    fragemtsClickListener.sendOnClick(ChooseBankAct.TYPE_PROVINCE, bundle);
                                }
                            });

                            rv.setAdapter(provinceCityAreaAdapter);
                        }

                    } else {
                        toast(provincesResult.getResultdesc());
                    }
                    break;
                case GET_PROVINCE_FAIL:
                    // Network errors and non-2xx replies both end here with the generic network
                    // toast.
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };
}
