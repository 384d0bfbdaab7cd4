/*
 * Hosts one SubBankFragment in the same layout used for choosing the head bank, giving it the
 * Bundle the activity was started with as its arguments. When the fragment calls sendOnClick with
 * TYPE_SUBBANK, five values from its Bundle go into a BankInfoBean, which is returned with result
 * code 17 before the activity finishes. initParms must run before doBusiness, which reads the
 * saved Bundle. initView must also run first, because it creates the fragments list that
 * doBusiness fills.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.beans.BankInfoBean;
import com.valdavia.shop.fragments.SubBankFragment;
import com.valdavia.shop.interfaces.FragemtsClickListener;
import com.valdavia.shop.net.AbstractPriorityRunnable;
import com.valdavia.shop.net.MyThreadPoolExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @description：选择分支行
 */
public class ChooseSubBankAct extends BaseActivity implements FragemtsClickListener {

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

    /**
     * Set from the start parameters in initParms and later given to subBankFragment; the
     * sendOnClick parameter of the same name hides it there.
     */
    Bundle bundle;
    SubBankFragment subBankFragment;

    /**
     * The code SubBankFragment sends when a sub-bank is chosen; it does not overlap
     * ChooseBankAct's codes 1 to 4.
     */
    public static final int TYPE_SUBBANK = 5;
    List<BaseFragment> fragments;

    @Override
    public void initParms(Bundle parms) {
        bundle = parms;
    }

    @Override
    public int getLayout() {
        return R.layout.act_choose_bank;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        fragments = new ArrayList<>();
        backIv.setOnClickListener(this);

        backIv.setVisibility(View.VISIBLE);
        backTv.setVisibility(View.GONE);
        rightIv.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.khh_str));
    }

    @Override
    public void doBusiness(Context mContext) {
        // The fragment is created and added inside doBusiness, so its field is null until this
        // runs.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        subBankFragment = new SubBankFragment();
        fragments.add(subBankFragment);
        ft.add(R.id.bank_content_ll, subBankFragment);
        ft.commitAllowingStateLoss();
        ExecutorService singleThreadPool =
                new MyThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // As in the head-bank screen, a one-thread pool posts the work back to the UI thread,
        // where the arguments are set before showOrHideFragment is called.
        singleThreadPool.execute(new AbstractPriorityRunnable(android.R.attr.priority) {
            @Override
            public void doSth() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        subBankFragment.setArguments(bundle);
                        showOrHideFragment(subBankFragment, fragments);
                    }
                });
            }
        });
        // No further tasks are accepted, and the single thread ends after the posted job.
        singleThreadPool.shutdown();
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }


    /**
     * Here bundle is the parameter from the fragment, not the start field; any of the five keys it
     * lacks leaves that bean field null.
     */
    @Override
    public void sendOnClick(int type, Bundle bundle) {
        switch (type) {
            case TYPE_SUBBANK:
                BankInfoBean bankInfoBean = new BankInfoBean();
                bankInfoBean.setProvince(bundle.getString("province_name"));
                bankInfoBean.setCity(bundle.getString("city_name"));
                bankInfoBean.setArea(bundle.getString("area_name"));
                bankInfoBean.setHeadBankName(bundle.getString("head_bank_name"));
                bankInfoBean.setSubBankName(bundle.getString("sub_bank_name"));
                Intent intent = new Intent();
                intent.putExtra("bankInfoBean", bankInfoBean);
                // Result code 17 separates this answer from the head-bank screen's 16 in the
                // caller.
                setResult(17, intent);
                finish();
                break;
            default:
                break;
        }
    }

}
