/*
 * Shows one text field prefilled with the "noteDesc" extra. The right-hand title button hands the
 * trimmed text back to the caller under "desc" and then closes the page. The back button closes
 * without setting a result, so the caller gets the default cancelled result and keeps its old
 * text.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;

/**
 * 编辑代金券简介。保存时以结果码 9 把 "desc" 交回调用页。
 */
public class SetCashDetailAct extends BaseActivity {
    /**
     * GroupEditCashAct 按此结果码读取简介
     */
    private static final int RESULT_DESC = 9;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.desc_et)
    EditText descEt;

    private String noteDesc;

    @Override
    public void initParms(Bundle parms) {
        // No default is given, so a missing "noteDesc" leaves the field empty, because
        // TextView.setText shows null as empty text.
        noteDesc = parms.getString("noteDesc");
    }

    @Override
    public int getLayout() {
        return R.layout.act_set_cash_detail;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.set_cash_detail_title);
        descEt.setText(noteDesc);
        backTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.right_tv:
                Intent intent = new Intent();
                // The text is trimmed, so whitespace-only input comes back as an empty string
                // rather than being refused.
                intent.putExtra("desc", descEt.getText().toString().trim());
                setResult(RESULT_DESC, intent);
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }
}
