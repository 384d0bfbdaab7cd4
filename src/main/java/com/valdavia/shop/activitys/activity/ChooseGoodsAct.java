/*
 * Lets the shop pick which of its goods join a discount activity. doBusiness loads the goods
 * grouped by category, the handler stores them in typeBeans, and showGoods draws a header for each
 * category and a checkbox for each goods, with ticks tracked by goods id in checkedIds. The static
 * chooseBeen list is both input and output: initView pre-ticks the goods already in it, and
 * saveChoose replaces its contents with the ticked goods, keeping their earlier discount amounts,
 * before finishing. Because the list is static and refilled in place, the opening page reads the
 * result without any intent extras.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.DiscountResultBean;
import com.valdavia.shop.beans.DiscountTypeBean;
import com.valdavia.shop.beans.GoodsBean;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 选择参加折扣活动的商品。确定后选中的商品按分类放进 chooseBeen，由打开本页的活动页在 onResume 读取。
 */
public class ChooseGoodsAct extends BaseActivity {
    /**
     * Shared with DiscountDetailAct, which fills it before opening this page, copies it in
     * onResume and clears it in onDestroy; here it is only emptied and refilled, never reassigned.
     */
    public static List<DiscountTypeBean> chooseBeen = new ArrayList<>();
    private static final int GET_GOODS = 1;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.goods_ll)
    LinearLayout goodsLl;

    private List<DiscountTypeBean> typeBeans = new ArrayList<>();
    /**
     * Selection keyed by goods id, so ticks survive every rebuild of the checkbox list by
     * showGoods.
     */
    private Set<String> checkedIds = new HashSet<>();

    /**
     * Created with the activity, so it runs on the main thread; the network callbacks pass their
     * results here instead of touching views themselves.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_GOODS:
                    hideLoading();
                    DiscountResultBean resultBean = (DiscountResultBean) msg.obj;
                    // A result code of "0" marks success; any other code shows the server's
                    // description and leaves the current list as it was.
                    if ("0".equals(resultBean.getResultcode())) {
                        typeBeans = resultBean.getResult().getList();
                        showGoods();
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_choose_goods;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.choose_goods_title);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.sure_str);
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        // 上次选中的商品默认勾选
        for (DiscountTypeBean typeBean : chooseBeen) {
            for (GoodsBean goodsBean : typeBean.getGoodsList()) {
                checkedIds.add(goodsBean.getGoodsId());
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        showLoading();
        // Queries the shop's discount goods; both failure paths become ON_FAIL, which hides the
        // loading indicator and shows the network error.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.ACTIVITY_MOUDLAR, ContactUtils.QUERY_DISCOUNT_GOODS, params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_GOODS;
                    msg.obj = JSON.parseObject(response.body().string(), DiscountResultBean.class);
                    mHandler.sendMessage(msg);
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    private void showGoods() {
        // Clears previous rows so a second load does not duplicate them.
        goodsLl.removeAllViews();
        for (DiscountTypeBean typeBean : typeBeans) {
            TextView typeTv = new TextView(this);
            typeTv.setText(typeBean.getTypeName());
            goodsLl.addView(typeTv);
            for (GoodsBean goodsBean : typeBean.getGoodsList()) {
                // Captured by the listener so each checkbox toggles its own id in checkedIds.
                final String goodsId = goodsBean.getGoodsId();
                CheckBox goodsCb = new CheckBox(this);
                goodsCb.setText(goodsBean.getGoodsName() + "  ¥" + goodsBean.getPrice());
                // Ticked state is read from checkedIds before the listener is attached, so drawing
                // the rows does not change the selection.
                goodsCb.setChecked(checkedIds.contains(goodsId));
                goodsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkedIds.add(goodsId);
                        } else {
                            checkedIds.remove(goodsId);
                        }
                    }
                });
                goodsLl.addView(goodsCb);
            }
        }
    }

    /**
     * 只留下勾选的商品，已设置的折扣沿用上次选择时的值
     */
    private void saveChoose() {
        // Maps goods id to the discount amount set last time, so reselected goods keep it; if an
        // id appears twice, the later entry wins.
        HashMap<String, String> oldDiscounts = new HashMap<>();
        for (DiscountTypeBean typeBean : chooseBeen) {
            for (GoodsBean goodsBean : typeBean.getGoodsList()) {
                oldDiscounts.put(goodsBean.getGoodsId(), goodsBean.getDiscountAmount());
            }
        }
        List<DiscountTypeBean> chosen = new ArrayList<>();
        // Keeps only ticked goods in each category and changes the loaded beans in place: a
        // category with five goods, two of them ticked, ends with a two-element goods list and
        // goodsCount "2", and a category with none ticked is dropped. Ticked ids that are missing
        // from the loaded list are dropped too.
        for (DiscountTypeBean typeBean : typeBeans) {
            List<GoodsBean> goodsBeans = new ArrayList<>();
            for (GoodsBean goodsBean : typeBean.getGoodsList()) {
                if (checkedIds.contains(goodsBean.getGoodsId())) {
                    if (oldDiscounts.containsKey(goodsBean.getGoodsId())) {
                        goodsBean.setDiscountAmount(oldDiscounts.get(goodsBean.getGoodsId()));
                    }
                    goodsBeans.add(goodsBean);
                }
            }
            if (goodsBeans.size() > 0) {
                typeBean.setGoodsList(goodsBeans);
                typeBean.setGoodsCount(String.valueOf(goodsBeans.size()));
                chosen.add(typeBean);
            }
        }
        // With nothing ticked the page stays open and chooseBeen keeps its old contents.
        if (chosen.size() == 0) {
            toast(R.string.please_add_commodity);
            return;
        }
        // Replaces the contents of the shared list, which the opener copies in its onResume.
        chooseBeen.clear();
        chooseBeen.addAll(chosen);
        finish();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Leaves without touching chooseBeen, so the opener gets back the list it handed
                // over.
                finish();
                break;
            case R.id.right_tv:
                saveChoose();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
