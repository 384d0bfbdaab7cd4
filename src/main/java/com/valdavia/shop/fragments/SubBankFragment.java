/*
 * Lists the branches of a head bank in one province, city and area, and reports the branch the
 * user picks. Each time the fragment is shown, it reads a BankInfoBean from its arguments, keeps
 * its four fields and requests the list with an empty search term. The OkHttp callback parses the
 * reply off the main thread and passes it to mHandler. The handler builds a fresh adapter. A tap
 * bundles the stored location and head bank with the chosen branch name and sends them to
 * fragemtsClickListener under ChooseSubBankAct.TYPE_SUBBANK.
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
import com.valdavia.shop.activitys.join.ChooseSubBankAct;
import com.valdavia.shop.adapters.ProvinceCityAreaAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.beans.BankInfoBean;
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
 *
 * 分行
 */
public class SubBankFragment extends BaseFragment
{
    /**
     * Values for Message.what. A failure message only shows a network-error toast and changes
     * nothing else.
     */
    private static final int GET_SUBBANK_SUCCESS = 0x01;
    private static final int GET_SUBBANK_FAIL = 0x02;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * These start empty and are filled on every show from the arguments. The click bundle reads
     * them later, so they hold the values of the last show.
     */
    private String mProvinceName = "";
    private String mCityName = "";
    private String mAreaName = "";
    private String mHeadBank = "";

    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage ( Message msg )
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case GET_SUBBANK_FAIL:
                    toast(R.string.bad_network);
                    break;
                case GET_SUBBANK_SUCCESS:
                    ProvincesCityAreaResult provincesResult = (ProvincesCityAreaResult) msg.obj;
                    // A resultcode of "0" means success. Other codes only show the server's
                    // resultdesc.
                    if ("0".equals(provincesResult.getResultcode()))
                    {
                        ProvincesCityAreaResult.ResultBean proResultBean = provincesResult.getResult();
                        if (proResultBean != null)
                        {
                            // A new adapter, given the literal 5 and the returned list, replaces
                            // the previous one on each successful reply. If the result object is
                            // null, the old list stays on screen.
                            ProvinceCityAreaAdapter provinceCityAreaAdapter = new ProvinceCityAreaAdapter(mContext, 5, proResultBean.getList());
                            provinceCityAreaAdapter.setProvinceCityAreaClickListener(new ProvinceCityAreaAdapter.ProvinceCityAreaClickListener() {
                                @Override
                                public void onClick(ProvincesCityAreaResult.ResultBean.ProvinceCityAreaBean provinceCityAreaBean) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("province_name", mProvinceName);
                                    bundle.putString("city_name", mCityName);
                                    bundle.putString("area_name", mAreaName);
                                    bundle.putString("head_bank_name", mHeadBank);
                                    bundle.putString("sub_bank_name", provinceCityAreaBean.getBranchBank());
                                    // The bundle keys province_name, city_name, area_name,
                                    // head_bank_name and sub_bank_name are what the listener
                                    // receives for this selection.
                                    fragemtsClickListener.sendOnClick(ChooseSubBankAct.TYPE_SUBBANK, bundle);
                                }
                            });
                            rv.setAdapter(provinceCityAreaAdapter);
                        }
                    }
                    else
                    {
                        toast(provincesResult.getResultdesc());
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId ()
    {
        return R.layout.fragment_province;
    }

    @Override
    protected void initView ( View parentView, Bundle savedInstanceState )
    {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Vertical list with an ItemDecoration built from vertical orientation, the color_ededed
        // colour and a size of 1.
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
    }

    @Override
    protected void initData ()
    {
    }

    @Override
    public void initParms ( Bundle parms )
    {
    }

    @Override
    public void widgetClick ( View v )
    {
    }

    @Override
    protected Handler[] getHandlers ()
    {
        return new Handler[]{mHandler};
    }

    @Override
    public void onHiddenChanged ( boolean hidden )
    {
        super.onHiddenChanged(hidden);
        // Only runs when the fragment becomes visible. The arguments must hold a BankInfoBean
        // under "bankInfoBean", or the getters below are called on null.
        if (!hidden)
        {
            BankInfoBean bankInfoBean = (BankInfoBean) getArguments().getSerializable("bankInfoBean");
            mProvinceName = bankInfoBean.getProvince();
            mCityName = bankInfoBean.getCity();
            mAreaName = bankInfoBean.getArea();
            mHeadBank = bankInfoBean.getHeadBankName();
            // An empty search term is passed, so every showing loads the list for the stored
            // location and head bank.
            getSubBankList(mProvinceName, mCityName, mAreaName, mHeadBank, "");
        }
    }

    /**
     * Public so callers can rerun the query with search text, which is sent as "grabble".
     */
    public void getSubBankList ( String proviceName, String cityName, String areaName, String headBankName, String searchName )
    {
        Map<String, String> params = new HashMap<>();
        // The same literal 5 is passed as the flag here and to the adapter in the handler.
        params.put("flag", String.valueOf(5));
        params.put("province", proviceName);
        params.put("city", cityName);
        params.put("area", areaName);
        params.put("headBank", headBankName);
        params.put("grabble", searchName);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryBanklist ", params, new Callback()
        {
            @Override
            public void onFailure ( Call call, IOException e )
            {
                mHandler.sendEmptyMessage(GET_SUBBANK_FAIL);
            }

            @Override
            public void onResponse ( Call call, Response response ) throws IOException
            {
                if (response.isSuccessful())
                {
                    // The body is parsed straight from string(), which reads and closes it. The
                    // result goes to the handler even when its fields are unset.
                    ProvincesCityAreaResult provincesResult = JSON.parseObject(response.body().string(), ProvincesCityAreaResult.class);
                    Message msg = mHandler.obtainMessage();
                    msg.obj = provincesResult;
                    msg.what = GET_SUBBANK_SUCCESS;
                    msg.sendToTarget();
                }
                else
                {
                    // Closes the unread body on a non-2xx status before reporting failure.
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_SUBBANK_FAIL);
                }
            }
        });
    }
}
