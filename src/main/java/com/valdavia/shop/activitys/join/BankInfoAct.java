/*
 * Shows read-only bank card details taken from the launch bundle, plus an audit rejection reason
 * when one is present. initParms copies four strings into fields, initView sets the title and the
 * back handler, and doBusiness fills the text views from those fields.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;

/**
 * 描述：银行卡信息
 */


public class BankInfoAct extends BaseActivity {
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
    @BindView(R.id.kkr_tv)
    TextView kkrTv;
    @BindView(R.id.yykh_tv)
    TextView yykhTv;
    @BindView(R.id.khyh_tv)
    TextView khyhTv;
    @BindView(R.id.bankinfo_ll)
    LinearLayout bankinfoLl;
    @BindView(R.id.reason_ll)
    LinearLayout reasonLl;
    @BindView(R.id.reason_tv)
    AppCompatTextView reasonTv;

    /**
     * Audit rejection text; when it is null or empty, doBusiness hides the reason row.
     */
    private String bAudit;
    private String khr;
    private String khh;
    private String yhkh;

    @Override
    public void initParms(Bundle parms) {
        khr = parms.getString("khr");
        khh = parms.getString("khh");
        bAudit = parms.getString("bAudit");
        yhkh =parms.getString("yhkh");
    }

    @Override
    public int getLayout() {
        return R.layout.act_bankinfo_layout;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.bank_card_info);
        backIv.setOnClickListener(this);


    }

    @Override
    public void doBusiness(Context mContext) {
        // Null or empty values show as three dashes. The views map to the fields as kkrTv to khr,
        // yykhTv to yhkh and khyhTv to khh.
        kkrTv.setText(TextUtils.isEmpty(khr)?"---":khr);
        yykhTv.setText(TextUtils.isEmpty(yhkh)?"---":yhkh);
        khyhTv.setText(TextUtils.isEmpty(khh)?"---":khh);
        if (TextUtils.isEmpty(bAudit)){
            reasonLl.setVisibility(View.GONE);
        }else {
            reasonLl.setVisibility(View.VISIBLE);
            // The prefix means the audit did not pass; for example, bAudit "x" is shown as
            // 审核不通过：x.
            reasonTv.setText("审核不通过："+bAudit);
        }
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
        return null;
    }
}
