/*
 * Shows the audit state of three parts of a shop's registration (shop details, legal-person ID and
 * business licence), lets the user edit each part and resubmits the whole registration. On start
 * it fetches the saved registration into mBaseShopRegistBean, and initCheckInfo splits it into the
 * ID and licence beans handed to the editor screens. Each editor's result is merged back into
 * mBaseShopRegistBean and sets a completeness flag for that part. Submit validates the merged bean
 * and posts it. Every network callback runs off the UI thread and only posts a message to
 * mHandler, which updates the views; onRestart re-fetches only the audit statuses and redraws them
 * through initInfo.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.join.BusinessCardActivity;
import com.valdavia.shop.activitys.join.IdCardActivity;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.BusinessCardInfoBean;
import com.valdavia.shop.beans.IDCardInfoBean;
import com.valdavia.shop.beans.MyLocalMedia;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.ShgkBeanResult;
import com.valdavia.shop.beans.ShopRegistBean;
import com.valdavia.shop.beans.ShopRegistResult;
import com.valdavia.shop.fragments.ShopAuditFragment;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 门店信息与资质信息
 */

public class ShopAndZizhiAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.sh_result_tv)
    TextView shResultTv;
    @BindView(R.id.shjg_ll)
    LinearLayout shjgLl;
    @BindView(R.id.shopInfo_status_tv)
    TextView shopInfoStatusTv;
    @BindView(R.id.shopInfo_status_iv)
    ImageView shopInfoStatusIv;
    @BindView(R.id.shopinfo_ll)
    LinearLayout shopinfoLl;
    @BindView(R.id.card_state)
    TextView cardState;
    @BindView(R.id.card_status_iv)
    ImageView cardStatusIv;
    @BindView(R.id.ic_card_layout)
    LinearLayout icCardLayout;
    @BindView(R.id.quality_state)
    TextView qualityState;
    @BindView(R.id.quality_layout)
    LinearLayout qualityLayout;
    @BindView(R.id.business_status_iv)
    ImageView businessStatusIv;
    @BindView(R.id.business_card_layout)
    LinearLayout businessCardLayout;
    @BindView(R.id.submit_audit_btn)
    Button submitAuditBtn;

    /**
     * Per-part audit statuses. They first come from the launching intent and are replaced by each
     * GET_SUCCESS after onRestart; initInfo is a no-op and submit does nothing while this is null.
     */
    ShgkBeanResult.ShgkBean mShtgBean;

    /**
     * Set in onActivityResult when an editor returns a part with every required field filled.
     * While true, initInfo hides that part's status icon whatever its status, but only the next
     * time initInfo runs.
     */
    private boolean isshopinfo = false;
    private boolean iscorporateinfo = false;
    private boolean islicenseinfo = false;

    private int editType;
    /**
     * The whole registration that doSubmit sends. It starts as an empty bean so the submit checks
     * fail with a toast instead of throwing before the fetch returns; GET_AUDITINFO_SUCCESS
     * replaces it with the server copy.
     */
    ShopRegistBean mBaseShopRegistBean = new ShopRegistBean();
    /**
     * Both part beans are rebuilt from mBaseShopRegistBean by initCheckInfo and are replaced whole
     * by whatever the matching editor returns.
     */
    private IDCardInfoBean mIdCardInfoBean = new IDCardInfoBean();
    private BusinessCardInfoBean mBusinessCardInfoBean = new BusinessCardInfoBean();
    private boolean isEditableZhizhiInfo;

    private static final String STATUS_SHZ = "0";
    private static final String STATUS_YTG = "1";
    private static final String STATUS_WTG = "2";
    private static final String STATUS_WSC = "3";
    private static final String STATUS_YXG = "4";
    private boolean isEditableShopInfo;

    /**
     * Copies the registration fields into the two part beans so the editors open pre-filled. It
     * runs only after a successful audit-info fetch.
     */
    private void initCheckInfo() {

        mIdCardInfoBean.setcAudit(mBaseShopRegistBean.getcAudit());
        mIdCardInfoBean.setIdCardNo(mBaseShopRegistBean.getLegalPersonId());
        mIdCardInfoBean.setIdCardName(mBaseShopRegistBean.getLegalPersonName());
        // A null or empty picture path becomes "", so the ID editor never receives null for either
        // image.
        mIdCardInfoBean.setIdCardFontImg(!TextUtils.isEmpty(mBaseShopRegistBean.getIdPics()) ? mBaseShopRegistBean.getIdPics() : "");
        mIdCardInfoBean.setIdCardBackImg(!TextUtils.isEmpty(mBaseShopRegistBean.getIdPics1()) ? mBaseShopRegistBean.getIdPics1() : "");

        mBusinessCardInfoBean.setRegistNo(mBaseShopRegistBean.getbLicNo());
        mBusinessCardInfoBean.setcAudit(mBaseShopRegistBean.getcAudit());
        mBusinessCardInfoBean.setcAudit2(mBaseShopRegistBean.getcAudit2());
        mBusinessCardInfoBean.setRegistLocation(mBaseShopRegistBean.getbLicLocation());
        mBusinessCardInfoBean.setFoodCardNo(mBaseShopRegistBean.getoLicNo());
        mBusinessCardInfoBean.setFoodCardLocation(mBaseShopRegistBean.getoLicLocation());
        mBusinessCardInfoBean.setCompanyName(mBaseShopRegistBean.getCompanyName());
        mBusinessCardInfoBean.setoLicenseTime(mBaseShopRegistBean.getoLicenseTime());
        mBusinessCardInfoBean.setbLicenseTime(mBaseShopRegistBean.getbLicenseTime());
        mBusinessCardInfoBean.setbLicenseType(mBaseShopRegistBean.getbLicenseType());
        // cPics is a comma-joined list of cloud URLs, one MyLocalMedia per entry. For example
        // "a,b," splits into two items, because String.split drops trailing empty strings, so the
        // trailing comma written by onActivityResult round-trips cleanly. When cPics is empty, the
        // card media list is left as it was.
        String cPics = mBaseShopRegistBean.getcPics();
        if (!TextUtils.isEmpty(cPics)) {
            List<MyLocalMedia> cPicMedias = new ArrayList<>();
            String[] urlStrs = cPics.split(",");
            for (String url : urlStrs) {
                MyLocalMedia lm = new MyLocalMedia();
                lm.setCloudUrl(url);
                cPicMedias.add(lm);
            }
            mBusinessCardInfoBean.setCardMedias(cPicMedias);
        }
    }

    @Override
    public void initParms(Bundle parms) {

        // The extras keys must match the sender exactly, including the capital Z in
        // "isEditableZhiZhiInfo". Missing booleans read as false, so both parts become read-only
        // and the submit button stays hidden.
        mShtgBean = (ShgkBeanResult.ShgkBean) parms.getSerializable("shgkBean");
        isEditableShopInfo = parms.getBoolean("isEditableShopInfo");
        isEditableZhizhiInfo = parms.getBoolean("isEditableZhiZhiInfo");
        editType = parms.getInt("editType");

    }

    @Override
    public int getLayout() {
        return R.layout.act_zizhishop;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText("店铺信息与资质信息");
        backIv.setOnClickListener(this);

    }

    @Override
    public void doBusiness(Context mContext) {
        setSheetStatusBar();
        // The fetch is asynchronous and fills only mBaseShopRegistBean, while initInfo draws
        // immediately from the intent's mShtgBean, so the two do not wait for each other.
        getShopAuditInfo();
        initInfo();
        // Submit is offered only when both the shop part and the qualification parts are editable.
        if (isEditableShopInfo && isEditableZhizhiInfo) {
            submitAuditBtn.setVisibility(View.VISIBLE);
        } else {
            submitAuditBtn.setVisibility(View.GONE);
        }
        shopinfoLl.setOnClickListener(this);
        icCardLayout.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);
        submitAuditBtn.setOnClickListener(this);
    }

    private void initInfo() {
        // Sets the overall result row, then each part's status icon. Statuses are compared as
        // strings, so an unexpected value falls through to the final else branches.
        if (mShtgBean != null) {

            // The first branch needs all three statuses to be "1". Given Java's && over ||
            // precedence, the second fires when the shop status is "0", or the shop status is "3"
            // with the ID status "0", or the ID status is "3" with the licence status "0", or the
            // licence status alone is "3". For example, statuses "2", "1", "3" hide the whole
            // result row.
            if (!TextUtils.isEmpty(mShtgBean.getsInfoStatus()) && "1".equals(mShtgBean.getsInfoStatus()) && !TextUtils.isEmpty(mShtgBean.getIdInfoStatus()) && "1".equals(mShtgBean.getIdInfoStatus()) && !TextUtils.isEmpty(mShtgBean.getbInfoStatus()) && "1".equals(mShtgBean.getbInfoStatus())) {
                tipTv.setVisibility(View.GONE);
                shResultTv.setText("审核通过");
                shResultTv.setTextColor(ContextCompat.getColor(this, R.color.color_606060));
            } else if ((!TextUtils.isEmpty(mShtgBean.getsInfoStatus()) && "0".equals(mShtgBean.getsInfoStatus())) || ("3".equals(mShtgBean.getsInfoStatus()) && !TextUtils.isEmpty(mShtgBean.getIdInfoStatus()) && "0".equals(mShtgBean.getIdInfoStatus())) || ("3".equals(mShtgBean.getIdInfoStatus()) && !TextUtils.isEmpty(mShtgBean.getbInfoStatus()) && "0".equals(mShtgBean.getbInfoStatus()) || "3".equals(mShtgBean.getbInfoStatus()))) {
                tipTv.setVisibility(View.GONE);
                shjgLl.setVisibility(View.GONE);
            } else {
                tipTv.setVisibility(View.VISIBLE);
                shResultTv.setText("审核未通过");
                shResultTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff2422));

            }

            // An icon appears only for a non-empty status other than "1", "0" and "4" whose part
            // has not been completed locally. For example, shop status "2" shows it until an edit
            // returns complete shop data and initInfo runs again.
            if (!isshopinfo && !TextUtils.isEmpty(mShtgBean.getsInfoStatus()) && !"1".equals(mShtgBean.getsInfoStatus()) && !"0".equals(mShtgBean.getsInfoStatus()) && !"4".equals(mShtgBean.getsInfoStatus())) {
                shopInfoStatusIv.setVisibility(View.VISIBLE);
            } else {
                shopInfoStatusIv.setVisibility(View.GONE);
            }
            if (!iscorporateinfo && !TextUtils.isEmpty(mShtgBean.getIdInfoStatus()) && !"1".equals(mShtgBean.getIdInfoStatus()) && !"0".equals(mShtgBean.getIdInfoStatus()) && !"4".equals(mShtgBean.getIdInfoStatus())) {
                cardStatusIv.setVisibility(View.VISIBLE);
            } else {
                cardStatusIv.setVisibility(View.GONE);
            }
            // Unlike the two blocks above, the else branch here also writes the result text,
            // replacing whatever the first block set unless all three statuses are "1".
            if (!islicenseinfo && !TextUtils.isEmpty(mShtgBean.getbInfoStatus()) && !"1".equals(mShtgBean.getbInfoStatus()) && !"0".equals(mShtgBean.getbInfoStatus()) && !"4".equals(mShtgBean.getbInfoStatus())) {
                businessStatusIv.setVisibility(View.VISIBLE);
            }else{
                // Trace with statuses "2", "1", "1": the first block sets "审核未通过". The licence
                // status "1" reaches this else branch, and because not all three are "1", the text
                // becomes "审核中".
                if (!(STATUS_YTG.equals(mShtgBean.getsInfoStatus()) && STATUS_YTG.equals(mShtgBean.getIdInfoStatus()) && STATUS_YTG.equals(mShtgBean.getbInfoStatus()))) {
                    shResultTv.setText("审核中");
                }
                businessStatusIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        // The request codes 2, 7 and 8 passed here are also the result codes onActivityResult
        // switches on.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.shopinfo_ll:
                Bundle bundle = new Bundle();
                // The shop editor receives no bean, only the edit type and the edit flag. Its
                // returned shopRegistBean is what fills the shop fields.
                bundle.putInt("editType", ShopAuditFragment.EDIT_TYPE_SHOPINF0);
                bundle.putBoolean("isEditable", isEditableShopInfo);
                startActivityForResult(EditShopAduitActivity.class, bundle, 2);
                break;
            case R.id.ic_card_layout:
                Bundle bundle1 = new Bundle();
                // The current bean is passed in the Bundle. The editor's returned bean replaces
                // this field rather than being merged into it.
                bundle1.putSerializable("idCardInfoBean", mIdCardInfoBean);
                bundle1.putBoolean("isEditable", isEditableZhizhiInfo);
                startActivityForResult(IdCardActivity.class, bundle1, 7);
                break;
            case R.id.quality_layout:
                Bundle businessBundle = new Bundle();
                businessBundle.putSerializable("businessCardInfoBean", mBusinessCardInfoBean);
                businessBundle.putBoolean("isEditable", isEditableZhizhiInfo);
                startActivityForResult(BusinessCardActivity.class, businessBundle, 8);
                break;
            case R.id.submit_audit_btn:
                // Checks run in order, shop first, then legal person, then licence, and only the
                // first incomplete part is named in a toast. Unlike the completeness flags, these
                // checks do not require coordinates or licence type. When mShtgBean is null, the
                // click does nothing and shows no message.
                if (mShtgBean != null && mBaseShopRegistBean != null) {
                    if (mBaseShopRegistBean.getShopName() != null && !mBaseShopRegistBean.getShopName().equals("") && mBaseShopRegistBean.getAddress() != null && !mBaseShopRegistBean.getAddress().equals("") && mBaseShopRegistBean.getLinkmanName() != null && !mBaseShopRegistBean.getLinkmanName().equals("") && mBaseShopRegistBean.getLinkmanTel() != null && !mBaseShopRegistBean.getLinkmanTel().equals("")) {
                        if (mBaseShopRegistBean.getLegalPersonName() != null && !mBaseShopRegistBean.getLegalPersonName().equals("") && mBaseShopRegistBean.getLegalPersonId() != null && !mBaseShopRegistBean.getLegalPersonId().equals("") && mBaseShopRegistBean.getIdPics() != null && !mBaseShopRegistBean.getIdPics().equals("") && mBaseShopRegistBean.getIdPics1() != null && !mBaseShopRegistBean.getIdPics1().equals("")) {
                            if (mBaseShopRegistBean.getoLicNo() != null && !mBaseShopRegistBean.getoLicNo().equals("") && mBaseShopRegistBean.getoLicLocation() != null && !mBaseShopRegistBean.getoLicLocation().equals("") && mBaseShopRegistBean.getbLicNo() != null && !mBaseShopRegistBean.getbLicNo().equals("")
                                    && mBaseShopRegistBean.getbLicLocation() != null && !mBaseShopRegistBean.getbLicLocation().equals("") && mBaseShopRegistBean.getcPics() != null && !mBaseShopRegistBean.getcPics().equals("") && mBaseShopRegistBean.getCompanyName() != null && !mBaseShopRegistBean.getCompanyName().equals("")) {
                                doSubmit(mBaseShopRegistBean);
                            } else {
                                toast("请完善营业执照信息后提交");
                            }
                        } else {
                            toast("请完善法人信息后提交");
                        }
                    } else {
                        toast("请完善店铺信息后提交");
                    }
                }

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, as when an editor is closed without setting a result, leaves every
        // field unchanged.
        if (data != null) {
            // Dispatch is on resultCode, not requestCode, so each editor must finish with result
            // code 2, 7 or 8 to be merged here.
            switch (resultCode) {
                case 2:
                    // The fields are copied into the registration whether complete or not. The
                    // check below only decides isshopinfo, which also requires latitude and
                    // longitude.
                    ShopRegistBean shopRegistBean = (ShopRegistBean) data.getExtras().getSerializable("shopRegistBean");
                    mBaseShopRegistBean.setShopName(shopRegistBean.getShopName());
                    mBaseShopRegistBean.setLinkmanName(shopRegistBean.getLinkmanName());
                    mBaseShopRegistBean.setAddress(shopRegistBean.getAddress());
                    mBaseShopRegistBean.setLinkmanTel(shopRegistBean.getLinkmanTel());
                    mBaseShopRegistBean.setLatitude(shopRegistBean.getLatitude());
                    mBaseShopRegistBean.setLongitude(shopRegistBean.getLongitude());
                    mBaseShopRegistBean.setAreaCode(shopRegistBean.getAreaCode());
                    if (shopRegistBean != null && shopRegistBean.getShopName() != null && !shopRegistBean.getShopName().equals("") && shopRegistBean.getLinkmanName() != null && !shopRegistBean.getLinkmanName().equals("") && shopRegistBean.getAddress() != null && !shopRegistBean.getAddress().equals("") && shopRegistBean.getLinkmanTel() != null && !shopRegistBean.getLinkmanTel().equals("") && shopRegistBean.getLatitude() != null && !shopRegistBean.getLatitude().equals("") && shopRegistBean.getLongitude() != null && !shopRegistBean.getLongitude().equals("")) {
                        isshopinfo = true;
                    } else {
                        isshopinfo = false;
                    }
                    break;
                case 7:
                    // The returned bean becomes the new mIdCardInfoBean, so the next launch of the
                    // ID editor opens with exactly what it returned.
                    mIdCardInfoBean = (IDCardInfoBean) data.getExtras().getSerializable("idCardInfoBean");
                    mBaseShopRegistBean.setLegalPersonId(mIdCardInfoBean.getIdCardNo());
                    mBaseShopRegistBean.setLegalPersonName(mIdCardInfoBean.getIdCardName());
                    mBaseShopRegistBean.setIdPics(mIdCardInfoBean.getIdCardFontImg());
                    mBaseShopRegistBean.setIdPics1(mIdCardInfoBean.getIdCardBackImg());

                    if (mIdCardInfoBean != null && mIdCardInfoBean.getIdCardNo() != null && !"".equals(mIdCardInfoBean.getIdCardNo()) && mIdCardInfoBean.getIdCardName() != null && !"".equals(mIdCardInfoBean.getIdCardName()) && mIdCardInfoBean.getIdCardFontImg() != null && !"".equals(mIdCardInfoBean.getIdCardFontImg()) && mIdCardInfoBean.getIdCardBackImg() != null && !"".equals(mIdCardInfoBean.getIdCardBackImg())) {
                        iscorporateinfo = true;
                    } else {
                        iscorporateinfo = false;
                    }
                    break;
                case 8:


                    mBusinessCardInfoBean = (BusinessCardInfoBean) data.getExtras().getSerializable("businessCardInfoBean");

                    if (mBusinessCardInfoBean != null) {
                        mBaseShopRegistBean.setbLicNo(mBusinessCardInfoBean.getRegistNo());
                        mBaseShopRegistBean.setbLicLocation(mBusinessCardInfoBean.getRegistLocation());
                        mBaseShopRegistBean.setoLicNo(mBusinessCardInfoBean.getFoodCardNo());
                        mBaseShopRegistBean.setoLicLocation(mBusinessCardInfoBean.getFoodCardLocation());
                        mBaseShopRegistBean.setbLicenseType(mBusinessCardInfoBean.getbLicenseType());
                        mBaseShopRegistBean.setoLicenseTime(mBusinessCardInfoBean.getoLicenseTime());
                        mBaseShopRegistBean.setbLicenseTime(mBusinessCardInfoBean.getbLicenseTime());
                        mBaseShopRegistBean.setCompanyName(mBusinessCardInfoBean.getCompanyName());

                        // The card media are joined as cloud URLs, each followed by a comma; "a"
                        // and "b" give "a,b,". An empty or null list stores "", which then fails
                        // both the completeness flag and the submit check.
                        if (mBusinessCardInfoBean.getCardMedias() != null && mBusinessCardInfoBean.getCardMedias().size() > 0) {
                            StringBuffer sb = new StringBuffer();
                            for (MyLocalMedia myLocalMedia : mBusinessCardInfoBean.getCardMedias()) {
                                sb.append(myLocalMedia.getCloudUrl() + ",");
                            }
                            mBaseShopRegistBean.setcPics(sb.toString());

                        } else {
                            mBaseShopRegistBean.setcPics("");
                        }
                        // This completeness rule also demands bLicenseType, which the submit check
                        // does not.
                        if (mBaseShopRegistBean.getbLicNo() != null && !mBaseShopRegistBean.getbLicNo().equals("") && mBaseShopRegistBean.getbLicLocation() != null && !mBaseShopRegistBean.getbLicLocation().equals("") && mBaseShopRegistBean.getoLicNo() != null && !mBaseShopRegistBean.getoLicNo().equals("") && mBaseShopRegistBean.getoLicLocation() != null && !mBaseShopRegistBean.getoLicLocation().equals("") && mBaseShopRegistBean.getbLicenseType() != null && !mBaseShopRegistBean.getbLicenseType().equals("") && mBaseShopRegistBean.getCompanyName() != null && !mBaseShopRegistBean.getCompanyName().equals("") && mBaseShopRegistBean.getcPics() != null && !mBaseShopRegistBean.getcPics().equals("")) {
                            islicenseinfo = true;
                        } else {
                            islicenseinfo = false;
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Fetches the saved registration. OkHttp calls back on a worker thread, so each outcome is
     * only posted to mHandler, and every path posts exactly one message so the loading indicator
     * shown here is always hidden.
     */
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
                try {
                    if (response.isSuccessful()) {
                        // On the success path, string() reads and closes the body. The
                        // unsuccessful path below closes it explicitly.
                        String rv = response.body().string();
                        if (!TextUtils.isEmpty(rv)) {
                            // A malformed body throws inside the try and is reported as
                            // GET_AUDITINFO_FAIL, the same as an empty body or a non-2xx response.
                            ShopRegistResult shopRegistResult = JSON.parseObject(rv, ShopRegistResult.class);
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

                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                }
            }
        });
    }

    /**
     * Posts the full registration with isCommit "1". Only cPics is normalized from null to ""; the
     * other values are sent as the bean holds them.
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
            params.put("cPics", TextUtils.isEmpty(shopRegistBean.getcPics()) ? "" : shopRegistBean.getcPics());
            params.put("bLicenseType", shopRegistBean.getbLicenseType());
            params.put("bLicenseTime", shopRegistBean.getbLicenseTime());
            params.put("oLicenseTime", shopRegistBean.getoLicenseTime());
            params.put("companyName", shopRegistBean.getCompanyName());
            showLoading();
            OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "addShopInfo", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(ADD_SHOP_INFO_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A body that cannot be parsed leaves rb null, so it is reported as
                    // ADD_SHOP_INFO_FAIL with the bad-network toast rather than as a server error.
                    if (response.isSuccessful()) {
                        ResultBean rb = null;
                        try {
                            String rv = response.body().string();
                            rb = JSON.parseObject(rv, ResultBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rb == null) {
                            mHandler.sendEmptyMessage(ADD_SHOP_INFO_FAIL);
                            return;
                        }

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

    /**
     * These message codes share mHandler's switch with the codes 1 to 4 declared below, so all six
     * values must stay distinct.
     */
    private static final int GET_SUCCESS = 5;
    private static final int GET_FAIL = 6;

    /**
     * Re-reads only the per-part audit statuses; the success message carries the parsed
     * ShgkBeanResult to mHandler.
     */
    private void queryAppShopAuditDetail() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryAppShopAuditDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_FAIL);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        ShgkBeanResult result;
                        try {
                            // Only the JSON parse is guarded here. A parse failure posts GET_FAIL
                            // and returns so that no success message follows.
                            result = JSON.parseObject(rv, ShgkBeanResult.class);
                        } catch (Exception e) {
                            mHandler.sendEmptyMessage(GET_FAIL);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_FAIL);
                }
            }
        });
    }

    /**
     * Runs whenever the activity comes back from being stopped, for example after an editor
     * closes. Only statuses are refreshed, so local edits held in mBaseShopRegistBean survive.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        queryAppShopAuditDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private static final int ADD_SHOP_INFO_SUCCESS = 1;
    private static final int ADD_SHOP_INFO_FAIL = 2;
    private static final int GET_AUDITINFO_SUCCESS = 3;
    private static final int GET_AUDITINFO_FAIL = 4;

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread. That
     * is why the network callbacks post here instead of touching views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //店铺信息保存成功
                case ADD_SHOP_INFO_SUCCESS:
                    ResultBean rb = (ResultBean) msg.obj;
                    hideLoading();
                    // Result code "0" means the submission was accepted and the screen closes; any
                    // other code shows the server's description and keeps the user's data.
                    if ("0".equals(rb.getResultcode())) {
                        finish();
                    } else {
                        toast(rb.getResultdesc());
                    }
                    break;
                case ADD_SHOP_INFO_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                //获取审核信息成功
                case GET_AUDITINFO_SUCCESS:
                    hideLoading();
                    ShopRegistResult shopRegistResult = (ShopRegistResult) msg.obj;
                    // A non-"0" code or a null result is ignored silently. On success the
                    // registration is replaced whole and both part beans are rebuilt, so edits
                    // made before this response arrives are overwritten.
                    if ("0".equals(shopRegistResult.getResultcode())) {
                        if (shopRegistResult.getResult() != null) {

                            mBaseShopRegistBean = shopRegistResult.getResult();
                            initCheckInfo();
                        }
                    }

                    break;
                case GET_AUDITINFO_FAIL:
                    hideLoading();
                    break;
                //获取店铺信息成功方法
                case GET_SUCCESS:
                    hideLoading();
                    ShgkBeanResult shgkBeanResult = (ShgkBeanResult) msg.obj;
                    // A "0" code with a null result still sets mShtgBean to null. initInfo is then
                    // skipped, and later submit clicks do nothing.
                    if ("0".equals(shgkBeanResult.getResultcode())) {
                        mShtgBean = shgkBeanResult.getResult();
                        if (mShtgBean != null) {
                            initInfo();
                        }
                    } else {
                        toast(shgkBeanResult.getResultdesc());
                    }
                    break;
                case GET_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;

            }
        }
    };

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
