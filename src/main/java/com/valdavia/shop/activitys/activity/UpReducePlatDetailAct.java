/*
 * Shows the details of one tiered spend-and-reduce promotion. The shop activity id arrives in the
 * launch bundle, and getDetail posts it to the read interface. The parsed reply reaches mHandler,
 * which passes the result bean to setInfo. setInfo splits the discount and subsidy strings into up
 * to five tiers, fills the threshold and reduction fields, hides unused tier rows, and stores a
 * title and two amounts per tier. widgetClick reads those stored strings later, so a tier icon
 * only shows loaded values after a detail reply has been handled; until then the fields are still
 * null.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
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
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.ActivityNoticeDialog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements BaseActivity's hooks; the view fields below stay null until ButterKnife.bind runs in
 * onCreate.
 */
public class UpReducePlatDetailAct extends BaseActivity {

    /**
     * These are message codes for mHandler. The network-failure code ON_FAIL shares the same switch,
     * so new codes must not reuse it.
     */
    public static final int CANCEL_ACTIVITY = 1;
    /**
     * Sent by getDetail's callback with an ActDetailResultBean in msg.obj.
     */
    public static final int ACTIVITY_DETAIL = 2;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.up1_et)
    EditText up1Et;
    @BindView(R.id.reduce1_et)
    EditText reduce1Et;
    @BindView(R.id.up2_et)
    EditText up2Et;
    @BindView(R.id.reduce2_et)
    EditText reduce2Et;
    @BindView(R.id.up3_et)
    EditText up3Et;
    @BindView(R.id.reduce3_et)
    EditText reduce3Et;
    @BindView(R.id.reduce_layout1)
    LinearLayout reduceLayout1;
    @BindView(R.id.reduce_layout2)
    LinearLayout reduceLayout2;
    @BindView(R.id.up4_et)
    EditText up4Et;
    @BindView(R.id.reduce4_et)
    EditText reduce4Et;
    @BindView(R.id.reduce_layout3)
    LinearLayout reduceLayout3;
    @BindView(R.id.up5_et)
    EditText up5Et;
    @BindView(R.id.reduce5_et)
    EditText reduce5Et;
    @BindView(R.id.reduce_layout4)
    LinearLayout reduceLayout4;
    @BindView(R.id.view1)
    ImageView view1;
    @BindView(R.id.view2)
    ImageView view2;
    @BindView(R.id.view3)
    ImageView view3;
    @BindView(R.id.view4)
    ImageView view4;
    @BindView(R.id.view5)
    ImageView view5;
    @BindView(R.id.activity_name)
    TextView activityName;
    @BindView(R.id.activity_rule_tv)
    TextView activityRuleTv;
    @BindView(R.id.activity_desc)
    TextView activityDesc;
    /**
     * Read from the launch bundle and sent as the only request parameter; it is null when the
     * bundle lacks the key.
     */
    private String shopActId;
    /**
     * Holds the most recently opened tier dialog; each icon click replaces it with a new instance.
     */
    private ActivityNoticeDialog activityNoticeDialog;
    /**
     * Per-tier display titles, filled by setInfo from the discount string.
     */
    private String title1, title2, title3, title4, title5;
    /**
     * First value of each subsidy pair, stored per tier.
     */
    private String platMoney1, platMoney2, platMoney3, platMoney4, platMoney5;
    /**
     * Second value of each subsidy pair; widgetClick passes it to the dialog ahead of the matching
     * platMoney.
     */
    private String shopMoney1, shopMoney2, shopMoney3, shopMoney4, shopMoney5;


    @Override
    public void initParms(Bundle parms) {
        // parms must be non-null here; a missing key leaves shopActId null, and getDetail posts
        // that null as it is.
        shopActId = parms.getString("shopActId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_plat_up_reduce;
    }

    @Override
    public void initView(View view) {
        // All five info icons send their clicks to widgetClick through this activity's listener.
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        view3.setOnClickListener(this);
        view4.setOnClickListener(this);
        view5.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.reduce);
        backIv.setOnClickListener(this);
        activityName.setText(R.string.reduce);
        // Starts the only network request on this screen; the rest of the page is filled when its
        // reply arrives.
        getDetail();
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the activity. Network callbacks post here instead of touching views themselves.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CANCEL_ACTIVITY:
                    ResultBean returnBean = (ResultBean) msg.obj;
                    // A result code of "0" means success. Any other code shows the server's
                    // description and leaves the screen open.
                    if ("0".equals(returnBean.getResultcode())) {
                        toast(R.string.cancel_act_success);
                        finish();
                    } else {
                        toast(returnBean.getResultdesc());
                    }
                    break;
                case ACTIVITY_DETAIL:
                    ActDetailResultBean resultBean = (ActDetailResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        // Kept in a field so the last loaded bean outlives this message.
                        baseJoinActivityBean = resultBean.getResult();
                        setInfo(baseJoinActivityBean);
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                // This code is sent on a transport failure, a non-2xx response or an unreadable body.
                case ContactUtils.ON_FAIL:
                    // The indicator is hidden here because getDetail's failure paths do not hide
                    // it themselves.
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };
    private JoinActivityBean baseJoinActivityBean = null;

    // Detail strings hold up to five "first,second" pairs separated by ';'
    private void setInfo(JoinActivityBean joinActivityBean) {
        startDate.setText(joinActivityBean.getStartTime());
        endDate.setText(joinActivityBean.getEndTime());
        activityDesc.setText(joinActivityBean.getDescription());
        // The rules text is interpreted as HTML, so tags in it render as formatting instead of
        // showing literally.
        activityRuleTv.setText(Html.fromHtml(joinActivityBean.getRules()));
        // Skipped when the subsidy string is null or empty, which leaves every platMoney and
        // shopMoney field as it was.
        if (joinActivityBean.getSybsidyDetail() != null && !joinActivityBean.getSybsidyDetail().equals("")) {
            // Each group is split on ',' into two parts: index 0 goes to platMoney and index 1 to
            // shopMoney. For example, "5,3;8,4" gives platMoney1=5, shopMoney1=3, platMoney2=8 and
            // shopMoney2=4. split drops trailing empty pieces, so a trailing ';' adds no group.
            // Only group counts one to five have a branch.
            String[] sybsidyGroups = joinActivityBean.getSybsidyDetail().split(";");
            if (sybsidyGroups.length == 1) {
                String[] sybsidyPair0 = sybsidyGroups[0].split(",");
                platMoney1 = sybsidyPair0[0];
                shopMoney1 = sybsidyPair0[1];
            } else if (sybsidyGroups.length == 2) {
                String[] sybsidyPair0 = sybsidyGroups[0].split(",");
                String[] sybsidyPair1 = sybsidyGroups[1].split(",");
                platMoney1 = sybsidyPair0[0];
                shopMoney1 = sybsidyPair0[1];
                platMoney2 = sybsidyPair1[0];
                shopMoney2 = sybsidyPair1[1];
            } else if (sybsidyGroups.length == 3) {
                String[] sybsidyPair0 = sybsidyGroups[0].split(",");
                String[] sybsidyPair1 = sybsidyGroups[1].split(",");
                String[] sybsidyPair2 = sybsidyGroups[2].split(",");
                platMoney1 = sybsidyPair0[0];
                shopMoney1 = sybsidyPair0[1];
                platMoney2 = sybsidyPair1[0];
                shopMoney2 = sybsidyPair1[1];
                platMoney3 = sybsidyPair2[0];
                shopMoney3 = sybsidyPair2[1];
            } else if (sybsidyGroups.length == 4) {
                String[] sybsidyPair0 = sybsidyGroups[0].split(",");
                String[] sybsidyPair1 = sybsidyGroups[1].split(",");
                String[] sybsidyPair2 = sybsidyGroups[2].split(",");
                String[] sybsidyPair3 = sybsidyGroups[3].split(",");
                platMoney1 = sybsidyPair0[0];
                shopMoney1 = sybsidyPair0[1];
                platMoney2 = sybsidyPair1[0];
                shopMoney2 = sybsidyPair1[1];
                platMoney3 = sybsidyPair2[0];
                shopMoney3 = sybsidyPair2[1];
                platMoney4 = sybsidyPair3[0];
                shopMoney4 = sybsidyPair3[1];
            } else if (sybsidyGroups.length == 5) {
                String[] sybsidyPair0 = sybsidyGroups[0].split(",");
                String[] sybsidyPair1 = sybsidyGroups[1].split(",");
                String[] sybsidyPair2 = sybsidyGroups[2].split(",");
                String[] sybsidyPair3 = sybsidyGroups[3].split(",");
                String[] sybsidyPair4 = sybsidyGroups[4].split(",");
                platMoney1 = sybsidyPair0[0];
                shopMoney1 = sybsidyPair0[1];
                platMoney2 = sybsidyPair1[0];
                shopMoney2 = sybsidyPair1[1];
                platMoney3 = sybsidyPair2[0];
                shopMoney3 = sybsidyPair2[1];
                platMoney4 = sybsidyPair3[0];
                shopMoney4 = sybsidyPair3[1];
                platMoney5 = sybsidyPair4[0];
                shopMoney5 = sybsidyPair4[1];

            }
        }

        // Uses the same null and empty guard as the subsidy string. When the guard skips, every
        // tier row keeps its current visibility and the titles stay null.
        if (joinActivityBean.getDiscountDetail() != null && !joinActivityBean.getDiscountDetail().equals("")) {
            // Pair index 0 fills the upN field and index 1 fills reduceN. With n groups,
            // reduceLayoutn through reduceLayout4 are hidden; for example, three groups hide
            // reduceLayout3 and reduceLayout4.
            String[] discountGroups = joinActivityBean.getDiscountDetail().split(";");
            if (discountGroups.length == 1) {
                String[] discountPair0 = discountGroups[0].split(",");
                up1Et.setText(discountPair0[0]);
                reduce1Et.setText(discountPair0[1]);
                // The pair "100,20" yields the title "满100元减20元".
                title1 = "满" + discountPair0[0] + "元减" + discountPair0[1] + "元";

                reduceLayout1.setVisibility(View.GONE);
                reduceLayout2.setVisibility(View.GONE);
                reduceLayout3.setVisibility(View.GONE);
                reduceLayout4.setVisibility(View.GONE);
            } else if (discountGroups.length == 2) {
                String[] discountPair0 = discountGroups[0].split(",");
                String[] discountPair1 = discountGroups[1].split(",");
                up1Et.setText(discountPair0[0]);
                reduce1Et.setText(discountPair0[1]);
                up2Et.setText(discountPair1[0]);
                reduce2Et.setText(discountPair1[1]);

                title1 = "满" + discountPair0[0] + "元减" + discountPair0[1] + "元";
                title2 = "满" + discountPair1[0] + "元减" + discountPair1[1] + "元";
                reduceLayout2.setVisibility(View.GONE);
                reduceLayout3.setVisibility(View.GONE);
                reduceLayout4.setVisibility(View.GONE);
            } else if (discountGroups.length == 3) {
                String[] discountPair0 = discountGroups[0].split(",");
                String[] discountPair1 = discountGroups[1].split(",");
                String[] discountPair2 = discountGroups[2].split(",");
                up1Et.setText(discountPair0[0]);
                reduce1Et.setText(discountPair0[1]);
                up2Et.setText(discountPair1[0]);
                reduce2Et.setText(discountPair1[1]);
                up3Et.setText(discountPair2[0]);
                reduce3Et.setText(discountPair2[1]);
                title1 = "满" + discountPair0[0] + "元减" + discountPair0[1] + "元";
                title2 = "满" + discountPair1[0] + "元减" + discountPair1[1] + "元";
                title3 = "满" + discountPair2[0] + "元减" + discountPair2[1] + "元";
                reduceLayout3.setVisibility(View.GONE);
                reduceLayout4.setVisibility(View.GONE);
            } else if (discountGroups.length == 4) {
                String[] discountPair0 = discountGroups[0].split(",");
                String[] discountPair1 = discountGroups[1].split(",");
                String[] discountPair2 = discountGroups[2].split(",");
                String[] discountPair3 = discountGroups[3].split(",");
                up1Et.setText(discountPair0[0]);
                reduce1Et.setText(discountPair0[1]);
                up2Et.setText(discountPair1[0]);
                reduce2Et.setText(discountPair1[1]);
                up3Et.setText(discountPair2[0]);
                reduce3Et.setText(discountPair2[1]);
                up4Et.setText(discountPair3[0]);
                reduce4Et.setText(discountPair3[1]);
                title1 = "满" + discountPair0[0] + "元减" + discountPair0[1] + "元";
                title2 = "满" + discountPair1[0] + "元减" + discountPair1[1] + "元";
                title3 = "满" + discountPair2[0] + "元减" + discountPair2[1] + "元";
                title4 = "满" + discountPair3[0] + "元减" + discountPair3[1] + "元";
                reduceLayout4.setVisibility(View.GONE);
            } else if (discountGroups.length == 5) {
                // Five groups fill every row, so no layout is hidden.
                String[] discountPair0 = discountGroups[0].split(",");
                String[] discountPair1 = discountGroups[1].split(",");
                String[] discountPair2 = discountGroups[2].split(",");
                String[] discountPair3 = discountGroups[3].split(",");
                String[] discountPair4 = discountGroups[4].split(",");
                up1Et.setText(discountPair0[0]);
                reduce1Et.setText(discountPair0[1]);
                up2Et.setText(discountPair1[0]);
                reduce2Et.setText(discountPair1[1]);
                up3Et.setText(discountPair2[0]);
                reduce3Et.setText(discountPair2[1]);
                up4Et.setText(discountPair3[0]);
                reduce4Et.setText(discountPair3[1]);
                up5Et.setText(discountPair4[0]);
                reduce5Et.setText(discountPair4[1]);
                title1 = "满" + discountPair0[0] + "元减" + discountPair0[1] + "元";
                title2 = "满" + discountPair1[0] + "元减" + discountPair1[1] + "元";
                title3 = "满" + discountPair2[0] + "元减" + discountPair2[1] + "元";
                title4 = "满" + discountPair3[0] + "元减" + discountPair3[1] + "元";
                title5 = "满" + discountPair4[0] + "元减" + discountPair4[1] + "元";
            }
        }
    }

    /**
     * Posts shopActId to the read endpoint under "ractivity" / "queryAppActivityDetail". The reply
     * reaches the screen only through mHandler, as ACTIVITY_DETAIL on success or ON_FAIL
     * otherwise.
     */
    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopActId", shopActId);
        // Every path below either hides this indicator directly or sends ON_FAIL, whose handler
        // hides it.
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "ractivity", "queryAppActivityDetail", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Hidden before the body is read; if reading then throws, the ON_FAIL
                        // handler hides it a second time.
                        hideLoading();
                        // string() reads the whole body and closes it, so the body can be consumed
                        // only once.
                        String responseString = response.body().string();
                        // fastjson maps the JSON onto ActDetailResultBean. The result code is
                        // checked later in mHandler, not here.
                        ActDetailResultBean resultBean = JSON.parseObject(responseString, ActDetailResultBean.class);
                        // obtainMessage takes a pooled Message already targeted at mHandler.
                        Message msg = mHandler.obtainMessage();
                        msg.what = ACTIVITY_DETAIL;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // Closes the unread response before reporting failure, so its connection
                        // is released.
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
            case R.id.back_iv:
                finish();
                break;
            case R.id.view1:
                // Each icon shows its own tier as title, then shopMoney, then platMoney. The
                // values are whatever setInfo last stored, or null if setInfo has not run or the
                // tier lies beyond the group count.
                activityNoticeDialog = new ActivityNoticeDialog(this, R.style.ActionSheetDialogStyle, title1,
                        shopMoney1, platMoney1);
                activityNoticeDialog.show();
                break;
            case R.id.view2:
                activityNoticeDialog = new ActivityNoticeDialog(this, R.style.ActionSheetDialogStyle, title2,
                        shopMoney2, platMoney2);
                activityNoticeDialog.show();
                break;
            case R.id.view3:
                activityNoticeDialog = new ActivityNoticeDialog(this, R.style.ActionSheetDialogStyle, title3,
                        shopMoney3, platMoney3);
                activityNoticeDialog.show();
                break;

            case R.id.view4:
                activityNoticeDialog = new ActivityNoticeDialog(this, R.style.ActionSheetDialogStyle, title4,
                        shopMoney4, platMoney4);
                activityNoticeDialog.show();
                break;
            case R.id.view5:
                activityNoticeDialog = new ActivityNoticeDialog(this, R.style.ActionSheetDialogStyle, title5,
                        shopMoney5, platMoney5);
                activityNoticeDialog.show();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through UpReducePlatDetailAct_ViewBinding by looking up each
        // id in the content view. An id missing from the layout throws at this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to BaseActivity through this hook; it is the only handler this screen
        // creates.
        return new Handler[]{mHandler};
    }
}
