/*
 * Shows the shop's environment pictures in up to three three-column grids (store, kitchen, hall),
 * each filled from a comma-separated string passed in the launch bundle, plus an audit reason line
 * when one is supplied. initParms stores the bundle strings and doBusiness hands over to initData,
 * which builds each grid or hides its section. widgetClick closes the screen from the back icon.
 * Views are bound in onCreate after the base class's own setup.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.xtwl.city.shop.R;
import com.valdavia.shop.adapters.ApprisePicAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopEnvironmentAct extends BaseActivity {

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
    @BindView(R.id.store_recyclerView)
    RecyclerView storeRecyclerView;
    @BindView(R.id.kitchen_recyclerView)
    RecyclerView kitchenRecyclerView;
    @BindView(R.id.hall_recyclerView)
    RecyclerView hallRecyclerView;
    @BindView(R.id.store_ll)
    LinearLayout storeLl;
    @BindView(R.id.appCompatTextView)
    AppCompatTextView appCompatTextView;
    @BindView(R.id.hall_ll)
    LinearLayout hallLl;
    @BindView(R.id.kitchen_ll)
    LinearLayout kitchenLl;
    private ApprisePicAdapter storePicAdapter = null;
    private ApprisePicAdapter kitchenPicAdapter = null;
    private ApprisePicAdapter hallPicAdapter = null;
    @BindView(R.id.reason_tv)
    AppCompatTextView reasonTv;
    @BindView(R.id.reason_ll)
    LinearLayout reasonLl;
    /**
     * Stays "0" unless the bundle supplies a flag; any other value hides the hall section and
     * retitles the remaining heading.
     */
    private String flag = "0";

    private String storePics;
    private String kitchenPics;
    private String hallPics;
    private String eAduit;
    /**
     * Replaced by a fixed-size list from Arrays.asList when pictures are present, so adding or
     * removing entries later would throw UnsupportedOperationException.
     */
    private List<String> storeList = new ArrayList<>();
    private List<String> kitchenList = new ArrayList<>();
    private List<String> hallList = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
        storePics = parms.getString("storePics");
        kitchenPics = parms.getString("kitchenPics");
        hallPics = parms.getString("hallPics");
        // Only overwritten when present, so eAduit stays null and flag stays "0" for a bundle
        // without these keys.
        if (parms.getString("eAduit") != null) {
            eAduit = parms.getString("eAduit");
        }
        if (parms.getString("flag") != null) {
            flag = parms.getString("flag");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_shop_img;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.shop_environment);
        backIv.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        initData();
    }

    private void initData() {
        // Null and empty both hide the reason row; TextUtils.isEmpty covers the null left by a
        // missing bundle key.
        if (!TextUtils.isEmpty(eAduit)) {
            reasonLl.setVisibility(View.VISIBLE);
            reasonTv.setText(eAduit);
        } else {
            reasonLl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(storePics)) {
            // Example: "a.jpg,b.jpg" gives two items, which fill two cells of the first grid row.
            storeList = Arrays.asList(storePics.split(","));
            // String.split drops trailing empty strings, so an input such as ",," yields an empty
            // array and the section is hidden here rather than showing a blank grid.
            if (storeList.size() != 0) {
                storeRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                // A spacing of 5 dp, converted by Tools.dip2px, sits between the three columns.
                storeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext, 5), false));
                storePicAdapter = new ApprisePicAdapter(mContext, R.layout.item_picture, storeList);
                storeRecyclerView.setAdapter(storePicAdapter);
            } else {
                storeLl.setVisibility(View.GONE);
            }
        } else {
            storeLl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(kitchenPics)) {
            kitchenList = Arrays.asList(kitchenPics.split(","));
            if (kitchenList.size() != 0) {
                kitchenRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                kitchenRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext, 5), false));
                kitchenPicAdapter = new ApprisePicAdapter(mContext, R.layout.item_picture, kitchenList);
                kitchenRecyclerView.setAdapter(kitchenPicAdapter);
            } else {
                kitchenLl.setVisibility(View.GONE);
            }
        } else {
            kitchenLl.setVisibility(View.GONE);
        }
        // Hall pictures are considered only for flag "0"; for any other flag the hall section is
        // hidden whatever hallPics holds.
        if (flag.equals("0")) {
            if (!TextUtils.isEmpty(hallPics)) {
                hallList = Arrays.asList(hallPics.split(","));
                if (hallList.size() != 0) {
                    hallRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
                    hallRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext, 5), false));
                    hallPicAdapter = new ApprisePicAdapter(mContext, R.layout.item_picture, hallList);
                    hallRecyclerView.setAdapter(hallPicAdapter);
                } else {
                    hallLl.setVisibility(View.GONE);
                }
            } else {
                hallLl.setVisibility(View.GONE);
            }
        } else {
            hallLl.setVisibility(View.GONE);
            // Replaces the heading text in appCompatTextView with the generic environment string,
            // used when there is no hall section.
            appCompatTextView.setText(R.string.environment);
        }

    }

    @Override
    public void widgetClick(View v) {
        // Only the back icon has a case; other clicks routed here are ignored.
        switch (v.getId()) {

            case R.id.back_iv:
                this.finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        // This screen registers no handlers.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity from its content view.
        ButterKnife.bind(this);
    }
}
