/*
 * Lets the user edit a block of usage-rule text handed in by the caller and sends it back as a
 * result. initView fills the EditText from rule, so it expects initParms to have read the "rule"
 * extra first. Pressing Enter adds "·" markers to the text. The save label returns the trimmed
 * text under "count" with result code 1. The cancel label and the system Back key finish at once
 * on an empty box, and otherwise open showExitAskDialog.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.ui.NoticeDialog;

/**
 * @function  使用规则
 */
public class UserRulesAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView back_Iv;//返回
    @BindView(R.id.back_tv)
    TextView back_Tv;//返回
    @BindView(R.id.title_tv)
    TextView title_Tv;//标题
    @BindView(R.id.right_tv)
    TextView right_Tv;//保存
    @BindView(R.id.ed_count)
    EditText ed_Count;//内容
    /**
     * Starts empty but is replaced in initParms by the "rule" extra, which is null when the caller
     * did not set it.
     */
    private String rule = "";


    @Override
    public void initParms(Bundle parms) {
        // Reads the launching intent directly; the parms bundle passed in is not used.
        rule = getIntent().getStringExtra("rule");

    }

    @Override
    public int getLayout() {
        return R.layout.act_use_rules;
    }

    @Override
    public void initView(View view) {
        ed_Count.setText(rule);
        // The back arrow is hidden, so the back_Tv label (set to "取消") and onBackPressed are the
        // only ways out besides saving.
        back_Iv.setVisibility(View.GONE);
        back_Tv.setText("取消");
        title_Tv.setText("使用规则");
        right_Tv.setText("保存");
        right_Tv.setVisibility(View.VISIBLE);
        right_Tv.setOnClickListener(this);
        right_Tv.setOnClickListener(this);
        back_Tv.setOnClickListener(this);

        // On Enter, marks the text with "·" so it reads as a dotted list. The listener only
        // rewrites the text and moves the caret; it never consumes the key.
        ed_Count.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP keeps one press from being handled twice, once for the
                // down event and once for the up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String count=ed_Count.getText().toString();
                    if (!TextUtils.isEmpty(count)){
                        // substring(0,1) cannot fail here because the text is known to be
                        // non-empty.
                        if(!"·".equals(count.substring(0,1))){
                            ed_Count.setText("·"+count);
                            // For text "abc" the box becomes "·abc" at once, then "·abc·" 200 ms
                            // later. The delayed step reads the box again, so it appends to
                            // whatever the text is by then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ed_Count.setText(ed_Count.getText().toString()+"·");
                                    ed_Count.setSelection(ed_Count.getText().toString().length());
                                }
                            },200);
                        }else {
                            ed_Count.setText(count+"·");
                        }
                    }
                    // Keeps the caret at the end after setText, which would otherwise reset it.
                    ed_Count.setSelection(ed_Count.getText().toString().length());
                }

                // Returning false lets the EditText go on with its own handling of the same key
                // event.
                return false;
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_tv:
                // Text of only spaces counts as empty here, so the screen closes without asking.
                if (TextUtils.isEmpty(ed_Count.getText().toString().trim())){
                    finish();
                }else {
                    showExitAskDialog();
                }
                break;
            case  R.id.right_tv:
                Intent intent=new Intent();
                // The saved text is trimmed, and the caller reads it back under "count" with
                // result code 1.
                intent.putExtra("count",ed_Count.getText().toString().trim());
                setResult(1,intent);
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{null};
    }


    /***弹出确认对话框*/
    private void showExitAskDialog() {
        // The no_save button drops the edit. The save button returns the text like the save button
        // on the screen, but untrimmed.
        final NoticeDialog dialog = new NoticeDialog(this, R.style.myDialogTheme);
        dialog.setTitleContent("", 0, "确认放弃本次编辑？", 0);
        dialog.setBtnTv(R.string.no_save, 0, R.string.save, 0);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
                finish();
            }
            @Override
            public void sureBtn() {
                Intent intent=new Intent();
                intent.putExtra("count",ed_Count.getText().toString());
                setResult(1,intent);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // This check is not trimmed, so text of only spaces opens the dialog on the system Back
        // key, while the cancel label closes the screen at once.
        if (TextUtils.isEmpty(ed_Count.getText().toString())){
            finish();
        }else {
            showExitAskDialog();
        }
    }
}
