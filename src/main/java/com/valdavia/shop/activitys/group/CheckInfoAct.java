/*
 * Screen that shows a voucher already looked up by an earlier screen and lets the shop confirm it.
 * initParms takes the voucher code and its CheckResultBean from the launching Bundle. doBusiness
 * sets up the views and fills them through initInfo, and the check button asks for confirmation
 * before checkCode posts the code to the order interface. The reply returns on an OkHttp thread
 * and reaches mHandler, which on result code "0" closes this screen together with ScanActivity and
 * InputCodeAt.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.MealDetailAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.CheckResultBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.ui.ItemDecoration;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class CheckInfoAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.meal_name_tv)
    TextView mealNameTv;
    @BindView(R.id.mean_recyclerView)
    RecyclerView meanRecyclerView;
    @BindView(R.id.group_price)
    TextView groupPrice;
    @BindView(R.id.check_btn)
    TextView checkBtn;
    @BindView(R.id.cash_desc)
    TextView cashDesc;
    @BindView(R.id.cash_desc_ll)
    LinearLayout cashDescLl;
    @BindView(R.id.meal_ll)
    LinearLayout mealLl;
    /**
     * codeStr is the value sent to the server on confirmation, while the lookup result is used
     * only for display. Both come from the launching Bundle in initParms.
     */
    private String codeStr;
    private CheckResultBean baseCheckResultBean = null;
    @BindView(R.id.old_price)
    TextView oldPrice;
    @BindView(R.id.cash_type)
    TextView cashType;
    /**
     * Message code for a successful HTTP reply carrying a parsed ResultBean; failures use
     * ContactUtils.ON_FAIL instead.
     */
    private static final int CHECK_SUCCESS = 6;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHECK_SUCCESS:
                    hideLoading();
                    ResultBean resultBeans = (ResultBean) msg.obj;
                    // On result code "0", ScanActivity and InputCodeAt are removed along with this
                    // screen, so the whole verification flow closes at once.
                    if ("0".equals(resultBeans.getResultcode())) {
                        ToastUtils.getInstance(CheckInfoAct.this).showMessage("核销成功");
                        removeActivity(ScanActivity.class);
                        removeActivity(InputCodeAt.class);
                        finish();
                    } else {
                        toast(resultBeans.getResultdesc());
                    }
                    break;
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };


    @Override
    public void initParms(Bundle bundle) {
        // A missing key leaves codeStr or baseCheckResultBean null, and a null bean makes initInfo
        // fill nothing.
        codeStr = bundle.getString("code");
        baseCheckResultBean = (CheckResultBean) bundle.getSerializable("checkInfo");
    }

    @Override
    public int getLayout() {
        return R.layout.act_check_info;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Setup happens here because initView is empty. initInfo runs last, so the RecyclerView
        // already has its layout manager before the adapter is attached.
        titleTv.setText(R.string.check_info);
        checkBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // With nested scrolling off, the meal list scrolls with the surrounding layout rather than
        // on its own.
        meanRecyclerView.setNestedScrollingEnabled(false);
        meanRecyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 15));
        meanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        meanRecyclerView.setHasFixedSize(true);
        initInfo();
    }

    private void initInfo() {
        if (baseCheckResultBean != null) {
            // A goodsType of "2" gets the cash-voucher label, and any other value gets the
            // set-meal label.
            if (baseCheckResultBean.getResult().getGoodsType().equals("2")) {
                cashType.setText("代金券");
            }else{
                cashType.setText("套餐券");
            }
            mealNameTv.setText(baseCheckResultBean.getResult().getGoodsName());
            groupPrice.setText(mContext.getString(R.string.rmb_str) + baseCheckResultBean.getResult().getGoodsPrice());
            endTimeTv.setText(baseCheckResultBean.getResult().getTicketEndTime());
            oldPrice.setText("（原价" + baseCheckResultBean.getResult().getOriginalPrice() + "）");
            // The meal section shows only when the result has a meal description list. Otherwise
            // the whole block is hidden and no adapter is attached.
            if (baseCheckResultBean.getResult().getMealDescs() != null) {
                mealLl.setVisibility(View.VISIBLE);
                meanRecyclerView.setAdapter(new MealDetailAdapter(mContext, baseCheckResultBean.getResult().getMealDescs()));
            } else {
                mealLl.setVisibility(View.GONE);
            }

            // Result code "1003" from the lookup locks the button with the expired text and the
            // lighter color. Any other code leaves the button enabled for verification.
            if ("1003".equals(baseCheckResultBean.getResultcode())) {
                checkBtn.setText("已过期,无法验证");
                checkBtn.setEnabled(false);
                checkBtn.setBackgroundColor(getResources().getColor(R.color.color_f1bd79));
            } else {
                checkBtn.setText("验证");
                checkBtn.setEnabled(true);
                checkBtn.setBackgroundColor(getResources().getColor(R.color.color_f18900));
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.check_btn:
                // Cancelling the confirmation closes the whole screen, not just the dialog;
                // confirming starts checkCode.
                isCheckNoticeDialog("是否确定验证该信息？", new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {
                        finish();
                    }

                    @Override
                    public void sureBtn() {
                        checkCode();
                    }
                });
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }


    private void checkCode() {
        Map<String, String> params = new HashMap<>();
        params.put("code", codeStr);
        // mHandler clears the loading indicator on both the success message and the failure
        // message.
        showLoading();
        // The callbacks run on an OkHttp worker thread and only post to mHandler. A non-success
        // status is closed unread and reported the same way as a network error or a failed body
        // read.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "order", "cancelGroup", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String str = response.body().string();
                        ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = CHECK_SUCCESS;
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

}
