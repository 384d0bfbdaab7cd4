/*
 * Collects a shop's license details for review: license photos, the company name, a food license
 * number, address and expiry, and a business license number, address and validity type with an
 * optional expiry. initParms reads the editable flag and any saved BusinessCardInfoBean.
 * doBusiness then wires the listeners and adapter, applies the editable state and fills the views
 * from the bean. Chosen photos are uploaded one at a time, and each successful upload is appended
 * to selectList through mHandler on the main thread. Every edit re-runs updateSaveBtnState to gate
 * the save button. doSave posts the fields and then backUp returns the bean to the caller with
 * result code 8.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.activity.PhotoBrowserAct;
import com.valdavia.shop.adapters.FullyGridLayoutManager;
import com.valdavia.shop.adapters.GridImageAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.BusinessCardInfoBean;
import com.valdavia.shop.beans.MyLocalMedia;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.net.AbstractPriorityRunnable;
import com.valdavia.shop.net.MyThreadPoolExecutor;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BusinessCardActivity extends BaseActivity {
    /**
     * The views in this block are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.aduit_fail_reason_ll)
    LinearLayout aduitFailReasonLl;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.dwmc_et)
    EditText dwmcEt;
    @BindView(R.id.food_license_num_et)
    EditText foodLicenseNumEt;
    @BindView(R.id.cyxkzyxq_tv)
    TextView cyxkzyxqTv;
    @BindView(R.id.food_license_address_et)
    EditText foodLicenseAddressEt;
    @BindView(R.id.yxq_rg)
    RadioGroup yxqRg;
    @BindView(R.id.gd_rb)
    RadioButton gdRb;
    @BindView(R.id.cq_rb)
    RadioButton cqRb;
    @BindView(R.id.yyzzyxq_tv)
    TextView yyzzyxqTv;
    @BindView(R.id.business_license_num_et)
    EditText businessLicenseNumEt;
    @BindView(R.id.business_license_address_et)
    EditText businessLicenseAddressEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.yyzzyxq_ll)
    LinearLayout yyzzyxqLl;

    /**
     * These message codes are sent from the uploadImg callbacks and handled in mHandler.
     */
    private static final int UPLOAD_IMG_SUCCESS = 1;
    private static final int UPLOAD_IMG_FAIL = 2;
    /**
     * onActivityResult compares this value against resultCode, not requestCode, so the photo
     * browser has to finish with this value as its result code for its list to be taken over.
     */
    public static final int PHOTO_BROWSER_RESULT = 3; // 图片浏览界面返回码


    private GridImageAdapter adapter;
    /**
     * Read in initParms and defaults to true when the bundle lacks the key. The adapter,
     * applyEditableState and widgetClick all consult it.
     */
    private boolean isEditable;// 是否可编辑
    /**
     * The album picker is offered only the remaining slots, so with 4 photos already in selectList
     * it allows 9 - 4 = 5 more.
     */
    private int maxSelectNum = 9;// 可选择图片的最大数量
    /**
     * Holds media that already carry a cloud URL. A non-empty list is one of the save conditions,
     * and refreshInfo copies it into the bean.
     */
    private List<MyLocalMedia> selectList = new ArrayList<>();

    /**
     * Formats dates picked in the date dialog as a four-digit year, then two-digit month and day,
     * joined by hyphens.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts empty and is replaced in initParms when the caller passed one. refreshInfo writes the
     * views into it and setBusinessCardInfo reads it back into the views.
     */
    BusinessCardInfoBean mBusinessCardInfoBean = new BusinessCardInfoBean();

    /**
     * A Handler built with no Looper binds to the thread that creates it, here the activity's main
     * thread, so upload callbacks from network threads can touch views through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMG_SUCCESS:
                    hideLoading();
                    // A successful upload appends its media and re-checks the save state, since
                    // the list may just have gone from empty to non-empty.
                    MyLocalMedia cloudMedia = (MyLocalMedia) msg.obj;
                    selectList.add(cloudMedia);
                    adapter.setList(selectList);
                    updateSaveBtnState();
                    adapter.notifyDataSetChanged();
                    break;
                case UPLOAD_IMG_FAIL:
                    hideLoading();
                    toast(R.string.upload_img_fail_str);
                    break;
                default:
                    break;
            }
        }
    };

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Sheet index 1 is the first item (take photo) and index 2 the second (choose from
            // album), matching the order of the SheetItemBean arguments.
            showActionSheet("",
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:// 拍照
                                    Tools.takePhoto(BusinessCardActivity.this);
                                    break;
                                case 2:// 从手机相册选择
                                    Tools.chooseMutilePhoto(BusinessCardActivity.this, maxSelectNum - selectList.size());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, new SheetItemBean(getString(R.string.take_photo_str)), new SheetItemBean(getString(R.string.choose_photo_from_album)));
        }
    };

    /**
     * Any change to a watched field re-evaluates whether the save button is enabled.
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
            updateSaveBtnState();
        }
    };


    @Override
    public void initParms(Bundle parms) {
        isEditable = parms.getBoolean("isEditable", true);
        // Without this extra, the empty bean created at field initialization stays in use.
        if (parms.getSerializable("businessCardInfoBean") != null) {
            mBusinessCardInfoBean = (BusinessCardInfoBean) parms.getSerializable("businessCardInfoBean");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_business_card;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.business_card);
        // The change listener is not attached yet, so this default check does not toggle the
        // expiry row.
        yxqRg.check(cqRb.getId());
        // The listener fires after the checked state changes, so updateSaveBtnState already sees
        // the new choice. Choosing the gd option shows the expiry row, and its date becomes
        // required.
        yxqRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                updateSaveBtnState();
                if (id == cqRb.getId()) {
                    yyzzyxqLl.setVisibility(View.GONE);
                } else if (id == gdRb.getId()) {
                    yyzzyxqLl.setVisibility(View.VISIBLE);
                }
            }
        });
        // These four views are the ones widgetClick switches on.
        backIv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        yyzzyxqTv.setOnClickListener(this);
        cyxkzyxqTv.setOnClickListener(this);
        dwmcEt.addTextChangedListener(textWatcher);
        // The two date TextViews are watched as well, so a date set by the picker also re-checks
        // the save state.
        yyzzyxqTv.addTextChangedListener(textWatcher);
        cyxkzyxqTv.addTextChangedListener(textWatcher);
        businessLicenseAddressEt.addTextChangedListener(textWatcher);
        businessLicenseNumEt.addTextChangedListener(textWatcher);
        foodLicenseAddressEt.addTextChangedListener(textWatcher);
        foodLicenseNumEt.addTextChangedListener(textWatcher);


        recycler.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        adapter = new GridImageAdapter(this, onAddPicClickListener, isEditable);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {

            }
            @Override
            public void onItemClick(int position, List<MyLocalMedia> list) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                bundle.putSerializable("localMedias", (Serializable) list);
                bundle.putBoolean("isEditable", isEditable);
                startActivityForResult(PhotoBrowserAct.class, bundle, PHOTO_BROWSER_RESULT);
            }
        });
        adapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(final MyLocalMedia myLocalMedia, final int index) {
                showNoticeDialog("要删除这张图片吗？", new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {

                    }

                    @Override
                    public void sureBtn() {
                        // The index comes from the tapped delete icon. notifyItemRangeChanged
                        // rebinds from that index on, so later tiles get their new positions. For
                        // example, deleting index 1 of 5 passes a start of 1 and the remaining
                        // size 4.
                        selectList.remove(index);
                        updateSaveBtnState();
                        adapter.setList(selectList);
                        adapter.notifyItemRemoved(index);
                        adapter.notifyItemRangeChanged(index, selectList.size());
                    }
                });

            }
        });
        // The adapter must be in place before setBusinessCardInfo, which calls adapter.setList.
        // Filling the fields with setText then fires the watchers, so the save state is re-checked
        // as the fields fill.
        recycler.setAdapter(adapter);
        updateSaveBtnState();
        applyEditableState();
        setBusinessCardInfo();
    }

    /**
     * Read-only mode disables the inputs and hides the save button. The date TextViews are
     * disabled here, and widgetClick also skips the date dialog when not editable.
     */
    private void applyEditableState() {
        if (isEditable) {
            foodLicenseAddressEt.setFocusable(true);
            foodLicenseAddressEt.setEnabled(true);
            foodLicenseNumEt.setFocusable(true);
            foodLicenseNumEt.setEnabled(true);
            businessLicenseNumEt.setFocusable(true);
            businessLicenseNumEt.setEnabled(true);
            businessLicenseAddressEt.setFocusable(true);
            businessLicenseAddressEt.setEnabled(true);
            cyxkzyxqTv.setEnabled(true);
            yyzzyxqTv.setEnabled(true);
            yyzzyxqLl.setEnabled(true);
            dwmcEt.setEnabled(true);
            dwmcEt.setFocusable(true);
            saveBtn.setVisibility(View.VISIBLE);
            cqRb.setEnabled(true);
            gdRb.setEnabled(true);
        } else {
            foodLicenseAddressEt.setFocusable(false);
            foodLicenseAddressEt.setEnabled(false);
            foodLicenseNumEt.setFocusable(false);
            foodLicenseNumEt.setEnabled(false);
            businessLicenseNumEt.setFocusable(false);
            businessLicenseNumEt.setEnabled(false);
            cyxkzyxqTv.setEnabled(false);
            yyzzyxqTv.setEnabled(false);
            yyzzyxqLl.setEnabled(false);
            dwmcEt.setEnabled(false);
            dwmcEt.setFocusable(false);
            businessLicenseAddressEt.setFocusable(false);
            businessLicenseAddressEt.setEnabled(false);
            saveBtn.setVisibility(View.GONE);
            cqRb.setEnabled(false);
            gdRb.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                case PictureConfig.REQUEST_CAMERA:// 拍照结果回调
                    // Both codes share one path. Every returned item is copied into a
                    // MyLocalMedia through a JSON round trip and uploaded on its own.
                    for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                        final MyLocalMedia myLocalMedia = JSON.parseObject(JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(i)), MyLocalMedia.class);
                        // A new single-thread executor is made per item and shut down after one
                        // task. The task only hops back to the UI thread, so each uploadImg call
                        // starts on the main thread and shows the loading view.
                        ExecutorService singleThreadPool = new MyThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                        singleThreadPool.execute(new AbstractPriorityRunnable(android.R.attr.priority) {
                            @Override
                            public void doSth() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadImg(myLocalMedia);
                                    }
                                });
                            }
                        });
                        // shutdown lets the already-submitted task run and then lets the thread
                        // end.
                        singleThreadPool.shutdown();
                    }
                    break;
            }
        } else if (resultCode == PHOTO_BROWSER_RESULT) {
            if (null != data) {
                // Replaces the whole list with the browser's version, for example after photos
                // were removed there.
                selectList = (List<MyLocalMedia>) data.getExtras().getSerializable("list");
                adapter.setList(selectList);
                updateSaveBtnState();
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                doSave();
                break;
            case R.id.cyxkzyxq_tv:
                if (isEditable) {
                    showChooseDateDialog(cyxkzyxqTv);
                }
                break;
            case R.id.yyzzyxq_tv:
                if (isEditable) {
                    showChooseDateDialog(yyzzyxqTv);
                }
                break;
            case R.id.back_iv:
                // While editing, the back icon asks first. cancelBtn leaves without setting a
                // result, and sureBtn does nothing, so the screen stays. The hardware back key
                // goes through backUp instead.
                if (isEditable) {
                    showNoticeDialog(R.string.leave, 0, R.string.stay, 0, "放弃编辑", 0, "是否放弃此次编辑？", 0,
                            new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void cancelBtn() {
                                    finish();
                                }

                                @Override
                                public void sureBtn() {

                                }
                            });
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Syncs the views into the bean and returns it under the same key initParms reads, so the
     * caller can pass it back on the next visit. The result code is 8.
     */
    private void backUp() {
        refreshInfo();
        Bundle bundle = new Bundle();
        bundle.putSerializable("businessCardInfoBean", mBusinessCardInfoBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(8, intent);
        finish();
    }

    /**
     * Copies every field regardless of the selected type, so bLicenseTime holds whatever text the
     * expiry view has even when the cq option is chosen.
     */
    private void refreshInfo() {
        mBusinessCardInfoBean.setCardMedias(selectList);
        mBusinessCardInfoBean.setFoodCardNo(foodLicenseNumEt.getText().toString());
        mBusinessCardInfoBean.setFoodCardLocation(foodLicenseAddressEt.getText().toString());
        mBusinessCardInfoBean.setRegistLocation(businessLicenseAddressEt.getText().toString());
        mBusinessCardInfoBean.setRegistNo(businessLicenseNumEt.getText().toString());
        mBusinessCardInfoBean.setCompanyName(dwmcEt.getText().toString());
        mBusinessCardInfoBean.setoLicenseTime(cyxkzyxqTv.getText().toString());
        // Gives "1" when cq is checked, "2" when only gd is checked, and "1" when neither is
        // checked.
        mBusinessCardInfoBean.setbLicenseType(cqRb.isChecked() ? "1" : gdRb.isChecked() ? "2" : "1");
        mBusinessCardInfoBean.setbLicenseTime(yyzzyxqTv.getText().toString());
    }

    /**
     * The hardware back key always returns the current edits through backUp, with no confirmation
     * and no save request.
     */
    @Override
    public void onBackPressed() {
        backUp();
    }

    /**
     * 显示选择日期弹窗
     */
    private void showChooseDateDialog(final TextView tv) {
        // The picker range runs from the current moment up to the fixed end set on the next line.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 0, 1);
        Tools.showChooseDateDialog(this, startDate, endDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // setText on the next line fires the text watcher, so the save state is computed
                // again after the new date is in place.
                updateSaveBtnState();
                tv.setText(sdf.format(date));
            }
        });

    }

    /**
     * 设置证照信息
     */
    private void setBusinessCardInfo() {
        if (mBusinessCardInfoBean != null) {
            // A non-empty cAudit2 shows the reason row with that text. An empty one hides it.
            if (TextUtils.isEmpty(mBusinessCardInfoBean.getcAudit2())) {
                aduitFailReasonLl.setVisibility(View.GONE);
            } else {
                aduitFailReasonLl.setVisibility(View.VISIBLE);
                reasonTv.setText(mBusinessCardInfoBean.getcAudit2());
            }
            // Only a non-empty media list replaces selectList. selectList then refers to whatever
            // list object the getter returned.
            if (mBusinessCardInfoBean.getCardMedias() != null && mBusinessCardInfoBean.getCardMedias().size() > 0) {
                selectList = mBusinessCardInfoBean.getCardMedias();
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }
            // Only non-empty values overwrite the views, so an empty bean leaves the layout's
            // defaults in place.
            if (!TextUtils.isEmpty(mBusinessCardInfoBean.getFoodCardNo())) {
                foodLicenseNumEt.setText(mBusinessCardInfoBean.getFoodCardNo());
            }
            if (!TextUtils.isEmpty(mBusinessCardInfoBean.getFoodCardLocation())) {
                foodLicenseAddressEt.setText(mBusinessCardInfoBean.getFoodCardLocation());
            }
            if (!TextUtils.isEmpty(mBusinessCardInfoBean.getRegistNo())) {
                businessLicenseNumEt.setText(mBusinessCardInfoBean.getRegistNo());
            }
            if (!TextUtils.isEmpty(mBusinessCardInfoBean.getRegistLocation())) {
                businessLicenseAddressEt.setText(mBusinessCardInfoBean.getRegistLocation());
            }
            if (!TextUtils.isEmpty(mBusinessCardInfoBean.getCompanyName())) {
                dwmcEt.setText(mBusinessCardInfoBean.getCompanyName());
            }
            if (!TextUtils.isEmpty(mBusinessCardInfoBean.getoLicenseTime())) {
                cyxkzyxqTv.setText(mBusinessCardInfoBean.getoLicenseTime());
            }
            // "2" selects gd and restores its expiry. Any other non-empty value selects cq, and an
            // empty value keeps the cq default from doBusiness. Each check fires the listener that
            // toggles the expiry row.
            if (!TextUtils.isEmpty(mBusinessCardInfoBean.getbLicenseType())) {
                if (mBusinessCardInfoBean.getbLicenseType().equals("2")) {
                    yxqRg.check(gdRb.getId());
                    if (!TextUtils.isEmpty(mBusinessCardInfoBean.getbLicenseTime())) {
                        yyzzyxqTv.setText(mBusinessCardInfoBean.getbLicenseTime());
                    }
                } else {
                    yxqRg.check(cqRb.getId());
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(final MyLocalMedia myLocalMedia) {
        // Each upload shows the loading view. mHandler hides it on either message.
        showLoading();
        OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(),
                myLocalMedia.getCompressPath(), 2, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures and empty or unsuccessful responses all end as
                        // UPLOAD_IMG_FAIL, which only toasts, so the photo is not added.
                        System.out.println(e.toString());
                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The whole response body is taken as the cloud URL. An empty body
                            // counts as a failure.
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                myLocalMedia.setCloudUrl(rv);
                                Message msg = mHandler.obtainMessage();
                                msg.what = UPLOAD_IMG_SUCCESS;
                                msg.obj = myLocalMedia;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                            }
                        } else {
                            // Closes the body on a non-success status, because it is not read on
                            // that path.
                            response.body().close();
                            mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                        }
                    }
                });
    }

    /**
     * 判断是否可点击
     */
    private void updateSaveBtnState(){
        // isGd is false only when gd is checked and its expiry is empty. With cq checked, the
        // business license expiry is not required.
        boolean isGd = true;
        if(gdRb.isChecked()){
            if(TextUtils.isEmpty(yyzzyxqTv.getText().toString())){
                isGd = false;
            }else {
                isGd = true;
            }
        }
        // As a trace, with 1 photo, the name, food number, food expiry, food address, business
        // number and business address all filled, and cq checked, every term is true and the
        // button is enabled. Clearing any one of them disables it.
        if (selectList.size() > 0 && !TextUtils.isEmpty(dwmcEt.getText().toString()) && !TextUtils.isEmpty(foodLicenseNumEt.getText().toString()) &&
                !TextUtils.isEmpty(cyxkzyxqTv.getText().toString()) &&
                !TextUtils.isEmpty(foodLicenseAddressEt.getText().toString()) && !TextUtils.isEmpty(businessLicenseNumEt.getText().toString())
                && !TextUtils.isEmpty(businessLicenseAddressEt.getText().toString()) && isGd) {
            saveBtn.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            saveBtn.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            saveBtn.setEnabled(true);
        } else {
            saveBtn.setBackgroundResource(R.drawable.shape_btn_noclick_bg);
            saveBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            saveBtn.setEnabled(false);
        }
    }

    /**
     * 做保存操作
     */
    private void doSave() {
        // refreshInfo runs first so that the request reads the values now shown rather than stale
        // bean fields.
        refreshInfo();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("isCommit", "0");
        params.put("oLicNo", mBusinessCardInfoBean.getFoodCardNo());
        params.put("oLicLocation", mBusinessCardInfoBean.getFoodCardLocation());
        params.put("bLicNo", mBusinessCardInfoBean.getRegistNo());
        params.put("bLicLocation", mBusinessCardInfoBean.getRegistLocation());
        if (mBusinessCardInfoBean.getCardMedias() != null && mBusinessCardInfoBean.getCardMedias().size() > 0) {
            // Each cloud URL is followed by a comma, so two URLs u1 and u2 become "u1,u2,". With
            // no media, an empty string is sent.
            StringBuffer sb = new StringBuffer();
            for (MyLocalMedia myLocalMedia : mBusinessCardInfoBean.getCardMedias()) {
                sb.append(myLocalMedia.getCloudUrl() + ",");
            }
            params.put("cPics", sb.toString());
        } else {
            params.put("cPics", "");
        }
        params.put("bLicenseType", mBusinessCardInfoBean.getbLicenseType());
        params.put("bLicenseTime", mBusinessCardInfoBean.getbLicenseTime());
        params.put("oLicenseTime", mBusinessCardInfoBean.getoLicenseTime());
        params.put("companyName", mBusinessCardInfoBean.getCompanyName());
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "addShopInfo",
                params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The toast is posted to the UI thread because the failure callback is not
                        // assumed to run there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast(R.string.bad_network);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Any HTTP response, whatever its status, closes the body and leaves
                        // through backUp with the current bean.
                        response.body().close();
                        backUp();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields used throughout the activity.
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
