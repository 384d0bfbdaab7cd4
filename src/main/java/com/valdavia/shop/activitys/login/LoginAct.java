/*
 * Signs a shop user in with phone number and password, then routes them by the audit statuses the
 * server returns. doBusiness prefills the phone field from the saved "account" preference and
 * stops both fields from taking a typed space or newline. It also caps their length and enables
 * login only while both fields are non-empty. onResume requests READ_PHONE_STATE when it is
 * missing and records a device id, which doLogin sends with the MD5 of the password. The callback
 * posts the parsed LoginResult to mHandler; on result code "0" the handler stores the user key,
 * area code and shop id in ContactUtils, sets the push alias and opens the next screen.
 */
package com.valdavia.shop.activitys.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.activitys.join.ShgkAct;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.LoginResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.SPreUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ClearEditText;
import com.valdavia.shop.ui.PasswordClearEditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LoginAct extends BaseActivity {
	//登陆界面
	private String account;
	private String pass;
	/**
	 * ACCOUNT_KEY is the same "account" key that doBusiness reads and ChangePhoneCodeAct writes.
	 */
	private final static String ACCOUNT_KEY = "account";
	private final static String PASSWORD_KEY = "password";
	private static final String SHOP_ID = "";
	@BindView(R.id.shop_head_iv)
    ImageView shopHeadIv;
	@BindView(R.id.phone_clear_et)
    ClearEditText phoneClearEt;
	@BindView(R.id.pass_clear_et)
    PasswordClearEditText passClearEt;
	@BindView(R.id.login_btn)
    Button loginBtn;
	@BindView(R.id.register_btn)
    Button registerBtn;
	@BindView(R.id.forget_pass_tv)
    TextView forgetPassTv;
	private static String[] PERMISSION= {
			Manifest.permission.READ_PHONE_STATE
	};//启动app授权permiss
	/**
	 * Set by setDeviceId from onResume. doLogin sends whatever value it holds at click time.
	 */
	private String device_Id="";
	private static final int LOGIN_SUCCESS = 1;
	private static final int LOGIN_FAIL = 2;

	/**
	 * Bound to the main looper, so these cases run on the UI thread even though doLogin's callback
	 * runs on an OkHttp thread.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case LOGIN_SUCCESS:
					hideLoading();
					LoginResult resultBean = (LoginResult) msg.obj;
					if("0".equals(resultBean.getResultcode())){
						LoginResult.UserBean userBean = resultBean.getResult();
						// Copies the session values into static ContactUtils fields before
						// navigating. The user key is also registered as the JPush alias.
						ContactUtils.USERKEY  = userBean.getUserKey();
						ContactUtils.AREACODE  = userBean.getAreaCode();
						JPushInterface.setAlias(LoginAct.this, 1, ContactUtils.USERKEY);
						ContactUtils.SHOPID = userBean.getShopId();
						// Saves the current field contents, and saveAccountAndPass keeps only the
						// MD5 of the password.
						saveAccountAndPass(phoneClearEt.getText().toString(),passClearEt.getText().toString(),ContactUtils.SHOPID);
						// MainDrawerLayout opens only when the audit status is "3" and at least
						// one of the w/t statuses is "3". For example, audit "3", w "1", t "3"
						// goes to the main screen, while audit "3" with both others "1", or any
						// audit other than "3", goes to ShgkAct.
						if(!"3".equals(userBean.getAuditStatus())||(!"3".equals(userBean.getwAuditStatus())&&!"3".equals(userBean.gettAuditStatus()))){
							startActivityFinishThis(ShgkAct.class);
						}else{
							Bundle bundle = new Bundle();
							// lastLoginType "1", "2" or "3" maps to the same int. Null, empty or
							// any other value leaves 0.
							int type = 0;
							if(!TextUtils.isEmpty(userBean.getLastLoginType())){
								if("1".equals(userBean.getLastLoginType())){
									type = 1;
								}else if("2".equals(userBean.getLastLoginType())){
									type = 2;
								}else if("3".equals(userBean.getLastLoginType())){
									type=3;
								}
							}
							bundle.putInt("type",type);
							startActivityFinishThis(MainDrawerLayout.class,bundle);
						}
					}
					// Runs for every parsed response, so the server description is toasted after a
					// successful login as well.
					toast(resultBean.getResultdesc());
					break;
				case LOGIN_FAIL:
					hideLoading();
					toast(R.string.bad_network);
					break;
			}
		}
	};

	/**
	 * Below API 23 this returns false, so no runtime request is made.
	 */
	private boolean islacksOfPermission(String permission){
		return (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)&&(ContextCompat.checkSelfPermission(mContext, permission)== PackageManager.PERMISSION_DENIED);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The device id is read on request code 18, the one used in onResume, whether or not the
		// permission was granted. Any other request code closes the activity.
		if(requestCode== 18){
			setDeviceId();
		}else {
			finish();
		}
	}

	 @Override
	 protected void onResume() {
		 super.onResume();
		 // Checked on every resume, so the request is made again each time the screen returns
		 // while the permission is still missing.
		 if (islacksOfPermission(PERMISSION[0])) {
				ActivityCompat.requestPermissions(this, PERMISSION, 18);
			}else {
				setDeviceId();
			}
	}
	 private void setDeviceId(){
		 device_Id =getDeviceId_2();
	 }
	 
	 private String getDeviceId_2() {
			return Tools.getDeviceId(this);
		}
	@Override
	public void initParms(Bundle parms) {
		
	}

	@Override
	public int getLayout() {
		return R.layout.act_login;
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void doBusiness(Context mContext) {
		loginBtn.setEnabled(false);
		loginBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		forgetPassTv.setOnClickListener(this);
		passClearEt.addTextChangedListener(textWatcher);

		// The password is capped at 22 characters and the phone at 20.
		setEditTextInhibitInputSpace(passClearEt,22);
		setEditTextInhibitInputSpace(phoneClearEt,20);

		// Prefilled before the listener below is attached, so setting this text does not clear the
		// password.
		phoneClearEt.setText(SPreUtils.getParam(this,"account",""));
		phoneClearEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Emptying the phone field clears the password, and the password watcher then
				// disables the login button. The phone field has no watcher of its own for button
				// state.
				if(s.length() == 0){
					passClearEt.setText("");
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	/**
	 * Replaces the field's filters with two. The custom filter drops an insertion that equals a
	 * single space or newline, or whose replaced range ends past length. LengthFilter limits the
	 * text to length characters.
	 */
	public static void setEditTextInhibitInputSpace(EditText editText,final int length){
		InputFilter filter=new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if(source.equals(" ")||source.equals("\n")||dend>length)
					return "";
				else
					return null;
			}
		};
		editText.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(length)});
	}

	private void updateLoginBtnState() {
		if ((!TextUtils.isEmpty(phoneClearEt.getText().toString()))&&(!TextUtils.isEmpty(passClearEt.getText().toString()))) {
			loginBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
			loginBtn.setEnabled(true);
		} else {
			loginBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
			loginBtn.setEnabled(false);
		}
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
			case R.id.login_btn:// 登录
				account = phoneClearEt.getText().toString();
				doLogin();
				break;
			case R.id.register_btn:// 注册
				Intent intent = new Intent(this, RegisterAct.class);
				startActivity(intent);
				break;
			case R.id.forget_pass_tv://忘记密码
				startActivity(BackPasswordAct.class);
				break;
		}
	}

	/**
	 * Attached only to the password field. It re-evaluates the login button after every edit.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			updateLoginBtnState();
		}
	};
	
	/**
	 * Sends the account, the MD5 of the password and the device id to login/shopAppLogin. The
	 * plain password is not sent.
	 */
	private void doLogin() {
		showLoading();
		account = phoneClearEt.getText().toString();
		pass = passClearEt.getText().toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", account);
		params.put("password", Tools.md5(pass));
		params.put("deviceNo",device_Id);
		OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
				"login", "shopAppLogin", params, new Callback() {

					@Override
					public void onFailure(Call call, IOException e) {
						mHandler.sendEmptyMessage(LOGIN_FAIL);
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						try {
							if (response.isSuccessful()) {
								String str = response.body().string();
								LoginResult loginResult = JSON.parseObject(str, LoginResult.class);
								Message msg = mHandler.obtainMessage();
								msg.what = LOGIN_SUCCESS;
								msg.obj = loginResult;
								// sendToTarget delivers the message to mHandler, the handler it
								// was obtained from.
								msg.sendToTarget();
							} else {
								// Closing the body of a failed response releases its connection.
								response.body().close();
								mHandler.sendEmptyMessage(LOGIN_FAIL);
							}
						} catch (IOException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(LOGIN_FAIL);
						}
					}
				});
	}
	/**
	 * Writes the account and the password's MD5 under ACCOUNT_KEY and PASSWORD_KEY through the
	 * application context.
	 */
	private void saveAccountAndPass(String account,String password,String shopId){
		SPreUtils.setParam(getApplicationContext(), ACCOUNT_KEY, account);
		SPreUtils.setParam(getApplicationContext(), PASSWORD_KEY, Tools.md5(password));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields, which stay null until this call after super.onCreate.
		ButterKnife.bind(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected Handler[] getHandlers() {
		return new Handler[]{mHandler};
	}


}
