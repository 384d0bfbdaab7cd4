/*
 * Edits the list of set-meal entries (TaocanItem) for one package. It loads any entries passed in
 * the launching intent and shows them in a RecyclerView. For each entry the user fills in goods
 * through ChooseGroupAct, where request 1 replaces a row and request 2 appends one, and picks how
 * many of its goods are optional. Save checks every entry and returns the whole list as the
 * "taocanItems" result, while cancel or back may ask for confirmation first. clickIndex carries
 * the row being edited from the child-click handler to onActivityResult, and isCreateNew, fixed in
 * initView, decides whether back can prompt at all.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xtwl.city.shop.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.valdavia.shop.adapters.TaocanListAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.TaocanItem;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.NoticeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个套餐中的商品列表
 */
public class EditTaocanInListAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.taocanListRv)
    RecyclerView taocanListRv;
    @BindView(R.id.addTaocanTv)
    TextView addTaocanTv;

    /**
     * Holds the list being edited. The 10-entry limit, shouldAsk and saveTaocanItems read the
     * adapter's data, and the chooser results and the count picker write into it.
     */
    TaocanListAdapter adapter;

    private int clickIndex = -1;//标记添加商品的位置
    private boolean isCreateNew = true;//是否新建套餐 编辑不提示

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_edit_taocan_in_list;
    }

    @Override
    public void initView(View view) {
        backIv.setVisibility(View.GONE);
        backTv.setVisibility(View.VISIBLE);
        backTv.setText(R.string.cancel_str);
        titleTv.setText("套餐内容");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("保存");
        backTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        addTaocanTv.setOnClickListener(this);
        taocanListRv.setLayoutManager(new LinearLayoutManager(this));
        taocanListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.transparent)
                .size(Tools.dip2px(this, 10))
                .build());
        // Entries come only from the intent's extras; initParms leaves its bundle unused.
        Bundle extras = getIntent().getExtras();
        ArrayList<TaocanItem> taocanItems = null;
        if (extras != null) {
            taocanItems = extras.getParcelableArrayList("taocanItems");
        }
        // Arriving with at least one entry means an existing package is being edited, so
        // isCreateNew turns false and onBackPressed never prompts.
        if (null != taocanItems && taocanItems.size() > 0){
            isCreateNew = false;
        }
        if (taocanItems == null) {
            taocanItems = new ArrayList<>();
        }
        TaocanItem newItem;
        // An empty or missing list gets one blank TaocanItem so the screen starts with a row to
        // fill; shouldAsk treats this lone blank row as nothing entered.
        if (taocanItems.size()==0){
            newItem = new TaocanItem();
            taocanItems.add(newItem);
        }
        adapter = new TaocanListAdapter(R.layout.item_edit_taocan_list, taocanItems);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry is looked up by adapter position, so it is the row whose child view
                // was tapped.
                TaocanListAdapter editAdapter = (TaocanListAdapter) adapter;
                List<TaocanItem> data = editAdapter.getData();
                TaocanItem taocanItem = data.get(position);
                if (taocanItem != null) {
                    switch (view.getId()) {
                        case R.id.chooseCountTv:
                            showCountPicker(position,taocanItem);
                            break;
                        case R.id.addGoodsTv:
                            // Stored so that request 1 in onActivityResult knows which row to
                            // replace; the entry is also sent along so the chooser receives its
                            // current contents.
                            clickIndex = position;
                            Bundle b = new Bundle();
                            b.putParcelable("taocanItem",taocanItem);
                            startActivityForResult(ChooseGroupAct.class, b, 1);
                            break;
                    }
                }
            }
        });
        adapter.bindToRecyclerView(taocanListRv);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                onBackPressed();
                break;
            case R.id.right_tv:
                saveTaocanItems();
                break;
            case R.id.addTaocanTv:
                List<TaocanItem> data = adapter.getData();
                // Caps the package at 10 entries: with 10 rows the toast shows and no chooser
                // opens. The result of request 2 is appended in onActivityResult.
                if (data.size() >= 10) {
                    toast("最多添加10个套餐内容！");
                } else {
                    startActivityForResult(ChooseGroupAct.class,null,2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{null};
    }

    @Override
    public void onBackPressed() {
        // Prompts only when creating a new package and shouldAsk finds input; editing an existing
        // package always leaves directly.
        if (isCreateNew) {
            if (shouldAsk()) {
                showExitAskDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    private void showExitAskDialog() {
        NoticeDialog dialog = new NoticeDialog(this, R.style.myDialogTheme);
        dialog.setTitleContent("", 0, "是否放弃此次编辑？", 0);
        dialog.setBtnTv(R.string.leave, 0, R.string.stay, 0);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
                // The leave button calls the inherited onBackPressed directly, skipping this
                // class's override so the dialog is not shown again.
                EditTaocanInListAct.super.onBackPressed();
            }

            @Override
            public void sureBtn() {
            }
        });
        dialog.show();
    }

    //询问
    private boolean shouldAsk() {
        // True when more than one row exists, or when the single row has a name or at least one
        // goods entry; an empty list or one blank row gives false. For example, the blank row
        // added in initView gives false, so backing out of a fresh package closes without the
        // dialog.
        boolean ask = true;
        ArrayList<TaocanItem> list = (ArrayList<TaocanItem>) adapter.getData();
        if (list.size() > 1) {
            return ask;
        }else {
            if (list.size() == 1){
                TaocanItem taocanItem = list.get(0);
                if (!TextUtils.isEmpty(taocanItem.getSName()) ||
                        (taocanItem.getSList()!= null && taocanItem.getSList().size()>0)){
                    return ask;
                }
            }
            ask = false;
        }
        return ask;
    }

    /**
     * Saves only when every entry has a name that is not blank after trimming and a non-empty
     * goods list. At the first entry that fails it returns with no toast and the screen stays
     * open. On success the adapter's list is returned under "taocanItems" with RESULT_OK.
     */
    private void saveTaocanItems() {
        ArrayList<TaocanItem> list = (ArrayList<TaocanItem>) adapter.getData();
        if (list == null || list.size()==0){
            return;
        }
        for (TaocanItem item : list) {
            if (TextUtils.isEmpty(item.getSName())){
                return;
            }
            String trim = item.getSName().trim();
           if (TextUtils.isEmpty(trim)){
               return;
           }else {
               if (item.getSList() == null || item.getSList().size()==0){
                   return;
               }
               // Names are trimmed in place as entries pass, so entries before a failing one keep
               // their trimmed names.
               item.setSName(trim);
           }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("taocanItems", list);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled chooser leaves the list and clickIndex as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        TaocanItem taocanItem = data.getParcelableExtra("taocanItem");
                        if (taocanItem!= null && clickIndex >= 0) {
                            // Replaces the tapped row with the chooser's entry, then resets
                            // clickIndex so the same index is not reused by a later result.
                            adapter.setData(clickIndex,taocanItem);
                            clickIndex = -1;
                        }
                    }
                    break;
                case 2:
                    if (data != null){
                        TaocanItem taocanItem = data.getParcelableExtra("taocanItem");
                        if (taocanItem!= null){
                            // Request 2 comes from the add button, so the new entry goes at the
                            // end of the list.
                            adapter.addData(taocanItem);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shown only for entries with at least one goods item. The options are the strings "1" up to
     * the goods count, and the wheel starts at optionalNumber minus one, or at the count when
     * optionalNumber does not parse. For example, 3 goods with optionalNumber "2" give
     * ["1","2","3"] preselected at index 1, and a null optionalNumber preselects "3".
     */
    private void showCountPicker(int position,TaocanItem taocanItem) {
        if (taocanItem != null && taocanItem.getSList() != null && taocanItem.getSList().size() != 0){
            final List<String> list = new ArrayList<>();
            int count = taocanItem.getSList().size();
            int select;
            try {
               select = Integer.valueOf(taocanItem.getOptionalNumber());
            } catch (Exception e) {
               select = count;
            }
            for (int i = 1;i<=count;i++){
                list.add(""+i);
            }
            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Writes the chosen string back to the entry and refreshes its row through
                    // adapter.setData.
                    taocanItem.setOptionalNumber(list.get(options1));
                    adapter.setData(position,taocanItem);
                }
            })
                    .isCenterLabel(true)
                    .setContentTextSize(20)
                    .setCyclic(false,false,false)
                    .setBgColor(0xffffffff)
                    .setDividerColor(0xffE0E0E0)
                    .setOutSideCancelable(true)
                    .setLineSpacingMultiplier(3)
                    .setSelectOptions(select-1);
            OptionsPickerView<String> picker = builder.build();
            picker.setPicker(list);
            picker.show(true);
        }
    }
}
