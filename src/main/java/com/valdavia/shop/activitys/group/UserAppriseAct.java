/*
 * Shows the shop's user reviews page by page and lets the shop reply to one of them. doBusiness
 * sets up the pull-to-refresh view and loads the first page with getAppriseList. Both network
 * calls parse JSON on the OkHttp callback thread and post the parsed bean to mHandler, which
 * updates the list and error layout on the main thread. Tapping reply on a row stores evaluateId
 * and replyPosition and opens the input bar. Sending then calls addShopReply, and its result
 * refreshes that stored row with replyContent, so those fields must stay unchanged until the reply
 * response is handled.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.GroupAppriseRecyclerAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.AddReplyResultBean;
import com.valdavia.shop.beans.GroupAppriseReturnBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class UserAppriseAct extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;


    /**
     * Next page to request. It is reset to 1 by getAppriseList(true) and incremented only when a
     * non-empty page arrives, so a load-more after an empty page asks for the same page again.
     */
    private int page = 1;                           //页码

    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.message_recyclerView)
    RecyclerView messageRecyclerView;
    private GroupAppriseRecyclerAdapter appriseRecyclerAdapter = null;
    /**
     * Holds only the most recent page received, because it is replaced on each APPRISE_LIST. It
     * seeds a new adapter; later pages are appended through loadMore.
     */
    private List<GroupAppriseReturnBean.ResultBean.ListBean> userAppriseBean = new ArrayList<>();
    @BindView(R.id.spring_view)
    SpringView springView;
    /**
     * Average shop score from the result info. It reaches the adapter only when the adapter is
     * created, so later pages do not update it.
     */
    private String score;
    /**
     * Text of the reply being sent. The ADD_REPLY_SUCCESS branch reads it to fill the replied row,
     * so it is assigned just before addShopReply is called.
     */
    private String replyContent;
    @BindView(R.id.apprise_edit)
    AppCompatEditText appriseEdit;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.input_discount_ll)
    ScrollView inputDiscountLl;

    /**
     * Review id and row position chosen by the last reply click. Sending uses them, and so does
     * refreshing the row after the server answers.
     */
    private String evaluateId;
    private int replyPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //返回用户评价列表
    private static final int APPRISE_LIST = 0;
    //添加回复
    private static final int ADD_REPLY_SUCCESS = 2;

    /**
     * Created on the main thread with no Looper argument, so it binds to the main Looper and all
     * view updates from the network callbacks run on the UI thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case APPRISE_LIST:
                    hideLoading();
                    springView.onFinishFreshAndLoad();
                    GroupAppriseReturnBean resultBean = (GroupAppriseReturnBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        // Example: a fresh load with page 1 returns 10 items, so page becomes 2
                        // and a new adapter is built. A load-more then requests page 2, appends
                        // its items and moves page to 3.
                        userAppriseBean = resultBean.getResult().getList();
                        score = resultBean.getResult().getInfo().getAvgShop();
                        if (userAppriseBean.size() != 0) {
                            page++;
                            errorLayout.showSuccess();
                            // The adapter is null only after getAppriseList(true), so a refresh or
                            // retry builds a new adapter and replaces the old rows instead of
                            // appending to them.
                            if (appriseRecyclerAdapter == null) {
                                appriseRecyclerAdapter = new GroupAppriseRecyclerAdapter(UserAppriseAct.this, R.layout.item_group_apprise, userAppriseBean, score, mHandler);
                                messageRecyclerView.setAdapter(appriseRecyclerAdapter);
                                messageRecyclerView.setLayoutManager(new LinearLayoutManager(UserAppriseAct.this));
                                appriseRecyclerAdapter.setOnItemClickListener(new GroupAppriseRecyclerAdapter.OnReplyClickListener() {
                                    @Override
                                    public void onReplyClick(int position, GroupAppriseReturnBean.ResultBean.ListBean userAppriseBean) {
                                        evaluateId = userAppriseBean.getEvalId();
                                        replyPosition = position;
                                        showKeyInput(appriseEdit);
                                    }
                                });

                            } else {
                                appriseRecyclerAdapter.loadMore(userAppriseBean);
                            }
                        } else {
                            // An empty later page leaves the rows already shown. Only an empty
                            // first page switches to the empty state.
                            if (page == 1)
                                errorLayout.showEmpty();
                        }
                    } else {
                        // A non-"0" result code on page 1 shows the error view. On later pages the
                        // current rows stay and only the loading indicator is hidden.
                        if (page == 1)
                            errorLayout.showError();
                    }


                    break;
                case ADD_REPLY_SUCCESS:
                    hideLoading();
                    AddReplyResultBean replyResultBean = (AddReplyResultBean) msg.obj;
                    if ("0".equals(replyResultBean.getResultcode())) {
                        if (appriseRecyclerAdapter != null) {
                            // Updates the row in place with the server's reply time, using the
                            // position and id stored when reply was tapped.
                            appriseRecyclerAdapter.refreshItem(replyPosition, evaluateId, replyContent, replyResultBean.getResult().getShopReplyTime());
                        }
                    } else {
                        toast(replyResultBean.getResultdesc());
                    }

                    break;
                // ON_FAIL is the shared network or server failure code, posted by both request
                // callbacks. It shows the error layout whatever page is loaded.
                case ContactUtils.ON_FAIL:
                    // 网络或服务器错误
                    hideLoading();
                    springView.onFinishFreshAndLoad();
                    toast(R.string.bad_network);
                    errorLayout.showError();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_group_apprise_main;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.user_apprise_manage);
        backIv.setOnClickListener(this);
        sendTv.setOnClickListener(this);

        errorLayout.bindView(contentLl);
        // The retry button restarts from page 1, the same as a pull-down refresh.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppriseList(true);
            }
        });
        springView = (SpringView) findViewById(R.id.spring_view);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {
                // Refresh resets paging and drops the adapter; load-more keeps page, which the
                // last non-empty result already advanced.
                getAppriseList(true);
            }

            @Override
            public void onLoadmore() {

                getAppriseList(false);
            }
        });
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        messageRecyclerView.setHasFixedSize(true);
        appriseEdit.setOnEditorActionListener(this);
        // The keyboard listener is registered before the first load, so the input bar's visibility
        // follows the keyboard from the start.
        addSoftInputListener();
        getAppriseList(true);

    }

    /**
     * Posts the reply to the write interface. Non-success HTTP status and IO errors both end in
     * ON_FAIL, and that also switches the review list to its error view.
     */
    private void addShopReply(String evaluateId, final String replyContent) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("evaluateId", evaluateId);
        params.put("replyContent", replyContent);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "comment", "addTShopReply", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it. A read failure is caught
                        // below and reported as ON_FAIL.
                        String str = response.body().string();
                        AddReplyResultBean resultBean = JSON.parseObject(str, AddReplyResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = ADD_REPLY_SUCCESS;
                        msg.obj = resultBean;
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


    /**
     * 获取用户评价数据
     *
     * @param init true 初始化加载， false加载更多
     */
    private void getAppriseList(boolean init) {
        // Only a fresh load resets state. Nulling the adapter here does not clear the screen: the
        // old rows stay until the new response builds a replacement adapter.
        if (init) {
            page = 1;
            appriseRecyclerAdapter = null;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // Sent as text because the request parameters are a String map.
        params.put("page", String.valueOf(page));
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "rComment", "queryTShopCommentList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String str = response.body().string();
                        GroupAppriseReturnBean appriseReturnBean = JSON.parseObject(str, GroupAppriseReturnBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = APPRISE_LIST;
                        msg.obj = appriseReturnBean;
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

    /**
     * Makes the hidden input bar visible and focuses the edit field before asking for the
     * keyboard, since showSoftInput needs a focused view.
     */
    private void showKeyInput(AppCompatEditText appriseEdit) {
        inputDiscountLl.setVisibility(View.VISIBLE);
        appriseEdit.setFocusable(true);
        appriseEdit.setFocusableInTouchMode(true);
        appriseEdit.requestFocus();
        //获取InputMethodManager系统服务
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(appriseEdit, 0);
    }

    /**
     * 监听软键盘的显示与隐藏
     */
    private void addSoftInputListener() {
        final View decorView = getWindow().getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);
                //可视部分的高度
                int visibleHeight = r.bottom - r.top;
                // Total decor height, compared with the visible part to guess whether the keyboard
                // covers the window.
                int height = decorView.getHeight();
                //可视高度接近整个窗口高度时认为键盘已收起
                if (visibleHeight > ((height / 4) * 3.9)) {
                    inputDiscountLl.setVisibility(View.GONE);
                } else {
                    inputDiscountLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected Handler[] getHandlers() {
        // Returns the one handler this screen posts to, through the BaseActivity override.
        return new Handler[]{mHandler};
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        doWhichOperation(actionId);
        // Returning false leaves the editor action unconsumed, so the field's default handling
        // still runs after the reply is sent.
        return false;
    }

    /**
     * Only the IME send action triggers a reply. Any other editor action falls to default and does
     * nothing.
     */
    private void doWhichOperation(int actionId) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                replyContent = appriseEdit.getText().toString();
                if (!TextUtils.isEmpty(replyContent)) {
                    addShopReply(evaluateId, replyContent);
                }else{
                    toast("请输入评论内容");
                }
                break;
            default:

                break;
        }

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.send_tv:
                replyContent = appriseEdit.getText().toString();
                if (!TextUtils.isEmpty(replyContent)) {
                    // Empty text is checked first, so with no text and no review selected the user
                    // sees the prompt to enter content. A reply needs a review chosen through a
                    // reply click.
                    if(TextUtils.isEmpty(evaluateId)){
                    toast("请选择评论内容");
                    return;
                    }
                    addShopReply(evaluateId, replyContent);
                }else{
                    toast("请输入评论内容");
                }
                break;

            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Request code matched in onActivityResult for results carrying a reply made on another
     * screen.
     */
    private final int REQUEST_REPLY = 3;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and only for REQUEST_REPLY.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REPLY:
                    if (data != null) {
                        // A missing position falls back to -1, and that value goes to refreshItem
                        // unchecked.
                        int position = data.getIntExtra("position", -1);
                        String evaluateId = data.getStringExtra("evaluateId");
                        String replyContent = data.getStringExtra("replyContent");
                        if (appriseRecyclerAdapter != null) {
                            // No reply time is carried in the result intent, so an empty string is
                            // passed in its place.
                            appriseRecyclerAdapter.refreshItem(position, evaluateId, replyContent,"");
                        }
                    }
                    break;
            }
        }
    }

}
