/*
 * Lets the shop fill in its licence details and photos, then returns them to the caller as a
 * BusinessCardInfoBean. On start, doBusiness wires the listeners, restores the images from the
 * passed bean and asks the server for the shop's audit record; mHandler then fills the form from
 * that record on the main thread. Images that are taken or picked are uploaded one at a time, and
 * each success adds the media, with its cloud URL, to selectList. Every text change, date pick and
 * image change reruns updateSaveBtnState. Saving or pressing back packs the form into the bean and
 * finishes.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.valdavia.shop.beans.ShopRegistBean;
import com.valdavia.shop.beans.ShopRegistResult;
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

/**
 * The base class drives the lifecycle through the initParms, getLayout, initView, doBusiness and
 * widgetClick hooks. Network callbacks never touch views directly; they post to mHandler instead.
 */
public class ShopBusinessCardAct extends BaseActivity {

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
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.dwmc_et)
    EditText dwmcEt;
    @BindView(R.id.food_license_num_et)
    EditText foodLicenseNumEt;
    @BindView(R.id.food_youxiaoqi_tv)
    TextView foodYouxiaoqiTv;
    @BindView(R.id.food_license_address_et)
    EditText foodLicenseAddressEt;
    @BindView(R.id.business_license_num_et)
    EditText businessLicenseNumEt;

    /**
     * gdRb and cqRb choose the business licence type: backUp writes it into the bean, and
     * updateSaveBtnState uses gdRb to decide whether the yyzzyxqTv date is required.
     */
    @BindView(R.id.gd_rb)
    RadioButton gdRb;
    @BindView(R.id.business_license_address_et)
    EditText businessLicenseAddressEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.cyxkzyxq_tv)
    TextView cyxkzyxqTv;
    @BindView(R.id.yyzzyxq_tv)
    TextView yyzzyxqTv;
    @BindView(R.id.pic_youxiaoqi)
    TextView picYouxiaoqi;

    /**
     * Enabled and disabled together with the fields in applyEditableState.
     */
    @BindView(R.id.yyzzyxq_ll)
    LinearLayout yyzzyxqLl;
    @BindView(R.id.cq_rb)
    RadioButton cqRb;

    @BindView(R.id.danwei_et)
    EditText danweiEt;

    /**
     * Created in doBusiness; setBusinessCardInfo and every image handler need it to exist first.
     */
    private GridImageAdapter adapter;
    /**
     * Upper bound for the album picker: it is asked for maxSelectNum minus the images already
     * held, so with 4 images it may pick 5 more.
     */
    private int maxSelectNum = 9;

    /**
     * The images shown in the grid. Each carries the cloud URL set by uploadImg, and backUp stores
     * the list in the bean.
     */
    private List<MyLocalMedia> selectList = new ArrayList<>();
    private boolean isEditable;

    /**
     * Used both as the request code for PhotoBrowserAct and as the result code it is expected to
     * return; onActivityResult matches it against resultCode.
     */
    public static final int PHOTO_BROWSER_RESULT = 3;// 查看大图返回码
    private static final int UPLOAD_IMG_SUCCESS = 1;//上传图片成功
    private static final int UPLOAD_IMG_FAIL = 2;//上传图片失败
    private static final int GET_AUDITINFO_SUCCESS = 4;//获取营业执照信息成功
    private static final int GET_AUDITINFO_FAIL = 5;//获取营业执照信息失败
    /**
     * Formats picked dates as year-month-day strings for the two date TextViews.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts as an empty bean, so backUp always has an object to fill even when no bean was passed
     * in.
     */
    BusinessCardInfoBean mBusinessCardInfoBean = new BusinessCardInfoBean();
    private ShopRegistBean mShopRegistBean;


    /**
     * isEditable defaults to true when the extra is absent. The bean is replaced only when a
     * serializable extra exists under the same key that backUp writes.
     */
    @Override
    public void initParms(Bundle parms) {
        isEditable = parms.getBoolean("isEditable", true);
        if (parms.getSerializable("businessCardInfoBean") != null) {
            mBusinessCardInfoBean = (BusinessCardInfoBean) parms.getSerializable("businessCardInfoBean");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_business_card;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * Order matters here: the adapter must exist before setBusinessCardInfo uses it, and
     * getShopAuditInfo runs last, so the server data lands on a fully wired form. Because setText
     * on the watched fields fires textWatcher, the save state refreshes by itself.
     */
    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.business_card);
        backIv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        yyzzyxqTv.setOnClickListener(this);
        cyxkzyxqTv.setOnClickListener(this);
        dwmcEt.addTextChangedListener(textWatcher);
        yyzzyxqTv.addTextChangedListener(textWatcher);
        cyxkzyxqTv.addTextChangedListener(textWatcher);
        businessLicenseAddressEt.addTextChangedListener(textWatcher);
        businessLicenseNumEt.addTextChangedListener(textWatcher);
        foodLicenseAddressEt.addTextChangedListener(textWatcher);
        foodLicenseNumEt.addTextChangedListener(textWatcher);
        recycler.setLayoutManager(new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL,
                false));
        // The adapter gets isEditable so that it can decide whether to offer adding and deleting
        // images.
        adapter = new GridImageAdapter(this, onAddPicClickListener, isEditable);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }

            // Opens the full-size viewer at the tapped position. The viewer may send back an
            // edited list, which onActivityResult handles under PHOTO_BROWSER_RESULT.
            @Override
            public void onItemClick(int position, List<MyLocalMedia> list) {//查看大图
                Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                bundle.putBoolean("isEditable", isEditable);
                bundle.putSerializable("localMedias", (Serializable) list);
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

                    // Removes the image and then refreshes the range after it, so that the
                    // following items rebind with their new positions. For example, deleting index
                    // 0 of 3 leaves 2 items, and positions 0 and 1 are redrawn.
                    @Override
                    public void sureBtn() {
                        selectList.remove(index);
                        updateSaveBtnState();
                        adapter.setList(selectList);
                        adapter.notifyItemRemoved(index);
                        adapter.notifyItemRangeChanged(index, selectList.size());
                    }
                });
            }
        });

        recycler.setAdapter(adapter);
        updateSaveBtnState();
        applyEditableState();
        setBusinessCardInfo();
        getShopAuditInfo();

    }

    /**
     * Posts the shop id to the read interface and shows the loader. OkHttp calls back on a worker
     * thread, so each outcome is sent to mHandler, which hides the loader and touches the views on
     * the main thread.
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
                        String rv = response.body().string();
                        if (!TextUtils.isEmpty(rv)) {
                            // The body is parsed into ShopRegistResult here; the result code check
                            // happens in the handler.
                            ShopRegistResult shopRegistResult = JSON.parseObject(rv, ShopRegistResult.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = GET_AUDITINFO_SUCCESS;
                            msg.obj = shopRegistResult;
                            msg.sendToTarget();

                        }
                    } else {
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
     * Turning off both focus and enabled keeps the keyboard away from read-only fields. Hiding
     * saveBtn leaves back as the only way out in read-only mode.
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

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results are handled the same way. Each LocalMedia is copied into a
        // MyLocalMedia by a JSON round trip, and uploadImg then runs on the UI thread for each
        // one. Uploads complete independently, so images may join the list in a different order
        // from the one they were picked in.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:// 选择照片
                    for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                        final MyLocalMedia myLocalMedia = JSON.parseObject(JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(i)), MyLocalMedia.class);
                        // Each image gets its own one-thread pool. shutdown still lets the task
                        // already queued run, and then lets the thread end.
                        ExecutorService singleThreadPool = new MyThreadPoolExecutor(1, 1,
                                0L, TimeUnit.SECONDS,
                                new LinkedBlockingQueue<Runnable>());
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
                        singleThreadPool.shutdown();
                    }

                    break;
                case PictureConfig.REQUEST_CAMERA:// 拍照
                    for (int i = 0; i < PictureSelector.obtainMultipleResult(data).size(); i++) {
                        final MyLocalMedia myLocalMedia = JSON.parseObject(JSON.toJSONString(PictureSelector.obtainMultipleResult(data).get(i)), MyLocalMedia.class);
                        ExecutorService singleThreadPool = new MyThreadPoolExecutor(1, 1,
                                0L, TimeUnit.SECONDS,
                                new LinkedBlockingQueue<Runnable>());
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
                        singleThreadPool.shutdown();
                    }
                    break;

            }
        } else if (resultCode == PHOTO_BROWSER_RESULT) {
            if (data != null) {
                this.selectList = (List<MyLocalMedia>) data.getExtras().getSerializable("list");
                adapter.setList(selectList);
                updateSaveBtnState();
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Reachable only when saveBtn is enabled, that is, when updateSaveBtnState found every
            // required field filled.
            case R.id.save_btn://保存按钮,返回上个界面
                backUp();
                break;
            case R.id.cyxkzyxq_tv://餐饮卡有效期
                if (isEditable) {
                    showChooseDateDialog(cyxkzyxqTv);
                }
                break;
            case R.id.yyzzyxq_tv://营业执照有效期
                if (isEditable) {
                    showChooseDateDialog(yyzzyxqTv);
                }
                break;
            // When editable, the dialog's cancel callback finishes without setting a result, so
            // the edits are dropped; the sure callback does nothing and the screen stays open.
            case R.id.back_iv:
                if (isEditable) {
                    showNoticeDialog(R.string.leave, 0, R.string.stay, 0, "放弃编辑", 0, "是否放弃此次编辑？", 0, new NoticeDialog.DialogBtnClickListener() {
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
     * Copies every field and the image list into the bean and returns it under
     * "businessCardInfoBean", the key that initParms also reads.
     */
    private void backUp() {
        mBusinessCardInfoBean.setCardMedias(selectList);
        mBusinessCardInfoBean.setFoodCardNo(foodLicenseNumEt.getText().toString());
        mBusinessCardInfoBean.setFoodCardLocation(foodLicenseAddressEt.getText().toString());
        mBusinessCardInfoBean.setRegistLocation(businessLicenseAddressEt.getText().toString());
        mBusinessCardInfoBean.setRegistNo(businessLicenseNumEt.getText().toString());
        mBusinessCardInfoBean.setCompanyName(dwmcEt.getText().toString());
        mBusinessCardInfoBean.setoLicenseTime(cyxkzyxqTv.getText().toString());
        // Type "1" when cqRb is checked, "2" when gdRb is checked, and "1" when neither is
        // checked.
        mBusinessCardInfoBean.setbLicenseType(cqRb.isChecked() ? "1" : gdRb.isChecked() ? "2" : "1");
        mBusinessCardInfoBean.setbLicenseTime(yyzzyxqTv.getText().toString());
        Bundle bundle = new Bundle();
        bundle.putSerializable("businessCardInfoBean", mBusinessCardInfoBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(8, intent);
        finish();
    }

    /**
     * Back always saves through backUp, even in read-only mode and with incomplete fields, whereas
     * back_iv in editable mode asks first.
     */
    @Override
    public void onBackPressed() {
        backUp();
    }

    /**
     * 选择日期跟时间弹窗
     *
     * @param tv
     */
    private void showChooseDateDialog(final TextView tv) {
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        // The picker runs from now to endDate.
        Calendar endDate = Calendar.getInstance();
        // The latest date allowed is 2100-01-01. The earliest is the current moment.
        endDate.set(2100, Calendar.JANUARY, 1);
        Tools.showChooseDateDialog(this, startDate, endDate, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text watcher on tv also fires after setText, so the save state is evaluated
                // again with the new date.
                updateSaveBtnState();
                tv.setText(sdf.format(date));
            }
        });
    }

    /**
     * Only the images are restored from the passed bean, and only when its list is non-empty; the
     * text fields are filled by getShopAuditInfo.
     */
    private void setBusinessCardInfo() {
        if (mBusinessCardInfoBean != null && mBusinessCardInfoBean.getCardMedias() != null && mBusinessCardInfoBean.getCardMedias().size() > 0) {
            this.selectList = mBusinessCardInfoBean.getCardMedias();
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads the compressed file to the common interface. A successful non-empty body is taken as
     * the cloud URL and stored on the media before the media goes to mHandler.
     */
    private void uploadImg(final MyLocalMedia myLocalMedia) {
        showLoading();
        OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(), myLocalMedia.getCompressPath(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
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
                    response.body().close();
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                }
            }
        });
    }

    /**
     * Built during field initialisation, so it uses the Looper of the thread that constructs the
     * activity, the main thread on Android. Every view update from a network callback goes through
     * here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMG_SUCCESS:
                    hideLoading();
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
                case GET_AUDITINFO_SUCCESS:
                    hideLoading();
                    ShopRegistResult shopRegistResult = (ShopRegistResult) msg.obj;
                    // Only result code "0" with a non-null result fills the form; any other reply
                    // just hides the loader.
                    if ("0".equals(shopRegistResult.getResultcode()) && shopRegistResult.getResult() != null) {
                        mShopRegistBean = shopRegistResult.getResult();
                        setCardInfo(mShopRegistBean);
                    }
                    break;
                case GET_AUDITINFO_FAIL:
                    hideLoading();
                    break;

            }
        }
    };
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {


            // Item 1 opens the camera; item 2 opens the album, limited to the slots left under
            // maxSelectNum.
            showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            switch (which) {
                                case 1:
                                    Tools.takePhoto(ShopBusinessCardAct.this);
                                    break;
                                case 2:
                                    Tools.chooseMutilePhoto(ShopBusinessCardAct.this, maxSelectNum - selectList.size());
                                    break;
                            }
                        }

                    },
                    new SheetItemBean(getString(R.string.take_photo_str)),
                    new SheetItemBean(getString(R.string.choose_photo_from_album))
            );
        }
    };


    /**
     * Shared by all the watched fields; any edit reruns updateSaveBtnState.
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

    /**
     * isGd is false only when gdRb is checked and no yyzzyxqTv date is set, so with cqRb checked
     * the date may stay empty. Saving also needs at least one image and six non-empty fields. For
     * example, with gdRb checked, 2 images and all six fields filled but no date, the button stays
     * disabled.
     */
    private void updateSaveBtnState() {
        boolean isGd;
        if (gdRb.isChecked() && TextUtils.isEmpty(yyzzyxqTv.getText().toString())) {
            isGd = false;
        } else {
            isGd = true;
        }
        if (selectList.size() > 0 &&
                !TextUtils.isEmpty(dwmcEt.getText().toString()) &&
                !TextUtils.isEmpty(foodLicenseNumEt.getText().toString()) &&
                !TextUtils.isEmpty(cyxkzyxqTv.getText().toString()) &&
                !TextUtils.isEmpty(foodLicenseAddressEt.getText().toString()) &&
                !TextUtils.isEmpty(businessLicenseNumEt.getText().toString()) &&
                !TextUtils.isEmpty(businessLicenseAddressEt.getText().toString()) && isGd) {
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
     * Any bLicenseType other than "1" checks gdRb. Each setText fires the text watcher, which
     * refreshes the save button.
     */
    private void setCardInfo(ShopRegistBean mShopRegistBean) {
        danweiEt.setText(mShopRegistBean.getCompanyName());
        foodLicenseNumEt.setText(mShopRegistBean.getoLicNo());
        foodYouxiaoqiTv.setText(mShopRegistBean.getoLicenseTime());
        foodLicenseAddressEt.setText(mShopRegistBean.getoLicLocation());
        businessLicenseNumEt.setText(mShopRegistBean.getbLicNo());
        if (mShopRegistBean.getbLicenseType().equals("1")) {
            cqRb.setChecked(true);
            gdRb.setChecked(false);
        } else {
            cqRb.setChecked(false);
            gdRb.setChecked(true);
        }
        businessLicenseAddressEt.setText(mShopRegistBean.getbLicLocation());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hands mHandler to the base class.
     */
    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

}
