/*
 * Lets the user edit up to three free-text special notes and returns them to the caller as a
 * string list. initParms reads any existing list from the start bundle before initView copies it
 * into the edit fields, and whether that list was non-empty sets isCreateNew. Cancel and the
 * system back both go through onBackPressed, which asks before discarding only on a new entry that
 * has text. Save packs the non-empty fields into a list under the same "specialDesc" key, sets
 * RESULT_OK and finishes.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.ui.NoticeDialog;

import java.util.ArrayList;

public class SpecialDescAct extends BaseActivity{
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
    @BindView(R.id.specialDescEt1)
    EditText specialDescEt1;
    @BindView(R.id.specialDescEt2)
    EditText specialDescEt2;
    @BindView(R.id.specialDescEt3)
    EditText specialDescEt3;
    private boolean isCreateNew = true;//是新建还是编辑，新建点返回会弹窗提示，反之不会
    /**
     * Notes passed in by the caller; may be null when the bundle has no "specialDesc" entry.
     */
    private ArrayList<String> list;
    @Override
    public void initParms(Bundle parms) {
        list= parms.getStringArrayList("specialDesc");
        // A null or empty list counts as a new entry, so the exit prompt stays enabled.
        if(list!=null&&list.size()>0){
            isCreateNew=false;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_special_desc;
    }

    @Override
    public void initView(View view) {
        backIv.setVisibility(View.GONE);
        backTv.setVisibility(View.VISIBLE);
        backTv.setText(R.string.cancel_str);
        titleTv.setText("特别说明");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("保存");
        backTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);

        // Only indexes 0 to 2 have a field; any further entries are ignored and will be lost on
        // save.
        if(list!=null){
            for (int i=0;i<list.size();i++) {
                String s =list.get(i);
                switch (i){
                    case 0:
                        specialDescEt1.setText(s);
                        break;
                    case 1:
                        specialDescEt2.setText(s);
                        break;
                    case 2:
                        specialDescEt3.setText(s);
                        break;
                }
            }
        }

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        // Handles the two title-bar buttons registered in initView.
        switch (v.getId()){
            case R.id.back_tv:
                onBackPressed();
                break;
            case R.id.right_tv:
                saveSpecialDesc();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{
                null
        };
    }

    @Override
    public void onBackPressed() {
        // Editing an existing list never prompts; a new entry prompts only when shouldAsk finds
        // text.
        if(isCreateNew) {
            if (shouldAsk()) {
                showExitAskDialog();
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }

    }

    private boolean shouldAsk() {
        // True if at least one of the three fields is non-empty; whitespace-only text counts as
        // content.
        return !TextUtils.isEmpty(specialDescEt1.getText())||
                !TextUtils.isEmpty(specialDescEt2.getText())||
                !TextUtils.isEmpty(specialDescEt3.getText());
    }

    private void showExitAskDialog() {
        NoticeDialog dialog = new NoticeDialog(this, R.style.myDialogTheme);
        dialog.setTitleContent("",0,"是否放弃此次编辑？",0);
        dialog.setBtnTv(R.string.leave,0,R.string.stay,0);
        // cancelBtn leaves and sureBtn keeps the screen open, which fits the leave/stay labels set
        // above.
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
                // Calls the superclass method directly, because calling this class's onBackPressed
                // would run the check again and reopen this dialog.
                SpecialDescAct.super.onBackPressed();
            }

            @Override
            public void sureBtn() {

            }
        });
        dialog.show();
    }

    private void saveSpecialDesc(){
        // Blank fields are dropped rather than kept as empty strings, so the list compacts. For
        // example, "a", "" and "c" give ["a", "c"], and reopening the screen shows "c" in the
        // second field.
        ArrayList<String> list =new ArrayList();
        if(!TextUtils.isEmpty(specialDescEt1.getText())){
            list.add(specialDescEt1.getText().toString());
        }
        if(!TextUtils.isEmpty(specialDescEt2.getText())){
            list.add(specialDescEt2.getText().toString());
        }
        if(!TextUtils.isEmpty(specialDescEt3.getText())){
            list.add(specialDescEt3.getText().toString());
        }
        Intent intent =new Intent();
        // Uses the same key initParms reads, so the result can be passed back in for later
        // editing. If all fields are blank, an empty list is returned, and the next opening counts
        // as a new entry.
        intent.putStringArrayListExtra("specialDesc",list);
        setResult(RESULT_OK,intent);
        finish();
    }
}
