/*
 * Shows a paged list of set-meal packages for one CouponsType, with pull-to-refresh, load-more and
 * a retry button. newInstance stores the type in the arguments and onCreate reads it back. Each
 * querySetmeal call posts the current page. The OkHttp callback fills a QuerySetmealBean and
 * passes it to mHandler, which posts the status counts on EventBus, advances the page, and either
 * creates the adapter or appends to it. page and couponsAdapter are the shared state. A refresh
 * resets both, so the next reply starts a fresh list.
 */
package com.valdavia.shop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.group.GroupTaocanEditAct;
import com.valdavia.shop.activitys.group.TaocanDetailAct;
import com.valdavia.shop.adapters.CouponsAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.CouponsMessageCount;
import com.valdavia.shop.beans.CouponsType;
import com.valdavia.shop.beans.QuerySetmealBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonHelper;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CouponsFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the CouponsType and onCreate reads it.
     */
    private static final String COUPONS_TYE = "couponsType";

    @BindView(R.id.discount_list)
    RecyclerView discountList;

    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    @BindView(R.id.spring_view)
    SmartRefreshLayout springView;

    /**
     * 1-based number of the next page to request; the handler increments it after every reply
     * whose result code is "0", even when the list is empty.
     */
    private int page = 1;
    private CouponsType couponsType;

    /**
     * Null means the next non-empty reply builds a new adapter; otherwise the reply is appended
     * with loadMore.
     */
    private CouponsAdapter couponsAdapter=null;
    //查询到的套餐信息集合
    private List<QuerySetmealBean.Result.ListInfo> setmealBeans=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount_check;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        errorLayout.bindView(discountList);
        errorLayout.showSuccess();
        discountList.setLayoutManager(new LinearLayoutManager(mContext));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and drops the adapter so the list is rebuilt.
                querySetmeal(true, true);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps the page and adapter so the reply is appended.
                querySetmeal(false, false);
            }
        });
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                querySetmeal(true, true);
            }
        });
        querySetmeal(true, true);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments exist, so the fragment must be created through newInstance or this
        // line throws a NullPointerException.
        couponsType = (CouponsType) getArguments().getSerializable(COUPONS_TYE);
    }

    public static CouponsFragment newInstance(CouponsType couponsType) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(COUPONS_TYE, couponsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Message codes for mHandler: SUCCESS carries the parsed bean in msg.obj, FAIL carries
     * nothing.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;


    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            QuerySetmealBean resultBean;
            switch (msg.what) {
                case SUCCESS://获取成功

                    hideLoading();
                    errorLayout.showSuccess();
                    resultBean = (QuerySetmealBean) msg.obj;
                    if ("0".equals(resultBean.resultcode)) {

                        // The three counts are converted to strings and broadcast on every
                        // successful reply, so listeners get fresh totals on refresh and on
                        // load-more.
                        CouponsMessageCount m = new CouponsMessageCount();
                        m.inSleCount = resultBean.result.info.inSleCount + "";
                        m.wareHouseCount = resultBean.result.info.wareHouseCount + "";
                        m.examineCount = resultBean.result.info.examineCount + "";

                        EventBus.getDefault().post(m);
                        springView.finishRefresh();
                        // Example: a refresh requests page 1, success sets page to 2, and the next
                        // load-more then asks for page 2.
                        page = page + 1;

                        if (resultBean.result.list.size() > 0) {
                            // Holds only this page's items; accumulation across pages happens
                            // inside the adapter through loadMore.
                            setmealBeans = resultBean.result.list;
                            if (couponsAdapter == null) {
                                springView.resetNoMoreData();
                                errorLayout.showSuccess();
                                // finishLoadmore(delay, success, noMoreData) first clears the end
                                // flag, then sets it if the adapter already holds the server's
                                // total. Example: count 8 with 8 items on page 1 means no more
                                // data.
                                springView.finishLoadmore(0, true, false);
                                couponsAdapter = new CouponsAdapter(mContext, setmealBeans, couponsType.getQueryType());

                                if (couponsAdapter.getSize() == resultBean.result.count) {
                                    springView.finishLoadmore(0, true, true);
                                }
                                couponsAdapter.setOnItemDiscountClickListener(new CouponsAdapter.OnItemDiscountClickListener() {
                                    @Override
                                    public void onClick(String tid, String status) {
                                        // Status "2" opens the edit screen with key "tId"; every
                                        // other status opens the detail screen with key "tgId".
                                        // onEditClick repeats the same routing.
                                        if ("2".equals(status)) {
                                            //待提审的编辑界面
                                            Bundle bundle = new Bundle();
                                            bundle.putString("tId", tid);
                                            Intent intent = new Intent(getActivity(), GroupTaocanEditAct.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else {
                                            //进入详情
                                            Bundle bundle = new Bundle();
                                            bundle.putString("tgId", tid);
                                            Intent intent = new Intent(getActivity(), TaocanDetailAct.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onEditClick(String tid, String status) {

                                        if ("2".equals(status)) {
                                            //待提审的编辑界面
                                            Bundle bundle = new Bundle();
                                            bundle.putString("tId", tid);
                                            Intent intent = new Intent(getActivity(), GroupTaocanEditAct.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        } else {
                                            //进入详情
                                            Bundle bundle = new Bundle();
                                            bundle.putString("tgId", tid);
                                            Intent intent = new Intent(getActivity(), TaocanDetailAct.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    }
                                });
                                discountList.setAdapter(couponsAdapter);
                            } else {
                                // Later pages are appended to the existing adapter and the
                                // load-more spinner is stopped as successful.
                                couponsAdapter.loadMore(setmealBeans);
                                springView.finishLoadmore(0, true, false);
                            }
                        } else {
                            // An empty first page shows the empty view. An empty later page ends
                            // the load-more with the no-more-data flag set.
                            if (couponsAdapter == null) {
                                errorLayout.showEmpty();
                            } else {
                                if (page != 1) {
                                    springView.finishLoadmore(0, true, true);
                                }
                            }
                        }
                    } else {
                        // A non-"0" result code is treated like a failure: the error view appears
                        // and both spinners stop as unsuccessful.
                        errorLayout.showError();
                        springView.finishRefresh();
                        springView.finishLoadmore(0, false, false);
                    }
                    break;
                case FAIL:
                    errorLayout.showError();
                    springView.finishRefresh();
                    springView.finishLoadmore(0, false, false);
                    // Unlike a bad result code, a transport failure also shows the network toast.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * isRefresh decides whether this call starts a new list (page 1, no adapter) or continues the
     * current one.
     */
    public void querySetmeal(final boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            page = 1;
            couponsAdapter=null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId",ContactUtils.SHOPID);
        // The query type comes from the CouponsType argument, so each fragment instance lists only
        // its own category.
        params.put("type",couponsType.getQueryType());
        params.put("goodsType","1");
        params.put("page",page+"");

        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "querySetmeal", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is kept in a local; an empty body is
                    // reported as FAIL.
                    String rv = response.body().string();
                    if(!TextUtils.isEmpty(rv))
                    {
                        Log.i("test2", rv);
                        QuerySetmealBean  querySetmealBean=new QuerySetmealBean();
                        // JsonHelper fills the bean from the text on the OkHttp thread before the
                        // bean is handed to the handler.
                        JsonHelper.JSON(querySetmealBean, rv);
                        android.os.Message msg=null;
                        msg = mHandler.obtainMessage();
                        msg.what = SUCCESS;

                        msg.obj=querySetmealBean;
                        msg.sendToTarget();
                    }
                    else
                        mHandler.sendEmptyMessage(FAIL);

                } else {
                    // A non-2xx body is closed without being read, then reported as FAIL.
                    response.body().close();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }
}
