/*
 * Shows how complete a shop's join application is in three sections, and opens
 * JoinFragmentActivity to fill them in. The ShopJoinBean from initParms is the shared state:
 * initStatus reads it to set each section's label, colour and flag. It enables the commit button
 * only when all three sections are complete. The qualification and bank forms are refused until
 * shop info is complete. An edit result with code 1, 2 or 3 and data replaces the bean and reruns
 * initStatus; leaving through the back icon or the back key sets result 2.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.ShopJoinBean;

/**
 * <pre>
 *     desc   : 商家入驻资质
 * </pre>
 */
public class ShopQualityAct extends BaseActivity {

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
    @BindView(R.id.shop_info_ll)
    LinearLayout shopInfoLl;
    @BindView(R.id.shop_style_ll)
    LinearLayout shopStyleLl;
    @BindView(R.id.quality_ll)
    LinearLayout qualityLl;
    @BindView(R.id.money_ll)
    LinearLayout moneyLl;
    @BindView(R.id.shop_type_tv)
    TextView shopTypeTv;
    @BindView(R.id.shopInfo_status_tv)
    TextView shopInfoStatusTv;

    @BindView(R.id.quality_status_tv)
    TextView qualityStatusTv;
    @BindView(R.id.bank_status_tv)
    TextView bankStatusTv;

    /**
     * Arrives in the launch bundle under shopJoinBean and is replaced on each edit result.
     * initStatus dereferences it directly, so whoever launches this screen has to supply one.
     */
    ShopJoinBean mShopJoinBean;

    @BindView(R.id.commit_btn)
    Button commitBtn;

    /**
     * Set only by initStatus. widgetClick checks isShopInfoOk before it opens the qualification
     * and bank forms.
     */
    boolean isShopInfoOk = false;
    boolean isZizhiInfoOK = false;
    boolean isBankInfoOk = false;


    @Override
    public void initParms(Bundle bundle) {
        mShopJoinBean = (ShopJoinBean) bundle.getSerializable("shopJoinBean");
    }

    @Override
    public int getLayout() {
        return R.layout.act_shop_quality;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.shop_quality);
        backIv.setOnClickListener(this);
        shopInfoLl.setOnClickListener(this);
        qualityLl.setOnClickListener(this);
        moneyLl.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        initStatus();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Result code 2 tells the caller the user left this screen; the back key in
                // dispatchKeyEvent sends the same code.
                setResult(2);
                finish();
                break;
            case R.id.shop_info_ll:
                Bundle bundle = new Bundle();
                // jumptype 2, 3 and 4 are sent for the shop info, qualification and bank forms, but
                // JoinFragmentActivity ignores it and always starts at its first step.
                bundle.putInt("jumptype", 2);
                bundle.putSerializable("shopJoinBean", mShopJoinBean);
                startActivityForResult(JoinFragmentActivity.class, bundle, ADD_SHOPINFO_RESULT);
                break;
            case R.id.quality_ll:
                // If shop info is incomplete, the edit_shopinfo_error message is shown instead of
                // the form.
                if (isShopInfoOk) {
                    Bundle bundleQuality = new Bundle();
                    bundleQuality.putInt("jumptype", 3);
                    bundleQuality.putSerializable("shopJoinBean", mShopJoinBean);
                    startActivityForResult(JoinFragmentActivity.class, bundleQuality, ADD_ZIZHI_RESULT);
                } else {
                    toast(getString(R.string.edit_shopinfo_error));
                }
                break;
            case R.id.money_ll:
                if (isShopInfoOk) {
                    Bundle bundleBank = new Bundle();
                    bundleBank.putInt("jumptype", 4);
                    bundleBank.putSerializable("shopJoinBean", mShopJoinBean);
                    startActivityForResult(JoinFragmentActivity.class, bundleBank, ADD_BANKINFO_RESULT);
                } else {
                    toast(getString(R.string.edit_shopinfo_error));
                }
                break;
        }
    }

    /**
     * Recomputes all three flags from scratch on each call, so a section that became incomplete
     * after an edit goes back to not_add_all. A section counts as complete only when every field
     * it checks is non-null and non-empty; TextUtils.isEmpty treats null and "" the same. Complete
     * sections show all_card in color_34AEFF, the rest not_add_all in color_999999.
     */
    private void initStatus() {
        //基础信息：
        if (!TextUtils.isEmpty(mShopJoinBean.getShopName())
                && !TextUtils.isEmpty(mShopJoinBean.getLinkMan())
                && !TextUtils.isEmpty(mShopJoinBean.getLinkPhone())
                && mShopJoinBean.getShopAddressBean() != null
                && !TextUtils.isEmpty(mShopJoinBean.getShopAddressBean().getAddressdesc())
                && mShopJoinBean.getCheckedChildTypeBean() != null
                && mShopJoinBean.getCheckedChildTypeBean().size() > 0) {
            // Reached when shop name, link man, link phone, the address description and at least
            // one checked child type are all present; an empty child-type list leads to the else
            // branch.
            isShopInfoOk = true;
            shopInfoStatusTv.setText(R.string.all_card);
            shopInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_34AEFF));
        } else {
            isShopInfoOk = false;
            shopInfoStatusTv.setText(R.string.not_add_all);
            shopInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
        // 资质信息

        if (mShopJoinBean.getIdCardInfoBean() != null
                && !TextUtils.isEmpty(mShopJoinBean.getIdCardInfoBean().getIdCardName())
                && !TextUtils.isEmpty(mShopJoinBean.getIdCardInfoBean().getIdCardNo())
                && !TextUtils.isEmpty(mShopJoinBean.getIdCardInfoBean().getIdCardFontImg())
                && !TextUtils.isEmpty(mShopJoinBean.getIdCardInfoBean().getIdCardBackImg())
                && mShopJoinBean.getBusinessCardInfoBean() != null
                && !TextUtils.isEmpty(mShopJoinBean.getBusinessCardInfoBean().getRegistNo())
                && !TextUtils.isEmpty(mShopJoinBean.getBusinessCardInfoBean().getRegistLocation())
                && !TextUtils.isEmpty(mShopJoinBean.getBusinessCardInfoBean().getFoodCardNo())
                && !TextUtils.isEmpty(mShopJoinBean.getBusinessCardInfoBean().getFoodCardLocation())
                && mShopJoinBean.getBusinessCardInfoBean().getCardMedias() != null
                && mShopJoinBean.getBusinessCardInfoBean().getCardMedias().size() > 0) {
            // Reached when the ID card name, number, IdCardFontImg and IdCardBackImg, the
            // registration number and location, the food card number and location, and at least
            // one card media item are all present.
            isZizhiInfoOK = true;
            qualityStatusTv.setText(R.string.all_card);
            qualityStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_34AEFF));
        } else {
            isZizhiInfoOK = false;
            qualityStatusTv.setText(R.string.not_add_all);
            qualityStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
        if (mShopJoinBean.getBankInfoBean() != null
                && !TextUtils.isEmpty(mShopJoinBean.getBankInfoBean().getProvince())
                && !TextUtils.isEmpty(mShopJoinBean.getBankInfoBean().getCity())
                && !TextUtils.isEmpty(mShopJoinBean.getBankInfoBean().getArea())
                && !TextUtils.isEmpty(mShopJoinBean.getBankInfoBean().getHeadBankName())
                && !TextUtils.isEmpty(mShopJoinBean.getBankInfoBean().getOpenName())
                && !TextUtils.isEmpty(mShopJoinBean.getBankInfoBean().getOpenCardNo())
                && !TextUtils.isEmpty(mShopJoinBean.getBankInfoBean().getSubBankName())) {
            // Reached when province, city, area, head bank name, open name, open card number and
            // sub-bank name are all non-empty.
            isBankInfoOk = true;
            bankStatusTv.setText(R.string.all_card);
            bankStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_34AEFF));
        } else {
            isBankInfoOk = false;
            bankStatusTv.setText(R.string.not_add_all);
            bankStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
        // The button is enabled only when all three flags are true. Its background and text colour
        // change with it, so the disabled state also looks inactive.
        if (isBankInfoOk && isShopInfoOk && isZizhiInfoOK) {
            commitBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            commitBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            commitBtn.setEnabled(true);
        } else {
            commitBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            commitBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            commitBtn.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back with no data intent are ignored, leaving the current bean and
        // status unchanged. The switch tests resultCode, not requestCode, so any screen that
        // returns 1, 2 or 3 with data is handled the same way.
        if (data != null) {
            switch (resultCode) {
                case ADD_SHOPINFO_RESULT:
                case ADD_ZIZHI_RESULT:
                case ADD_BANKINFO_RESULT:
                    // The returned bean replaces the current one as a whole before the labels are
                    // redrawn.
                    mShopJoinBean = (ShopJoinBean) data.getExtras().getSerializable("shopJoinBean");
                    initStatus();
                    break;
            }
        }
    }

    /**
     * Passed as request codes when the forms are launched, and matched against resultCode in
     * onActivityResult.
     */
    public static final int ADD_SHOPINFO_RESULT = 1;
    public static final int ADD_ZIZHI_RESULT = 2;
    public static final int ADD_BANKINFO_RESULT = 3;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on the key release of a first press, so the result is set once before super
        // handles the back key.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getRepeatCount() == 0) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        setResult(2);
                        break;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

}
