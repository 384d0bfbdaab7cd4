/*
 * Lists the activities the shop can join and opens the matching create screen when one is added.
 * getActivityList posts shopId with type "1", and the Callback forwards the parsed
 * ActivityResultBean to mHandler. handleMessage shows the list through an AddActRecyclerAdapter
 * that is given mHandler itself. The same Handler therefore receives both the network results and
 * the adapter's add taps, which is why their what codes must stay distinct.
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
import com.valdavia.shop.activitys.activity.AddDiscountAct;
import com.valdavia.shop.activitys.activity.AddUpReduceAct;
import com.valdavia.shop.adapters.AddActRecyclerAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ActivityResultBean;
import com.valdavia.shop.beans.JoinActivityBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 可创建的活动。点"添加"按类型进入创建页：3 满减，5 折扣
 */
public class NewActivityFragment extends BaseFragment {

    /**
     * GET_ACTIVITY_LIST 0, ADD_ACTIVITY_CLICK 1 and GET_ACTIVITY_FAIL 10001 share one Handler, so
     * a new code must not reuse any of them.
     */
    private static final int GET_ACTIVITY_LIST = 0;
    /**
     * AddActRecyclerAdapter 点击按钮时发送的 what
     */
    private static final int ADD_ACTIVITY_CLICK = 1;
    private static final int GET_ACTIVITY_FAIL = 10001;

    @BindView(R.id.activity_rv)
    RecyclerView recyclerView;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        errorLayout.bindView(contentLl);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivityList();
            }
        });
    }

    /**
     * Loading happens in onResume, so initData stays empty.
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
        // 创建后回到此页，已添加的活动要显示为已添加
        getActivityList();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ACTIVITY_LIST:
                    ActivityResultBean resultBean = (ActivityResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        if (resultBean.getResult().getList().size() == 0) {
                            errorLayout.showEmpty();
                            return;
                        }
                        errorLayout.showSuccess();
                        // Passing mHandler lets the adapter post ADD_ACTIVITY_CLICK messages with
                        // the row's JoinActivityBean as obj.
                        recyclerView.setAdapter(new AddActRecyclerAdapter(getActivity(), R.layout.item_add_act, resultBean.getResult().getList(), mHandler));
                    } else {
                        // Unlike the failure branch, a non-"0" result code only toasts and leaves
                        // the error layout as it was.
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ADD_ACTIVITY_CLICK:
                    JoinActivityBean bean = (JoinActivityBean) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", bean.getActivityId());
                    // Example: type "3" opens AddUpReduceAct and type "5" opens AddDiscountAct,
                    // both with activityId; any other type does nothing.
                    if ("3".equals(bean.getType())) {
                        startActivity(AddUpReduceAct.class, bundle);
                    } else if ("5".equals(bean.getType())) {
                        startActivity(AddDiscountAct.class, bundle);
                    }
                    break;
                case GET_ACTIVITY_FAIL:
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    private void getActivityList() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // type is fixed to "1", and no page is sent.
        params.put("type", "1");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.ACTIVITY_MOUDLAR, ContactUtils.QUERY_ACTIVITY_LIST, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_ACTIVITY_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx replies close the body and take the same GET_ACTIVITY_FAIL path as a
                // network error.
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = JSON.parseObject(response.body().string(), ActivityResultBean.class);
                    msg.what = GET_ACTIVITY_LIST;
                    msg.sendToTarget();
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_ACTIVITY_FAIL);
                }
            }
        });
    }
}
