/*
 * Shows a shop's profile and lets the user replace and save its logo. Each time the screen
 * resumes, shopDetail fetches the detail, and setShopDetail fills the views and the beans and list
 * that the sub-screens opened in widgetClick receive. Network callbacks run off the main thread
 * and report only by posting message codes to mHandler, which changes views and state. For the
 * logo, choosePhoto opens the picker, onActivityResult passes the compressed image to uploadImg,
 * mHandler stores the returned path in logoUrl and sets logoUploaded, and the save text then sends
 * logoUrl in updateShopLogo.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.join.IdCardActivity;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.BusinessCardInfoBean;
import com.valdavia.shop.beans.BuyBean;
import com.valdavia.shop.beans.IDCardInfoBean;
import com.valdavia.shop.beans.MyLocalMedia;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.beans.ShopDetailBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.PhoneNoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @Description 店铺信息
 */
public class ShopDetailAct extends BaseActivity {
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
    @BindView(R.id.shop_name_et)
    EditText shopNameEt;
    @BindView(R.id.add_logo_img)
    ImageView addLogoImg;
    @BindView(R.id.ic_card_tv)
    TextView icCardTv;
    @BindView(R.id.shop_address_et)
    EditText shopAddressEt;
    @BindView(R.id.view_ic_card)
    TextView viewIcCard;
    @BindView(R.id.id_card_ll)
    LinearLayout idCardLl;
    @BindView(R.id.view_business_licence)
    TextView viewBusinessLicence;
    @BindView(R.id.business_licence_ll)
    LinearLayout businessLicenceLl;
    @BindView(R.id.master_phone)
    TextView masterPhone;
    @BindView(R.id.phone_ll)
    LinearLayout phoneLl;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    private int count = 0;
    /**
     * Stays empty until a detail reply carries a non-empty bdTel; the master_phone click offers a
     * call only once it is set.
     */
    private String masterPhoneStr = "";
    /**
     * Contact name and phone pairs, rebuilt on each detail refresh and passed as a list to
     * AddShopPhoneAct.
     */
    private List<BuyBean> buyBeens = new ArrayList<>();
    @BindView(R.id.business_licence_tv)
    TextView businessLicenceTv;
    @BindView(R.id.wai_envirment_pic)
    TextView waiEnvirmentPic;
    @BindView(R.id.waimai_ll)
    LinearLayout waimaiLl;
    @BindView(R.id.group_tv)
    TextView groupTv;
    @BindView(R.id.group_envirment_pic)
    TextView groupEnvirmentPic;
    @BindView(R.id.group_ll)
    LinearLayout groupLl;
    @BindView(R.id.waimai_tv)
    TextView waimaiTv;

    /**
     * Filled in place by setShopDetail and passed as a read-only view to IdCardActivity. It is
     * reused across refreshes, so a back image set by an earlier reply stays when a later reply
     * has a single picture.
     */
    IDCardInfoBean idCardInfoBean = new IDCardInfoBean();
    /**
     * Also reused across refreshes and passed as a read-only view to ShopBusinessCardAct.
     */
    BusinessCardInfoBean mBusinessCardInfoBean = new BusinessCardInfoBean();
    /**
     * Null until the first successful detail reply; both environment-picture clicks do nothing
     * while it is null.
     */
    private ShopDetailBean.DetailInfoBean baseDetailInfoBean = null;
    /**
     * Logo path sent on save; comes from the server's detail until an upload replaces it.
     */
    private String logoUrl = "";
    /**
     * Once true, refreshes stop taking the logo from the server, so a newly uploaded logo is still
     * shown after onResume reloads the detail.
     */
    private boolean logoUploaded = false;

    /**
     * 更新店铺
     */
    private static final int UPDATE_SHOP_SUCCESS = 1;

    /**
     * 店铺详情
     */
    private static final int SHOP_DETAIL = 2;

    /**
     * 更新店铺logo
     */
    private static final int UPDATE_SHOP_LOGO = 5;

    /**
     * The codes 1, 2, 5 and 6 share one switch in mHandler with ContactUtils.ON_FAIL, so they must
     * all differ; equal constant case labels do not compile.
     */
    private static final int UPLOAD_IMG_FAIL = 6;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_shop_detail;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Only sets texts and click listeners; the data itself loads in onResume.
        titleTv.setText(R.string.shop_info1);
        rightTv.setText(R.string.save);
        shopNameEt.clearFocus();
        shopAddressEt.clearFocus();
        rightTv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        addLogoImg.setOnClickListener(this);
        idCardLl.setOnClickListener(this);
        businessLicenceLl.setOnClickListener(this);
        phoneLl.setOnClickListener(this);
        masterPhone.setOnClickListener(this);
        groupLl.setOnClickListener(this);
        waimaiLl.setOnClickListener(this);
    }


    /**
     * @Description 店铺详情
     */
    private void shopDetail() {
        // Posts the shop id to readShop/pcQueryShopDetail. The callback only parses the body and
        // hands the ShopDetailBean to mHandler as SHOP_DETAIL, which applies it.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "pcQueryShopDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // ON_FAIL is the shared failure code; mHandler shows it as a bad-network toast.
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        // string() reads the whole body and may throw IOException, which the catch
                        // below turns into ON_FAIL.
                        String str = response.body().string();
                        ShopDetailBean resultBean = JSON.parseObject(str, ShopDetailBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = SHOP_DETAIL;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // The body is not read on this path, so the response is closed here to
                        // free its connection.
                        response.close();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    /**
     * Called only from mHandler after a resultcode of "0", so it runs on the handler's thread and
     * may change views.
     */
    private void setShopDetail(ShopDetailBean.DetailInfoBean result) {
        shopNameEt.setText(result.getShopName());
        icCardTv.setText(result.getBankCard());
        shopAddressEt.setText(result.getShopAddress());
        addLogoImg.setOnClickListener(this);
        // Example: after an upload sets logoUrl and logoUploaded, a refresh keeps that path and
        // does not restore the server's old logo.
        if (!logoUploaded) {
            logoUrl = result.getLogo();
        }
        Tools.loadImg(this, Tools.getPngUrl(logoUrl), addLogoImg);
        // The waimai row counts as uploaded if any of its three picture fields is non-empty. When
        // all three are empty, the row is disabled, so its click handler below does not run.
        if (TextUtils.isEmpty(result.getStorePics()) && TextUtils.isEmpty(result.getKitchenPics()) && TextUtils.isEmpty(result.getHallPics())) {
            waiEnvirmentPic.setText(R.string.no_upload_str);
            waimaiLl.setEnabled(false);
        } else {
            waiEnvirmentPic.setText(R.string.already_upload_str);
            waimaiLl.setEnabled(true);
        }

        // The group row follows the same rule, but checks only two fields.
        if (TextUtils.isEmpty(result.gettStorePics()) && TextUtils.isEmpty(result.gettAmbientPics())) {
            groupEnvirmentPic.setText(R.string.no_upload_str);
            groupLl.setEnabled(false);
        } else {
            groupEnvirmentPic.setText(R.string.already_upload_str);
            groupLl.setEnabled(true);
        }

        if (!TextUtils.isEmpty(result.getBdTel())) {
            masterPhoneStr = result.getBdTel();
            masterPhone.setText(result.getBdTel());
        }


        idCardInfoBean.setIdCardName(result.getLegalPersonName());
        idCardInfoBean.setIdCardNo(result.getLegalPersonId());
        // IdPics is one URL or a comma-separated list. Example: "a" sets only the front to a,
        // while "a,b" sets front a and back b; any part after the second is ignored.
        if (!TextUtils.isEmpty(result.getIdPics())) {
            if (!result.getIdPics().contains(",")) {
                idCardInfoBean.setIdCardFontImg(result.getIdPics());
            } else {
                idCardInfoBean.setIdCardFontImg(result.getIdPics().split(",")[0]);
                idCardInfoBean.setIdCardBackImg(result.getIdPics().split(",")[1]);
            }
        }

        mBusinessCardInfoBean.setFoodCardLocation(result.getoLicenseLocation());
        mBusinessCardInfoBean.setFoodCardNo(result.getBusinessLicenceNo());
        mBusinessCardInfoBean.setRegistLocation(result.getbLicenseLocation());
        mBusinessCardInfoBean.setRegistNo(result.getBusinessLicenceNo());

        // Each comma-separated certificate URL becomes a MyLocalMedia with only its cloud URL set.
        // An empty field leaves the bean's earlier list as it was.
        String cPics = result.getCertificatePics();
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
        // Cleared first so that repeated refreshes do not add duplicates. A contact is added only
        // if its name is non-empty, in the order 1, 2, 3, and its phone may still be empty.
        buyBeens.clear();
        if (!TextUtils.isEmpty(result.getLinkmanName1())) {
            BuyBean buyBean = new BuyBean();
            buyBean.setTitle(result.getLinkmanName1());
            buyBean.setContent(result.getLinkmanTel1());
            buyBeens.add(buyBean);
        }
        if (!TextUtils.isEmpty(result.getLinkmanName2())) {
            BuyBean buyBean = new BuyBean();
            buyBean.setTitle(result.getLinkmanName2());
            buyBean.setContent(result.getLinkmanTel2());
            buyBeens.add(buyBean);
        }
        if (!TextUtils.isEmpty(result.getLinkmanName3())) {
            BuyBean buyBean = new BuyBean();
            buyBean.setTitle(result.getLinkmanName3());
            buyBean.setContent(result.getLinkmanTel3());
            buyBeens.add(buyBean);
        }
        // The count text changes only for a non-empty count other than "0"; otherwise the text
        // already shown stays.
        if (!TextUtils.isEmpty(result.getLinkTelCount()) && !TextUtils.equals("0", result.getLinkTelCount())) {
            phoneNum.setText("已添加" + result.getLinkTelCount() + "个");
        }

        // Each section shows only when its flag is exactly "1"; any other value, null included,
        // hides both the label and the row.
        if ("1".equals(result.getIsShowTg())) {
            groupTv.setVisibility(View.VISIBLE);
            groupLl.setVisibility(View.VISIBLE);
        } else {
            groupLl.setVisibility(View.GONE);
            groupTv.setVisibility(View.GONE);
        }

        if ("1".equals(result.getIsShowWm())) {
            waimaiLl.setVisibility(View.VISIBLE);
            waimaiTv.setVisibility(View.VISIBLE);
        } else {
            waimaiLl.setVisibility(View.GONE);
            waimaiTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_logo_img:
                choosePhoto();
                break;
            case R.id.phone_ll:
                Bundle b1 = new Bundle();
                // If no detail reply has arrived yet, this list is empty.
                b1.putParcelableArrayList("noteList", (ArrayList) buyBeens);
                startActivity(AddShopPhoneAct.class, b1);
                break;
            case R.id.id_card_ll:
                Bundle bundle = new Bundle();
                bundle.putSerializable("idCardInfoBean", idCardInfoBean);
                // isEditable false opens the ID card screen for viewing only.
                bundle.putBoolean("isEditable", false);
                startActivity(IdCardActivity.class, bundle);
                break;
            case R.id.business_licence_ll:
                Bundle businessBundle = new Bundle();
                businessBundle.putSerializable("businessCardInfoBean", mBusinessCardInfoBean);
                businessBundle.putBoolean("isEditable", false);
                startActivity(ShopBusinessCardAct.class, businessBundle);
                break;
            case R.id.master_phone:
                // Asks for confirmation in a dialog and dials only after the confirm button;
                // cancel does nothing.
                if (!TextUtils.isEmpty(masterPhoneStr)) {
                    showPhoneNoticeDialog(R.string.call, masterPhoneStr, new PhoneNoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {

                        }

                        @Override
                        public void sureBtn() {
                            Tools.callPhone(ShopDetailAct.this, masterPhoneStr);
                        }
                    });
                }
                break;
            case R.id.waimai_ll:
                if (baseDetailInfoBean != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("storePics", baseDetailInfoBean.getStorePics());
                    bundle1.putString("kitchenPics", baseDetailInfoBean.getKitchenPics());
                    bundle1.putString("hallPics", baseDetailInfoBean.getHallPics());
                    startActivity(ShopEnvironmentAct.class, bundle1);
                }
                break;
            case R.id.group_ll:
                if (baseDetailInfoBean != null) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("flag", "1");
                    bundle1.putString("storePics", baseDetailInfoBean.gettStorePics());
                    bundle1.putString("kitchenPics", baseDetailInfoBean.gettAmbientPics());
                    bundle1.putString("hallPics", baseDetailInfoBean.gettStorePics());
                    startActivity(ShopEnvironmentAct.class, bundle1);
                }
                break;
            case R.id.right_tv:
                // Saving sends logoUrl as it stands, which is still the server's own logo if
                // nothing was uploaded.
                updateShopLogo();
                break;
            default:
                break;
        }
    }

    private void choosePhoto() {
        // Choice 1 starts the camera and choice 2 the album, both with a rectangular crop; any
        // other value does nothing.
        showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1:
                        Tools.takePhotoWithRectCrop(ShopDetailAct.this);
                        break;
                    case 2:
                        Tools.choosePhotoWithRectCorp(ShopDetailAct.this);
                        break;
                    default:
                        break;
                }
            }
        }, new SheetItemBean("拍照"), new SheetItemBean("从相册选取"));
    }


    /**
     * @Description 更新店铺logo
     */
    private void updateShopLogo() {
        // Writes only the logo through writeShop/updateLogo. The reply reaches mHandler as
        // UPDATE_SHOP_SUCCESS, and a resultcode of "0" closes the screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("logo", logoUrl);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "updateLogo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String str = response.body().string();
                        ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_SHOP_SUCCESS;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        response.close();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }


    /**
     * Created with the activity and switched on msg.what; it is the only place where network
     * results change views or fields. getHandlers hands it to BaseActivity.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_SHOP_SUCCESS:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // "0" means success here as in the detail reply; any other code shows the
                    // server's resultdesc and keeps the screen open.
                    if ("0".equals(resultBean.getResultcode())) {
                        finish();
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ContactUtils.ON_FAIL:
                    // The network failure paths do not hide the loading indicator themselves, so
                    // this case must.
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
                case SHOP_DETAIL:
                    ShopDetailBean shopDetailBean = (ShopDetailBean) msg.obj;
                    if ("0".equals(shopDetailBean.getResultcode())) {
                        baseDetailInfoBean = shopDetailBean.getResult();
                        setShopDetail(shopDetailBean.getResult());
                    } else {
                        toast(shopDetailBean.getResultdesc());
                    }
                    break;
                case UPDATE_SHOP_LOGO:
                    hideLoading();
                    // The upload's reply body is taken as the new logo path. It is shown and
                    // stored here, and it reaches the server only when the user taps save.
                    logoUrl = (String) msg.obj;
                    logoUploaded = true;
                    Tools.loadImg(mContext, Tools.getPngUrl(logoUrl), addLogoImg);
                    break;
                case UPLOAD_IMG_FAIL:
                    hideLoading();
                    toast(R.string.upload_img_fail_str);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or not OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector result
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected item is used. If that image is not compressed,
                    // nothing is uploaded and no message appears.
                    LocalMedia localMedia = images.get(0);
                    if (localMedia.isCompressed()) {
                        uploadImg(localMedia.getCompressPath());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @Description 上传图片
     */
    private void uploadImg(String path) {
        showLoading();
        // Any non-empty reply body counts as success and is posted as UPDATE_SHOP_LOGO. An empty
        // body, an HTTP error status or a transport failure all post UPLOAD_IMG_FAIL.
        OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(), path, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_SHOP_LOGO;
                        msg.obj = rv;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    }
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the detail reloads each time the user
        // returns from a screen opened here.
        shopDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the activity's view; they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Exposes mHandler as the screen's only handler.
        return new Handler[]{mHandler};
    }
}
