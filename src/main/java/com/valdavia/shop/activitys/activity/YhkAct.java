/*
 * Read-only screen that shows the bank card saved with a shop registration. initParms takes the
 * ShopRegistBean from the "shopRegistBean" bundle entry. initView copies the holder, card number
 * and bank into text views and shows an audit-reason row only when the bean has a non-empty
 * bAudit. The back button is the only control, and it closes the screen.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.ShopRegistBean;

public class YhkAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.khr_tv)
    TextView khrTv;
    @BindView(R.id.bank_card_tv)
    TextView bankCardTv;
    @BindView(R.id.bank_tv)
    TextView bankTv;
    @BindView(R.id.fail_reason_ll)
    LinearLayout failReasonLl;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    private ShopRegistBean shopRegistBean;
    @Override
    public void initParms(Bundle parms) {
        // Requires a non-null bundle. A missing "shopRegistBean" entry leaves the bean null, and
        // initView then skips filling the rows.
        shopRegistBean = (ShopRegistBean) parms.getSerializable("shopRegistBean");
    }

    @Override
    public int getLayout() {
        return R.layout.act_yhk;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText("银行卡信息");
        backIv.setOnClickListener(this);
        if(shopRegistBean!=null){
            khrTv.setText(shopRegistBean.getAccountHolder());
            bankCardTv.setText(shopRegistBean.getBankCard());
            bankTv.setText(shopRegistBean.getOpeningBank());
            // An empty or null bAudit hides the reason row. Any other text is shown as the reason.
            if(TextUtils.isEmpty(shopRegistBean.getbAudit())){
                failReasonLl.setVisibility(View.GONE);
            }else{
                failReasonLl.setVisibility(View.VISIBLE);
                reasonTv.setText(shopRegistBean.getbAudit());
            }
        }

    }

    @Override
    public void doBusiness(Context mContext) {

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
        // Returns a one-element array holding null, because this screen has no handler.
        return new Handler[]{null};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity's views once super.onCreate has run.
        ButterKnife.bind(this);
    }
}
