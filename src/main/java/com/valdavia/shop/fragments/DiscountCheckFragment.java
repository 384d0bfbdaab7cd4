/*
 * Shows one type of discount check list as a paged RecyclerView and handles taps on its entries.
 * initView wires pull-to-refresh, load-more and the error layout's retry button to
 * queryDiscountCheckList, which posts to the rtgoods queryDiscountCheckList endpoint. The OkHttp
 * callbacks turn each reply into a Message for mHandler, and mHandler updates the views. The page
 * and discountCheckAdapter fields are shared between the query and the handler: a refresh sets
 * page to 1 and drops the adapter, and each good reply advances page. Tapping an entry with status
 * "2" first runs a second query for pending checks, then either opens the edit screen or shows a
 * wait dialog.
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
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.activity.DiscountCheckInfoAct;
import com.valdavia.shop.activitys.activity.EditDiscountAct;
import com.valdavia.shop.adapters.DiscountCheckAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.DiscountCheckResultBean;
import com.valdavia.shop.beans.DiscountCheckType;
import com.valdavia.shop.beans.MessageCount;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonHelper;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DiscountCheckFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the DiscountCheckType and onCreate reads it back.
     */
    private static final String DISCOUNT_CHECK_TYE = "discountCheckType";
    @BindView(R.id.discount_list)
    RecyclerView discountList;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.spring_view)
    SmartRefreshLayout springView;
    /**
     * What-codes for mHandler: SUCCESS carries a parsed list page, FAIL has no payload and marks a
     * network or HTTP failure, and CHECK_PENDING_SUCCESS carries the reply of the pending check.
     */
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    DiscountCheckAdapter discountCheckAdapter = null;
    /**
     * Page number sent with the next list request. It starts at 1, is reset to 1 on refresh and is
     * raised by one after every reply with resultcode "0". Example: a refresh sends page 1 and
     * leaves 2, and the next load-more sends 2 and leaves 3.
     */
    private int page = 1;
    /**
     * Set in onCreate from the fragment arguments. Its query type is sent as the "type" parameter
     * and is also given to the adapter.
     */
    private DiscountCheckType discountCheckType;
    private static final int CHECK_PENDING_SUCCESS = 3;
    /**
     * Id of the last clicked entry, remembered so the CHECK_PENDING_SUCCESS branch knows which
     * entry to open in EditDiscountAct.
     */
    private String Did = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount_check;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        errorLayout.bindView(springView);
        errorLayout.showSuccess();
        discountList.setLayoutManager(new LinearLayoutManager(mContext));
        springView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh and retry both pass isRefresh true, so page goes back to 1 and the
                // adapter is rebuilt from the reply.
                queryDiscountCheckList(true, true);
            }
        });
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps page and the adapter, so the reply is appended to the current
                // list.
                queryDiscountCheckList(false, false);
            }
        });
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryDiscountCheckList(true, true);
            }
        });
        queryDiscountCheckList(true,true);
    }

    @Override
    protected void initData() {

    }

    /**
     * Holds the list from the latest reply. It is replaced, not merged, on each reply and handed
     * to the adapter either as its first data or through loadMore.
     */
    List<DiscountCheckResultBean.Result.ResultList> beans = new ArrayList<>();

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment. Both network callbacks post here, so every view change runs on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    hideLoading();
                    errorLayout.showSuccess();
                    DiscountCheckResultBean resultBean = (DiscountCheckResultBean) msg.obj;
                    // resultcode "0" marks a good reply. Any other code shows the error state and
                    // closes both refresh and load-more as failed.
                    if ("0".equals(resultBean.resultcode)) {
                        // The three counts from result.info are posted as strings on the default
                        // EventBus on every good reply, empty pages included.
                        MessageCount m = new MessageCount();
                        m.inSleCount = resultBean.result.info.inSleCount + "";
                        m.wareHouseCount = resultBean.result.info.wareHouseCount + "";
                        m.examineCount = resultBean.result.info.examineCount + "";
                        EventBus.getDefault().post(m);
                        springView.finishRefresh();
                        // Raised before the list size is checked, so an empty page also advances
                        // it.
                        page++;
                        if (resultBean.result.list.size() > 0) {
                            beans = resultBean.result.list;
                            // A null adapter means this is the first load or the first page after
                            // a refresh, since queryDiscountCheckList nulls the adapter on
                            // refresh.
                            if (discountCheckAdapter == null) {
                                springView.resetNoMoreData();
                                //初次显示数据的时候
                                errorLayout.showSuccess();
                                // Closes load-more as successful with more data still possible.
                                // The count check below may close it again with no-more-data set.
                                springView.finishLoadmore(0, true, false);
                                // A new adapter and a new click listener are made on each refresh,
                                // built from this page's list and the type's query type.
                                discountCheckAdapter = new DiscountCheckAdapter(mContext, beans, discountCheckType.getQueryType());
                                // Reached when the first page already holds all result.count
                                // items. Load-more is finished again with the no-more-data flag set.
                                if (discountCheckAdapter.getSize() == resultBean.result.count) {
                                    //都显示出来后先释放更多
                                    springView.finishLoadmore(0, true, true);
                                }
                                discountCheckAdapter.setOnItemDiscountClickListener(new DiscountCheckAdapter.OnItemDiscountClickListener() {
                                    @Override
                                    public void onClick(String did, String Status) {
                                        // A status "2" entry is opened only after a check for
                                        // pending checks: its id is kept in Did and the pending
                                        // query's reply decides what opens. Any other status opens
                                        // DiscountCheckInfoAct with the id under "did".
                                        if ("2".equals(Status)) {
                                            Did = did;
                                            queryDiscountCheckList1(true, true);
                                        } else {
                                            Bundle b = new Bundle();
                                            b.putString("did", did);
                                            Intent in = new Intent(getActivity(), DiscountCheckInfoAct.class);
                                            in.putExtras(b);
                                            startActivity(in);
                                        }
                                    }

                                    @Override
                                    public void onEditClick(String did, String Status) {
                                        if ("2".equals(Status)) {
                                            Did = did;
                                            queryDiscountCheckList1(true, true);
                                        } else {
                                            Bundle b = new Bundle();
                                            b.putString("did", did);
                                            Intent in = new Intent(getActivity(), DiscountCheckInfoAct.class);
                                            in.putExtras(b);
                                            startActivity(in);
                                        }
                                    }
                                });
                                discountList.setAdapter(discountCheckAdapter);
                            } else {
                                //分页或者加载更多的时候
                                if (discountCheckAdapter.getSize() != resultBean.result.count) {
                                    discountCheckAdapter.loadMore(beans);
                                }
                                // Closes load-more as successful without the no-more-data flag,
                                // even when nothing was appended.
                                springView.finishLoadmore(0, true, false);
                            }
                        } else {
                            // An empty first page shows the empty state. An empty later page ends
                            // the load-more with the no-more-data flag set.
                            if (discountCheckAdapter == null) {
                                errorLayout.showEmpty();
                            } else {
                                if (1 != page) {
                                    springView.finishLoadmore(0, true, true);
                                }
                            }
                        }
                    } else {
                        errorLayout.showError();
                        springView.finishRefresh();
                        springView.finishLoadmore(0, false, false);
                    }
                    break;
                case CHECK_PENDING_SUCCESS:
                    hideLoading();
                    DiscountCheckResultBean pendingResultBean = (DiscountCheckResultBean) msg.obj;
                    // A count of zero from the type "2" query opens EditDiscountAct for the
                    // remembered Did. Any other count shows the wait dialog. A resultcode other
                    // than "0" shows resultdesc as a toast.
                    if ("0".equals(pendingResultBean.resultcode)) {
                        if (pendingResultBean.result.count == 0) {
                            Bundle b = new Bundle();
                            b.putString("did", Did);
                            Intent in = new Intent(getActivity(), EditDiscountAct.class);
                            in.putExtras(b);
                            startActivity(in);
                        } else {
                            showwaitdialog();
                        }
                    } else {
                        toast(pendingResultBean.resultdesc);
                    }
                    break;

                // Also reached when the pending-check query fails, so that failure puts the list
                // into its error state as well.
                case FAIL:
                    errorLayout.showError();
                    springView.finishRefresh();
                    springView.finishLoadmore(0, false, false);
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected Handler[] getHandlers() {
        // Exposes mHandler through the BaseFragment override.
        return new Handler[]{mHandler};
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Sends shopId, the query type and the current page. The reply reaches mHandler as SUCCESS
     * with the parsed DiscountCheckResultBean, or as FAIL on an IOException, an HTTP error or an
     * empty body. A refresh resets page and the adapter first, so the handler rebuilds the list.
     */
    public void queryDiscountCheckList(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            page = 1;
            discountCheckAdapter = null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type", discountCheckType.getQueryType());
        params.put("page", page + "");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "rtgoods", "queryDiscountCheckList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // ResponseBody.string() reads and closes the body, so only the
                            // unsuccessful branch closes it explicitly.
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                Log.i("test2", rv);
                                DiscountCheckResultBean discountCheckResultBean = new DiscountCheckResultBean();
                                JsonHelper.JSON(discountCheckResultBean, rv);

                                Message msg = mHandler.obtainMessage();
                                msg.what = SUCCESS;
                                msg.obj = discountCheckResultBean;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(FAIL);
                            }
                        } else {
                            response.body().close();
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });
    }


    /**
     * Asks for page 1 of type "2" checks for this shop, whatever discountCheckType is, and posts
     * the reply as CHECK_PENDING_SUCCESS so the handler can tell it apart from list pages.
     * Failures use FAIL. It leaves page and the adapter untouched.
     */
    public void queryDiscountCheckList1(boolean isRefresh, boolean isShowLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type", "2");
        params.put("page", "1");
        Log.i("test2", params.toString());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "rtgoods", "queryDiscountCheckList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                Log.i("test2", rv);
                                DiscountCheckResultBean discountCheckResultBean = new DiscountCheckResultBean();
                                JsonHelper.JSON(discountCheckResultBean, rv);

                                Message msg = mHandler.obtainMessage();
                                msg.what = CHECK_PENDING_SUCCESS;
                                msg.obj = discountCheckResultBean;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(FAIL);
                            }
                        } else {
                            response.body().close();
                            mHandler.sendEmptyMessage(FAIL);
                        }
                    }
                });
    }

    public void showwaitdialog() {
        // The message text is passed straight in. Both listener callbacks are empty, so closing
        // the dialog changes nothing in this fragment.
        showNoticeDialog(0, 0, R.string.know_str, 0, "", 0,
                "\n当前有正在审核中的优惠买单，\n请等待审核完成!\n",
                R.color.color_333333, Gravity.CENTER,
                new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {

                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set by newInstance. Without them getArguments() returns null and
        // this line throws.
        discountCheckType = (DiscountCheckType) getArguments().getSerializable(DISCOUNT_CHECK_TYE);
    }

    /**
     * Stores the type in the fragment arguments, which the system keeps when it re-creates the
     * fragment, so onCreate can read the type again.
     */
    public static DiscountCheckFragment newInstance(DiscountCheckType discountCheckType) {

        DiscountCheckFragment fragment = new DiscountCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DISCOUNT_CHECK_TYE, discountCheckType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
