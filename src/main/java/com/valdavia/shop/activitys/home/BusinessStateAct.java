/*
 * Shows a shop's business state and lets the user switch it between open and paused. onResume
 * calls getBusinessStateByShopId, which posts a read request; the OkHttp callback runs off the UI
 * thread and hands its parsed result to mHandler, which calls initBusinessStatus to fill the
 * working days, the time rows, the status texts and the button. Pressing the button sends the
 * value held in state through updateBusinessInfo, and a successful update triggers a fresh load
 * instead of changing the screen locally. The change_work_time link opens SetBusinessTimeAct, but
 * only once a load has stored baseBusinessStateBean.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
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
import com.valdavia.shop.beans.BusinessStateResult;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ChooseTimeDialog;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BusinessStateAct extends BaseActivity {

    /**
     * Codes that the network callbacks put in Message.what so that handleMessage can pick its
     * branch on the UI thread.
     */
    private static final int GET_BUSINESS_STATE_SUCCESS = 0;
    private static final int GET_BUSINESS_STATE_FAIL = 1;
    private static final int UPDATE_SHOP_INFO_SUCCESS = 3;
    private static final int UPDATE_SHOP_INFO_FAIL = 4;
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
    @BindView(R.id.business_state_img)
    ImageView businessStateImg;
    @BindView(R.id.business_state)
    AppCompatTextView businessState;
    @BindView(R.id.business_state_img_ll)
    LinearLayout businessStateImgLl;
    @BindView(R.id.business_time_txt)
    AppCompatTextView businessTimeTxt;
    @BindView(R.id.change_work_time)
    TextView changeWorkTime;
    @BindView(R.id.update_time_layout)
    LinearLayout updateTimeLayout;
    @BindView(R.id.business_notice_txt)
    AppCompatTextView businessNoticeTxt;
    @BindView(R.id.change_business_status_btn)
    AppCompatButton changeBusinessStatusBtn;
    @BindView(R.id.system_notice_txt)
    AppCompatTextView systemNoticeTxt;
    @BindView(R.id.on_business_layout)
    LinearLayout onBusinessLayout;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.week_txt)
    AppCompatTextView weekTxt;
    @BindView(R.id.week_layout)
    LinearLayout weekLayout;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.time_tv)
    AppCompatTextView timeTv;
    /**
     * Replaced on each load by the split result of Arrays.asList, which is a fixed-size list, so
     * entries must not be added to or removed from it.
     */
    private List<String> weekList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();

    private ChooseTimeDialog chooseTimeDialog = null;
    /**
     * Last bean the server returned. It stays null until the first successful load, so widgetClick
     * ignores the time link until then, and setBtnStatus relies on initBusinessStatus assigning it
     * first.
     */
    private BusinessStateResult.BusinessStateBean baseBusinessStateBean = null;
    /**
     * Status that the button sends, matching its label: setBusinessStatus stores 0 when the button
     * reads 暂停营业 (cases 1 and 3) and 1 when it reads 继续营业 (cases 2 and 4).
     */
    private int state = 0;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_business_state;
    }

    @Override
    public void initView(View view) {
        // setFlags replaces every paint flag with the underline flag, so anti-aliasing has to be
        // switched back on afterwards.
        changeWorkTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeWorkTime.getPaint().setAntiAlias(true);//抗锯齿
        changeBusinessStatusBtn.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        // The retry button on the error layout reruns the same load that onResume starts;
        // showLoading here only covers the screen until that first response arrives.
        errorLayout.bindView(contentLl);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBusinessStateByShopId();
            }
        });
        titleTv.setText(R.string.business_state);
        backIv.setOnClickListener(this);
        changeWorkTime.setOnClickListener(this);
        errorLayout.showLoading();
    }


    /**
     * Fills the screen from one server bean. Week days arrive comma-separated: "周一,周二" gives
     * "工作日：周一  周二  " with trailing spaces, and exactly 7 entries give "每天". A string of only
     * commas such as "," splits to an empty array, so the week row is hidden even though the
     * string was not empty.
     */
    private void initBusinessStatus(BusinessStateResult.BusinessStateBean businessStateBean) {
        baseBusinessStateBean = businessStateBean;
        if (!TextUtils.isEmpty(businessStateBean.getBusinessWeek())) {
            StringBuilder sb = new StringBuilder();
            weekList = Arrays.asList(businessStateBean.getBusinessWeek().split(","));
            if (weekList.size() != 0) {
                weekLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < weekList.size(); i++) {
                    sb.append(weekList.get(i) + "  ");
                }
                if (weekList.size() == 7) {
                    weekTxt.setText("工作日：每天");
                } else {
                    weekTxt.setText("工作日：" + sb.toString());
                }
            } else {
                weekLayout.setVisibility(View.GONE);
            }
        } else {
            weekLayout.setVisibility(View.GONE);
        }
        // An empty hours string yields a new empty list, so the removeAllViews call below still
        // clears rows left over from a previous load.
        if (!TextUtils.isEmpty(businessStateBean.getBusinessHours())) {
            timeList = Arrays.asList(businessStateBean.getBusinessHours().split(","));
        } else {
            timeList = new ArrayList<>();
        }
        // Each onResume and each successful update reloads the data, so old rows must be removed
        // first or they would pile up.
        timeLayout.removeAllViews();
        if (timeList.size() != 0) {
            for (int i = 0; i < timeList.size(); i++) {
                // Inflated with attachToRoot false so the layout params come from timeLayout, and
                // the row is added explicitly on the next lines.
                View view = getLayoutInflater().inflate(R.layout.view_time, timeLayout, false);
                TextView timeRangeTv = (TextView) view.findViewById(R.id.time_tv);
                String timeStr = timeList.get(i);
                // A range for which Tools.isNextDay returns true gets the "（次日）" suffix, for
                // example "22:00-02:00（次日）" if that call accepts this range.
                timeRangeTv.setText(new StringBuilder().append(timeStr).append(Tools.isNextDay(timeStr) ? "（次日）" : "").toString());
                timeLayout.addView(view);
            }
        }

        // Empty hours give case 4. Status "1" gives case 1 when isInBusiness is "1" and case 3
        // otherwise. Any other status gives case 4 when hours equal the placeholder "--——--" and
        // case 2 otherwise. With status "1", the placeholder string still leads to case 1 or 3.
        if (!TextUtils.isEmpty(businessStateBean.getBusinessHours())) {
            if ("1".equals(businessStateBean.getBusinessStatus())) {
                if ("1".equals(businessStateBean.getIsInBusiness())) {
                    setBusinessStatus(1);
                } else {
                    setBusinessStatus(3);
                }
            } else {
                if ("--——--".equals(businessStateBean.getBusinessHours())) {
                    setBusinessStatus(4);
                } else {
                    setBusinessStatus(2);
                }

            }
        } else {
            setBusinessStatus(4);
        }
        // Must run after setBusinessStatus, because every case there sets the focus background and
        // this call may replace it with the disabled one.
        setBtnStatus(businessStateBean.getBusinessHours());
    }

    /**
     * Maps the four cases to the state value, the image, the label, the button text, the notices,
     * and which time view is shown. Only case 4 hides timeTv and shows businessTimeTxt with the
     * placeholder.
     */
    private void setBusinessStatus(int flag) {
        switch (flag) {
            case 1://营业中
                state = 0;
                businessStateImg.setImageResource(R.drawable.working_icon);
                businessState.setText(R.string.business);
                changeBusinessStatusBtn.setText("暂停营业");
                changeBusinessStatusBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                businessNoticeTxt.setText(Html.fromHtml("当前餐厅正在营业中，可正常接收新订单"));
                systemNoticeTxt.setText(Html.fromHtml("友情提醒:可点击上方按钮暂停营业"));
                timeTv.setVisibility(View.VISIBLE);
                businessTimeTxt.setVisibility(View.GONE);
                break;
            case 2://暂停营业
                state = 1;
                businessStateImg.setImageResource(R.drawable.out_business_time);
                businessState.setText(R.string.stop_business);
                changeBusinessStatusBtn.setText("继续营业");
                changeBusinessStatusBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                businessNoticeTxt.setText(Html.fromHtml("当前餐厅已经停止提供服务，无法接受订单<br>需恢复营业后才能接单"));
                systemNoticeTxt.setText(Html.fromHtml("友情提醒:可点击上方按钮继续营业"));
                timeTv.setVisibility(View.VISIBLE);
                businessTimeTxt.setVisibility(View.GONE);
                break;
            case 3://非营业时间
                state = 0;
                businessStateImg.setImageResource(R.drawable.out_business_time);
                businessState.setText(R.string.out_business_time);
                changeBusinessStatusBtn.setText("暂停营业");
                changeBusinessStatusBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                businessNoticeTxt.setText(Html.fromHtml("当前餐厅不在营业时间内<br>如需正常营业请修改营业时间"));
                systemNoticeTxt.setText(Html.fromHtml("友情提醒:可点击上方按钮暂停营业"));
                timeTv.setVisibility(View.VISIBLE);
                businessTimeTxt.setVisibility(View.GONE);
                break;
            case 4://未设置营业时间
                state = 1;
                businessStateImg.setImageResource(R.drawable.out_business_time);
                businessState.setText(R.string.stop_business);
                businessTimeTxt.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.GONE);
                businessTimeTxt.setText("营业时间:--——--");
                changeBusinessStatusBtn.setText("继续营业");
                changeBusinessStatusBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                businessNoticeTxt.setText(Html.fromHtml("当前餐厅已经停止提供服务，无法接受订单<br>需恢复营业后才能接单"));
                systemNoticeTxt.setText(Html.fromHtml("友情提醒:设置营业时间后才能营业"));
                break;
        }

    }

    @Override
    public void widgetClick(View v) {
        // Ids are matched against the clicked view. The back, time-link and status-button clicks
        // all land here because this activity is registered as their listener.
        switch (v.getId()) {
            case R.id.change_work_time:
                if (baseBusinessStateBean!=null){
                    Bundle bundle = new Bundle();
                    // The hours travel under the key "businessTime", not "businessHours", so the
                    // receiving screen must read that key.
                    bundle.putString("businessWeek",baseBusinessStateBean.getBusinessWeek());
                    bundle.putString("businessTime", baseBusinessStateBean.getBusinessHours());
                    startActivity(SetBusinessTimeAct.class,bundle);

                }


                break;
            case R.id.change_business_status_btn:
                // The empty hours argument makes updateBusinessInfo omit businessHours, so only
                // the new status is sent.
                updateBusinessInfo("", String.valueOf(state));
                break;

            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * 更新餐厅信息
     *
     * @param businessHours
     * @param businessStatus
     */
    private void updateBusinessInfo(String businessHours, String businessStatus) {

        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);

        // Empty or null values are left out of the request rather than sent as blank strings.
        if (!TextUtils.isEmpty(businessHours)) {
            params.put("businessHours", businessHours);
        }

        if (!TextUtils.isEmpty(businessStatus)) {
            params.put("businessStatus", businessStatus);
        }

        // OkHttp runs these callbacks on a background thread, so results reach views only through
        // mHandler. A thrown parse error or a null body falls into the catch and is reported as a
        // failure.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "updateShopBusinessStatus", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(UPDATE_SHOP_INFO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();
                        ResultBean resultBean = JSON.parseObject(responseStr, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_SHOP_INFO_SUCCESS;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // A non-2xx body is still closed so the connection is released.
                        response.body().close();
                        mHandler.sendEmptyMessage(UPDATE_SHOP_INFO_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(UPDATE_SHOP_INFO_FAIL);
                }
            }
        });
    }

    /**
     * 获取营业状况
     */
    private void getBusinessStateByShopId() {
        // showLoading here is matched by hideLoading in both the success and the failure branches
        // of handleMessage.
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryBusinessStatus", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_BUSINESS_STATE_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();
                        BusinessStateResult businessStateResult = JSON.parseObject(responseStr, BusinessStateResult.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_BUSINESS_STATE_SUCCESS;
                        msg.obj = businessStateResult;
                        // sendToTarget delivers to mHandler, the handler that obtainMessage took
                        // it from, the same as sendMessage in updateBusinessInfo.
                        msg.sendToTarget();
                    } else {
                        response.body().close();
                        mHandler.sendEmptyMessage(GET_BUSINESS_STATE_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_BUSINESS_STATE_FAIL);
                }
            }
        });
    }

    /**
     * Disables the button when the hours are empty or equal the placeholder, and enables it
     * otherwise; the text stays white in every branch. The placeholder check reads
     * baseBusinessStateBean rather than the argument, so that field must already be set.
     */
    private void setBtnStatus(String businessTime) {
        if (TextUtils.isEmpty(businessTime)) {
            changeBusinessStatusBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            changeBusinessStatusBtn.setEnabled(false);
            changeBusinessStatusBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));

        } else {
            if ("--——--".equals(baseBusinessStateBean.getBusinessHours())) {
                changeBusinessStatusBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
                changeBusinessStatusBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                changeBusinessStatusBtn.setEnabled(false);
            } else {
                changeBusinessStatusBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
                changeBusinessStatusBtn.setEnabled(true);
                changeBusinessStatusBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            }
        }

    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to BaseActivity through its getHandlers hook.
        return new Handler[]{mHandler};
    }

    /**
     * Created with the no-argument constructor while the activity is built on the UI thread, so it
     * is bound to that thread's Looper, and every view update below runs there.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_BUSINESS_STATE_SUCCESS://获取营业状态成功
                    hideLoading();
                    errorLayout.showSuccess();
                    BusinessStateResult businessStateResult = (BusinessStateResult) msg.obj;
                    // Result code "0" means success. A null result then leaves the screen as it
                    // was, and any other code shows the server's description as a toast.
                    if ("0".equals(businessStateResult.getResultcode())) {
                        if (businessStateResult.getResult() != null) {
                            initBusinessStatus(businessStateResult.getResult());
                        }
                    } else {
                        toast(businessStateResult.getResultdesc());
                    }
                    break;
                case GET_BUSINESS_STATE_FAIL://获取营业状态失败
                    hideLoading();
                    errorLayout.showError();
                    break;
                case UPDATE_SHOP_INFO_SUCCESS://修改营业状态成功
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {//修改营业状态成功，重新获取状态
                        // Reloading takes the new status and button label from the server, so the
                        // screen never shows a switch that the server did not confirm.
                        getBusinessStateByShopId();
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case UPDATE_SHOP_INFO_FAIL://修改营业状态失败
                    // A failed update only shows a toast; state and the screen keep their previous
                    // values, so pressing again resends the same status.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of once in doBusiness also refreshes the hours after returning from
        // SetBusinessTimeAct.
        getBusinessStateByShopId();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through BusinessStateAct_ViewBinding; those fields are null
        // until this call.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
