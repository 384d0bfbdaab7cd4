/*
 * Fetches the shop's goods categories from the read interface for the shop and shop type passed in
 * the intent, shows them in a vertical list, and returns the tapped category to the caller.
 * getTypeList posts the parsed result through mHandler, which fills typeBeens and calls
 * setTypeData on the main thread. setTypeData marks the entry matching selectedId and builds a new
 * adapter. A tap on an item sets RESULT_OK with KEY_TYPE_ID and KEY_TYPE_NAME and closes the
 * screen.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.ChooseTypeAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.GoodsTypeBean;
import com.valdavia.shop.beans.GoodsTypeResultBean;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 选择商品类目act
 */

public class ChooseTypeAct extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.type_rv)
    RecyclerView typeRv;

    private ChooseTypeAdapter chooseTypeAdapter;
    /**
     * Holds the list shown by the adapter; it is replaced by the server list after each successful
     * load, and entries matching selectedId have their check flag set.
     */
    private List<GoodsTypeBean> typeBeens = new ArrayList<>();

    /**
     * Sent as the shopType request parameter; it is null when the intent carries no extras.
     */
    private String shopType;

    private static final int GET_TYPE_SUCCESS = 1;
    public static final int GET_TYPE_FAIL = 2;
    //已经选中的type
    private String selectedId;
    /**
     * Extra keys under which the chosen category's id and name are returned to the caller in the
     * result intent.
     */
    public static final String KEY_TYPE_ID = "keyTypeId";
    public static final String KEY_TYPE_NAME = "keyTypeName";
    /**
     * Runs on the main thread, so the OkHttp callbacks, which run on a background thread, send
     * their results here to touch the views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_TYPE_SUCCESS:
                    GoodsTypeResultBean typeResult = (GoodsTypeResultBean) msg.obj;
                    // A result code of "0" is success; on success with a null result nothing is
                    // shown and no message appears, while any other code shows the server's
                    // description.
                    if ("0".equals(typeResult.getResultcode())) {
                        if (typeResult.getResult() != null) {
                            typeBeens = typeResult.getResult().getList();
                            setTypeData();
                        }
                    } else {
                        toast(typeResult.getResultdesc());
                    }
                    break;
                case GET_TYPE_FAIL:
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The extras are read before super.onCreate, so shopType and selectedId are already set by any
     * later step, such as doBusiness calling getTypeList.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shopType = extras.getString("shopType");
            selectedId = extras.getString("selectedId");
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_choose_good_type;
    }


    @Override
    public void initView(View view) {
        typeRv.setLayoutManager(new LinearLayoutManager(this));
        typeRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.set_type);
        backIv.setOnClickListener(this);
        getTypeList();
    }

    /**
     * selectedPos ends as the index of the last entry whose id equals selectedId, or -1 when there
     * is no match or selectedId is null; for ids [A, B, C] and selectedId B it becomes 1.
     */
    private void setTypeData() {
        int selectedPos = -1;
        if (typeBeens != null && selectedId != null) {
            for (int i = 0; i < typeBeens.size(); i++) {
                GoodsTypeBean bean = typeBeens.get(i);
                if (bean.getTypeId().equals(selectedId)) {
                    bean.setCheck(true);
                    selectedPos = i;
                }
            }
        }
        // A new adapter is built on each call, so a reload replaces the list rather than adding to
        // it.
        chooseTypeAdapter = new ChooseTypeAdapter(mContext, true, typeBeens);
        chooseTypeAdapter.setSelectedPosition(selectedPos);
        chooseTypeAdapter.setTypeListClickListener(new ChooseTypeAdapter.TypeListClickListener() {
            @Override
            public void onClick(GoodsTypeBean typeBean, int pos) {
                // The caller reads the chosen id and name from this intent under KEY_TYPE_ID and
                // KEY_TYPE_NAME.
                Intent intent = new Intent();
                intent.putExtra(KEY_TYPE_ID, typeBean.getTypeId());
                intent.putExtra(KEY_TYPE_NAME, typeBean.getName());
                setResult(RESULT_OK, intent);
                finish();
            }

        });
        typeRv.setAdapter(chooseTypeAdapter);
    }

    private void getTypeList() {
        // 15 is only the map's starting capacity; the request sends two entries, shopId and
        // shopType.
        HashMap<String, Object> params = new HashMap<>(15);
        params.put("shopId", ContactUtils.SHOPID);
        params.put("shopType", shopType);
        OkHttpUtils.getInstance().doPostWithObject(HostApiUtil.getInstance().getReadInterfaceUrl(), "goods",
                "queryGoodsTypeByUp", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_TYPE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                // The body can be read only once, so it is read here and handed to
                                // the parser as a string.
                                String responseStr = response.body().string();
                                GoodsTypeResultBean typeResult = JSON.parseObject(responseStr, GoodsTypeResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = GET_TYPE_SUCCESS;
                                msg.obj = typeResult;
                                msg.sendToTarget();
                            } else {
                                // A non-success HTTP status has its body closed and is reported as
                                // a network failure, the same as a failed call.
                                response.body().close();
                                mHandler.sendEmptyMessage(GET_TYPE_FAIL);
                            }

                        } catch (IOException e) {
                            // An IOException while reading the body also ends in the bad-network
                            // toast.
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(GET_TYPE_FAIL);
                        }
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Gives the base class access to mHandler.
     */
    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }


}
