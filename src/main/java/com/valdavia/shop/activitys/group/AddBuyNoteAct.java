/*
 * Edits purchase notes as a stack of inflated title-and-content rows inside buyNoteLayout. Rows
 * start from the parcelable "noteList" extra, or as one blank row when there is none; add_btn
 * appends rows, and each row's delete_tv removes that row. saveNotes reads the rows back in screen
 * order, so the layout's children, not buyBeens, hold the current state.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.BuyBean;

import java.util.ArrayList;

/**
 * 编辑购买须知，每条有标题和内容。保存时以 RESULT_OK 把 "noteList" 交回调用页。
 */
public class AddBuyNoteAct extends BaseActivity {
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.buy_note_layout)
    LinearLayout buyNoteLayout;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.edit_scroll)
    ScrollView editScroll;

    private ArrayList<BuyBean> buyBeens;

    @Override
    public void initParms(Bundle parms) {
        buyBeens = parms.getParcelableArrayList("noteList");
    }

    @Override
    public int getLayout() {
        return R.layout.act_add_buy_note;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.buy_note_title);
        backTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        // An empty or missing list still gives one blank row to type into.
        if (buyBeens == null || buyBeens.size() == 0) {
            addNoteView(null);
        } else {
            for (BuyBean buyBean : buyBeens) {
                addNoteView(buyBean);
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private void addNoteView(BuyBean buyBean) {
        // Inflated against buyNoteLayout for its layout parameters but not attached, then added
        // once at the end.
        final View view = getLayoutInflater().inflate(R.layout.item_buy_note, buyNoteLayout, false);
        if (buyBean != null) {
            ((EditText) view.findViewById(R.id.note_title_et)).setText(buyBean.getTitle());
            ((EditText) view.findViewById(R.id.note_content_et)).setText(buyBean.getContent());
        }
        view.findViewById(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes this exact row, captured as view, whatever its current position.
                buyNoteLayout.removeView(view);
            }
        });
        buyNoteLayout.addView(view);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                // Finishing without setResult gives the caller RESULT_CANCELED, which AddTaocanAct
                // ignores, so its notes stay unchanged.
                finish();
                break;
            case R.id.add_btn:
                addNoteView(null);
                // Scrolls after the next layout pass, when the new row has height, so the bottom
                // really includes it.
                editScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        editScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                break;
            case R.id.right_tv:
                saveNotes();
                break;
        }
    }

    /**
     * 标题和内容都空的条目略过，只填一项的提示补全
     */
    private void saveNotes() {
        ArrayList<BuyBean> list = new ArrayList<>();
        // Rows are read in screen order: rows ("A","a"), ("",""), ("B","") stop at the third row
        // with the incomplete toast and return nothing, while without the third row the result is
        // the single note A.
        for (int i = 0; i < buyNoteLayout.getChildCount(); i++) {
            View view = buyNoteLayout.getChildAt(i);
            String title = ((EditText) view.findViewById(R.id.note_title_et)).getText().toString().trim();
            String content = ((EditText) view.findViewById(R.id.note_content_et)).getText().toString().trim();
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                continue;
            }
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                toast(R.string.buy_note_incomplete);
                return;
            }
            BuyBean buyBean = new BuyBean();
            buyBean.setTitle(title);
            buyBean.setContent(content);
            list.add(buyBean);
        }
        // If every row was empty, the result is an empty list, still returned with RESULT_OK.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("noteList", list);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected Handler[] getHandlers() {
        // This page uses no handler.
        return null;
    }
}
