/*
 * Loads the shop's joined activities from the read interface, shows them as a list and opens a
 * detail screen for a tapped row. getJoinActivity sends the request from initData, from every
 * resume and from the error layout's retry button. The OkHttp callback runs off the main thread
 * and passes its outcome to mHandler as a message. mHandler switches the error layout between
 * success, empty and error states, builds an adapter from the returned list, and sends taps to
 * goDetail, which picks the target screen from the row's type. View fields are bound in
 * onCreateView and cleared in onDestroyView.
 */
package com.valdavia.shop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.activity.DiscountDetailAct;
import com.valdavia.shop.activitys.activity.FreeDeliveryAct;
import com.valdavia.shop.activitys.activity.NewReduceAct;
import com.valdavia.shop.activitys.activity.RewardDetailAct;
import com.valdavia.shop.activitys.activity.UpReduceDetailAct;
import com.valdavia.shop.activitys.activity.UpReducePlatDetailAct;
import com.valdavia.shop.adapters.ActivityRecyclerAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ActivityResultBean;
import com.valdavia.shop.beans.JoinActivityBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ActivityRecordFragment extends BaseFragment {
    /**
     * Message code for a parsed list response. ON_FAIL is sent for a network failure or a
     * non-successful HTTP status.
     */
    private static final int GET_ACTIVITY_LIST = 0;

    /**
     * Replaced by the list from each successful response; the click listener reads this field when
     * a row is tapped rather than holding its own copy.
     */
    private ArrayList<JoinActivityBean> activityBeans = new ArrayList<>();
    private ActivityRecyclerAdapter activityRecyclerAdapter = null;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView sets the three
     * bound views to null.
     */
    Unbinder unbinder;

    @BindView(R.id.activity_rv)
    RecyclerView recyclerView;

    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    //handler message
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // unbind sets errorLayout to null in onDestroyView, so a response that arrives after
            // the view is gone is dropped instead of touching cleared views.
            if (errorLayout != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_ACTIVITY_LIST:
                        // The error state is cleared even when the result code reports failure; in
                        // that case only the toast tells the user.
                        errorLayout.showSuccess();
                        ActivityResultBean resultBean = (ActivityResultBean) msg.obj;
                        // Result code "0" counts as success; any other code, for example "1",
                        // toasts the server's resultdesc text and leaves the list as it was.
                        if ("0".equals(resultBean.getResultcode())) {
                            activityBeans = resultBean.getResult().getList();
                                // An empty list shows the empty state and returns before an
                                // adapter is created, so any previous adapter stays attached.
                                if (activityBeans.size() == 0) {
                                    errorLayout.showEmpty();
                                    return;
                                }
                                // A new adapter is built on every non-empty successful load; the
                                // existing one is not updated.
                                activityRecyclerAdapter = new ActivityRecyclerAdapter(getActivity(), R.layout.item_join_activity, activityBeans);
                                recyclerView.setAdapter(activityRecyclerAdapter);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                activityRecyclerAdapter.setOnItemClickListener(new ActivityRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        goDetail(activityBeans.get(position));
                                    }
                                });
                        } else {
                            toast(resultBean.getResultdesc());
                        }
                        break;
                    // Sent for transport failures, for unsuccessful HTTP statuses and for errors
                    // while reading the body.
                    case ContactUtils.ON_FAIL:
                        errorLayout.showError();
                        toast(R.string.bad_network);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // The layout must contain activity_rv, content_ll and error_layout, because ButterKnife
        // treats all three as required when binding.
        return R.layout.fragment_apply_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        errorLayout.bindView(contentLl);
        // The error layout's retry button sends the same request again.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getJoinActivity();
            }
        });
        recyclerView.setHasFixedSize(true);
        getJoinActivity();
    }

    /**
     * 跳转详情页面
     */
    private void goDetail(JoinActivityBean baseJoinActivityBean) {
        // Every branch passes the row's shopActId under "shopActId"; type "5" also passes
        // activityId, and an unrecognised type opens nothing.
        switch (baseJoinActivityBean.getType()) {
            case "1":
                Intent intent0 = new Intent(getActivity(), NewReduceAct.class);
                Bundle bundle0 = new Bundle();
                bundle0.putString("shopActId", baseJoinActivityBean.getShopActId());
                intent0.putExtras(bundle0);
                startActivity(intent0);
                break;
            case "2":
                Intent intent1 = new Intent(getActivity(), FreeDeliveryAct.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("shopActId", baseJoinActivityBean.getShopActId());
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case "3":
                // A null owner, or any owner other than "1", opens UpReduceDetailAct; for example
                // owner "2" opens UpReduceDetailAct and owner "1" opens UpReducePlatDetailAct.
                if (baseJoinActivityBean.getOwner() != null) {
                    // owner "1" opens the platform detail page
                    if (!TextUtils.isEmpty(baseJoinActivityBean.getOwner()) && baseJoinActivityBean.getOwner().equals("1")) {
                        Intent intent = new Intent(getActivity(), UpReducePlatDetailAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("shopActId", baseJoinActivityBean.getShopActId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), UpReduceDetailAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("shopActId", baseJoinActivityBean.getShopActId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), UpReduceDetailAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopActId", baseJoinActivityBean.getShopActId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case "4":
                Intent intent2 = new Intent(getActivity(), RewardDetailAct.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("shopActId", baseJoinActivityBean.getShopActId());
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case "5":
                Intent intent3 = new Intent(getActivity(), DiscountDetailAct.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("shopActId", baseJoinActivityBean.getShopActId());
                bundle3.putString("activityId", baseJoinActivityBean.getActivityId());
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a fresh request, so returning from a detail screen reloads the list.
        getJoinActivity();
    }

    private void getJoinActivity() {
        HashMap<String, String> params = new HashMap<>();
        // The request body carries the shop id from ContactUtils.SHOPID plus a fixed type value.
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type", "2");
        // Posts to the read interface URL with the "ractivity" and "queryAppActivityList"
        // identifiers; both callback methods run on an OkHttp worker thread, not the UI thread.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "ractivity", "queryAppActivityList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // If reading the body fails, the error is printed and the network error
                        // message is sent, so the screen shows its error state.
                        String data = response.body().string();
                        // fastjson maps the body onto ActivityResultBean, and the bean is then
                        // handed to mHandler to be used on the handler's thread.
                        ActivityResultBean resultBean = JSON.parseObject(data, ActivityResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_ACTIVITY_LIST;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // The body is never read on this branch, so the response is closed
                        // explicitly to release its connection.
                        response.close();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView returns the root view, and ButterKnife binds the @BindView fields
        // against it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recyclerView, contentLl and errorLayout to null; calling unbind a second time
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to the base class.
        return new Handler[]{mHandler};
    }
}
