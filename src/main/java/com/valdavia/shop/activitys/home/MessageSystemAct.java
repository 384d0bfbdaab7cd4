/*
 * Shows a paged list of messages in a RecyclerView, with pull-to-refresh and load-more through a
 * SpringView. Each fetch posts the page number and area code to the 'message/queryMessageList'
 * read endpoint. The OkHttp callback passes the outcome to mHandler, either as a parsed
 * SystemMessageResultBean or as a failure code. The handler runs on the thread that built the
 * activity. It stops the spring animation, switches the error layout between success, empty and
 * error, and either creates the adapter or appends to it. mPage and messageListAdapter are the
 * shared paging state: a refresh resets both, and each non-empty page advances mPage.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.MessageListAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.SystemMessageBean;
import com.valdavia.shop.beans.SystemMessageResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessageSystemAct extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate from the ids in their
     * annotations, and they are null until that call.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.message_recyclerView)
    RecyclerView messageRv;
    @BindView(R.id.spring_view)
    SpringView refreshSv;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * Next page to request, starting at 1. It goes back to 1 on refresh and grows only after a
     * page returns at least one item, so after an empty page the same number is requested again.
     */
    private int mPage = 1;
    /**
     * Picks the title (1 feedback, 2 system, 3 order, anything else feedback) and is handed to the
     * adapter when it is created.
     */
    private int mMessageType = 3;

    /**
     * Null until the first non-empty page arrives. A refresh sets it back to null, so the next
     * result builds a new adapter instead of appending.
     */
    private MessageListAdapter messageListAdapter;
    /**
     * The what codes shared by the network callback and mHandler.
     */
    private static final int GET_MESSAGE_LIST_SUCCESS = 0;
    private static final int GET_MESSAGE_LIST_FAIL = 1;

    @Override
    public void initParms(Bundle parms) {
        // getInt returns 3 when the bundle has no "messageType" entry, so such a launch shows the
        // order-message title.
        mMessageType = parms.getInt("messageType", 3);
    }

    @Override
    public int getLayout() {
        return R.layout.act_message_main;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        int resId;
        // Example: a messageType of 5 falls to default and shows the feedback title.
        switch (mMessageType) {
            case 1:
                resId = R.string.feed_back;
                break;
            case 2:
                resId = R.string.system_message;
                break;
            case 3:
                resId = R.string.order_message;
                break;
            default:
                resId = R.string.feed_back;
                break;
        }
        titleTv.setText(resId);
        backIv.setOnClickListener(this);
        errorLayout.bindView(contentLl);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        errorLayout.showError();
        errorLayout.showSuccess();

        refreshSv = (SpringView) findViewById(R.id.spring_view);
        refreshSv.setType(SpringView.Type.FOLLOW);
        // Pull-down restarts at page 1 and discards the adapter, and pull-up fetches the current
        // mPage. Neither passes isShowLoading, so only the spring header or footer shows progress.
        refreshSv.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                GetMessageList(true, false);
            }

            @Override
            public void onLoadmore() {
                GetMessageList(false, false);

            }
        });
        refreshSv.setHeader(new DefaultHeader(this));
        refreshSv.setFooter(new DefaultFooter(this));
        messageRv.setHasFixedSize(true);
        // Adds a 10dp gap in color_f2f2f2 between vertical items, with dp converted to pixels by
        // Tools.dip2px.
        messageRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_f2f2f2), Tools.dip2px(this, 10)));
        messageRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 with the loading indicator each time the activity comes to the
        // foreground, so returning from another screen starts the list over.
        GetMessageList(true, true);
    }

    /**
     * 获取消息列表
     */
    private void GetMessageList(boolean isRefresh, boolean isShowLoading) {
        // Loads page mPage. isRefresh first resets mPage to 1 and drops the adapter so the reply
        // replaces the list. isShowLoading shows the loading indicator; onResume sets it, the
        // spring listener does not.
        if (isRefresh) { // 下拉刷新
            mPage = 1;
            messageListAdapter = null;
        }
        if (isShowLoading)
            showLoading();
        // aType is always "1". page carries mPage, for example "3" after two non-empty pages since
        // the last refresh.
        Map<String, String> params = new HashMap<>();
        params.put("aType", "1");
        params.put("page", String.valueOf(mPage));
        params.put("areaCode", ContactUtils.AREACODE);
        // The callback does no view work itself; it forwards every outcome to mHandler, which
        // updates the UI.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "message", "queryMessageList", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and reported as a failure, and so is a 2xx reply with
                // an empty body. Parsing happens here, so the handler receives a ready bean.
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        // obtainMessage returns a Message already targeted at mHandler, and
                        // sendToTarget queues it there.
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_MESSAGE_LIST_SUCCESS;
                        msg.obj = JSON.parseObject(rv, SystemMessageResultBean.class);
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_MESSAGE_LIST_FAIL);
                }
            }
        });

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * Created in a field initializer, so it is bound to the Looper of the thread constructing the
     * activity, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_MESSAGE_LIST_SUCCESS:
                    // Both branches hide the loading indicator and end the spring animation first,
                    // so neither a refresh nor a load-more is left spinning.
                    hideLoading();
                    refreshSv.onFinishFreshAndLoad();
                    SystemMessageResultBean messageListResult = (SystemMessageResultBean) msg.obj;
                    // resultcode "0" is the only success code. Any other code toasts resultdesc
                    // and shows the error state.
                    if (TextUtils.equals("0", messageListResult.getResultcode())) {
                        if (messageListResult.getResult() != null) {
                            List<SystemMessageBean> messageBeen = messageListResult.getResult().getList();
                            // Example: a refresh returns 10 items, the adapter is null, so a new
                            // one is built and mPage goes from 1 to 2. A load-more then returns
                            // 10, loadMore appends them and mPage goes to 3. A later empty page at
                            // mPage 3 changes nothing on screen.
                            if (messageBeen != null && messageBeen.size() > 0) {
                                errorLayout.showSuccess();
                                mPage++;
                                if (messageListAdapter == null) {
                                    messageListAdapter = new MessageListAdapter(messageBeen, mMessageType);
                                    messageRv.setAdapter(messageListAdapter);
                                } else {
                                    messageListAdapter.loadMore(messageBeen);
                                }
                            } else if (mPage == 1) {
                                // The empty state appears only while mPage is still 1, meaning no
                                // page has succeeded since the last refresh; an empty later page
                                // keeps the existing items visible.
                                errorLayout.showEmpty();
                            }
                        } else {
                            errorLayout.showError();
                        }
                    } else {
                        toast(messageListResult.getResultdesc());
                        errorLayout.showError();
                    }
                    break;
                case GET_MESSAGE_LIST_FAIL:
                    hideLoading();
                    refreshSv.onFinishFreshAndLoad();
                    errorLayout.showError();
                    break;
            }
        }
    };
}
