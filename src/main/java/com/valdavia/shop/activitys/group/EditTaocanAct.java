/*
 * Edits one set-meal entry: the name, the total price and the goods grouped by type that arrive in
 * the launching intent. Each add or minus on a goods row sends an "action.CHANGE" broadcast
 * carrying typeId, goodsId and isAdd, and shows the total price the adapter reports. Save
 * validates the name and price, flattens every goods into a TaocanItem and delivers it with
 * isValid and the unchanged viewIndex to AddTaocanAct.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.adapters.EditTaocanListAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.ChooseGroupResult;
import com.valdavia.shop.beans.TaocanItem;
import com.valdavia.shop.ui.NoEnterActionListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EditTaocanAct extends BaseActivity {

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
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.taocan_content)
    EditText taocanContent;
    @BindView(R.id.total_price)
    EditText totalPrice;
    /**
     * Null when the intent carried no list; Save then reports isValid false and no item.
     */
    @Nullable
    private ArrayList<ChooseGroupResult.TypeBean> list;

    /**
     * Taken from the extras with -1 when absent, and passed back unchanged on Save.
     */
    private int viewIndex;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_edit_taocan;
    }

    @Override
    public void initView(View view) {
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        goodsList.setNestedScrollingEnabled(false);
        goodsList.setItemAnimator(null);
        titleTv.setText(R.string.taocan_content);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.save);
        taocanContent.setOnEditorActionListener(new NoEnterActionListener());
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            list = extras.getParcelableArrayList("list");
            if (list != null) {
                // The add and minus callbacks read getParentType().getTypeId(), so every goods
                // bean must be linked before the adapter is used.
                for(ChooseGroupResult.TypeBean parentType : list) {
                    for(ChooseGroupResult.GoodsBean goods : parentType.getList()) {
                        goods.setParentType(parentType);
                    }
                }
                EditTaocanListAdapter adapter = new EditTaocanListAdapter(this, list);
                adapter.setListener(new EditTaocanListAdapter.OnClickListener() {
                    @Override
                    public void onAdd(ChooseGroupResult.GoodsBean goodsBean, String totalPrice) {
                        Intent intent = new Intent("action.CHANGE");
                        intent.putExtra("typeId", goodsBean.getParentType().getTypeId());
                        intent.putExtra("goodsId", goodsBean.getGoodsId());
                        intent.putExtra("isAdd", true);
                        sendBroadcast(intent);
                        // Qualified because the callback parameter of the same name shadows the
                        // field.
                        EditTaocanAct.this.totalPrice.setText(totalPrice);
                    }

                    @Override
                    public void onMinus(ChooseGroupResult.GoodsBean goodsBean, String totalPrice) {
                        Intent intent = new Intent("action.CHANGE");
                        intent.putExtra("typeId", goodsBean.getParentType().getTypeId());
                        intent.putExtra("goodsId", goodsBean.getGoodsId());
                        intent.putExtra("isAdd", false);
                        sendBroadcast(intent);
                        EditTaocanAct.this.totalPrice.setText(totalPrice);
                    }
                });

                goodsList.setAdapter(adapter);
            }

            String name = extras.getString("name");
            if(name != null) {
                taocanContent.setText(name);
            }
            String price = extras.getString("price");
            if(price != null) {
                totalPrice.setText(price);
            }
            viewIndex = extras.getInt("viewIndex", -1);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                saveTaocanItem();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }

    /**
     * There are three outcomes. A null list sends isValid false. An empty list sends isValid true
     * with no item. A non-empty list must pass the name and price checks, and a failure shows a
     * toast and does not navigate.
     */
    private void saveTaocanItem() {
        Bundle b = new Bundle();
        boolean isValid = false;
        if(list != null) {
            isValid = true;
            if(list.size() > 0) {
                String name = taocanContent.getText().toString();
                if(TextUtils.isEmpty(name)) {
                    toast("请输入套餐内容");
                    return;
                }
                String price = totalPrice.getText().toString();
                // Text that is not a decimal number is rejected. Any zero form, such as "0.00",
                // is rejected as well.
                if(TextUtils.isEmpty(price) || !isDecimal(price) || new BigDecimal(price).doubleValue() == 0) {
                    toast("请输入套餐价格");
                    return;
                }
                // Removes exponent notation before storing the price, so "1E+2" becomes "100"
                // while "12.50" stays "12.50".
                price = new BigDecimal(price).toPlainString();
                TaocanItem taocanItem = generateTaocanItem(list, name, price);
                b.putParcelable("taocanItem", taocanItem);
            }
        }
        b.putBoolean("isValid", isValid);
        b.putInt("viewIndex", viewIndex);
        // With CLEAR_TOP and SINGLE_TOP, an AddTaocanAct already in the task is brought forward
        // and gets these extras through onNewIntent, and the activities above it, this one
        // included, are finished.
        Intent intent = new Intent(this, AddTaocanAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Accepts anything BigDecimal can parse, including signs and exponent forms such as "1E+2".
     */
    private static boolean isDecimal(String text) {
        try {
            new BigDecimal(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Copies every goods of every type, whatever its count, as id and count pairs, in type order
     * and then row order.
     */
    private TaocanItem generateTaocanItem(@NonNull ArrayList<ChooseGroupResult.TypeBean> list, @NonNull String name, @NonNull String price) {
        TaocanItem taocanItem = new TaocanItem();
        taocanItem.setSName(name);
        taocanItem.setsPrice(price);
        ArrayList<TaocanItem.GoodsBean> finalList = new ArrayList<>();
        for (ChooseGroupResult.TypeBean t : list) {
            List<ChooseGroupResult.GoodsBean> typeGoods = t.getList();
            for (ChooseGroupResult.GoodsBean g : typeGoods) {
                TaocanItem.GoodsBean goodsInFinalList = new TaocanItem.GoodsBean();
                goodsInFinalList.setGoodsId(g.getGoodsId());
                goodsInFinalList.setGoodsCount(g.getGoodsCount());
                finalList.add(goodsInFinalList);
            }
        }
        taocanItem.setSList(new ArrayList<>(finalList));
        return taocanItem;
    }
}
