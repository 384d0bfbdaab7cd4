/*
 * Runs a three-step shop-opening flow inside one container. On start it posts a query for the
 * shop's registration record, and when mHandler gets a successful answer it keeps the returned
 * bean and adds the three step fragments, showing the first. Fragments report button taps through
 * sendOnClick, which copies their form data into the shared mBaseShopRegistBean, posts it with
 * doSubmit and switches the visible step. Network callbacks never touch views; they post messages
 * that mHandler handles on the UI thread. Back presses, from the toolbar arrow or the device key,
 * step backward, saving on the way, and leave for LoginAct from the first step.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.login.LoginAct;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.ShopRegistBean;
import com.valdavia.shop.beans.ShopRegistResult;
import com.valdavia.shop.fragments.AddShopInfoFragment;
import com.valdavia.shop.fragments.JoinReadyFragment;
import com.valdavia.shop.fragments.ZizhiFragment;
import com.valdavia.shop.interfaces.FragemtsClickListener;
import com.valdavia.shop.net.AbstractPriorityRunnable;
import com.valdavia.shop.net.MyThreadPoolExecutor;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 *   开店管理
 */

public class JoinFragmentActivity extends BaseActivity implements FragemtsClickListener {
    /**
     * What-codes for mHandler: 1 and 2 carry the outcome of doSubmit, 19 and 20 the outcome of
     * getShopRegistInfo; SUCCESS for doSubmit is only sent when isCommit is true, FAIL for both
     * saves and commits.
     */
    private static final int  ADD_SHOP_INFO_SUCCESS=1;
    private static final int  ADD_SHOP_INFO_FAIL=2;
    public static final  int  GET_SHOP_REGIST_INF0_SUCCESS=19;
    public static final  int  GET_SHOP_REGIST_INF0_FAIL=20;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    public static int CURRENT_OPREATE_TYPE = 1;
    JoinReadyFragment joinReadyFragment;
    AddShopInfoFragment addShopInfoFragment;
    ZizhiFragment zizhiFragment;
    /**
     * Holds the step fragments in the order addFragments created them (ready, info, qualification)
     * and is handed to showOrHideFragment, which picks the one to show out of this list.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Single bean shared by all steps: the server result replaces it, fragments write their fields
     * into it before each doSubmit, and doSubmit sends it whole.
     */
    public ShopRegistBean mBaseShopRegistBean = new ShopRegistBean();
    private int jumptype = 0;

    @Override
    public void initParms(Bundle parms) {
        // Falls back to 0 when the launching bundle has no "jumptype" entry.
        jumptype = parms.getInt("jumptype", 0);
    }

    @Override
    public int getLayout() {
        return R.layout.act_shop_join;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        rightTv.setVisibility(View.GONE);
        rightIv.setVisibility(View.INVISIBLE);
        backTv.setVisibility(View.VISIBLE);
        // Only the back arrow gets a listener here; its clicks reach widgetClick.
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
         titleTv.setText(R.string.open_shop);
        // Fragments are added only after this read returns resultcode "0", so on a network or
        // server error the content area stays empty.
        getShopRegistInfo();//获取商铺注册信息
    }

    /**
     * Each fragment is created and added only while its field is null, so a second call adds
     * nothing and just re-shows the first step. One bundle with the bean goes to the info and
     * qualification fragments; the ready fragment gets no arguments. commitAllowingStateLoss lets
     * the transaction run even after the activity state was saved.
     */
    private void addFragments(ShopRegistBean shopRegistBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopRegistBean",shopRegistBean);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (joinReadyFragment == null) {
            joinReadyFragment = new JoinReadyFragment();
            fragments.add(joinReadyFragment);
            ft.add(R.id.join_content_ll, joinReadyFragment);
        }
        if (addShopInfoFragment == null) {
            addShopInfoFragment = new AddShopInfoFragment();
            addShopInfoFragment.setArguments(bundle);
            fragments.add(addShopInfoFragment);
            ft.add(R.id.join_content_ll, addShopInfoFragment);
        }
        if (zizhiFragment == null) {
            zizhiFragment = new ZizhiFragment();
            fragments.add(zizhiFragment);
            zizhiFragment.setArguments(bundle);
            ft.add(R.id.join_content_ll, zizhiFragment);
        }
        ft.commitAllowingStateLoss();
        // The switch is queued back to the UI thread from a worker, so it runs after this method
        // and the commit above have been scheduled rather than inline.
        switchToFragment(joinReadyFragment);
    }

    /**
     * Builds a one-thread pool per call whose only task posts showOrHideFragment to the UI thread;
     * the net effect is that every step change happens asynchronously on the main thread.
     */
    private void switchToFragment(final BaseFragment showFragment) {
        ExecutorService singleThreadPool = new MyThreadPoolExecutor(1, 1,
                0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        singleThreadPool.execute(new AbstractPriorityRunnable(android.R.attr.priority){
            @Override
            public void doSth() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrHideFragment(showFragment, fragments);
                    }
                });

            }
        });
        // shutdown lets the already queued task run but accepts no more, so the pool's thread ends
        // once the switch is posted.
        singleThreadPool.shutdown();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv://  点击返回上一个界面
                backToFragment();
                break;
        }
    }

    /**
     * Callback from the step fragments; the type says which button was tapped and bundle is not
     * read.
     */
    @Override
    public void sendOnClick(int type, Bundle bundle) {
        switch (type) {
            case JoinReadyFragment.JOIN_READY_NEXT_CLICK://  基本信息的下一步
                titleTv.setText(R.string.shop_info);
                backIv.setVisibility(View.VISIBLE);
                switchToFragment(addShopInfoFragment);
                break;
            case AddShopInfoFragment.SHOP_INFO_NEXT_CLICK://  店铺信息的下一步
                // The bean is refreshed before the save so the request carries the fields just
                // entered; the save is fire-and-forget and the next step is shown without waiting
                // for it.
                addShopInfoFragment.refreshRegistBean(mBaseShopRegistBean);
                doSubmit(false,mBaseShopRegistBean);//提交最新的数据
                titleTv.setText(R.string.shop_zizhi);
                backIv.setVisibility(View.VISIBLE);
                switchToFragment(zizhiFragment);
                break;
            // The only path that sends isCommit true; its reply arrives as ADD_SHOP_INFO_SUCCESS
            // and opens ShgkAct when resultcode is "0".
            case ZizhiFragment.ZIZHI_SUBMIT_CLICK://  资质信息的提交
                if(zizhiFragment!=null){
                    zizhiFragment.refreshZizhiInfo(mBaseShopRegistBean);
                    doSubmit(true,mBaseShopRegistBean);//提交最新的数据
                }

                break;
            // Saves the qualification data without committing and stays on the same step.
            case ZizhiFragment.ZIZHI_EDIT_SUBMIT_CLICK://  资质信息的保存
                if(zizhiFragment!=null) {
                    zizhiFragment.refreshZizhiInfo(mBaseShopRegistBean);
                    doSubmit(false,mBaseShopRegistBean);//提交最新的数据
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on its first, non-repeated release and routed to
        // backToFragment, so the default back handling that would close the activity never sees
        // it.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getRepeatCount() == 0) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        backToFragment();
                        return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Picks the action by which step is visible: qualification saves and goes to info; info asks
     * through a dialog; the ready step, or no fragments yet, opens LoginAct and finishes this one.
     * When none of these holds, nothing happens.
     */
    private void backToFragment() {
        if (zizhiFragment != null && zizhiFragment.isVisible()) {
            titleTv.setText(R.string.shop_info);
            backIv.setVisibility(View.VISIBLE);
            zizhiFragment.refreshZizhiInfo(mBaseShopRegistBean);
            doSubmit(false,mBaseShopRegistBean);//提交最新的数据
            switchToFragment(addShopInfoFragment);
        } else if (addShopInfoFragment != null && addShopInfoFragment.isVisible()) {//返回首页
            showNoticeDialog(R.string.leave, 0, R.string.stay, 0, "放弃编辑", 0, "是否放弃此次编辑？", 0, new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void cancelBtn() {
                    titleTv.setText(R.string.open_shop);
                    backIv.setVisibility(View.VISIBLE);
                    addShopInfoFragment.refreshRegistBean(mBaseShopRegistBean);
                    doSubmit(false,mBaseShopRegistBean);//提交最新的数据
                    switchToFragment(joinReadyFragment);
                }

                @Override
                public void sureBtn() {

                }

            });
        } else if (joinReadyFragment == null || joinReadyFragment.isVisible()) {//返回首页
            startActivityFinishThis(LoginAct.class);
        }
    }

    /**
     * 获取商铺注册信息
     */
    private void getShopRegistInfo() {
        // Posts the shop id to the read interface; the OkHttp callbacks run off the UI thread, so
        // results are passed to mHandler as messages instead of updating views here.
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "readShop", "queryAppAuditByType", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_SHOP_REGIST_INF0_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                // Parsed with fastjson on the network thread; the parsed object
                                // travels as msg.obj.
                                ShopRegistResult shopRegistResult = JSON.parseObject(rv, ShopRegistResult.class);
                                Message msg=mHandler.obtainMessage();
                                msg.what=GET_SHOP_REGIST_INF0_SUCCESS;
                                msg.obj=shopRegistResult;
                                msg.sendToTarget();
                            }
                        } else {
                            // The body is closed on a non-2xx status so the connection is released
                            // before reporting the failure.
                            response.body().close();
                            mHandler.sendEmptyMessage(GET_SHOP_REGIST_INF0_FAIL);
                        }
                    }
                });

    }

    /**
     * 提交或保存信息
     */
    private void doSubmit(boolean isCommit,ShopRegistBean shopRegistBean) {
        // A null bean sends nothing. isCommit true asks for audit ("1"), false only saves ("0").
        if (shopRegistBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("shopId", ContactUtils.SHOPID);
            params.put("isCommit",isCommit?"1":"0");//是否提交审核 1-提交 0-保存
            params.put("areaCode", shopRegistBean.getAreaCode());
            // Every space is removed from the shop name, e.g. "Green Tea Shop" is sent as
            // "GreenTeaShop".
            params.put("shopName", shopRegistBean.getShopName().replaceAll(" ",""));//去除空格
            params.put("address", shopRegistBean.getAddress());
            params.put("longitude", shopRegistBean.getLongitude());
            params.put("latitude", shopRegistBean.getLatitude());
            params.put("linkmanName", shopRegistBean.getLinkmanName());
            params.put("linkmanTel", shopRegistBean.getLinkmanTel());
            params.put("legalPersonName", shopRegistBean.getLegalPersonName());
            params.put("legalPersonId", shopRegistBean.getLegalPersonId());
            params.put("idPics", shopRegistBean.getIdPics());
            params.put("idPics1", shopRegistBean.getIdPics1());
            params.put("oLicNo", shopRegistBean.getoLicNo());
            params.put("oLicLocation", shopRegistBean.getoLicLocation());
            params.put("bLicNo", shopRegistBean.getbLicNo());
            params.put("bLicLocation", shopRegistBean.getbLicLocation());
            params.put("cPics", shopRegistBean.getcPics());
            params.put("bLicenseType", shopRegistBean.getbLicenseType());
            params.put("bLicenseTime", shopRegistBean.getbLicenseTime());
            params.put("oLicenseTime", shopRegistBean.getoLicenseTime());
            params.put("companyName", shopRegistBean.getCompanyName());
            params.put("accountHolder", shopRegistBean.getAccountHolder());
            params.put("bankCard", shopRegistBean.getBankCard());
            params.put("openingBank", shopRegistBean.getOpeningBank());
            params.put("branch", shopRegistBean.getBranch());
            // Only a commit shows the loading indicator; saves run silently in the background.
            if (isCommit) {
                showLoading();
            }
            OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                    "writeShop", "addShopInfo", params, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mHandler.sendEmptyMessage(ADD_SHOP_INFO_FAIL);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                // For a plain save the body is closed unread and no message is
                                // posted, so a successful save gives no feedback, while an HTTP or
                                // IO failure still toasts the network error.
                                if (isCommit) {//仅仅提交才会走这条路线
                                    String rv = response.body().string();
                                    ResultBean rb =JSON.parseObject(rv,ResultBean.class);
                                    Message msg=mHandler.obtainMessage();
                                    msg.what=ADD_SHOP_INFO_SUCCESS;
                                    msg.obj=rb;
                                    msg.sendToTarget();
                                } else {
                                    response.body().close();
                                }
                            } else {
                                response.body().close();
                                mHandler.sendEmptyMessage(ADD_SHOP_INFO_FAIL);
                            }
                        }
                    });
        }
    }


    @Override
    protected void onDestroy() {
        // Drops the activity's reference to the shared bean before the base class tears down.
        mBaseShopRegistBean =null;
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to BaseActivity.
        return new Handler[]{
                mHandler
        };
    }

    /**
     * Created in a field initializer without a Looper argument, so it binds to the main thread's
     * looper and runs every branch on the UI thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SHOP_REGIST_INF0_SUCCESS:
                    hideLoading();
                    ShopRegistResult shopRegistResult= (ShopRegistResult) msg.obj;
                    // Resultcode "0" means success. A null result keeps the empty default bean, so
                    // the fragments are still added, with blank fields; any other code only shows
                    // the server's message.
                    if ("0".equals(shopRegistResult.getResultcode())) {
                        if(shopRegistResult.getResult()!=null){
                            mBaseShopRegistBean =shopRegistResult.getResult();//获取最新的商铺注册信息
                        }
                        addFragments(mBaseShopRegistBean);
                    } else {
                       toast(shopRegistResult.getResultdesc());
                    }
                    break;
                case GET_SHOP_REGIST_INF0_FAIL:
                    hideLoading();
                   toast(R.string.bad_network);
                    break;
                case ADD_SHOP_INFO_SUCCESS:
                    ResultBean rb= (ResultBean) msg.obj;
                    hideLoading();
                    // On "0" the audit-status screen ShgkAct replaces this activity; otherwise the
                    // server's message is shown and the user stays on the qualification step.
                    if ("0".equals(rb.getResultcode())) {
                        startActivityFinishThis(ShgkAct.class);
                    } else {
                        toast(rb.getResultdesc());
                    }
                    break;
                case ADD_SHOP_INFO_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

}
