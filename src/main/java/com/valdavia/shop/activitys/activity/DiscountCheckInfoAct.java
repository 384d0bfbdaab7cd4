/*
 * Loads one discount-payment record by the id passed as "did" and shows its fields, with an error
 * layout that offers a retry. queryDiscountCheckDetail posts the id on an OkHttp thread and passes
 * either the parsed DiscountCheckDetailBean or a failure to mHandler. On success, mHandler calls
 * setdata to fill the views. initView starts the first load and wires the error layout's button to
 * repeat it with the same id.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.DiscountCheckDetailBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Arith;
import com.valdavia.shop.tools.JsonHelper;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DiscountCheckInfoAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_mtype)
    TextView Tv_mtype;
    @BindView(R.id.tv_detail)
    TextView Tv_detail;
    @BindView(R.id.tv_full)
    TextView Tv_full;
    @BindView(R.id.tv_reduce)
    TextView Tv_reduce;
    @BindView(R.id.tv_limit)
    TextView Tv_limit;
    @BindView(R.id.tv_shopComm)
    TextView Tv_shopComm;
    @BindView(R.id.tv_pt)
    TextView Tv_pt;
    @BindView(R.id.tv_beginTime)
    TextView Tv_beginTime;
    @BindView(R.id.tv_endTime)
    TextView Tv_endTime;
    @BindView(R.id.tv_rule)
    TextView Tv_rule;
    @BindView(R.id.lin_zk)
    LinearLayout Lin_zk;
    @BindView(R.id.lin_mj)
    LinearLayout Lin_mj;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.lin_top)
    LinearLayout Lin_top;

    /**
     * Read once in initParms and reused by every retry.
     */
    private String dId = "";

    private static final int SUCCESS = 0;
    private static final int FAIL = 1;
    @Override
    public void initParms(Bundle parms) {
        dId = parms.getString("did");
    }

    @Override
    public int getLayout() {
        return R.layout.act_discount_check_info;
    }

    @Override
    public void initView(View view) {
        // Lin_top is handed to errorLayout before the first request, because mHandler calls
        // showSuccess or showError on it.
        errorLayout.bindView(Lin_top);
        backIv.setOnClickListener(this);
        backTv.setText("");
        titleTv.setText("优惠买单详情");
        // The retry button reuses the stored dId, so a retry repeats the exact same request.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                queryDiscountCheckDetail(dId);
            }
        });
        queryDiscountCheckDetail(dId);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * The loading indicator shown here is hidden in mHandler's SUCCESS and FAIL branches.
     */
    public void queryDiscountCheckDetail(String dId){
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("dId",dId);
        Log.i("test2",params.toString());
        // A parsed bean comes back as SUCCESS; a network error, an empty body or an unsuccessful
        // status comes back as FAIL.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "queryDiscountCheckDetail", params, new okhttp3.Callback() {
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
                        DiscountCheckDetailBean discountCheckDetailBean = new DiscountCheckDetailBean();
                        JsonHelper.JSON(discountCheckDetailBean, rv);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SUCCESS;
                        msg.obj = discountCheckDetailBean;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } else {
                    // On an unsuccessful status, the body is closed without being read, which
                    // releases its connection.
                    response.body().close();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }
    public void setdata(DiscountCheckDetailBean.Result model){

        // Any mtype other than "1", including null, shows the reduction row and hides the discount
        // row.
        if("1".equals(model.mtype)){//1折扣//2减免
            Lin_zk.setVisibility(View.VISIBLE);
            Lin_mj.setVisibility(View.GONE);
            Tv_mtype.setText("折扣买单");
        }else {
            Tv_mtype.setText("满减买单");
            Lin_zk.setVisibility(View.GONE);
            Lin_mj.setVisibility(View.VISIBLE);
        }
        // All of these texts are filled whichever type is shown; the hidden row keeps its values
        // off screen.
        Tv_detail.setText(model.detail+"%");
        Tv_full.setText("¥"+model.full);
        Tv_reduce.setText("¥"+model.reduce);
        // The amount is shown unless limit is empty, null or exactly "0.00", which shows the
        // placeholder instead; for example "0" would still print as an amount.
        if(!TextUtils.isEmpty(model.limit)&&!"0.00".equals(model.limit)){
            Tv_limit.setText("¥"+model.limit);
        }else {
            Tv_limit.setText("无");
        }
        // A null or unparsable shopComm leaves mshopcomm at 0.0.
        double mshopcomm = 0.00;
        try {
            mshopcomm = Double.parseDouble(model.shopComm);
        }catch (Exception e){

        }
        Arith.sub(100.0, mshopcomm);
        // shopComm is shown as received with a percent sign, so "5" becomes "5%".
        Tv_shopComm.setText(model.shopComm+"%");
        Tv_pt.setText("");
        Tv_beginTime.setText(model.beginTime);
        Tv_endTime.setText(model.endTime);
        Tv_rule.setText(model.rule);


    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }


    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * SUCCESS hides loading and shows the content, then switches to the error view if resultcode
     * is not "0"; FAIL hides loading and shows the error view with a network toast.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    hideLoading();
                    errorLayout.showSuccess();
                    DiscountCheckDetailBean resultBean = (DiscountCheckDetailBean) msg.obj;
                    if ("0".equals(resultBean.resultcode)) {
                        setdata(resultBean.result);
                    } else {
                        toast(resultBean.resultdesc);
                        errorLayout.showError();
                    }
                    break;

                case FAIL:
                    hideLoading();
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }

    };

}
