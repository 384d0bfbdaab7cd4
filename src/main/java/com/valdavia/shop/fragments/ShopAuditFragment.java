/*
 * Lets a shop review its registration audit data in three sections, shop info, qualifications and
 * bank, and then submit it. Each onResume fetches the current record from
 * "readShop/queryAppAuditByType" into mShopRegistBean. The section rows open EditShopAduitActivity
 * with that bean, an edit type and an editable flag, and onActivityResult takes a returned bean
 * back. The commit button posts every field of the bean to "writeShop/addShopInfo". Network
 * callbacks reach the views only through mHandler. mAduitStatus, read from the arguments when the
 * fragment is shown, decides editability and whether the commit button is visible.
 */
package com.valdavia.shop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.EditShopAduitActivity;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.ShopRegistBean;
import com.valdavia.shop.beans.ShopRegistResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ShopAuditFragment extends BaseFragment {

    @BindView(R.id.shopinfo_ll)
    LinearLayout shopinfoLl;
    @BindView(R.id.shopZiZhi_ll)
    LinearLayout shopZiZhiLl;
    @BindView(R.id.shopbank_ll)
    LinearLayout shopbankLl;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.aduit_info_ll)
    LinearLayout aduitInfoLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Holds the latest registration data and is null until a fetch succeeds with a result. A fetch
     * or an edit result replaces it, and doSubmit sends it as it is.
     */
    private ShopRegistBean mShopRegistBean;

    /**
     * These values are both the request codes for startActivityForResult and the "editType" passed
     * to the edit screen.
     */
    public static final int EDIT_TYPE_SHOPINF0 = 2;
    public static final int EDIT_TYPE_SHOPZIZHI = 3;
    public static final int EDIT_TYPE_SHOPBANK = 4;
    /**
     * Audit status from the "aduitStatus" argument. It stays empty until onHiddenChanged runs
     * while the fragment is visible.
     */
    private String mAduitStatus = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audit;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The error layout switches aduitInfoLl between the success, error and loading states.
        errorLayout.bindView(aduitInfoLl);
    }

    @Override
    protected void initData() {
        // The fragment itself is the listener for the three section rows and the commit button,
        // and the clicks are handled by view id in widgetClick.
        shopinfoLl.setOnClickListener(this);
        shopZiZhiLl.setOnClickListener(this);
        shopbankLl.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
    }

    @Override
    public void initParms(Bundle parms) {

    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.shopinfo_ll:
                Bundle bundle = new Bundle();
                bundle.putSerializable("shopRegistBean", mShopRegistBean);
                bundle.putInt("editType", EDIT_TYPE_SHOPINF0);
                // isEditable is false for an empty status or "2", and true for anything else. For
                // example, status "1" gives true. The shop info row opens even when the bean is
                // still null.
                bundle.putBoolean("isEditable", TextUtils.isEmpty(mAduitStatus) ? false : "2".equals(mAduitStatus) ? false : true);
                startActivityForResult(EditShopAduitActivity.class, bundle, EDIT_TYPE_SHOPINF0);
                break;
            case R.id.shopZiZhi_ll:
                // The qualification and bank sections need a bean with shop name, address, contact
                // name and contact phone filled in. Otherwise a toast is shown instead, so shop
                // info has to be completed first.
                if (mShopRegistBean != null
                        && !TextUtils.isEmpty(mShopRegistBean.getShopName())
                        && !TextUtils.isEmpty(mShopRegistBean.getAddress())
                        && !TextUtils.isEmpty(mShopRegistBean.getLinkmanName())
                        && !TextUtils.isEmpty(mShopRegistBean.getLinkmanTel())) {
                    Bundle zizhiBundle = new Bundle();
                    zizhiBundle.putSerializable("shopRegistBean", mShopRegistBean);
                    zizhiBundle.putInt("editType", EDIT_TYPE_SHOPZIZHI);
                    zizhiBundle.putBoolean("isEditable", TextUtils.isEmpty(mAduitStatus) ? false : "2".equals(mAduitStatus) ? false : true);
                    startActivityForResult(EditShopAduitActivity.class, zizhiBundle, EDIT_TYPE_SHOPZIZHI);
                } else {
                    toast(R.string.no_shopinfo_error);
                }
                break;
            case R.id.shopbank_ll:
                if (mShopRegistBean != null
                        && !TextUtils.isEmpty(mShopRegistBean.getShopName())
                        && !TextUtils.isEmpty(mShopRegistBean.getAddress())
                        && !TextUtils.isEmpty(mShopRegistBean.getLinkmanName())
                        && !TextUtils.isEmpty(mShopRegistBean.getLinkmanTel())) {
                    Bundle shopBankBundle = new Bundle();
                    shopBankBundle.putSerializable("shopRegistBean", mShopRegistBean);
                    shopBankBundle.putInt("editType", EDIT_TYPE_SHOPBANK);
                    shopBankBundle.putBoolean("isEditable", TextUtils.isEmpty(mAduitStatus) ? false : "2".equals(mAduitStatus) ? false : true);
                    startActivityForResult(EditShopAduitActivity.class, shopBankBundle, EDIT_TYPE_SHOPBANK);
                } else {
                    toast(R.string.no_shopinfo_error);
                }
                break;
            case R.id.commit_btn:
                // doSubmit does nothing when the bean is null, for example before the first fetch
                // has succeeded.
                doSubmit(mShopRegistBean);
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * Message codes for mHandler. They are separate from the request codes 2 to 4.
     */
    private static final int GET_AUDITINFO_SUCCESS = 0;
    private static final int GET_AUDITINFO_FAIL = 1;
    private static final int ADD_SHOP_INFO_SUCCESS = 5;
    private static final int ADD_SHOP_INFO_FAIL = 6;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are handled only while errorLayout is still bound. After unbind sets the
            // fields to null, any late message is dropped, including its hideLoading call.
            if (errorLayout != null) {

                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_AUDITINFO_SUCCESS:
                        hideLoading();
                        ShopRegistResult shopRegistResult = (ShopRegistResult) msg.obj;
                        if ("0".equals(shopRegistResult.getResultcode())) {
                            if (errorLayout != null) {
                                errorLayout.showSuccess();
                            }
                            // A "0" result with no payload keeps the bean that was already held.
                            if (shopRegistResult.getResult() != null) {
                                mShopRegistBean = shopRegistResult.getResult();
                            }
                        } else {
                            if (errorLayout != null) {
                                errorLayout.showError();
                            }
                        }
                        break;
                    case GET_AUDITINFO_FAIL:
                        hideLoading();
                        if (errorLayout != null) {
                            errorLayout.showError();
                        }
                        break;
                    case ADD_SHOP_INFO_SUCCESS:
                        ResultBean rb = (ResultBean) msg.obj;
                        hideLoading();
                        // On success the commit button is hidden and the drawer is told to refresh
                        // its menu through sendClick with MainDrawerLayout.REFRESH_MENU. On
                        // failure the server's description is shown.
                        if ("0".equals(rb.getResultcode())) {
                            commitBtn.setVisibility(View.GONE);
                            sendClick(MainDrawerLayout.REFRESH_MENU, null);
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
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume. Because onActivityResult runs before onResume, a bean
        // returned from the edit screen is replaced again once this fetch returns a result.
        getShopAuditInfo();

    }

    private void getShopAuditInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryAppAuditByType", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading or parsing errors are caught here and reported as a fetch failure.
                try {
                    if (response.isSuccessful()) {
                        String rv = response.body().string();
                        if (!TextUtils.isEmpty(rv)) {
                            ShopRegistResult shopRegistResult = JSON.parseObject(rv, ShopRegistResult.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = GET_AUDITINFO_SUCCESS;
                            msg.obj = shopRegistResult;
                            msg.sendToTarget();
                        }
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null
                && (resultCode == EDIT_TYPE_SHOPBANK || requestCode == EDIT_TYPE_SHOPINF0 || requestCode == EDIT_TYPE_SHOPZIZHI)) {
            // Only a non-null returned bean replaces the current one.
            if (data.getExtras().getSerializable("shopRegistBean") != null) {
                mShopRegistBean = (ShopRegistBean) data.getExtras().getSerializable("shopRegistBean");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only on show or hide transitions and needs non-null arguments. Status "2" hides the
        // commit button here, and success in ADD_SHOP_INFO_SUCCESS hides it as well.
        if (!isHidden()) {
            mAduitStatus = getArguments().getString("aduitStatus");
            if ("2".equals(mAduitStatus)) {
                commitBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends isCommit "1" together with every section's fields in one request. A null bean sends
     * nothing and gives the user no feedback.
     */
    private void doSubmit(ShopRegistBean shopRegistBean) {
        if (shopRegistBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("shopId", ContactUtils.SHOPID);
            params.put("isCommit", "1");
            params.put("shopName", shopRegistBean.getShopName());
            params.put("areaCode", shopRegistBean.getAreaCode());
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
            params.put("accountHolder", shopRegistBean.getAccountHolder());
            params.put("bankCard", shopRegistBean.getBankCard());
            params.put("openingBank", shopRegistBean.getOpeningBank());
            params.put("branch", shopRegistBean.getBranch());
            showLoading();
            OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop",
                    "addShopInfo", params, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mHandler.sendEmptyMessage(ADD_SHOP_INFO_FAIL);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                String rv = response.body().string();
                                // Unlike the fetch, the body is parsed without an empty check or
                                // try block.
                                ResultBean rb = JSON.parseObject(rv, ResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = ADD_SHOP_INFO_SUCCESS;
                                msg.obj = rb;
                                msg.sendToTarget();
                            } else {
                                response.close();
                                mHandler.sendEmptyMessage(ADD_SHOP_INFO_FAIL);
                            }
                        }
                    });
        }
    }

}
