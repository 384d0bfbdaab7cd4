/*
 * Loads one group order's detail by orderId and shows it, with a goods list that can collapse to
 * two rows. doBusiness starts ShopWebGroupOrderDetail, and the callback forwards the parsed
 * GroupOrderDetailBean, or FAIL, to mHandler. mHandler switches errorLayout between its success,
 * empty and error states and, on success, calls setdata. setdata fills the text views, joins the
 * check times, and keeps both the full goods list and its first two entries. Tapping lin_zk flips
 * state and swaps the adapter between those two lists, and the error layout's button repeats the
 * same request.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.FoodAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.GroupOrderDetailBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonHelper;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/*
* 功能：套餐券详情
* */
public class CouponsInfoAct extends BaseActivity {

    @BindView(R.id.recy_list)
    RecyclerView recytList;
    @BindView(R.id.back_iv)
    ImageView back_Iv;
    @BindView(R.id.back_tv)
    TextView back_Tv;
    @BindView(R.id.title_tv)
    TextView title_Tv;
    private String OrderId = "";//订单Id
    /**
     * Sent as the request's type parameter. It is never reassigned in this class, so the first
     * load and every retry send "1".
     */
    private String type = "1";
    /**
     * 0 while the short goods list is shown, 1 while all goods are shown; flipped in widgetClick.
     */
    public int state = 0;
    @BindView(R.id.tv_goodsName)
    TextView Tv_goodsName;
    @BindView(R.id.tv_endTime)
    TextView Tv_endTime;
    @BindView(R.id.tv_price)
    TextView Tv_price;
    @BindView(R.id.tv_originalPrice)
    TextView Tv_originalPrice;
    @BindView(R.id.tv_orderCode)
    TextView Tv_orderCode;
    @BindView(R.id.tv_userAccount)
    TextView Tv_userAccount;
    @BindView(R.id.tv_quantity)
    TextView Tv_quantity;
    @BindView(R.id.tv_refundedQty)
    TextView Tv_refundedQty;
    @BindView(R.id.tv_readyUseQty)
    TextView Tv_readyUseQty;
    @BindView(R.id.tv_alreadyUseQty)
    TextView Tv_alreadyUseQty;
    @BindView(R.id.tv_payTime)
    TextView Tv_payTime;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.scrollview)
    ScrollView Scrollview;
    @BindView(R.id.lin_zk)
    LinearLayout Lin_zk;
    @BindView(R.id.tv_zk)
    TextView Tv_zk;

    @BindView(R.id.lin_checktime)
    LinearLayout Lin_checktime;
    @BindView(R.id.tv_checkTime)
    TextView Tv_checkTime;
    private static final int SUCCESS = 0;//成功获取数据
    private static final int FAIL = 1;//获取数据失败
    /**
     * Both request callbacks post here, so view updates run on the thread that created the
     * activity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    hideLoading();
                    GroupOrderDetailBean resultBean = (GroupOrderDetailBean) msg.obj;
                    // resultcode "0" fills the page. Any other code shows the empty state and
                    // toasts the server's resultdesc.
                    if ("0".equals(resultBean.resultcode)) {
                        errorLayout.showSuccess();
                        setdata(resultBean.result);
                    } else {
                        errorLayout.showEmpty();
                        toast(resultBean.resultdesc);
                    }
                    break;
                case FAIL:
                    // The error state is where the retry button wired in initView is reached.
                    errorLayout.showError();
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };
    private FoodAdapter foodAdapter = null;
    /**
     * Holds the first two goods, or the whole list when there are two or fewer. Shown while state
     * is 0.
     */
    private List<GroupOrderDetailBean.Result.Goods> newgoodsbean = new ArrayList<>();
    /**
     * Holds the full goods list from the last setdata. Shown while state is 1.
     */
    private List<GroupOrderDetailBean.Result.Goods> beans = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
        // Stored here and later sent by doBusiness and by every retry.
        OrderId = parms.getString("orderId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_coupons_info;
    }

    @Override
    public void initView(View view) {
        errorLayout.bindView(Scrollview);
        recytList.setLayoutManager(new LinearLayoutManager(mContext));

        back_Iv.setOnClickListener(this);
        Lin_zk.setOnClickListener(this);
        back_Tv.setText("");
        title_Tv.setText("订单详情");
        // Retry resends the same orderId and type.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopWebGroupOrderDetail(OrderId, type);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        ShopWebGroupOrderDetail(OrderId, type);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.lin_zk:
                // Example with five goods: the first tap sets state 1, the label "收起" and all five
                // rows. A second tap sets state 0, the label "展开" and the first two rows again.
                // With two or fewer goods both lists hold the same items, so only the label
                // changes.
                state = state == 0 ? 1 : 0;
                if (state == 0) {
                    Tv_zk.setText("展开");
                    setadapterdata(newgoodsbean);
                } else {
                    Tv_zk.setText("收起");
                    setadapterdata(beans);
                }
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    public void setdata(GroupOrderDetailBean.Result model) {
        Tv_goodsName.setText(model.goodsName);
        Tv_endTime.setText(model.endTime);
        // Price gets a leading space and a yen sign; the original price is wrapped in full-width
        // parentheses.
        Tv_price.setText(" ¥" + model.price);
        Tv_originalPrice.setText("（原价 ¥" + model.originalPrice + "）");
        Tv_orderCode.setText(model.orderCode);
        Tv_userAccount.setText(model.userAccount);
        Tv_quantity.setText(model.quantity);
        Tv_refundedQty.setText(model.refundedQty);
        Tv_readyUseQty.setText(model.readyUseQty);
        Tv_alreadyUseQty.setText(model.alreadyUseQty);
        Tv_payTime.setText(model.payTime);

        // A null checkTime hides the row. A non-null list, even an empty one, shows it.
        if (model.checkTime != null) {
            Lin_checktime.setVisibility(View.VISIBLE);
            String time = "";
            // Puts one entry per line, e.g. ["a","b"] builds "a\nb\n", which becomes "a\nb" once
            // the trailing newline is cut.
            for (int i = 0; i < model.checkTime.size(); i++) {
                time = time + model.checkTime.get(i) + "\n";
            }
            // 去掉末尾多余的换行
            if (time.length() > 0) {
                time = time.substring(0, time.length() - 1);
            }
            Tv_checkTime.setText(time);
        } else {
            Lin_checktime.setVisibility(View.GONE);
        }

        beans = model.goodsList;
        // Example: with five goods, newgoodsbean is items 0 and 1 and is shown first, while beans
        // keeps all five for the expanded view. subList returns a view backed by goodsList, not a
        // copy.
        if (model.goodsList.size() > 2) {
            newgoodsbean = model.goodsList.subList(0, 2);
            setadapterdata(newgoodsbean);
        } else {
            newgoodsbean = model.goodsList;
            setadapterdata(beans);
        }
    }

    public void setadapterdata(List<GroupOrderDetailBean.Result.Goods> beans) {
        // A new FoodAdapter is built for every swap instead of updating the existing one.
        foodAdapter = new FoodAdapter(mContext, beans);
        recytList.setAdapter(foodAdapter);
    }

    public void ShopWebGroupOrderDetail(String orderId, String type) {
        Map<String, String> params = new HashMap<>();
        // Posts orderId and type as method ShopWebGroupOrderDetail of grouporder to the read
        // interface URL.
        params.put("orderId", orderId);
        params.put("type", type);
        Log.i("test2", params.toString());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "grouporder", "ShopWebGroupOrderDetail", params, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() consumes and closes the body. Empty text is reported as FAIL.
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {

                        Log.i("test2", rv);
                        GroupOrderDetailBean groupOrderDetailBean = new GroupOrderDetailBean();
                        JsonHelper.JSON(groupOrderDetailBean, rv);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SUCCESS;
                        msg.obj = groupOrderDetailBean;
                        msg.sendToTarget();

                    } else {
                        mHandler.sendEmptyMessage(FAIL);
                    }
                } else {
                    // Closes the unread body before reporting FAIL.
                    response.body().close();
                    mHandler.sendEmptyMessage(FAIL);
                }
            }
        });

    }
}
