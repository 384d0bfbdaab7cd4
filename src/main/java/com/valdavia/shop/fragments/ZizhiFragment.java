/*
 * Collects a shop's qualification data: the legal person's ID card, the business licence and, for
 * a new registration only, the settlement bank card. shopRegistBean is the single working copy.
 * initParms splits it into an ID-card bean and a licence bean, which are handed to IdCardActivity
 * and BusinessCardActivity. Their results are copied back field by field in onActivityResult, and
 * refreshState then redraws the two status labels. The submit button checks completeness and sends
 * a click code to the host, which pulls the data out through refreshZizhiInfo.
 */
package com.valdavia.shop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.join.BusinessCardActivity;
import com.valdavia.shop.activitys.join.ChooseBankAct;
import com.valdavia.shop.activitys.join.ChooseSubBankAct;
import com.valdavia.shop.activitys.join.IdCardActivity;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.BankInfoBean;
import com.valdavia.shop.beans.BusinessCardInfoBean;
import com.valdavia.shop.beans.IDCardInfoBean;
import com.valdavia.shop.beans.MyLocalMedia;
import com.valdavia.shop.beans.ShopRegistBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 资质信息：法人身份证与营业执照，新入驻时还有结算银行卡（开户行经 ChooseBankAct、ChooseSubBankAct 选择）。
 * 提交时新入驻发 9，修改（isEdit）发 16，宿主先调 refreshZizhiInfo
 */
public class ZizhiFragment extends BaseFragment {

    /**
     * Click codes sent to the host through sendClick: 9 after a complete new registration, 16
     * after a complete edit.
     */
    public static final int ZIZHI_SUBMIT_CLICK = 9;
    public static final int ZIZHI_EDIT_SUBMIT_CLICK = 16;
    /**
     * IdCardActivity、BusinessCardActivity 返回的结果码
     */
    private static final int ID_CARD_RESULT = 7;
    private static final int BUSINESS_CARD_RESULT = 8;
    /**
     * ChooseBankAct（总行）、ChooseSubBankAct（支行）返回的结果码
     */
    private static final int HEAD_BANK_RESULT = 16;
    private static final int SUB_BANK_RESULT = 17;

    @BindView(R.id.card_state)
    TextView cardState;
    @BindView(R.id.ic_card_layout)
    LinearLayout icCardLayout;
    @BindView(R.id.quality_state)
    TextView qualityState;
    @BindView(R.id.business_card_layout)
    LinearLayout businessCardLayout;
    @BindView(R.id.quality_layout)
    LinearLayout qualityLayout;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.aduit_fail_reason_ll)
    LinearLayout aduitFailReasonLl;
    /**
     * 银行卡一栏不在已提交的绑定类里，在 initView 中查找
     */
    private TextView bankNameTv;
    private EditText accountHolderEt;
    private EditText bankCardEt;

    /**
     * Stays an empty bean when the arguments carry no "shopRegistBean", so every field check below
     * starts out as not done.
     */
    private ShopRegistBean shopRegistBean = new ShopRegistBean();
    private IDCardInfoBean idCardInfoBean = new IDCardInfoBean();
    private BusinessCardInfoBean businessCardInfoBean = new BusinessCardInfoBean();
    /**
     * Edit mode hides and skips the bank section and submits with code 16.
     */
    private boolean isEdit = false;
    /**
     * When false, the submit button is hidden and the flag is forwarded to the ID card and licence
     * screens.
     */
    private boolean isEditable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zizhi;
    }

    @Override
    public void initParms(Bundle parms) {
        // parms must be non-null, since it is read without a check.
        isEdit = parms.getBoolean("isEdit", false);
        isEditable = parms.getBoolean("isEditable", true);
        if (parms.getSerializable("shopRegistBean") != null) {
            shopRegistBean = (ShopRegistBean) parms.getSerializable("shopRegistBean");
        }
        idCardInfoBean.setcAudit(shopRegistBean.getcAudit());
        idCardInfoBean.setIdCardNo(shopRegistBean.getLegalPersonId());
        idCardInfoBean.setIdCardName(shopRegistBean.getLegalPersonName());
        // A null or empty image path becomes "", so the ID card screen always receives a string.
        idCardInfoBean.setIdCardFontImg(TextUtils.isEmpty(shopRegistBean.getIdPics()) ? "" : shopRegistBean.getIdPics());
        idCardInfoBean.setIdCardBackImg(TextUtils.isEmpty(shopRegistBean.getIdPics1()) ? "" : shopRegistBean.getIdPics1());

        businessCardInfoBean.setcAudit(shopRegistBean.getcAudit());
        businessCardInfoBean.setcAudit2(shopRegistBean.getcAudit2());
        businessCardInfoBean.setRegistNo(shopRegistBean.getbLicNo());
        businessCardInfoBean.setRegistLocation(shopRegistBean.getbLicLocation());
        businessCardInfoBean.setFoodCardNo(shopRegistBean.getoLicNo());
        businessCardInfoBean.setFoodCardLocation(shopRegistBean.getoLicLocation());
        businessCardInfoBean.setCompanyName(shopRegistBean.getCompanyName());
        businessCardInfoBean.setoLicenseTime(shopRegistBean.getoLicenseTime());
        businessCardInfoBean.setbLicenseTime(shopRegistBean.getbLicenseTime());
        businessCardInfoBean.setbLicenseType(shopRegistBean.getbLicenseType());
        // 执照图片以逗号连接保存，如 "u1,u2,"
        if (!TextUtils.isEmpty(shopRegistBean.getcPics())) {
            List<MyLocalMedia> medias = new ArrayList<>();
            for (String url : shopRegistBean.getcPics().split(",")) {
                MyLocalMedia media = new MyLocalMedia();
                media.setCloudUrl(url);
                medias.add(media);
            }
            businessCardInfoBean.setCardMedias(medias);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        icCardLayout.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        nextBtn.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        // 修改资质时不提交银行卡，只在新入驻时填写
        view.findViewById(R.id.bank_ll).setVisibility(isEdit ? View.GONE : View.VISIBLE);
        bankNameTv = (TextView) view.findViewById(R.id.bank_name_tv);
        accountHolderEt = (EditText) view.findViewById(R.id.account_holder_et);
        bankCardEt = (EditText) view.findViewById(R.id.bank_card_et);
        bankNameTv.setOnClickListener(this);
        accountHolderEt.setText(shopRegistBean.getAccountHolder());
        bankCardEt.setText(shopRegistBean.getBankCard());
        // The bank label shows "head bank + space + branch" only when a branch is already stored;
        // otherwise it keeps the layout's default text.
        if (!TextUtils.isEmpty(shopRegistBean.getBranch())) {
            bankNameTv.setText(shopRegistBean.getOpeningBank() + " " + shopRegistBean.getBranch());
        }
        // A non-empty cAudit is treated as the audit failure reason and shown; null or empty hides
        // the reason row.
        if (TextUtils.isEmpty(shopRegistBean.getcAudit())) {
            aduitFailReasonLl.setVisibility(View.GONE);
        } else {
            aduitFailReasonLl.setVisibility(View.VISIBLE);
            reasonTv.setText(shopRegistBean.getcAudit());
        }
        // Sets both status labels from the preloaded data, so an edit of complete data shows both
        // parts as uploaded.
        refreshState();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }

    @Override
    public void widgetClick(View v) {
        // Only the ID card and licence screens receive this bundle; the bank chooser is started
        // with a null bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEditable", isEditable);
        switch (v.getId()) {
            case R.id.ic_card_layout:
                bundle.putSerializable("idCardInfoBean", idCardInfoBean);
                startActivityForResult(IdCardActivity.class, bundle, ID_CARD_RESULT);
                break;
            case R.id.quality_layout:
                bundle.putSerializable("businessCardInfoBean", businessCardInfoBean);
                startActivityForResult(BusinessCardActivity.class, bundle, BUSINESS_CARD_RESULT);
                break;
            case R.id.bank_name_tv:
                // The chooser's answer is handled in onActivityResult by result code:
                // HEAD_BANK_RESULT opens the branch chooser, and SUB_BANK_RESULT stores the names.
                startActivityForResult(ChooseBankAct.class, null, ContactUtils.CHOOSE_BANK_RESULT);
                break;
            case R.id.next_btn:
                // Checks run in the order ID card, licence, then bank (new registration only), and
                // the first missing part gets a toast with nothing sent. A stored branch stands
                // for the chosen bank; the holder and card-number fields count as empty when they
                // hold only spaces.
                if (!isIdCardDone()) {
                    toast("请完善法人信息后提交");
                } else if (!isQualityDone()) {
                    toast("请完善营业执照信息后提交");
                } else if (!isEdit && (TextUtils.isEmpty(shopRegistBean.getBranch())
                        || TextUtils.isEmpty(accountHolderEt.getText().toString().trim())
                        || TextUtils.isEmpty(bankCardEt.getText().toString().trim()))) {
                    toast("请完善银行卡信息后提交");
                } else {
                    sendClick(isEdit ? ZIZHI_EDIT_SUBMIT_CLICK : ZIZHI_SUBMIT_CLICK, null);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen returns no data, so nothing changes and the labels are not refreshed.
        if (data == null) {
            return;
        }
        // Branches on the code the opened screen returned, not on the request code it was started
        // with.
        switch (resultCode) {
            case ID_CARD_RESULT:
                // Replaces the local bean with the returned copy, then mirrors its fields into
                // shopRegistBean, because the done checks and refreshZizhiInfo read only
                // shopRegistBean.
                idCardInfoBean = (IDCardInfoBean) data.getExtras().getSerializable("idCardInfoBean");
                shopRegistBean.setLegalPersonId(idCardInfoBean.getIdCardNo());
                shopRegistBean.setLegalPersonName(idCardInfoBean.getIdCardName());
                shopRegistBean.setIdPics(idCardInfoBean.getIdCardFontImg());
                shopRegistBean.setIdPics1(idCardInfoBean.getIdCardBackImg());
                break;
            case BUSINESS_CARD_RESULT:
                businessCardInfoBean = (BusinessCardInfoBean) data.getExtras().getSerializable("businessCardInfoBean");
                shopRegistBean.setbLicNo(businessCardInfoBean.getRegistNo());
                shopRegistBean.setbLicLocation(businessCardInfoBean.getRegistLocation());
                shopRegistBean.setoLicNo(businessCardInfoBean.getFoodCardNo());
                shopRegistBean.setoLicLocation(businessCardInfoBean.getFoodCardLocation());
                shopRegistBean.setbLicenseType(businessCardInfoBean.getbLicenseType());
                shopRegistBean.setoLicenseTime(businessCardInfoBean.getoLicenseTime());
                shopRegistBean.setbLicenseTime(businessCardInfoBean.getbLicenseTime());
                shopRegistBean.setCompanyName(businessCardInfoBean.getCompanyName());
                // Rebuilds the comma list, e.g. two medias give "u1,u2,"; a null or empty list
                // gives "", which makes isQualityDone false.
                StringBuffer sb = new StringBuffer();
                if (businessCardInfoBean.getCardMedias() != null) {
                    for (MyLocalMedia media : businessCardInfoBean.getCardMedias()) {
                        sb.append(media.getCloudUrl()).append(",");
                    }
                }
                shopRegistBean.setcPics(sb.toString());
                break;
            case HEAD_BANK_RESULT:
                // 选好总行后接着选它的支行
                Bundle bankBundle = new Bundle();
                bankBundle.putSerializable("bankInfoBean", data.getSerializableExtra("bankInfoBean"));
                startActivityForResult(ChooseSubBankAct.class, bankBundle, ContactUtils.CHOOSE_BANK_RESULT);
                break;
            case SUB_BANK_RESULT:
                // Both names are stored; the non-empty branch is what the submit check treats as a
                // chosen bank.
                BankInfoBean bankInfoBean = (BankInfoBean) data.getSerializableExtra("bankInfoBean");
                shopRegistBean.setOpeningBank(bankInfoBean.getHeadBankName());
                shopRegistBean.setBranch(bankInfoBean.getSubBankName());
                bankNameTv.setText(bankInfoBean.getHeadBankName() + " " + bankInfoBean.getSubBankName());
                break;
        }
        // Runs after every non-null result, including the head bank step, which changes neither
        // label.
        refreshState();
    }

    private void refreshState() {
        cardState.setText(isIdCardDone() ? R.string.already_upload_str : R.string.no_upload_str);
        qualityState.setText(isQualityDone() ? R.string.already_upload_str : R.string.no_upload_str);
    }

    /**
     * All four fields must be non-empty: name, ID number, and the front and back images.
     */
    private boolean isIdCardDone() {
        return !TextUtils.isEmpty(shopRegistBean.getLegalPersonName()) && !TextUtils.isEmpty(shopRegistBean.getLegalPersonId())
                && !TextUtils.isEmpty(shopRegistBean.getIdPics()) && !TextUtils.isEmpty(shopRegistBean.getIdPics1());
    }

    /**
     * Six fields are required; licence type and both licence times are carried along but not
     * checked.
     */
    private boolean isQualityDone() {
        return !TextUtils.isEmpty(shopRegistBean.getbLicNo()) && !TextUtils.isEmpty(shopRegistBean.getbLicLocation())
                && !TextUtils.isEmpty(shopRegistBean.getoLicNo()) && !TextUtils.isEmpty(shopRegistBean.getoLicLocation())
                && !TextUtils.isEmpty(shopRegistBean.getCompanyName()) && !TextUtils.isEmpty(shopRegistBean.getcPics());
    }

    /**
     * 把本页的资质信息写入宿主的注册信息，null 时不做处理
     */
    public void refreshZizhiInfo(ShopRegistBean bean) {
        // The bank holder and card number are read from the edit fields at call time, so text
        // typed but never submitted is included; initView must have run first, or the field
        // references are null.
        if (bean != null) {
            bean.setLegalPersonName(shopRegistBean.getLegalPersonName());
            bean.setLegalPersonId(shopRegistBean.getLegalPersonId());
            bean.setIdPics(shopRegistBean.getIdPics());
            bean.setIdPics1(shopRegistBean.getIdPics1());
            bean.setbLicNo(shopRegistBean.getbLicNo());
            bean.setbLicLocation(shopRegistBean.getbLicLocation());
            bean.setoLicNo(shopRegistBean.getoLicNo());
            bean.setoLicLocation(shopRegistBean.getoLicLocation());
            bean.setbLicenseType(shopRegistBean.getbLicenseType());
            bean.setoLicenseTime(shopRegistBean.getoLicenseTime());
            bean.setbLicenseTime(shopRegistBean.getbLicenseTime());
            bean.setCompanyName(shopRegistBean.getCompanyName());
            bean.setcPics(shopRegistBean.getcPics());
            bean.setOpeningBank(shopRegistBean.getOpeningBank());
            bean.setBranch(shopRegistBean.getBranch());
            bean.setAccountHolder(accountHolderEt.getText().toString().trim());
            bean.setBankCard(bankCardEt.getText().toString().trim());
        }
    }
}
