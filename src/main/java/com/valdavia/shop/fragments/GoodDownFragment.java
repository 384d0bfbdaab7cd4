/*
 * Shows the shop's goods requested with isForSale "0" as a list and reloads them each time the
 * fragment resumes. getDownCashData posts to the rtgoods queryGoodslist endpoint, parses the reply
 * with fastjson and passes it to mHandler. mHandler then builds a new TGoodRecyclerAdapter or
 * shows the empty or error state. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.TGoodRecyclerAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.TGoodBean;
import com.valdavia.shop.beans.TGoodResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GoodDownFragment extends BaseFragment {
    /**
     * What-code for a parsed reply. ON_FAIL is used for network failures and non-2xx replies.
     */
    private static final int GET_GOODS_SUCCESS = 1;
    @BindView(R.id.activity_rv)
    RecyclerView recyclerView;

    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Replaced by each good reply's list, and the adapter is built over it.
     */
    private List<TGoodBean> goodBeans = new ArrayList<>();
    private TGoodRecyclerAdapter goodRecyclerAdapter = null;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_down;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Binds the error layout to contentLl before any state is shown.
        errorLayout.bindView(contentLl);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more only close the header and footer after 1000 ms. The list
                // is reloaded by onResume and after what-codes 2 and 3, not by pulling.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                    }
                }, 1000);
            }
        });

        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL, R.drawable.yellow_line));
        // Tells RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from another screen shows fresh data.
        getDownCashData();
    }

    Unbinder unbinder;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can clear the view fields. super.onCreateView must
        // return the inflated root for the lookups to find the views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated unbind throws IllegalStateException if it runs a second time.
        unbinder.unbind();
    }

    /**
     * The no-argument constructor binds it to the looper of the thread that creates the fragment.
     * The network callback posts here instead of touching views itself.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_GOODS_SUCCESS:
                    errorLayout.showSuccess();
                    TGoodResultBean resultBean = (TGoodResultBean) msg.obj;
                    // A resultcode other than "0" shows the empty state and toasts resultdesc. A
                    // good reply with an empty list shows the empty state too.
                    if ("0".equals(resultBean.getResultcode())) {
                        goodBeans = resultBean.getResult().getList();
                        if (goodBeans.size() != 0) {
                            // The layout manager and adapter are replaced on every good, non-empty
                            // reply, so a reload rebuilds the whole list.
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            goodRecyclerAdapter = new TGoodRecyclerAdapter(getActivity(), goodBeans, 1);
                            recyclerView.setAdapter(goodRecyclerAdapter);
                        } else {
                            errorLayout.showEmpty();
                        }
                    } else {
                        errorLayout.showEmpty();
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ContactUtils.ON_FAIL:
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
                // What-codes 2 and 3 carry a ResultBean. resultcode "0" reloads the list, and any
                // other code shows resultdesc.
                case 2:
                    ResultBean deleteResult = (ResultBean) msg.obj;
                    if ("0".equals(deleteResult.getResultcode())) {
                        getDownCashData();
                    } else {
                        toast(deleteResult.getResultdesc());
                    }
                    break;
                case 3:
                    ResultBean upResult = (ResultBean) msg.obj;
                    if ("0".equals(upResult.getResultcode())) {
                        getDownCashData();
                    } else {
                        toast(upResult.getResultdesc());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * Always asks for page 1 with isForSale "0", so only the first page is shown. The reply
     * arrives as GET_GOODS_SUCCESS, or as ContactUtils.ON_FAIL on failure.
     */
    public void getDownCashData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("isForSale", "0");
        params.put("page", "1");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "rtgoods", "queryGoodslist", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only an IOException from reading the body is caught. It is printed and
                        // the network error message is sent, so the view shows its error state.
                        try {
                            if (response.isSuccessful()) {
                                String str = response.body().string();
                                TGoodResultBean goodResultBean = JSON.parseObject(str, TGoodResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = GET_GOODS_SUCCESS;
                                msg.obj = goodResultBean;
                                mHandler.sendMessage(msg);
                            } else {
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

}
