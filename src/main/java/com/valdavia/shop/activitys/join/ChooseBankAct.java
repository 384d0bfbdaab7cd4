/*
 * Lets the user pick a bank location and head bank in four steps: province, city, area and head
 * bank. One fragment per step is stacked in the same container. Each fragment reports a choice
 * through sendOnClick with a type code and a Bundle, and the activity sets that Bundle as the
 * arguments of the next step's fragment and passes it to showOrHideFragment. The head-bank step
 * instead copies four Bundle values into a BankInfoBean and returns it with result code 16. Back,
 * from the icon or the back key, steps one fragment backward and finishes only from the province
 * step.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.beans.BankInfoBean;
import com.valdavia.shop.fragments.AreaFragment;
import com.valdavia.shop.fragments.CityFragment;
import com.valdavia.shop.fragments.HeadBankFragment;
import com.valdavia.shop.fragments.ProvinceFragment;
import com.valdavia.shop.interfaces.FragemtsClickListener;
import com.valdavia.shop.net.AbstractPriorityRunnable;
import com.valdavia.shop.net.MyThreadPoolExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * @description：选择银行卡开户银行
 */
public class ChooseBankAct extends BaseActivity implements FragemtsClickListener {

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
    @BindView(R.id.bank_content_ll)
    LinearLayout bankContentLl;

    /**
     * All four are created once in initView and stay referenced so that sendOnClick and back() can
     * reach each step.
     */
    ProvinceFragment provinceFragment;
    CityFragment cityFragment;
    AreaFragment areaFragment;
    HeadBankFragment headBankFragment;

    /**
     * Codes sent to sendOnClick, each naming the step whose choice was just made; TYPE_HEADBANK is
     * the last.
     */
    public static final int TYPE_PROVINCE = 1;
    public static final int TYPE_CITY = 2;
    public static final int TYPE_AREA = 3;
    public static final int TYPE_HEADBANK = 4;
    /**
     * Filled in step order (province, city, area, head bank) and passed to every
     * showOrHideFragment call along with the fragment to show.
     */
    private List<BaseFragment> fragments;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_choose_bank;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);

        backIv.setVisibility(View.VISIBLE);
        backTv.setVisibility(View.GONE);
        rightIv.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.khh_str));
        // On a new activity all four fields are null, so each null check passes and all four
        // fragments are added to bank_content_ll in one transaction.
        fragments = new ArrayList<>();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (provinceFragment == null) {
            provinceFragment = new ProvinceFragment();
            fragments.add(provinceFragment);
            ft.add(R.id.bank_content_ll, provinceFragment);
        }
        if (cityFragment == null) {
            cityFragment = new CityFragment();
            fragments.add(cityFragment);
            ft.add(R.id.bank_content_ll, cityFragment);
        }
        if (areaFragment == null) {
            areaFragment = new AreaFragment();
            fragments.add(areaFragment);
            ft.add(R.id.bank_content_ll, areaFragment);
        }
        if (headBankFragment == null) {
            headBankFragment = new HeadBankFragment();
            fragments.add(headBankFragment);
            ft.add(R.id.bank_content_ll, headBankFragment);
        }
        // commitAllowingStateLoss does not throw if state has already been saved; the cost is that
        // the transaction can be lost in that case.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void doBusiness(Context mContext) {
        // A one-thread pool runs a single task, and that task posts straight back to the UI thread
        // with runOnUiThread, so showOrHideFragment runs on the main thread.
        ExecutorService singleThreadPool =
                new MyThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        singleThreadPool.execute(new AbstractPriorityRunnable(android.R.attr.priority) {
            @Override
            public void doSth() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrHideFragment(provinceFragment, fragments);
                    }
                });
            }
        });
        // shutdown lets the submitted task finish but accepts no new tasks, so the pool's thread
        // ends after this one job.
        singleThreadPool.shutdown();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                back();
                break;
            default:
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }


    /**
     * Example: the province fragment sends TYPE_PROVINCE with its Bundle; the city fragment
     * receives that Bundle as its arguments and becomes the one passed to showOrHideFragment.
     */
    @Override
    public void sendOnClick(int type, Bundle bundle) {
        switch (type) {
            case TYPE_PROVINCE:
                cityFragment.setArguments(bundle);
                showOrHideFragment(cityFragment, fragments);
                break;
            case TYPE_CITY:
                areaFragment.setArguments(bundle);
                showOrHideFragment(areaFragment, fragments);
                break;
            case TYPE_AREA:
                headBankFragment.setArguments(bundle);
                showOrHideFragment(headBankFragment, fragments);
                break;
            // getString returns null for any missing key, so a Bundle without one of these four
            // keys yields a bean with that field null.
            case TYPE_HEADBANK:
                BankInfoBean bankInfoBean = new BankInfoBean();
                bankInfoBean.setProvince(bundle.getString("province_name"));
                bankInfoBean.setCity(bundle.getString("city_name"));
                bankInfoBean.setArea(bundle.getString("area_name"));
                bankInfoBean.setHeadBankName(bundle.getString("head_bank_name"));
                Intent intent = new Intent();
                intent.putExtra("bankInfoBean", bankInfoBean);
                // Result code 16 is the value the calling activity has to match to read the
                // bankInfoBean extra.
                setResult(16, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Only a back-key release that is not a repeat is consumed and routed to back(); every other
     * event goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            ret = true;
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }


    /**
     * Checks run from the deepest step upward, so only the step that is visible moves one back. If
     * none of the four is visible, nothing happens.
     */
    private void back() {
        if (headBankFragment.isVisible()) {
            showOrHideFragment(areaFragment, fragments);
        } else if (areaFragment.isVisible()) {
            showOrHideFragment(cityFragment, fragments);
        } else if (cityFragment.isVisible()) {
            showOrHideFragment(provinceFragment, fragments);
        } else if (provinceFragment.isVisible()) {
            finish();
        }
    }


}
