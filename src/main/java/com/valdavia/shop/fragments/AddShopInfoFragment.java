/*
 * Collects a shop's registration details (name, map coordinates, address, contact person, phone)
 * and validates them before reporting a click code to the host. initParms reads the isEdit and
 * isEditable flags and a ShopRegistBean, or starts an empty one, and fills the form; initView sets
 * the button label and locks the fields in read-only mode. The address row opens ShopAddressAct,
 * whose result reaches setMapAddress through onActivityResult and stores the coordinates in
 * shopRegistBean. The next button runs the checks in widgetClick, and refreshRegistBean copies the
 * typed values into a bean the caller supplies.
 */
package com.valdavia.shop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.join.ShopAddressAct;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.AddressItemBean;
import com.valdavia.shop.beans.ShopRegistBean;
import com.valdavia.shop.tools.SPreUtils;

public class AddShopInfoFragment extends BaseFragment{

	/**
	 * Click codes passed to sendClick: 6 when continuing a new registration and 7 when isEdit is
	 * set.
	 */
	public final static int SHOP_INFO_NEXT_CLICK = 6;
	public final static int SHOPINFO_SUBMIT_CLICK = 7;

	Unbinder unbinder;

	@BindView(R.id.shop_name_et)
	EditText shopNameEt;
	@BindView(R.id.address_location_tv)
	TextView addressLocationTv;
	@BindView(R.id.location_icon)
	ImageView locationIcon;
	@BindView(R.id.latlng_tv)
	TextView latlngTv;
	@BindView(R.id.address_desc_et)
	EditText addressDescEt;
	@BindView(R.id.linkman_et)
	EditText linkmanEt;
	@BindView(R.id.contact_phone_et)
	EditText contactPhoneEt;
	@BindView(R.id.next_btn)
	Button nextBtn;
	@BindView(R.id.address_layout)
	LinearLayout addressLayout;
	@BindView(R.id.reason_tv)
	TextView reasonTv;
	@BindView(R.id.aduit_fail_reason_ll)
	LinearLayout aduitFailReasonLl;

	/**
	 * Never null after initParms, which creates an empty bean when none is passed; the latitude
	 * and longitude stored here, not the text views, decide whether coordinates count as set.
	 */
	ShopRegistBean shopRegistBean;

	/**
	 * isEdit changes the button text and the click code that is sent; isEditable controls whether
	 * the fields accept input.
	 */
	boolean isEdit = false;
	boolean isEditable = true;

	@Override
	protected int getLayoutId() {
		return R.layout.act_add_shop_info;
	}

	@Override
    protected void initView(View view, Bundle savedInstanceState) {
		if(isEdit){
			nextBtn.setText("保存修改");
		}
		// Runs after the label is set, so a read-only form hides the button whatever the mode.
		applyEditableState();
	}

	@Override
    protected void initData() {
		nextBtn.setOnClickListener(this);
		nextBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
		addressLayout.setOnClickListener(this);
		shopNameEt.addTextChangedListener(lengthWatchListener);
		addressDescEt.addTextChangedListener(lengthWatchListener);
		linkmanEt.addTextChangedListener(lengthWatchListener);
		contactPhoneEt.addTextChangedListener(lengthWatchListener);
		addressLocationTv.addTextChangedListener(lengthWatchListener);


		// Phone prefill: a non-empty linkmanTel from the bean takes priority; otherwise the saved
		// "account" preference is used, which defaults to an empty string.
		String account = SPreUtils.getParam(mContext, "account", "");
		if(shopRegistBean!=null){
			if(!TextUtils.isEmpty(shopRegistBean.getLinkmanTel())){
				contactPhoneEt.setText(shopRegistBean.getLinkmanTel());
			}else{
				contactPhoneEt.setText(account);
			}
		}else{
			if (!TextUtils.isEmpty(account)) {
				contactPhoneEt.setText(account);
			} else {
				contactPhoneEt.setText("");
			}
		}
	}
	
	@Override
	public void initParms(Bundle parms) {
		// When a flag is missing, the form defaults to a new, editable one.
		isEdit = parms.getBoolean("isEdit", false);
		isEditable = parms.getBoolean("isEditable", true);
		if(parms.getSerializable("shopRegistBean")!=null){
			shopRegistBean = (ShopRegistBean) parms.getSerializable("shopRegistBean");
		}else{
			shopRegistBean = new ShopRegistBean();
		}
		// Writes to bound views, so this must run after ButterKnife has bound the fragment's
		// fields.
		initShopInfo();
	}

	/**
	 * Sets focusable and enabled together on the four text fields and enables or disables the
	 * address row; read-only mode removes the next button from the layout with GONE.
	 */
	private void applyEditableState(){
		if(isEditable){
			shopNameEt.setFocusable(true);
			shopNameEt.setEnabled(true);
			addressDescEt.setFocusable(true);
			addressDescEt.setEnabled(true);
			addressLayout.setEnabled(true);
			linkmanEt.setFocusable(true);
			linkmanEt.setEnabled(true);
			contactPhoneEt.setFocusable(true);
			contactPhoneEt.setEnabled(true);
			nextBtn.setVisibility(View.VISIBLE);
		}else{
			shopNameEt.setFocusable(false);
			shopNameEt.setEnabled(false);
			addressDescEt.setFocusable(false);
			addressDescEt.setEnabled(false);
			addressLayout.setEnabled(false);
			linkmanEt.setFocusable(false);
			linkmanEt.setEnabled(false);
			contactPhoneEt.setFocusable(false);
			contactPhoneEt.setEnabled(false);
			nextBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()){
			case R.id.address_layout:
				Intent AddressIntent = new Intent(mContext, ShopAddressAct.class);
				// This request code is the same constant that onActivityResult checks as the
				// result code.
				startActivityForResult(AddressIntent,ContactUtils.CHOOSE_MAP_ADDRESS_RESULT);
				break;
			case R.id.next_btn:
				// The checks run in order and stop at the first failure with a toast. Only the
				// shop name is trimmed first; every field has its ASCII spaces removed, so a value
				// made only of spaces counts as empty.
				if (TextUtils.isEmpty(shopNameEt.getText().toString().trim().replaceAll(" ", ""))) {
					toast("请输入店铺名称");
					return;
				}
				// The coordinates are read from shopRegistBean, which setMapAddress or the
				// incoming bean fills, not from latlngTv.
				if (TextUtils.isEmpty(shopRegistBean.getLatitude()) || TextUtils.isEmpty(shopRegistBean.getLongitude())) {
					toast("请添加地图坐标");
					return;
				}
				if (TextUtils.isEmpty(addressDescEt.getText().toString().replaceAll(" ", ""))) {
					toast("请输入店铺地址");
					return;
				}
				if (TextUtils.isEmpty(linkmanEt.getText().toString().replaceAll(" ", ""))) {
					toast("请输入联系人信息");
					return;
				}
				if (TextUtils.isEmpty(contactPhoneEt.getText().toString().replaceAll(" ", ""))) {
					toast("请输入联系电话");
					return;
				}
				// The length is counted after spaces are removed and must be 8 to 15: "138 0013
				// 8000" becomes 11 characters and passes, while "1234567" has 7 and fails.
				if (contactPhoneEt.getText().toString().replaceAll(" ", "").length()<8) {
					toast("请输入8-15位电话");
					return;
				}
				if (contactPhoneEt.getText().toString().replaceAll(" ", "").length()>15) {
					toast("请输入8-15位电话");
					return;
				}
				// Editing sends SHOPINFO_SUBMIT_CLICK and a new form sends SHOP_INFO_NEXT_CLICK,
				// both with a null payload.
				if (isEdit) {
					sendClick(SHOPINFO_SUBMIT_CLICK, null);
				} else {
					sendClick(SHOP_INFO_NEXT_CLICK, null);
				}
				break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * The button is enabled only when the shop name, the location label, both coordinates, the
	 * address, the contact person and the phone are all non-empty after spaces are removed;
	 * otherwise it gets the grey no-click style and is disabled.
	 */
	private void updateNextBtnState(){
		if(TextUtils.isEmpty(shopNameEt.getText().toString().replaceAll(" ", ""))||
				TextUtils.isEmpty(addressLocationTv.getText().toString().replaceAll(" ", ""))||
				TextUtils.isEmpty(shopRegistBean.getLatitude())||TextUtils.isEmpty(shopRegistBean.getLongitude())||
				TextUtils.isEmpty(addressDescEt.getText().toString().replaceAll(" ", ""))||
				TextUtils.isEmpty(linkmanEt.getText().toString().replaceAll(" ", ""))
				||TextUtils.isEmpty(contactPhoneEt.getText().toString().replaceAll(" ", ""))){
			nextBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
			nextBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
			nextBtn.setEnabled(false);
		}else{
			nextBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
			nextBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
			nextBtn.setEnabled(true);
		}
	}

	/**
	 * Copies the four text fields into the given bean exactly as typed, spaces included; a null
	 * bean leaves everything unchanged. The phone is also written to this fragment's own bean.
	 */
	public void refreshRegistBean(ShopRegistBean mBaseShopRegistBean){
		if (mBaseShopRegistBean!=null){
			mBaseShopRegistBean.setShopName(shopNameEt.getText().toString());
			mBaseShopRegistBean.setLinkmanName(linkmanEt.getText().toString());
			mBaseShopRegistBean.setAddress(addressDescEt.getText().toString());
			mBaseShopRegistBean.setLinkmanTel(contactPhoneEt.getText().toString());
			shopRegistBean.setLatitude(shopRegistBean.getLatitude());
			shopRegistBean.setLongitude(shopRegistBean.getLongitude());
			shopRegistBean.setAddress(shopRegistBean.getAddress());
			shopRegistBean.setLinkmanTel(contactPhoneEt.getText().toString());
		}
	}

	TextWatcher lengthWatchListener = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
		}
	};

	/**
	 * A null address is ignored. The coordinates are shown as "latitude,longitude" (latitude 30.5
	 * and longitude 114.3 give "30.5,114.3") and are stored in the bean as strings through
	 * String.valueOf, together with the area code and the address.
	 */
	public void setMapAddress(AddressItemBean baseAddressBean){
		if(baseAddressBean!=null){
			latlngTv.setText(baseAddressBean.getLatitue()+","+baseAddressBean.getLongitude());
			addressLocationTv.setText("点击修改");
			addressDescEt.setText(baseAddressBean.getAddressdesc());
			shopRegistBean.setLatitude(String.valueOf(baseAddressBean.getLatitue()));
			shopRegistBean.setLongitude(String.valueOf(baseAddressBean.getLongitude()));
			shopRegistBean.setAreaCode(String.valueOf(baseAddressBean.getAreacode()));
			shopRegistBean.setAddress(baseAddressBean.getAddressdesc());
		}
	}

	private void initShopInfo() {
		if (shopRegistBean!=null) {
			// The audit reason panel appears only when the bean carries a non-empty sAudit text.
			if (!TextUtils.isEmpty(shopRegistBean.getsAudit())) {
				aduitFailReasonLl.setVisibility(View.VISIBLE);
				reasonTv.setText(shopRegistBean.getsAudit());
			}else{
				aduitFailReasonLl.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(shopRegistBean.getShopName())) {
				shopNameEt.setText(shopRegistBean.getShopName());
			} else {
				shopNameEt.setText("");
			}
			if (!TextUtils.isEmpty(shopRegistBean.getAddress())) {
				addressDescEt.setText(shopRegistBean.getAddress());
			} else {
				addressDescEt.setText("");
			}
			if (!TextUtils.isEmpty(shopRegistBean.getLinkmanName())) {
				linkmanEt.setText(shopRegistBean.getLinkmanName());
			} else {
				linkmanEt.setText("");
			}
			if (!TextUtils.isEmpty(shopRegistBean.getLinkmanTel())) {
				contactPhoneEt.setText(shopRegistBean.getLinkmanTel());
			} else {
				// When the bean has no phone, falls back to the saved "account" preference.
				contactPhoneEt.setText(SPreUtils.getParam(mContext, "account", ""));
			}

			// Coordinates are shown only when both are present; in read-only mode the change label
			// and the location icon are hidden instead.
			if (!TextUtils.isEmpty(shopRegistBean.getLatitude()) && !TextUtils.isEmpty(shopRegistBean.getLongitude())) {//地址坐标
				latlngTv.setText(shopRegistBean.getLatitude() + "," + shopRegistBean.getLongitude());
				if(isEditable){
					addressLocationTv.setText("点击修改");
				}else{
					addressLocationTv.setVisibility(View.GONE);
					locationIcon.setVisibility(View.GONE);
				}
			} else {
				addressLocationTv.setText("添加地图坐标");
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			// Switches on resultCode, not requestCode, so ShopAddressAct must return
			// CHOOSE_MAP_ADDRESS_RESULT as its result code; a result with no Intent data is
			// ignored.
			switch (resultCode) {
				case ContactUtils.CHOOSE_MAP_ADDRESS_RESULT:
					setMapAddress((AddressItemBean) data.getExtras().getSerializable("addressItemBean"));
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected Handler[] getHandlers() {
		// This fragment registers no handlers with the base class.
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binding happens here, once the base class has returned the root view.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets the bound views to null; a second unbind throws IllegalStateException.
		unbinder.unbind();
	}
}
