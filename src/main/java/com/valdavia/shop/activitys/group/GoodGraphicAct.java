/*
 * Shows a vertical list of pictures, each with its description text, taken from the list passed in
 * the launching Bundle under the key "pic". initParms stores that list, initView sets the title
 * and configures the RecyclerView, and doBusiness attaches an adapter over that same list, so the
 * list has to be stored before doBusiness runs. The back icon is the only view given a click
 * listener, and it closes the screen.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.adapters.CommonAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.TaocanDetailResultBean;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.ItemDecoration;
import com.valdavia.shop.ui.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GoodGraphicAct extends BaseActivity {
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
    @BindView(R.id.coupon_rv)
    RecyclerView recommendRv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * Starts as an empty list, but initParms replaces it with whatever the "pic" entry holds; the
     * adapter later reads this same reference.
     */
    List<TaocanDetailResultBean.ResultBean.ClistBean> picList = new ArrayList<TaocanDetailResultBean.ResultBean.ClistBean>();

    @Override
    public void initParms(Bundle parms) {
        picList = (List<TaocanDetailResultBean.ResultBean.ClistBean>) parms.getSerializable("pic");
    }

    @Override
    public int getLayout() {
        return R.layout.act_goods_img;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.good_img_detail);
        backIv.setOnClickListener(this);
        recommendRv.setHasFixedSize(true);
        recommendRv.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider between rows using the color_f2f2f2 resource.
        recommendRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), 1));
        // With nested scrolling turned off, the list does not pass its scroll events to an
        // enclosing scrolling parent.
        recommendRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        CommonAdapter<TaocanDetailResultBean.ResultBean.ClistBean> commonAdapter = new CommonAdapter<TaocanDetailResultBean.ResultBean.ClistBean>(mContext, R.layout.item_photo_detail, picList) {
            @Override
            public void convert(ViewHolder holder, TaocanDetailResultBean.ResultBean.ClistBean picBean) {
                holder.setText(R.id.name_tv, picBean.getDescr());
                Tools.loadImg(mContext, picBean.getPic(), (ImageView) holder.getView(R.id.shop_pic_iv));
            }
        };
        recommendRv.setAdapter(commonAdapter);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens only after super.onCreate returns, so the annotated view fields stay
        // null until this line has run.
        ButterKnife.bind(this);
    }

    @Override
    protected Handler[] getHandlers() {
        // This screen uses no handler; the array holds a single null entry.
        return new Handler[]{null};
    }
}
