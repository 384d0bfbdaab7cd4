/*
 * Runs a screen that creates a goods entry or edits and deletes an existing one, with one main
 * picture, a category, a name, a price and a unit. When a goodsId extra is present, doBusiness
 * fetches the stored details and setGoodsInfo fills the form, then snapshots it into
 * oldUploadBean. Saving goes through tryUpload: getUploadBean validates the form into newBean,
 * uploadMainPic sends the picture when needed, and the UPLOAD_PIC_SUCCESS message then triggers
 * uploadGoods. Network callbacks hand their results back through mHandler or runOnUiThread. On
 * back press the form is compared with oldUploadBean, or checked for any input, before asking
 * whether to discard it.
 */
package com.valdavia.shop.activitys.group;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xtwl.city.shop.R;
import com.yalantis.ucrop.UCrop;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.ChooseTypeAct;
import com.valdavia.shop.activitys.home.PhotoTypeListAct;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.beans.PicAndDescBean;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.beans.TGoodsInfoBean;
import com.valdavia.shop.beans.TGoodsUploadBean;
import com.valdavia.shop.interfaces.PermissionListener;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonUtils;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.NoEnterActionListener;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Overrides the BaseActivity hooks getLayout, initView, doBusiness, widgetClick and getHandlers;
 * when each one runs is decided by BaseActivity.
 */
public class AddTGoodsAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.add_good_pic)
    ImageView addGoodPic;
    @BindView(R.id.type_name_tv)
    TextView typeNameTv;
    @BindView(R.id.good_name_et)
    EditText goodNameEt;
    @BindView(R.id.good_unit_et)
    EditText goodUnitEt;
    @BindView(R.id.good_old_price_et)
    EditText goodOldPriceEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.photo_layout)
    FrameLayout photoLayout;
    @BindView(R.id.click_change_tv)
    TextView clickChangeTv;
    @BindView(R.id.choose_type_layout)
    LinearLayout chooseTypeLayout;
    @BindView(R.id.goods_type_iv)
    ImageView goodsTypeIv;
    @BindView(R.id.delete_btn)
    Button deleteBtn;
    @BindView(R.id.choose_type_tv)
    TextView chooseTypeTv;
    @BindView(R.id.delIv)
    ImageView delIv;

    /**
     * Comes from the intent extras in onCreate. A missing value means add mode and a present value
     * means edit mode. The title and doBusiness test it with isEmpty, while initView's delete
     * button, onBackPressed and deleteGoods test only for null.
     */
    private String goodsId;
    /**
     * Request code for ChooseTypeAct; onActivityResult matches it to read the chosen category name
     * and id.
     */
    private static final int REQUEST_CHOOSE_TYPE = 0xf4;
    private static final int REQUEST_PHOTO_FROM_SERVER = 0xf5;
    /**
     * Message codes posted to mHandler by the upload callbacks and handled in
     * InfoHandler.handleMessage.
     */
    private static final int UPLOAD_PIC_FAIL = 1, UPLOAD_PIC_SUCCESS = 2;
    /**
     * Posted on a network failure or a non-successful HTTP response; the handler hides the loading
     * view and shows a network toast.
     */
    private static final int BAD_NET = 10001;
    /**
     * Set only when setGoodsInfo receives non-null details. It gates the change check in
     * onBackPressed and lets deleteGoods proceed.
     */
    private boolean loadInfoSuccess;
    /**
     * Snapshot of the form right after the stored details are loaded; exitWhenUpdate compares
     * newBean against it.
     */
    private TGoodsUploadBean oldUploadBean = new TGoodsUploadBean();
    /**
     * Refilled by getUploadBean on every save attempt and on back press in edit mode; uploadGoods
     * reads its fields for the request.
     */
    private TGoodsUploadBean newBean = new TGoodsUploadBean();

    /**
     * Passed to ChooseTypeAct as the "shopType" extra.
     */
    private final String SHOP_TYPE = "2";

    /**
     * Return codes of getUploadBean; evaluateState turns each non-OK code into a toast. OK must
     * stay distinct from the failure codes.
     */
    private final int OK = 0, NO_PIC = 1, NO_TYPE = 2, NO_NAME = 3, NO_PRICE = 4, NO_UNIT = 5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // goodsId is assigned before super.onCreate, so any code that super.onCreate reaches
        // already sees it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_add_group_goods;
    }

    @Override
    public void initView(View view) {
        // Chooses between the add title and the edit title by whether goodsId is empty.
        if (TextUtils.isEmpty(goodsId)) {
            titleTv.setText("新增商品");
        } else {
            titleTv.setText("编辑商品");
        }
        backIv.setOnClickListener(this);
        clickChangeTv.setOnClickListener(this);

        addGoodPic.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        clickChangeTv.setOnClickListener(this);
        chooseTypeLayout.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        delIv.setOnClickListener(this);

        goodNameEt.setOnEditorActionListener(new NoEnterActionListener());
        goodUnitEt.setOnEditorActionListener(new NoEnterActionListener());

        // The delete button stays in its layout state for new goods and is only made visible when
        // a goodsId was passed in.
        if (this.goodsId != null) {
            deleteBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Only edit mode loads stored details; add mode starts with an empty form.
        if (!TextUtils.isEmpty(goodsId)) {
            getGoodsInfo(goodsId);
        }
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // The category id is kept as the tag of typeNameTv, and its text holds the name. The
            // current id is passed as "selectedId" so the chooser can receive the existing choice.
            case R.id.choose_type_layout: //选择分类
                Bundle bundle = new Bundle();
                bundle.putString("shopType", SHOP_TYPE);
                Object obj = typeNameTv.getTag();
                if (obj != null && obj instanceof String) {
                    bundle.putString("selectedId", (String) obj);
                }
                startActivityForResult(ChooseTypeAct.class, bundle, REQUEST_CHOOSE_TYPE);
                break;
            case R.id.save_btn: //保存
                tryUpload();
                break;
            case R.id.add_good_pic: //添加图片
                // With no picture yet, the source sheet opens. With one, the cropper reopens on
                // the picked file's path if the local media has one, otherwise on the server URL
                // in getPic.
                if (mainPic == null) {
                    showPictureActionSheet();
                } else {

                    String path;
                    LocalMedia media = mainPic.getLocalMedia();
                    if (media != null && !TextUtils.isEmpty(media.getPath())) {
                        path = mainPic.getLocalMedia().getPath();
                    } else {
                        path = mainPic.getPic();
                    }
                    startCrop(path);
                }
                break;
            case R.id.click_change_tv: //点击更换图片
                showPictureActionSheet();
                break;
            case R.id.delIv: //删除主图
                // Clearing mainPic makes getUploadBean return NO_PIC and lets exitWhenAdd treat
                // the picture as absent.
                mainPic = null;
                addGoodPic.setImageResource(R.drawable.add_photo_icon);
                delIv.setVisibility(View.INVISIBLE);
                clickChangeTv.setVisibility(View.INVISIBLE);
                break;

            case R.id.delete_btn: //删除
                showDeleteDialog();
                break;
            case R.id.back_iv:
                onBackPressed();
                break;
        }
    }

    /**
     * Add mode asks only if something was entered. Edit mode asks only if the details loaded and
     * the form differs from them. If the load failed, the screen closes without asking.
     */
    @Override
    public void onBackPressed() {
        //添加
        if (goodsId == null) {
            if (exitWhenAdd()) {
                showExitAskDialog();
            } else {
                super.onBackPressed();
            }
        } else if (loadInfoSuccess) {
            if (exitWhenUpdate()) {
                showExitAskDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Null when there is no picture. Otherwise it holds either local media from the picker or
     * camera, or a server URL from loaded details or a finished upload, plus an optional crop
     * path.
     */
    private PicAndDescBean mainPic;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the first selected item is used. A fresh bean replaces mainPic, dropping any
            // earlier server URL or crop.
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {// 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);

                PicAndDescBean bean = new PicAndDescBean();
                bean.setLocalMedia(media);
                mainPic = bean;

                clickChangeTv.setVisibility(View.VISIBLE);
                Tools.loadImg(this, bean.getPathToShow(), addGoodPic);
                delIv.setVisibility(View.VISIBLE);
            }
            // Stores the returned name as the label and the id as the tag, which getUploadBean and
            // exitWhenAdd read back.
            if (requestCode == REQUEST_CHOOSE_TYPE && data != null) { //选择分类的回调
                String typeName = data.getStringExtra("keyTypeName");
                String typeId = data.getStringExtra("keyTypeId");

                typeNameTv.setText(typeName);
                typeNameTv.setTag(typeId);
            }
            // Records the crop result. If the picture exists only as a server URL (getPic set and
            // no local path), the crop path goes on the bean and it is marked as not yet uploaded.
            // Otherwise the crop is recorded on the LocalMedia. The preview is then reloaded from
            // getPathToShow.
            if (requestCode == UCrop.REQUEST_CROP) {//裁剪回调
                final Uri resultUri = UCrop.getOutput(data);
                final String cutPath = resultUri.getPath();
                final PicAndDescBean bean = mainPic;
                LocalMedia media = bean.getLocalMedia();
                if (!TextUtils.isEmpty(bean.getPic()) && (media == null || TextUtils.isEmpty(media.getPath()))) {
                    bean.setCutImgUploaded(false);
                    bean.setCutPath(cutPath);
                } else {
                    media.setCut(true);
                    media.setCutPath(cutPath);
                }
                Tools.loadImg(this, bean.getPathToShow(), addGoodPic);
            }
        }
    }

    /**
     * Sheet items are numbered from 1 in the order they are passed: 1 is the album item and 2 is
     * the camera item.
     */
    private void showPictureActionSheet() {
        showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                switch (which) {
                    case 1: //从本地相册选择
                        goToPickPhoto();
                        break;
                    case 2: //拍照
                        goToShot();
                        break;
                }
            }
        }, new SheetItemBean(getString(R.string.choose_photo_from_album)),
                new SheetItemBean(getString(R.string.take_photo_str)));
    }

    private void pickPhotoFromServer() {
        startActivityForResult(PhotoTypeListAct.class, null, REQUEST_PHOTO_FROM_SERVER);
    }


    /**
     * After the permissions are granted, this opens the camera with a fixed 1:1 crop. The result
     * comes back under PictureConfig.CHOOSE_REQUEST, so onActivityResult handles it like a gallery
     * pick.
     */
    private void goToShot() {
        //申请读写和照相权限
        Tools.requestPermission(this, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(AddTGoodsAct.this)
                                .openCamera(PictureMimeType.ofImage())
                                .rotateEnabled(true)//可旋转
                                .enableCrop(true)
                                .withAspectRatio(1, 1)
                                .showCropFrame(true)
                                .showCropGrid(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.getInstance(AddTGoodsAct.this).showMessage(getString(R.string.permission_notice_str));
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);

    }

    /**
     * Opens the gallery in single-selection mode without a camera tile and with a 1:1 crop. The
     * result is handled by the same CHOOSE_REQUEST branch as the camera.
     */
    private void goToPickPhoto() {
        //申请读写和照相权限
        Tools.requestPermission(this, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(AddTGoodsAct.this)
                                .openGallery(PictureMimeType.ofImage())
                                .rotateEnabled(true)//可旋转
                                .enableCrop(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(false)
                                .withAspectRatio(1, 1)
                                .showCropFrame(true)
                                .showCropGrid(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.getInstance(AddTGoodsAct.this).showMessage(getString(R.string.permission_notice_str));
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /**
     * Resets the bean and then checks the picture, category, name and price in that order,
     * returning the first failure. Fields before the failing one stay filled. For example, with a
     * name but an empty price, the result is NO_PRICE with typeId, typeName and name set. The unit
     * never fails because a blank unit gets a default.
     */
    private int getUploadBean(TGoodsUploadBean bean) {
        bean.reset();
        // A picture counts as present if it has either a non-empty server URL or local media.
        if (mainPic == null || (TextUtils.isEmpty(mainPic.getPic()) && mainPic.getLocalMedia() == null)) {
            return NO_PIC;
        }
        String typeId;
        Object obj = typeNameTv.getTag();
        if (obj != null && obj instanceof String) {
            typeId = (String) obj;
        } else {
            return NO_TYPE;
        }
        bean.setTypeId(typeId);
        String typeName = typeNameTv.getText().toString();
        bean.setTypeName(typeName);

        String name = goodNameEt.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            bean.setName(name);
        } else {
            return NO_NAME;
        }

        // The price is kept as the typed text and is only parsed to reject zero and text that is
        // not a number. For example, "0.00" and "." give NO_PRICE, while "12.50" is sent as
        // "12.50", unchanged.
        String price = goodOldPriceEt.getText().toString();
        if (!TextUtils.isEmpty(price)) {
            double priceValue;
            try {
                // BigDecimal throws NumberFormatException on text such as "abc", which is mapped
                // to NO_PRICE instead of escaping.
                priceValue = new BigDecimal(price).doubleValue();
            } catch (NumberFormatException e) {
                return NO_PRICE;
            }
            if (priceValue == 0) {
                return NO_PRICE;
            } else {
                bean.setPrice(price);
            }
        } else {
            return NO_PRICE;
        }

        String unit = goodUnitEt.getText().toString();
        if (!TextUtils.isEmpty(unit)) {
            bean.setUnit(unit);
        } else {
            // A blank unit is replaced by a fixed default text. Both the snapshot and newBean go
            // through this path, so a unit left blank compares equal in exitWhenUpdate.
            bean.setUnit("份");
        }
        return OK;
    }

    /**
     * Shows the toast that matches a failure code. It returns true only for OK, and any unknown
     * code returns false without a toast.
     */
    private boolean evaluateState(int state) {
        boolean isOk = false;
        switch (state) {
            case OK:
                isOk = true;
                break;
            case NO_PIC:
                toast(R.string.please_upload_pic);
                break;
            case NO_TYPE:
                toast(R.string.please_choose_type);
                break;
            case NO_NAME:
                toast(R.string.please_input_name);
                break;
            case NO_PRICE:
                toast(R.string.please_input_price);
                break;
            case NO_UNIT:
                toast(R.string.please_input_unit);
                break;
        }
        return isOk;
    }

    /**
     * Only mainPic's picture is sent. If shouldUpload is false, the method posts
     * UPLOAD_PIC_SUCCESS at once so uploadGoods runs with the existing getPic URL. Otherwise the
     * file at getPathToUpload is sent, and a reply body starting with "http" is taken as the new
     * picture URL.
     */
    private void uploadMainPic() {
        if (mainPic == null) {
            toast("请添加主图");
            return;
        }

        if (!mainPic.shouldUpload()) {
            mHandler.sendEmptyMessage(UPLOAD_PIC_SUCCESS);
            return;
        }
        showLoading();
        String path = mainPic.getPathToUpload();

        // An empty upload path fails without a network call; the handler hides the loading view
        // and shows the retry toast.
        if (TextUtils.isEmpty(path)) {
            mHandler.sendEmptyMessage(UPLOAD_PIC_FAIL);
        } else {
            OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(), path, 1, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(UPLOAD_PIC_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();
                        // Any reply that does not start with "http", such as an error text, is
                        // treated as a failed upload.
                        if (responseStr.startsWith("http")) {
                            mainPic.setPic(responseStr);
                            // Marks a crop path as sent, so its new URL now lives in getPic.
                            if (!TextUtils.isEmpty(mainPic.getCutPath())) {
                                mainPic.setCutImgUploaded(true);
                            }
                            mHandler.sendEmptyMessage(UPLOAD_PIC_SUCCESS);
                        } else {
                            mHandler.sendEmptyMessage(UPLOAD_PIC_FAIL);
                        }
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_PIC_FAIL);
                    }
                }
            });
        }
    }

    /**
     * Validation happens first and shows a toast on failure. On success the goods post is not made
     * here: it follows from the handler after the picture step, so goodsPic always comes from the
     * latest mainPic.getPic().
     */
    private void tryUpload() {
        int state = getUploadBean(newBean);
        boolean isOk = evaluateState(state);
        if (isOk) {
            uploadMainPic();
        }
    }

    /**
     * Sends type "2" with goodsId for an edit, or type "1" without it for a new entry. All other
     * fields come from newBean as last filled by tryUpload, and the picture URL comes from
     * mainPic.
     */
    private void uploadGoods() {
        HashMap<String, Object> params = new HashMap<>(20);
        params.put("shopId", ContactUtils.SHOPID);

        String typeAdd = "1";
        String typeChange = "2";
        if (!TextUtils.isEmpty(goodsId)) {
            params.put("goodsId", goodsId);
            params.put("type", typeChange);
        } else {
            params.put("type", typeAdd);
        }
        params.put("goodsPic", mainPic.getPic());
        params.put("typeId", newBean.getTypeId());
        params.put("typeName", newBean.getTypeName());
        params.put("goodsName", newBean.getName());
        params.put("goodsPrice", newBean.getPrice());
        params.put("unit", newBean.getUnit());

        OkHttpUtils.getInstance().doPostWithObject(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "wtgoods", "updateTGoods", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(BAD_NET);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            mHandler.sendEmptyMessage(BAD_NET);
                            return;
                        }
                        ResponseBody body = null;
                        try {
                            body = response.body();
                            String str = body.string();
                            // The body is parsed on the callback thread, and only the UI work is
                            // posted to runOnUiThread. The isFinishing guard skips it once the
                            // screen is closing.
                            final GeneralResultBean<String> resultBean = JsonUtils.parseGeneralResult(str, String.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) return;
                                    hideLoading();
                                    // A result code of "0" means success: the screen returns
                                    // RESULT_OK and closes. Any other code shows the server's
                                    // description and keeps the form open.
                                    if ("0".equals(resultBean.getResultcode())) {
                                        toast(R.string.add_goods_success);
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else {
                                        toast(resultBean.getResultdesc());
                                    }
                                }
                            });
                        } finally {
                            if (body != null) {
                                body.close();
                            }
                        }
                    }
                });
    }

    /**
     * Queries the read interface for one goods entry. A success code passes the result to
     * setGoodsInfo; failures go through the BAD_NET message or the server's description.
     */
    private void getGoodsInfo(String goodsId) {
        showLoading();
        HashMap<String, String> params = new HashMap<>(12);
        params.put("goodsId", goodsId);

        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "rtgoods", "queryTGoodsDetail", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(BAD_NET);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            mHandler.sendEmptyMessage(BAD_NET);
                            return;
                        }
                        ResponseBody body = null;
                        try {
                            body = response.body();
                            String str = body.string();
                            final GeneralResultBean<TGoodsInfoBean> resultBean = JsonUtils.parseGeneralResult(str,
                                    TGoodsInfoBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) return;
                                    hideLoading();
                                    if ("0".equals(resultBean.getResultcode())) {
                                        setGoodsInfo(resultBean.getResult());
                                    } else {
                                        toast(resultBean.getResultdesc());
                                    }
                                }
                            });
                        } finally {
                            if (body != null) {
                                body.close();
                            }
                        }
                    }
                });
    }

    /**
     * A null result leaves loadInfoSuccess false, so back then closes without asking and
     * deleteGoods returns at once.
     */
    private void setGoodsInfo(TGoodsInfoBean bean) {
        if (bean != null) {
            loadInfoSuccess = true;
            PicAndDescBean p = new PicAndDescBean();
            p.setPic(bean.getGoodsPic());
            mainPic = p;
            delIv.setVisibility(View.VISIBLE);
            clickChangeTv.setVisibility(View.VISIBLE);
            Tools.loadImg(this, mainPic.getPathToShow(), addGoodPic);

            typeNameTv.setText(bean.getTypeName());
            typeNameTv.setTag(bean.getTypeId());
            goodNameEt.setText(bean.getGoodsName());
            goodOldPriceEt.setText(bean.getGoodsPrice());
            goodUnitEt.setText(bean.getUnit());

            // Takes the snapshot with the same method used on save, so both beans get identical
            // normalization, such as the default unit. The return code is ignored, so a partly
            // invalid stored entry is still snapshotted as far as it validates.
            getUploadBean(oldUploadBean);
        }
    }

    /**
     * Confirms before deleting; the confirm button calls deleteGoods.
     */
    private void showDeleteDialog() {
        final NoticeDialog dialog = new NoticeDialog(this, R.style.myDialogTheme);
        dialog.setContentStr(R.string.if_delete_goods, 0);
        dialog.setBtnTv(R.string.cancel_str, 0, R.string.sure_str, 0);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
                dialog.dismiss();
            }

            @Override
            public void sureBtn() {
                deleteGoods();
            }
        });
        dialog.show();
    }

    /**
     * Sends type "3" to the same write action as save. It does nothing unless the screen is in
     * edit mode and the details have loaded.
     */
    private void deleteGoods() {
        if (this.goodsId == null || !loadInfoSuccess) return;
        showLoading();
        HashMap<String, String> params = new HashMap<>(12);
        params.put("shopId", ContactUtils.SHOPID);
        params.put("goodsId", goodsId);
        String typeDelete = "3";
        params.put("type", typeDelete);

        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                "wtgoods", "updateTGoods", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(BAD_NET);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            mHandler.sendEmptyMessage(BAD_NET);
                            return;
                        }
                        ResponseBody body = null;
                        try {
                            body = response.body();
                            String str = body.string();
                            final GeneralResultBean<String> resultBean = JsonUtils.parseGeneralResult(str, String.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFinishing()) return;
                                    hideLoading();
                                    if ("0".equals(resultBean.getResultcode())) {
                                        toast(R.string.delete_success);
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else {
                                        toast(resultBean.getResultdesc());
                                    }
                                }
                            });
                        } finally {
                            if (body != null) {
                                body.close();
                            }
                        }
                    }
                });
    }


    /**
     * Returns true as soon as any of the picture, category, name, unit or price holds a value,
     * checked in that order.
     */
    private boolean exitWhenAdd() {
        boolean isDataFill = false;

        if (mainPic != null) {
            isDataFill = true;
        } else {
            Object obj = typeNameTv.getTag();
            if (obj != null && obj instanceof String) {
                isDataFill = true;
            } else {
                String name = goodNameEt.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    isDataFill = true;
                } else {
                    String unit = goodUnitEt.getText().toString();
                    if (!TextUtils.isEmpty(unit)) {
                        isDataFill = true;
                    } else {
                        String price = goodOldPriceEt.getText().toString();
                        if (!TextUtils.isEmpty(price)) {
                            isDataFill = true;
                        }
                    }
                }
            }
        }
        return isDataFill;
    }

    /**
     * A form that fails validation, or a picture that still needs uploading, counts as changed.
     * Only a fully valid form with nothing to upload is compared field by field through equals.
     * For example, clearing the name gives NO_NAME, so the dialog is shown. This also overwrites
     * newBean.
     */
    private boolean exitWhenUpdate() {
        int state = getUploadBean(newBean);
        boolean isChanged = true;
        if (state == OK && !mainPic.shouldUpload()) {
            isChanged = !newBean.equals(oldUploadBean);
        }
        return isChanged;
    }

    /**
     * The cancel-side button (the leave text) calls the superclass back handling directly, which
     * bypasses the change check in onBackPressed. The confirm-side button (the stay text) does
     * nothing in this listener.
     */
    private void showExitAskDialog() {
        final NoticeDialog dialog = new NoticeDialog(this, R.style.myDialogTheme);
        dialog.setTitleContent("", 0, "是否放弃此次编辑？", 0);
        dialog.setBtnTv(R.string.leave, 0, R.string.stay, 0);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
                AddTGoodsAct.super.onBackPressed();
            }

            @Override
            public void sureBtn() {
            }
        });
        dialog.show();
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Created during field initialization on the thread that builds the activity, so its messages
     * are handled on that thread's Looper.
     */
    private Handler mHandler = new InfoHandler(this);

    /**
     * Static with a weak reference, so queued messages do not keep the activity alive. Messages
     * that arrive after the activity is collected are dropped.
     */
    private static class InfoHandler extends Handler {
        WeakReference<AddTGoodsAct> mActivity;

        InfoHandler(AddTGoodsAct activity) {
            mActivity = new WeakReference<AddTGoodsAct>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity.get() != null) {
                AddTGoodsAct activity = mActivity.get();
                switch (msg.what) {
                    case BAD_NET:
                        activity.hideLoading();
                        activity.toast(R.string.bad_network);
                        break;
                    case UPLOAD_PIC_FAIL:
                        activity.hideLoading();
                        activity.toast("上传图片失败，请重新上传！");
                        break;
                    // This step chains the picture upload into the goods post. Every path to
                    // uploadGoods goes through here.
                    case UPLOAD_PIC_SUCCESS:
                        activity.hideLoading();
                        activity.uploadGoods();
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Exposes mHandler to BaseActivity as its only handler.
     */
    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * Opens the cropper with a fixed 1:1 ratio and the bottom controls hidden. The output goes to
     * the disk cache folder under a name made from currentTimeMillis, for example
     * 1700000000000.jpg, so each crop gets its own file. The result returns under
     * UCrop.REQUEST_CROP.
     */
    protected void startCrop(String path) {
        UCrop.Options options = new UCrop.Options();
        //裁剪页面颜色设置
        options.setToolbarColor(ContextCompat.getColor(this, R.color.bar_grey));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.bar_grey));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        //样式设置
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);

        boolean isHttp = PictureMimeType.isHttp(path);
        // A URL path is parsed as a web Uri, while a local path is wrapped as a file Uri.
        Uri source = isHttp ? Uri.parse(path) : Uri.fromFile(new File(path));
        UCrop.of(source, Uri.fromFile(new File(Tools.getDiskCacheDir(this), System.currentTimeMillis() + ".jpg")))
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);
    }
}
