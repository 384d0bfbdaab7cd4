/*
 * Lists the shop's audit applications for one status and lets unsubmitted ones be reopened for
 * editing. initData and the retry button call refreshList, which posts shopId and getStatus(). The
 * reply is parsed as a generic JSONObject, and mHandler pulls result.list into AuditBean objects
 * for an AuditRecyclerAdapter. getStatus is the hook that subclasses such as CheckingFragment
 * override; it decides both the query and whether rows are clickable. refreshList is public, so it
 * can also be called from outside to reload.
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
import com.alibaba.fastjson.JSONObject;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.EditShopAduitActivity;
import com.valdavia.shop.activitys.join.ApplyRecordAct;
import com.valdavia.shop.adapters.AuditRecyclerAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.AuditBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 申请记录：未提交。审核中、已处理两页只换查询状态
 */
public class NotCommitFragment extends BaseFragment {

    private static final int GET_RECORD_SUCCESS = 1;
    private static final int GET_RECORD_FAIL = 2;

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
     * 查询状态：1 未提交，2 审核中，3 已处理
     */
    protected String getStatus() {
        return "1";
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_RECORD_SUCCESS:
                    JSONObject rb = (JSONObject) msg.obj;
                    if ("0".equals(rb.getString("resultcode"))) {
                        // The reply is read by key: first resultcode, then result.list, which is
                        // converted with toJavaList and copied into an ArrayList for the adapter.
                        ArrayList<AuditBean> list = new ArrayList<>(rb.getJSONObject("result").getJSONArray("list").toJavaList(AuditBean.class));
                        // An empty list shows the empty view and returns before any adapter is
                        // built.
                        if (list.size() == 0) {
                            errorLayout.showEmpty();
                            return;
                        }
                        errorLayout.showSuccess();
                        AuditRecyclerAdapter adapter = new AuditRecyclerAdapter(mContext, list);
                        // 未提交的申请点开继续编辑，保存后 ApplyRecordAct 按结果码 2 刷新本页
                        if ("1".equals(getStatus())) {
                            adapter.setOnItemClickListener(new AuditRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The bundle holds only editType 2 and isEditable true; the
                                    // tapped position is not put into it.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("editType", 2);
                                    bundle.putBoolean("isEditable", true);
                                    // The edit screen is started for a result, with
                                    // ApplyRecordAct.ADD_INFO_RESULT as the request code.
                                    startActivityForResult(EditShopAduitActivity.class, bundle, ApplyRecordAct.ADD_INFO_RESULT);
                                }
                            });
                        }
                        recyclerView.setAdapter(adapter);
                    } else {
                        // A non-"0" result code shows the empty view and toasts resultdesc.
                        errorLayout.showEmpty();
                        toast(rb.getString("resultdesc"));
                    }
                    break;
                case GET_RECORD_FAIL:
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * 获取申请记录
     */
    public void refreshList() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // Example: CheckingFragment posts status "2", while this class posts "1".
        params.put("status", getStatus());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.SHOP_MOUDLAR, ContactUtils.QUERY_SHOP_AUDIT_LIST, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_RECORD_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    // No bean class is given, so fastjson returns a JSONObject, which
                    // handleMessage casts back.
                    msg.obj = JSON.parseObject(response.body().string());
                    msg.what = GET_RECORD_SUCCESS;
                    msg.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_RECORD_FAIL);
                }
            }
        });
    }
}
