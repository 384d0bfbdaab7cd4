/*
 * Shows the details of a new-user instant-discount activity to a shop. After initParms stores the
 * activity id, doBusiness sets fixed titles and getDetail posts that id to the read interface. The
 * OkHttp callback runs off the main thread, so it only parses the JSON and posts a message to
 * mHandler. On the main thread the handler either fills the views through setInfo, keeping the
 * loaded bean for later, or shows a toast. The subsidy amounts split out in setInfo are handed to
 * ActivityNoticeDialog with the bean's content when the detail link is tapped.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ActDetailResultBean;
import com.valdavia.shop.beans.JoinActivityBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.ActivityNoticeDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

//新用户立减
public class NewReduceAct extends BaseActivity {


    /**
     * Message code for a parsed detail response; network failures use ON_FAIL
     * instead.
     */
    public static final int ACTIVITY_DETAIL = 2;                 //获取活动详情API


    @BindView(R.id.back_iv)
    ImageView backIv;               //返回按钮
    @BindView(R.id.title_tv)
    TextView titleTv;              //title名称
    @BindView(R.id.activity_name)
    TextView activityName;          //活动名称
    @BindView(R.id.start_date)
    TextView startDate;             //开始时间
    @BindView(R.id.end_date)
    TextView endDate;               //结束时间
    @BindView(R.id.content_tv)
    TextView contentTv;              //活动内容
    @BindView(R.id.activity_desc_tv)
    TextView activityDescTv;         //活动描述
    @BindView(R.id.activity_rule_tv)
    TextView activityRuleTv;         //活动规则
    @BindView(R.id.view_act_detail)
    TextView viewActDetail;          //查看活动详情

    @BindView(R.id.platform_ll)
    LinearLayout platformLl;

    /**
     * Set by the handler when a detail response succeeds; widgetClick reads it to supply the
     * dialog content.
     */
    private JoinActivityBean baseJoinActivityBean = null;


    private String platMoney;           //平台补贴

    private String shopMoney;           //商家补贴

    private ActivityNoticeDialog activityNoticeDialog;

    private String shopActId;           //活动ID


    /**
     * Fills the views from a successful detail result and renders the rules as HTML. The detail
     * link's click listener is attached only here, so the dialog cannot be opened before a result
     * has arrived.
     */
    private void setInfo(JoinActivityBean joinActivityBean) {
        startDate.setText(joinActivityBean.getStartTime());
        endDate.setText(joinActivityBean.getEndTime());
        contentTv.setText("新用户立减" + joinActivityBean.getDiscountDetail() + "元");
        activityDescTv.setText(joinActivityBean.getDescription());
        activityRuleTv.setText(Html.fromHtml(joinActivityBean.getRules()));
        viewActDetail.setOnClickListener(this);
        activityRuleTv.setVisibility(View.VISIBLE);
        platformLl.setVisibility(View.GONE);
        // The subsidy string is split on commas: the first part becomes the platform share and the
        // second the shop share, so "3,2" gives platMoney "3" and shopMoney "2". A null or empty
        // string leaves both fields as they were, which is null on the first load.
        if (joinActivityBean.getSybsidyDetail() != null && !TextUtils.isEmpty(joinActivityBean.getSybsidyDetail())) {
            String[] str = joinActivityBean.getSybsidyDetail().split(",");
            platMoney = str[0];
            shopMoney = str[1];

        }

    }

    @Override
    public void initParms(Bundle bundle) {
        // Reads the activity id passed by the launching screen; it is sent unchanged as the
        // shopActId request parameter.
        shopActId = bundle.getString("shopActId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_new_reduce;
    }

    @Override
    public void initView(View view) {

    }


    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.new_reduce);
        backIv.setOnClickListener(this);
        activityName.setText(R.string.new_reduce);
        // Titles and the back listener are set before the request starts, so the screen is usable
        // while it loads.
        getDetail();

    }

    /**
     * Posts shopActId to the ractivity/queryAppActivityDetail read endpoint after showing the
     * loading indicator. Both callback methods run on an OkHttp worker thread, so every outcome
     * becomes a Handler message instead of touching views directly.
     */
    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopActId", shopActId);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "ractivity", "queryAppActivityDetail", params,
                new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Code ON_FAIL is shown as a bad network toast.
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                hideLoading();
                                // The body can be read only once; the parsed bean travels to the
                                // main thread in msg.obj.
                                String str = response.body().string();
                                ActDetailResultBean actDetailResultBean = JSON.parseObject(str, ActDetailResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = ACTIVITY_DETAIL;
                                msg.obj = actDetailResultBean;
                                mHandler.sendMessage(msg);
                            } else {
                                // Closing the unsuccessful response releases its connection,
                                // because its body is never read.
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
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.view_act_detail:
                // Passes the shop amount before the platform amount, the reverse of the order in
                // which setInfo splits them.
                activityNoticeDialog = new ActivityNoticeDialog(this, R.style.ActionSheetDialogStyle, baseJoinActivityBean.getContent(), shopMoney, platMoney);
                activityNoticeDialog.show();

                break;
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up views in the activity's content view, so binding runs after
        // super.onCreate; the @BindView fields stay null until then.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * A no-argument Handler uses the Looper of the thread that creates it, here the activity's
     * main thread, so network results reach the views on that thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case ACTIVITY_DETAIL:
                    ActDetailResultBean resultBean = (ActDetailResultBean) msg.obj;
                    // Result code "0" is the success case; any other code shows the server's
                    // description and leaves the views unfilled.
                    if ("0".equals(resultBean.getResultcode())) {
                        baseJoinActivityBean = resultBean.getResult();
                        setInfo(baseJoinActivityBean);
                    } else {
                        toast(resultBean.getResultdesc());
                    }

                    break;
                case ContactUtils.ON_FAIL:
                    // 网络请求失败
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

}
