/*
 * Shows the shop's customer reviews in a paged list with pull-to-refresh and load-more.
 * getAppriseList posts a queryShopComment request for page mPage. The OkHttp callback only
 * forwards the parsed result or a failure code to mHandler, which updates the UI. On success it
 * either builds a new adapter, after a refresh, or appends the page to the existing one. Tapping
 * reply opens ReplyAppriseAct for a result, and onActivityResult updates the matching row in
 * place.
 */
package com.valdavia.shop.activitys.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.AppriseRecyclerAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.AppriseReturnBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.UserAppriseBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 用户评价
 */
public class UserAppriseAct extends BaseActivity {

    /**
     * These are the message codes handled by mHandler. ON_FAIL marks a network failure
     * or a non-success HTTP response. mHandler is also handed to the adapter.
     */
    private final static int APPRISE_LIST = 0;

    /**
     * Expects msg.obj to be a ResultBean. On result code "0" the list reloads from page 1 without
     * the loading dialog.
     */
    private static final int ADD_REPLY_SUCCESS = 2;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.message_recyclerView)
    RecyclerView messageRecyclerView;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.shop_score_tv)
    TextView shopScoreTv;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    /**
     * Null means the next non-empty page creates a fresh adapter; getAppriseList resets it to null
     * on refresh.
     */
    private AppriseRecyclerAdapter appriseRecyclerAdapter = null;
    private List<UserAppriseBean> userAppriseBean = new ArrayList<>();
    /**
     * The next page to request. It rises only after a page returns at least one item, so an empty
     * page is requested again on the next load-more.
     */
    private int mPage = 1;
    /**
     * Request code for ReplyAppriseAct, matched in onActivityResult.
     */
    private final int REQUEST_REPLY = 3;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_apprise_main;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {

        titleTv.setText(R.string.user_apprise);
        backIv.setOnClickListener(this);
        //init ErrorLayout
        errorLayout.bindView(contentLl);
        // The retry button on the error layout reloads page 1 and shows the loading dialog.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppriseList(true, true);
            }
        });

        //设置刷新
        springView = (SpringView) findViewById(R.id.spring_view);
        // Pulling down refreshes from page 1; pulling up loads the next page with the current
        // mPage.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getAppriseList(true, false);
            }

            @Override
            public void onLoadmore() {
                getAppriseList(false, false);
            }
        });

        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        messageRecyclerView.setHasFixedSize(true);

        // First load when the screen opens: page 1, with the loading dialog.
        getAppriseList(true, true);


    }


    /**
     * isRefresh restarts paging at page 1 and discards the adapter. isShowLoading only controls
     * the loading dialog. The result always arrives later through mHandler, never from this
     * method.
     */
    private void getAppriseList(boolean isRefresh, boolean isShowLoading) {

        if (isRefresh) {
            mPage = 1;
            appriseRecyclerAdapter = null;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("page", String.valueOf(mPage));
        params.put("type", "2");


        if (isShowLoading) {
            showLoading();
        }
        // The Callback methods run off the main thread, so they touch no views and only send
        // messages to mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "rComment", "queryShopComment", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An IOException while reading the body is printed and reported as a network
                // failure.
                try {
                    // Any non-2xx status is treated like a network failure.
                    if (response.isSuccessful()) {
                        // The body can be read only once, so it is read into a string before
                        // parsing.
                        String str = response.body().string();
                        AppriseReturnBean appriseReturnBean = JSON.parseObject(str, AppriseReturnBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = APPRISE_LIST;
                        msg.obj = appriseReturnBean;
                        mHandler.sendMessage(msg);
                    } else {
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
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.back_iv:
                finish();
                break;
            default:
                break;

        }

    }

    /**
     * Built with the default constructor, so it handles messages on the looper of the thread that
     * created the activity. All view updates from the network callbacks happen here.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Stops the refresh or load animation and switches to the error view, so the retry
                // button can restart from page 1.
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    springView.onFinishFreshAndLoad();
                    errorLayout.showError();
                    break;
                case APPRISE_LIST:

                    // The spinner is stopped and the content view shown before the result code is
                    // checked, so a server-side error still leaves the list visible.
                    springView.onFinishFreshAndLoad();
                    hideLoading();
                    errorLayout.showSuccess();
                    AppriseReturnBean resultBean = (AppriseReturnBean) msg.obj;
                    // "0" is the success code; any other code shows the server's resultdesc as a
                    // toast.
                    if ("0".equals(resultBean.getResultcode())) {

                        userAppriseBean = resultBean.getResult().getList();
                        if (userAppriseBean.size() != 0) {
                            mPage++;
                            // Example: a refresh sets mPage to 1 and the adapter to null. Ten
                            // items create the adapter and mPage becomes 2. A load-more that
                            // returns five items then takes the loadMore branch and sets mPage to
                            // 3.
                            if (appriseRecyclerAdapter == null) {
                                appriseRecyclerAdapter = new AppriseRecyclerAdapter(UserAppriseAct.this, R.layout.item_user_apprise, userAppriseBean, mHandler);
                                messageRecyclerView.setAdapter(appriseRecyclerAdapter);
                                messageRecyclerView.setLayoutManager(new LinearLayoutManager(UserAppriseAct.this));
                                appriseRecyclerAdapter.setOnItemClickListener(new AppriseRecyclerAdapter.OnReplyClickListener() {
                                    @Override
                                    public void onReplyClick(int position, UserAppriseBean replyBean) {
                                        // The position goes out with the bean and comes back in
                                        // the result, so only that row needs redrawing afterwards.
                                        Bundle b = new Bundle();
                                        b.putInt("position", position);
                                        b.putInt("flag", 1);
                                        b.putSerializable("bean", replyBean);
                                        startActivityForResult(ReplyAppriseAct.class, b, REQUEST_REPLY);
                                    }
                                });
                            } else {
                                appriseRecyclerAdapter.loadMore(userAppriseBean);
                            }
                        } else {
                            // The empty view appears only when the first page has no items. An
                            // empty later page just stops growing the list.
                            if (mPage == 1) {
                                errorLayout.showEmpty();
                            }
                        }

                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;

                case ADD_REPLY_SUCCESS:

                    ResultBean replyResultBean = (ResultBean) msg.obj;
                    if ("0".equals(replyResultBean.getResultcode())) {
                        getAppriseList(true, false);
                    } else {
                        toast(replyResultBean.getResultdesc());
                    }
                    break;


            }
        }

    };

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancel, leaves the list unchanged.
        if(resultCode==Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_REPLY:
                    if(data!=null){
                        // If position is absent from the result, -1 is passed on to refreshItem as
                        // it is.
                        int position = data.getIntExtra("position", -1);
                        String evaluateId = data.getStringExtra("evaluateId");
                        String replyContent= data.getStringExtra("replyContent");
                        if(appriseRecyclerAdapter!=null){
                            appriseRecyclerAdapter.refreshItem(position,evaluateId,replyContent);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
