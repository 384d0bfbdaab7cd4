/*
 * Shows the full detail of one set-meal group-buy item and lets the user open its picture gallery.
 * initParms stores the id from the launch bundle, and doBusiness calls getDetail, which posts it
 * to the "rtgoods"/"querySetmealDetail" interface. The OkHttp callbacks touch no views: they only
 * post a message to mHandler. The handler hides the loading state and either fills the screen
 * through setDetail (result code "0") or shows a toast. setDetail builds nested rows for each meal
 * group into the expandable layout and replaces picList, which a click on the picture row passes
 * to GoodGraphicAct.
 */
package com.valdavia.shop.activitys.group;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chaychan.library.ExpandableLinearLayout;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.BuyBean;
import com.valdavia.shop.beans.TaocanDetailResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ExpandLinearLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;

public class TaocanDetailAct extends BaseActivity {

    /**
     * What code for a parsed reply; ON_FAIL is used for both transport failures and non-2xx
     * responses.
     */
    private static final int DETAIL_SUCCESS = 6;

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
    @BindView(R.id.taocan_pic)
    ImageView taocanPic;
    @BindView(R.id.taocan_name_tv)
    TextView taocanNameTv;
    @BindView(R.id.special_desc_tv)
    TextView specialDescTv;
    @BindView(R.id.taocan_content_ll)
    ExpandLinearLayout taocanContentLl;
    @BindView(R.id.more_fg)
    View moreFg;
    @BindView(R.id.open_tv)
    TextView openTv;
    @BindView(R.id.arrow_img)
    ImageView arrowImg;
    @BindView(R.id.more_layout)
    LinearLayout moreLayout;
    @BindView(R.id.old_price_tv)
    TextView oldPriceTv;
    @BindView(R.id.group_price_tv)
    TextView groupPriceTv;
    @BindView(R.id.chou_cheng_tv)
    TextView chouChengTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.pic_num_tv)
    TextView picNumTv;
    @BindView(R.id.must_know_layout)
    LinearLayout mustKnowLayout;
    @BindView(R.id.goods_pic_ll)
    LinearLayout goodsPicLl;
    /**
     * Read from the launch bundle key "tgId" and sent to the server under the different key "tId";
     * it is null if the extra was not supplied.
     */
    private String tgId;
    @BindView(R.id.comm_tv)
    TextView commTv;
    /**
     * Starts as an empty list, so tapping the picture row before the reply arrives opens the
     * gallery with no pictures; setDetail replaces it with the server's picture list.
     */
    List<TaocanDetailResultBean.ResultBean.ClistBean> picList = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
        tgId = parms.getString("tgId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_taocan_detail;
    }

    @Override
    public void initView(View view) {
        // The activity itself is the click listener for both views, and widgetClick tells them
        // apart by id.
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.tao_can_detail);
        goodsPicLl.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The only network request on this screen; every view below the title stays empty until
        // its reply is handled.
        getDetail();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.goods_pic_ll:
                Bundle bundle = new Bundle();
                // The cast is needed because putSerializable takes a Serializable and the field is
                // declared as a plain List.
                bundle.putSerializable("pic", (Serializable) picList);
                startActivity(GoodGraphicAct.class, bundle);
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * messages sent from the network callback are handled there and may update views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DETAIL_SUCCESS:
                    // Both branches hide the loading state that getDetail showed before its
                    // request.
                    hideLoading();
                    TaocanDetailResultBean resultBeans = (TaocanDetailResultBean) msg.obj;
                    // The literal comes first, so a null result code falls through to the toast
                    // branch instead of throwing.
                    if ("0".equals(resultBeans.getResultcode())) {
                        setDetail(resultBeans);
                    } else {
                        toast(resultBeans.getResultdesc());
                    }
                    break;
                case ContactUtils.ON_FAIL:
                    // network failure
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    //设置详情
    private void setDetail(TaocanDetailResultBean resultBean) {
        //设置套餐图片
        Tools.loadImg(mContext, resultBean.getResult().getPic(), taocanPic);
        //设置套餐名称
        taocanNameTv.setText(resultBean.getResult().getName());
        //设置特殊描述
        specialDescTv.setText(StringUtils.join(resultBean.getResult().getSpecial().toArray(), ";"));
        // 套餐内容
        List<TaocanDetailResultBean.ResultBean.AlistBean> setMealList = resultBean.getResult().getAlist();
        // Expanding turns the arrow from 0 to 180 degrees and hides the "more" row; collapsing
        // turns it back from -180 to 0 and shows the row again.
        taocanContentLl.setOnStateChangeListener(new ExpandableLinearLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean isExpanded) {
                if (isExpanded) {
                    ObjectAnimator.ofFloat(arrowImg, "rotation", 0, 180).start();
                    moreLayout.setVisibility(View.GONE);
                } else {
                    ObjectAnimator.ofFloat(arrowImg, "rotation", -180, 0).start();
                    moreLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle flips the expanded state, and the state listener above then updates the
                // arrow and the row.
                taocanContentLl.toggle();
            }
        });
        // The value is concatenated as-is, so a commission of 5 reads "（平台抽佣比例为5%）".
        commTv.setText("（平台抽佣比例为" + resultBean.getResult().getPlatformComm() + "%" + "）");
        // Each group becomes one inflated row in taocanContentLl, and that group's items are added
        // as child rows inside the row's meal_ll.
        for (int i = 0; i < setMealList.size(); i++) {
            TaocanDetailResultBean.ResultBean.AlistBean alistBean = setMealList.get(i);
            // Inflated with no parent, so the layout params of the item's root are not applied
            // until addItem attaches it.
            View shopItemView = mInflater.inflate(R.layout.item_meal_name, null);
            TextView mealName = (TextView) shopItemView.findViewById(R.id.type_name);
            TextView selectNum = (TextView) shopItemView.findViewById(R.id.select_num);
            LinearLayout mealLl = (LinearLayout) shopItemView.findViewById(R.id.meal_ll);
            mealName.setText(alistBean.getName());
            // The "n选m" label appears only when a choice count is set and differs from the item
            // count. For example, 5 items with optionalNumber 2 show "（5选2）". When optionalNumber
            // is 0, the label keeps its visibility from the layout.
            if (alistBean.getOptionalNumber() != 0) {
                if (setMealList.get(i).getList().size() != alistBean.getOptionalNumber()) {
                    selectNum.setVisibility(View.VISIBLE);
                    selectNum.setText("（" + setMealList.get(i).getList().size() + "选" + alistBean.getOptionalNumber() + "）");
                } else {
                    selectNum.setVisibility(View.GONE);
                }
            }
            // This is the same list as setMealList.get(i).getList(), fetched again through the
            // result.
            List<TaocanDetailResultBean.ResultBean.AlistBean.ListBean> mealList = resultBean.getResult().getAlist().get(i).getList();
            for (int j = 0; j < mealList.size(); j++) {
                TaocanDetailResultBean.ResultBean.AlistBean.ListBean listBean = mealList.get(j);
                // Passing mealLl with attachToRoot false applies its layout params without adding
                // the view; addView below attaches it.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_meal_list, mealLl, false);
                TextView name = (TextView) view.findViewById(R.id.name);
                TextView unit = (TextView) view.findViewById(R.id.num);
                TextView price = (TextView) view.findViewById(R.id.price);
                name.setText("." + listBean.getName());
                // Count and unit are joined with no space, so a count of 2 with unit "x" shows
                // "（2x）".
                unit.setText("（" + listBean.getGoodsCount() + listBean.getUnit() + "）");
                price.setText(mContext.getString(R.string.rmb_str) + listBean.getGoodsPrice());
                mealLl.addView(view);
            }
            // Rows are only appended here; nothing clears taocanContentLl first.
            taocanContentLl.addItem(shopItemView);
        }
        // The "more" row appears only with more than 2 groups. viewNum is size minus 2, so 5
        // groups read "查看其它3个套餐".
        if (setMealList.size() > 2) {
            int viewNum = setMealList.size() - 2;
            moreLayout.setVisibility(View.VISIBLE);
            openTv.setText("查看其它" + viewNum + "个套餐");
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        //设置原价
        oldPriceTv.setText(mContext.getString(R.string.rmb_str) + resultBean.getResult().getOldPrice());
        //设置团购价
        groupPriceTv.setText(mContext.getString(R.string.rmb_str) + resultBean.getResult().getPrice());
        //设置抽成比例
        chouChengTv.setText(resultBean.getResult().getShopComm() + "%");
        //设置起始时间
        startTimeTv.setText(resultBean.getResult().getBeginTime());
        //设置结束时间
        endTimeTv.setText(resultBean.getResult().getEndTime());
        //设置图片示例
        picList = resultBean.getResult().getClist();
        // The count comes from the new list, so 3 pictures read "共3张".
        picNumTv.setText("共" + picList.size() + "张");
        //设置购买须知
        List<BuyBean> seeList = resultBean.getResult().getBlist();
        // Each purchase note becomes a title and content row appended to mustKnowLayout.
        for (BuyBean b : seeList) {
            View view = getLayoutInflater().inflate(R.layout.item_taocan_note, mustKnowLayout, false);
            // This local hides the field titleTv (the screen header) and refers to the note's own
            // title view.
            TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
            TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
            titleTv.setText(b.getTitle());
            contentTv.setText(b.getContent());
            mustKnowLayout.addView(view);
        }
    }

    //获取详情数据
    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("tId", tgId);
        // Shown before the asynchronous call. Every callback path sends a message that leads to
        // hideLoading.
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "querySetmealDetail", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors such as no connection or a timeout end here and become the same
                // ON_FAIL message as a non-2xx reply.
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, and may throw IOException;
                        // the catch below handles that.
                        String str = response.body().string();
                        TaocanDetailResultBean resultBean = JSON.parseObject(str, TaocanDetailResultBean.class);
                        // obtainMessage takes a pooled Message already targeted at mHandler, which
                        // is why sendToTarget delivers it there.
                        Message msg = mHandler.obtainMessage();
                        msg.what = DETAIL_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();
                    } else {
                        // The body is closed unread on a non-2xx reply to release the connection.
                        response.body().close();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call. Through TaocanDetailAct_ViewBinding, it
        // looks every id up in the activity's window, so the content view must already exist when
        // it runs.
        ButterKnife.bind(this);
    }
}
