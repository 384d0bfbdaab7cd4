/*
 * Displays three groups of photos from a ShopRegistBean passed in the start bundle, plus an audit
 * text. Each group is a comma-separated URL string shown in a three-column grid. initView computes
 * one square cell size, sets up the three RecyclerViews and, for each non-empty picture string,
 * shows its section and attaches a CommonAdapter that loads each URL into an image view. An empty
 * string hides its section. Nothing is fetched from the network. If no bean was passed, every
 * section keeps the visibility from the layout.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.adapters.CommonAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.ShopRegistBean;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.GridItemDecoration;
import com.valdavia.shop.ui.ViewHolder;

import java.util.Arrays;
import java.util.List;

public class HjtAct extends BaseActivity {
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
    @BindView(R.id.mtz_photos_rv)
    RecyclerView mtzPhotosRv;
    @BindView(R.id.mtz_ll)
    LinearLayout mtzLl;
    @BindView(R.id.hcz_photos_rv)
    RecyclerView hczPhotosRv;
    @BindView(R.id.hcz_ll)
    LinearLayout hczLl;
    @BindView(R.id.tz_photos_rv)
    RecyclerView tzPhotosRv;
    @BindView(R.id.tz_ll)
    LinearLayout tzLl;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.fail_reason_ll)
    LinearLayout failReasonLl;
    private ShopRegistBean shopRegistBean;
    /**
     * Shared by every image cell of all three grids, and created in initView before any adapter is
     * attached.
     */
    LinearLayout.LayoutParams lp;
    /**
     * Holds only the most recently created adapter; each grid keeps its own adapter through
     * setAdapter.
     */
    private CommonAdapter<String> commonAdapter;

    @Override
    public void initParms(Bundle parms) {
        // This is null if the bundle lacks the key, and initView then skips all content setup.
        shopRegistBean = (ShopRegistBean) parms.getSerializable("shopRegistBean");
    }

    @Override
    public int getLayout() {
        return R.layout.act_hjt;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText("环境图");
        // The cell side is the screen width minus 40, divided by three with integer division; for
        // a width of 1080 that is 1040 / 3 = 346.
        lp = new LinearLayout.LayoutParams((Tools.getScreenWidth(mContext) - 40) / 3, (Tools.getScreenWidth(mContext) - 40) / 3);
        mtzPhotosRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Each grid gets a 1 dp spacing decoration, converted to pixels for the current density.
        mtzPhotosRv.addItemDecoration(new GridItemDecoration(mContext, Tools.dp2px(mContext, 1)));
        hczPhotosRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        hczPhotosRv.addItemDecoration(new GridItemDecoration(mContext, Tools.dp2px(mContext, 1)));
        tzPhotosRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        tzPhotosRv.addItemDecoration(new GridItemDecoration(mContext, Tools.dp2px(mContext, 1)));
        backIv.setOnClickListener(this);
        if (shopRegistBean != null) {
            if (!TextUtils.isEmpty(shopRegistBean.getStorePics())) {
                mtzLl.setVisibility(View.VISIBLE);
                // String.split drops trailing empty entries, so "a,b," gives two URLs. "a,,b"
                // keeps an empty middle entry, which still gets a cell and is passed to loadImg.
                String[] mtzPics = shopRegistBean.getStorePics().split(",");
                setCommonAdapter(mtzPhotosRv, Arrays.asList(mtzPics));
            } else {
                mtzLl.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shopRegistBean.getKitchenPics())) {
                hczLl.setVisibility(View.VISIBLE);
                String[] hcPics = shopRegistBean.getKitchenPics().split(",");
                setCommonAdapter(hczPhotosRv, Arrays.asList(hcPics));
            } else {
                hczLl.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(shopRegistBean.getHallPics())) {
                tzLl.setVisibility(View.VISIBLE);
                String[] tzPics = shopRegistBean.getHallPics().split(",");
                setCommonAdapter(tzPhotosRv, Arrays.asList(tzPics));
            } else {
                tzLl.setVisibility(View.GONE);
            }
            // A non-empty audit text is taken as a failure reason and shown; an empty or null one
            // hides the whole reason row.
            if (TextUtils.isEmpty(shopRegistBean.geteAudit())) {
                failReasonLl.setVisibility(View.GONE);
            } else {
                failReasonLl.setVisibility(View.VISIBLE);
                reasonTv.setText(shopRegistBean.geteAudit());
            }
        }
    }

    /**
     * Builds a fresh adapter over the given URL list and attaches it to one grid. The list from
     * Arrays.asList is fixed-size, so the adapter cannot add or remove items in it.
     */
    private void setCommonAdapter(RecyclerView rv, List<String> urls) {
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.image, urls) {
            @Override
            public void convert(ViewHolder holder, String s) {
                ImageView imageView = holder.getView(R.id.img);
                // Setting lp on every bind gives each recycled cell the same square size computed
                // in initView.
                imageView.setLayoutParams(lp);
                Tools.loadImg(mContext, s, imageView);
            }
        };
        rv.setAdapter(commonAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {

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
    protected Handler[] getHandlers() {
        // The returned array has one element, and it is null, because this screen sends no
        // messages.
        return new Handler[]{null};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
