/*
 * Loads the shop's audit details from the read interface and lets the user view or edit one part
 * of them, either the shop information or the qualification papers, then writes changes to the
 * write interface. getShopAuditInfo posts the loaded record to mHandler. On success, initFragment
 * adds both fragments and, after a short delay, showFragment shows the one chosen by editType. The
 * fragments report button taps through sendOnClick. Each tap copies the fragment's input into
 * mShopRegistBean and sends it through doSubmit, either as a draft or as a submission. A
 * successful submission closes the screen.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.ShopRegistBean;
import com.valdavia.shop.beans.ShopRegistResult;
import com.valdavia.shop.fragments.AddShopInfoFragment;
import com.valdavia.shop.fragments.ShopAuditFragment;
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
 * 店铺认证信息修改
 */
public class EditShopAduitActivity extends BaseActivity implements FragemtsClickListener {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Chooses which fragment is shown; values other than the two ShopAuditFragment edit types
     * leave both fragments hidden and the title unset.
     */
    private int editType;
    private AddShopInfoFragment addShopInfoFragment;
    private ZizhiFragment zizhiFragment;

    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Null until the audit record loads successfully; after that the fragments' refresh methods
     * write the user's input into this same object before each doSubmit.
     */
    private ShopRegistBean mShopRegistBean;
    private static final int ADD_SHOP_INFO_SUCCESS = 1;
    private static final int ADD_SHOP_INFO_FAIL = 2;
    private static final int GET_AUDITINFO_SUCCESS = 3;
    private static final int GET_AUDITINFO_FAIL = 4;
    private static final int SUBMIT = 5;
    /**
     * When false, every button tap in sendOnClick is ignored and the back button closes the screen
     * without asking.
     */
    private boolean isEditable;

    /**
     * Both values come from the launch bundle; missing keys give 0 and false.
     */
    @Override
    public void initParms(Bundle parms) {
        editType = parms.getInt("editType");
        isEditable = parms.getBoolean("isEditable");
    }

    @Override
    public int getLayout() {
        return R.layout.act_edit_shop_aduit;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        setSheetStatusBar();
    }

    @Override
    public void doBusiness(Context mContext) {
        getShopAuditInfo();
    }

    /**
     * Back asks for confirmation only while editing is allowed, so unsaved input is not dropped
     * silently.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                if (isEditable) {
                    showNoticeDialog(R.string.leave, 0, R.string.stay, 0, "放弃编辑", 0,
                            "是否放弃此次编辑？", 0, new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {

                                }

                                // Only cancelBtn closes the screen; sureBtn does nothing, so that
                                // choice keeps the user on the page.
                                @Override
                                public void cancelBtn() {
                                    finish();
                                }
                            });
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles results that the OkHttp callbacks send from a background thread; each branch hides
     * the loading indicator shown before the request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_SHOP_INFO_SUCCESS:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    hideLoading();
                    // A result code of "0" means the submission was accepted and the screen
                    // closes; any other code shows the server's description and keeps the user's
                    // input.
                    if ("0".equals(resultBean.getResultcode())) {
                        finish();
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ADD_SHOP_INFO_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                // The fragments are built only when the result code is "0" and a record is
                // present; any other result leaves the page empty without a message.
                case GET_AUDITINFO_SUCCESS:
                    hideLoading();
                    ShopRegistResult shopRegistResult = (ShopRegistResult) msg.obj;
                    if ("0".equals(shopRegistResult.getResultcode())) {
                        if (shopRegistResult.getResult() != null) {
                            mShopRegistBean = shopRegistResult.getResult();
                            initFragment();
                        }
                    }
                    break;
                // A failed load only hides the indicator, with no toast and no fragments.
                case GET_AUDITINFO_FAIL:
                    hideLoading();
                    break;

                default:
                    break;
            }

        }

    };

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Both fragments get this same bundle; isEdit is always true here, while isEditable
        // follows the launch value.
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopRegistBean", mShopRegistBean);
        bundle.putBoolean("isEdit", true);
        bundle.putBoolean("isEditable", isEditable);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The null checks keep one instance of each fragment and one entry each in fragments, even
        // if a second load calls this method again.
        if (addShopInfoFragment == null) {
            addShopInfoFragment = new AddShopInfoFragment();
            addShopInfoFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.aduit_info_ll, addShopInfoFragment);
            fragments.add(addShopInfoFragment);
        }

        if (zizhiFragment == null) {
            zizhiFragment = new ZizhiFragment();
            zizhiFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.aduit_info_ll, zizhiFragment);
            fragments.add(zizhiFragment);
        }

        // commitAllowingStateLoss does not throw if the activity state has already been saved; the
        // transaction is scheduled rather than run at once.
        fragmentTransaction.commitAllowingStateLoss();

        // The show step runs 100 ms later on the main thread, giving the scheduled add transaction
        // time to run before the fragments are shown or hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (editType) {
                    case ShopAuditFragment.EDIT_TYPE_SHOPINF0:
                        showFragment(addShopInfoFragment, R.string.shop_info1);
                        break;
                    case ShopAuditFragment.EDIT_TYPE_SHOPZIZHI:
                        showFragment(zizhiFragment, R.string.quality_info);
                        break;
                    default:
                        break;
                }
            }
        }, 100);
    }


    /**
     * 显示fragment
     */
    private void showFragment(final BaseFragment showFragment,
                              @StringRes final int titleRes) {
        // The title changes at once, but showOrHideFragment runs only after the queued task posts
        // back to the UI thread.
        titleTv.setText(titleRes);
        // A one-thread executor is made for this single task; its only job is to post
        // showOrHideFragment back to the main thread.
        ExecutorService singleThreadPool = new MyThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        singleThreadPool.execute(new AbstractPriorityRunnable(android.R.attr.priority) {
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
        // shutdown lets the queued task finish and then ends the thread, so a new executor is
        // created on each call.
        singleThreadPool.shutdown();
    }


    @Override
    public void sendOnClick(int type, Bundle bundle) {
        switch (type) {
            // The Next tap sends isSave false, which doSubmit turns into isCommit "1": it shows
            // the loading indicator and closes the screen once the server answers "0".
            case AddShopInfoFragment.SHOP_INFO_NEXT_CLICK:
                if (isEditable) {
                    addShopInfoFragment.refreshRegistBean(mShopRegistBean);
                    saveAndBack(false, true);
                }
                break;
            // Here the record is sent as a draft with isCommit "0", and the screen closes at once
            // with result code 2. The updated record goes back to the caller, without waiting for
            // the server's reply.
            case AddShopInfoFragment.SHOPINFO_SUBMIT_CLICK:
                if (isEditable) {
                    addShopInfoFragment.refreshRegistBean(mShopRegistBean);
                    saveAndBack(true, true);
                    // The caller receives the edited record under the key "shopRegistBean".
                    Intent intent = new Intent();
                    Bundle intentBundle = new Bundle();
                    intentBundle.putSerializable("shopRegistBean", mShopRegistBean);
                    intent.putExtras(intentBundle);
                    setResult(2, intent);
                    finish();
                }
                break;
            // Saves the qualification data as a draft, isCommit "0", and stays on the page; the
            // reply is not shown unless the call fails.
            case ZizhiFragment.ZIZHI_SUBMIT_CLICK:
                if (isEditable) {
                    zizhiFragment.refreshZizhiInfo(mShopRegistBean);
                    saveAndBack(true, true);
                }
                break;
            // Submits the qualification data with isCommit "1"; the screen closes only when the
            // server answers "0".
            case ZizhiFragment.ZIZHI_EDIT_SUBMIT_CLICK:
                if (isEditable) {
                    zizhiFragment.refreshZizhiInfo(mShopRegistBean);
                    saveAndBack(false, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * isSave is passed on to doSubmit: true sends a draft, false sends a submit. isChangeFragment
     * is not used.
     */
    private void saveAndBack(boolean isSave, boolean isChangeFragment) {
        doSubmit(isSave, mShopRegistBean);
    }


    /**
     * Nothing is sent when the record has not loaded, so taps made before a successful load do
     * nothing. Every field of the record is sent in each request, whichever fragment was edited.
     */
    private void doSubmit(final boolean isSave, ShopRegistBean shopRegistBean) {
        if (shopRegistBean != null) {
            Map<String, String> map = new HashMap<>();
            map.put("shopId", ContactUtils.SHOPID);
            map.put("isCommit", isSave ? "0" : "1");//0草稿,1提交
            map.put("shopName", shopRegistBean.getShopName());
            map.put("areaCode", shopRegistBean.getAreaCode());
            map.put("address", shopRegistBean.getAddress());
            map.put("longitude", shopRegistBean.getLongitude());
            map.put("latitude", shopRegistBean.getLatitude());
            map.put("linkmanName", shopRegistBean.getLinkmanName());
            map.put("linkmanTel", shopRegistBean.getLinkmanTel());

            map.put("legalPersonName", shopRegistBean.getLegalPersonName());
            map.put("legalPersonId", shopRegistBean.getLegalPersonId());
            map.put("idPics", shopRegistBean.getIdPics());
            map.put("idPics1", shopRegistBean.getIdPics1());
            map.put("oLicNo", shopRegistBean.getoLicNo());
            map.put("oLicLocation", shopRegistBean.getoLicLocation());
            map.put("bLicNo", shopRegistBean.getbLicNo());
            map.put("bLicLocation", shopRegistBean.getbLicLocation());
            // An empty or null cPics is sent as an empty string.
            map.put("cPics", TextUtils.isEmpty(shopRegistBean.getcPics()) ? "" : shopRegistBean.getcPics());
            map.put("bLicenseType", shopRegistBean.getbLicenseType());
            map.put("bLicenseTime", shopRegistBean.getbLicenseTime());
            map.put("oLicenseTime", shopRegistBean.getoLicenseTime());
            map.put("companyName", shopRegistBean.getCompanyName());

            // Drafts are sent quietly with no loading indicator; only submissions block the screen
            // until the handler hides it.
            if (!isSave) {
                showLoading();
            }
            OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop",
                    "addShopInfo", map, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mHandler.sendEmptyMessage(ADD_SHOP_INFO_FAIL);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                String responseStr = response.body().string();
                                // For a draft a successful reply is read and dropped, but a failed
                                // call still reaches ADD_SHOP_INFO_FAIL and shows the bad-network
                                // toast.
                                if (!isSave) {
                                    ResultBean resultBean = null;
                                    try {
                                        resultBean = JSON.parseObject(responseStr, ResultBean.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // A body that cannot be parsed leaves resultBean null and is
                                    // reported as a network failure.
                                    if (resultBean == null) {
                                        mHandler.sendEmptyMessage(ADD_SHOP_INFO_FAIL);
                                        return;
                                    }
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = ADD_SHOP_INFO_SUCCESS;
                                    msg.obj = resultBean;
                                    msg.sendToTarget();
                                }
                            } else {
                                // A non-success status closes the response and counts as a network
                                // failure.
                                response.close();
                                mHandler.sendEmptyMessage(ADD_SHOP_INFO_FAIL);
                            }
                        }
                    });
        }
    }

    /**
     * 获取认证信息
     */
    private void getShopAuditInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", ContactUtils.SHOPID);
        // The indicator stays up until mHandler receives either GET_AUDITINFO_SUCCESS or
        // GET_AUDITINFO_FAIL.
        showLoading();
        OkHttpUtils.getInstance()
                .doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryAppAuditByType", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                String responseStr = response.body().string();
                                // An empty body counts as a failure, as does any exception
                                // while reading or parsing.
                                if (!TextUtils.isEmpty(responseStr)) {
                                    ShopRegistResult shopRegistResult = JSON.parseObject(responseStr, ShopRegistResult.class);
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = GET_AUDITINFO_SUCCESS;
                                    msg.obj = shopRegistResult;
                                    msg.sendToTarget();
                                } else {
                                    mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                                }
                            } else {
                                response.close();
                                mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);

                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Gives the base class access to mHandler.
     */
    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }


}
