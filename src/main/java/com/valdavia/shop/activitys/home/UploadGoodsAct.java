/*
 * Runs the shop form for adding a new goods item or editing an existing one, then sends it to the
 * server's goods write interface. With a goodsId in the intent extras it first loads the goods
 * detail. setGoodsInfo fills the form from that detail and keeps a snapshot in oldUploadBean. Most
 * chosen values live in view tags: the picture path or URL, the category id, the sale week, the
 * sale time, the stock minutes and each SKU id. getUploadGoodsBean validates the form and reads it
 * into a WGoodsUploadBean. startUpload sends the picture file first when it is local, then posts
 * the goods. Network callbacks run off the UI thread and report through InfoHandler.
 */
package com.valdavia.shop.activitys.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.custom.DecimalTextWatcher;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.GoodsSkuBean;
import com.valdavia.shop.beans.IntentPropertyBean;
import com.valdavia.shop.beans.QueryGoodsDetailResult;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.SheetItemBean;
import com.valdavia.shop.beans.WGoodsUploadBean;
import com.valdavia.shop.interfaces.PermissionListener;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.DateUtil;
import com.valdavia.shop.tools.NumberUtils;
import com.valdavia.shop.tools.ToastUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.ActionSheetDialog;
import com.valdavia.shop.ui.NoEnterActionListener;
import com.valdavia.shop.ui.NoticeDialog;
import com.valdavia.shop.ui.StockTimeDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @name 上传商品，来源无非是：添加商品和修改商品信息
 */
public class UploadGoodsAct extends BaseActivity {
    /**
     * Bundle keys shared with GoodsPropertyTypeListActivity. KEY_SKU_OR_PRO tells it whether it is
     * editing SKUs or a property group. KEY_PROS carries the list of names in both directions.
     * KEY_PARENT_NAME returns the name of the property group.
     */
    public static final String KEY_SKU_OR_PRO = "keySkuOrPro";
    public static final String KEY_PROS = "keyPros";
    public static final String KEY_PARENT_NAME = "keyParentName";
    public static final String KEY_PARENT_PRO_ID = "keyParentProId";
    public static final String KEY_PARENT_PRO_SHOP_ID = "keyParentProShopId";
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Besides showing the picture, this view stores the chosen picture under the
     * upload_goods_pic_tag key. It holds a local compressed file path until that file is uploaded,
     * and a server URL after that.
     */
    @BindView(R.id.add_good_pic)
    ImageView addGoodPic;
    @BindView(R.id.photo_layout)
    FrameLayout photoLayout;
    @BindView(R.id.click_change_tv)
    TextView clickChangeTv;
    @BindView(R.id.goods_type_iv)
    ImageView goodsTypeIv;
    @BindView(R.id.choose_type_tv)
    TextView chooseTypeTv;
    /**
     * The tag holds the chosen category id as a String. getUploadGoodsBean rejects the form with
     * NO_TYPE until this tag is set.
     */
    @BindView(R.id.type_name_tv)
    TextView typeNameTv;
    @BindView(R.id.choose_type_layout)
    LinearLayout chooseTypeLayout;
    /**
     * The tag holds the sale time as "start--end", joined with TIME_SPLIT_REGEX. setSaleTime
     * splits it again when it opens the editor.
     */
    @BindView(R.id.sale_time_tv)
    TextView saleTimeTv;
    /**
     * The tag holds the raw week string returned by SaleTimeAct or loaded from the server. The
     * text shows it converted by DateUtil.getDayOfWeeks.
     */
    @BindView(R.id.sale_week_tv)
    TextView saleWeekTv;
    @BindView(R.id.sale_time_layout)
    RelativeLayout saleTimeLayout;
    /**
     * The tag holds the stock time in minutes as an Integer. It stays unset until the dialog is
     * used or a value is loaded from the server.
     */
    @BindView(R.id.stock_time_tv)
    TextView stockTimeTv;
    @BindView(R.id.stock_time_layout)
    RelativeLayout stockTimeLayout;
    @BindView(R.id.good_name_et)
    EditText goodNameEt;
    @BindView(R.id.set_more_type)
    TextView setMoreType;
    @BindView(R.id.property1_tv)
    TextView property1Tv;
    /**
     * Each of the four property layouts is read through child index 1. A child count above one
     * means a group is set, and that child's tag holds "name:v1,v2".
     */
    @BindView(R.id.property1_layout)
    LinearLayout property1Layout;
    @BindView(R.id.property2_tv)
    TextView property2Tv;
    @BindView(R.id.property2_layout)
    LinearLayout property2Layout;
    @BindView(R.id.property3_tv)
    TextView property3Tv;
    @BindView(R.id.property3_layout)
    LinearLayout property3Layout;
    @BindView(R.id.property4_tv)
    TextView property4Tv;
    @BindView(R.id.property4_layout)
    LinearLayout property4Layout;
    /**
     * Shown when there are no SKU rows. Its price and stock fields then supply the goods-level
     * price and qty.
     */
    @BindView(R.id.default_sku_layout)
    LinearLayout defaultSkuLayout;
    @BindView(R.id.sku_title_layout)
    LinearLayout skuTitleLayout;
    /**
     * Holds one inflated layout_goods_sku row per SKU. A row loaded from the server keeps its SKU
     * id as the tag, so updates can match it.
     */
    @BindView(R.id.sku_list_layout)
    LinearLayout skuListLayout;
    @BindView(R.id.box_price_et)
    EditText boxPriceEt;
    @BindView(R.id.good_desc_et)
    AppCompatEditText goodDescEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * These are the goods-level price and stock fields. checkReplaceLastSku also copies the last
     * remaining SKU row's values into them.
     */
    @BindView(R.id.good_price_et)
    EditText goodPriceEt;
    @BindView(R.id.stock_tv)
    EditText stockTv;
    @BindView(R.id.good_unit_et)
    EditText goodUnitEt;

    /**
     * Message codes handled by InfoHandler, alongside ContactUtils.ON_FAIL, which the network
     * callbacks send for transport or HTTP failures.
     */
    private static final int FAIL_UPLOAD_PIC = 1;
    private static final int UPLOAD_GOODS = 2;
    private static final int GET_GOODS_INFO = 3;
    private static final int FAIL_GET_GOODS_INFO = 4;
    private static final int FAIL_UPLOAD_GOODS = 5;

    /**
     * Request codes for startActivityForResult. updatePro maps the four REQUEST_PRO codes to
     * property layouts 1 to 4. The picture library reports its picks under
     * PictureConfig.CHOOSE_REQUEST instead.
     */
    private static final int REQUEST_SKU = 241;
    private static final int REQUEST_PRO_1 = 242;
    private static final int REQUEST_PRO_2 = 243;
    private static final int REQUEST_PRO_3 = 246;
    private static final int REQUEST_PRO_4 = 247;
    private static final int REQUEST_CHOOSE_TYPE = 244;
    private static final int REQUEST_PHOTO_FROM_SERVER = 245;
    private static final int REQUEST_SET_SALE_TIME = 248;

    /**
     * Values sent under KEY_SKU_OR_PRO so the shared editor knows whether it is editing the SKU
     * list or a property group.
     */
    public static final int OPERATE_SKU = 1, OPERATE_PRO = 2;

    /**
     * String.split treats this as a regex, but "--" contains no special characters, so it matches
     * literally.
     */
    public static final String TIME_SPLIT_REGEX = "--";

    /**
     * startUpload reads this flag to decide whether the picture still has to go through the file
     * upload call before the goods post.
     */
    private boolean isUploadPicSuccess;/*用于界定是否需要在上传操作中，首先把待上传图片上传到图片服务器*/
    /**
     * Also used by startUpload: if the current picture equals the snapshot's picture, an edit is
     * saved without uploading the picture again.
     */
    private WGoodsUploadBean oldUploadBean;/*用于界定是否需要上传*/

    /**
     * Sent to ChooseTypeAct as "shopType" when the category chooser is opened.
     */
    private final String SHOP_TYPE = "1";
    private String goodsId;/* 商品id存在说明是修改商品信息 */
    /**
     * Set only when setGoodsInfo receives a non-null detail. Until then, saving an edit does
     * nothing and back leaves without asking.
     */
    private boolean loadInfoSuccess;

    /**
     * Created with the activity on the main thread, so messages sent from OkHttp callback threads
     * are handled on the UI thread.
     */
    private Handler mHandler = new InfoHandler(this);

    /**
     * The handler is static and holds the activity through a weak reference, so queued messages do
     * not keep a closed activity in memory. It hides the loading indicator for every message
     * before acting on the code.
     */
    private static class InfoHandler extends Handler {
        WeakReference<UploadGoodsAct> mActivity;

        InfoHandler(UploadGoodsAct act) {
            mActivity = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped without any UI
            // work.
            if (mActivity.get() != null) {
                UploadGoodsAct activity = mActivity.get();
                activity.hideLoading();
                switch (msg.what) {
                    case ContactUtils.ON_FAIL:
                        activity.toast(R.string.bad_network);
                        break;
                    case UPLOAD_GOODS:
                        ResultBean resultBean = (ResultBean) msg.obj;
                        // A result code of "0" means the save succeeded. The activity returns
                        // RESULT_OK to its caller and closes. Any other code shows the server's
                        // description and keeps the form open.
                        if ("0".equals(resultBean.getResultcode())) {
                            // The success text is chosen by whether goodsId is null, not by
                            // whether it is empty.
                            if (activity.goodsId == null) {
                                activity.toast(R.string.add_goods_success);
                            } else {
                                activity.toast(R.string.update_success);
                            }
                            activity.setResult(RESULT_OK);
                            activity.finish();
                        } else {
                            activity.toast(resultBean.getResultdesc());
                        }
                        break;
                    case FAIL_UPLOAD_PIC:/*上传图片没有成功*/
                        activity.toast(R.string.upload_img_fail_str);
                        break;
                    case GET_GOODS_INFO:
                        QueryGoodsDetailResult result = (QueryGoodsDetailResult) msg.obj;
                        // Only a "0" result fills the form. setGoodsInfo then also sets
                        // loadInfoSuccess and the comparison snapshot.
                        if ("0".equals(result.getResultcode())) {
                            activity.setGoodsInfo(result.getResult());
                        } else {
                            activity.toast(result.getResultdesc());
                        }
                        break;
                    // These codes only hide the loading indicator and show nothing to the user.
                    case FAIL_GET_GOODS_INFO:
                    case FAIL_UPLOAD_GOODS:
                        break;
                }
            }
        }
    }

    /**
     * goodsId is assigned before the base onCreate runs. Without extras it stays null, which the
     * rest of the class treats as adding. With extras but no "goodsId" key it becomes an empty
     * string.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            goodsId = extras.getString("goodsId", "");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_upload_goods;
    }

    @Override
    public void initView(View view) {
        // The default price field gets a DecimalTextWatcher with argument 2. generateSkuItem
        // attaches the same watcher to each SKU price field.
        goodPriceEt.addTextChangedListener(new DecimalTextWatcher(goodPriceEt, 2));
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.up_goods);
        backIv.setOnClickListener(this);
        addGoodPic.setOnClickListener(this);
        setMoreType.setOnClickListener(this);
        property1Tv.setOnClickListener(this);
        property2Tv.setOnClickListener(this);
        property3Tv.setOnClickListener(this);
        property4Tv.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        clickChangeTv.setOnClickListener(this);
        chooseTypeLayout.setOnClickListener(this);
        stockTimeLayout.setOnClickListener(this);

        // Both single-line text fields get NoEnterActionListener for their editor actions.
        goodNameEt.setOnEditorActionListener(new NoEnterActionListener());
        goodUnitEt.setOnEditorActionListener(new NoEnterActionListener());

        /*有商品id的话就需要获取商品的详细信息*/
        if (!TextUtils.isEmpty(goodsId)) {
            getGoodsInfo();
        }

        // On every focus change, gained or lost, a 100 ms delayed task moves the cursor to the end
        // of the box price text.
        boxPriceEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boxPriceEt.setSelection(boxPriceEt.getText().length());
                    }
                }, 100);
            }
        });
    }

    /**
     * Passes the current selection to SaleTimeAct. The week tag is sent as it is. The time tag is
     * split into start and end, so "08:00--20:00" becomes "08:00" and "20:00". A tag that does not
     * split into exactly two parts sends no times.
     */
    @OnClick(R.id.sale_time_layout)
    public void setSaleTime() {
        Bundle bundle = new Bundle();
        Object weekTag = saleWeekTv.getTag();
        if (weekTag instanceof String) {
            bundle.putString("weekDays", (String) weekTag);
        }
        Object timeTag = saleTimeTv.getTag();
        if (timeTag instanceof String) {
            String[] split = ((String) timeTag).split(TIME_SPLIT_REGEX);
            if (split.length == 2) {
                bundle.putString("startSaleTime", split[0].trim());
                bundle.putString("endSaleTime", split[1].trim());
            }
        }

        startActivityForResult(SaleTimeAct.class, bundle, REQUEST_SET_SALE_TIME);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.choose_type_layout:
                // The current category id is sent as selectedId so the chooser receives the
                // existing selection. The result comes back in onActivityResult under
                // REQUEST_CHOOSE_TYPE.
                Bundle b = new Bundle();
                b.putString("shopType", SHOP_TYPE);
                Object tag = typeNameTv.getTag();
                if (tag != null && tag instanceof String) {
                    b.putString("selectedId", (String) tag);
                }
                startActivityForResult(ChooseTypeAct.class, b, REQUEST_CHOOSE_TYPE);
                break;
            case R.id.save_btn:/*上传*/
                startUpload();
                break;
            case R.id.add_good_pic:
            case R.id.click_change_tv:/*发起上传图片的过程*/
                // The which values 1, 2 and 3 are matched to the three sheet items in the order
                // they are passed: album, server library, then camera.
                showActionSheet("", new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                switch (which) {
                                    case 1:
                                        goToPickPhoto();
                                        break;
                                    case 2:/*从服务器选取图片*/
                                        pickPhotoFromServer();
                                        break;
                                    case 3:
                                        goToShot();
                                        break;
                                }
                            }
                        }
                        , new SheetItemBean(getString(R.string.choose_photo_from_album))
                        , new SheetItemBean(getString(R.string.choose_photo_from_server))
                        , new SheetItemBean(getString(R.string.take_photo_str)));
                break;/*显示选择图片来源的弹出菜单：从相册选取、从服务器选取和拍摄上传*/
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.set_more_type:/*添加、删减商品sku*/
                // The SKU editor receives only the row names. Prices, stock and SKU ids stay in
                // the rows here, and updateSkuList keeps any row whose name comes back.
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_SKU_OR_PRO, OPERATE_SKU);
                bundle.putParcelableArrayList(KEY_PROS, getSkuList());
                startActivityForResult(GoodsPropertyTypeListActivity.class, bundle, REQUEST_SKU);
                break;
            case R.id.property1_tv:
                // Each property editor receives the current values of its own group. The result
                // returns under a request code that updatePro uses to find the matching layout.
                Bundle proBundle1 = new Bundle();
                proBundle1.putInt(KEY_SKU_OR_PRO, OPERATE_PRO);
                proBundle1.putParcelableArrayList(KEY_PROS, getProList(1));
                startActivityForResult(GoodsPropertyTypeListActivity.class, proBundle1, REQUEST_PRO_1);
                break;
            case R.id.property2_tv:
                Bundle proBundle2 = new Bundle();
                proBundle2.putInt(KEY_SKU_OR_PRO, OPERATE_PRO);
                proBundle2.putParcelableArrayList(KEY_PROS, getProList(2));
                startActivityForResult(GoodsPropertyTypeListActivity.class, proBundle2, REQUEST_PRO_2);
                break;
            case R.id.property3_tv:
                Bundle proBundle3 = new Bundle();
                proBundle3.putInt(KEY_SKU_OR_PRO, OPERATE_PRO);
                proBundle3.putParcelableArrayList(KEY_PROS, getProList(3));
                startActivityForResult(GoodsPropertyTypeListActivity.class, proBundle3, REQUEST_PRO_3);
                break;
            case R.id.property4_tv:
                Bundle proBundle4 = new Bundle();
                proBundle4.putInt(KEY_SKU_OR_PRO, OPERATE_PRO);
                proBundle4.putParcelableArrayList(KEY_PROS, getProList(4));
                startActivityForResult(GoodsPropertyTypeListActivity.class, proBundle4, REQUEST_PRO_4);
                break;
            case R.id.stock_time_layout:
                showStockTimeDialog();
                break;
        }
    }

    /*返回键时若还未保存要先提示是否要离开*/
    @Override
    public void onBackPressed() {
        if (goodsId == null) {/*属于添加商品*/
            if (exitWhenAddGoods()) {/*需要做离开询问*/
                showExitAskDialog();
            } else {
                super.onBackPressed();
            }
        } else {/*属于修改商品*/
            if (loadInfoSuccess) {
                if (exitWhenUpdateGoods()) {
                    showExitAskDialog();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The camera path asks for storage and camera permission, then opens the camera with a 1:1
     * crop and compression. The result arrives under PictureConfig.CHOOSE_REQUEST;
     * onActivityResult also accepts PictureConfig.REQUEST_CAMERA.
     */
    private void goToShot() {
        Tools.requestPermission(this, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(UploadGoodsAct.this)
                                .openCamera(PictureMimeType.ofImage())
                                .rotateEnabled(true)
                                .enableCrop(true)
                                .compress(true)
                                .withAspectRatio(1, 1)
                                .compressMode(1)
                                .compressGrade(4)
                                .showCropFrame(true)
                                .showCropGrid(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.getInstance(UploadGoodsAct.this).showMessage(getString(R.string.permission_notice_str));
                    }
                }
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /*从后台库存图片中增加图片*/
    private void pickPhotoFromServer() {
        // PhotoTypeListAct returns the chosen server image as a "url" extra. Such an image needs
        // no upload before saving.
        startActivityForResult(PhotoTypeListAct.class, null, REQUEST_PHOTO_FROM_SERVER);
    }

    /*从本地文件夹中增加图片*/
    private void goToPickPhoto() {
        // The gallery path uses the same crop and compression settings as the camera path. It
        // allows one image only and hides the camera tile, but still asks for the same three
        // permissions.
        Tools.requestPermission(this, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(UploadGoodsAct.this)
                                .openGallery(PictureMimeType.ofImage())
                                .rotateEnabled(true)
                                .enableCrop(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(false)
                                .compress(true)
                                .withAspectRatio(1, 1)
                                .compressMode(1)
                                .compressGrade(4)
                                .showCropFrame(true)
                                .showCropGrid(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.getInstance(UploadGoodsAct.this).showMessage(getString(R.string.permission_notice_str));
                    }
                }
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Only RESULT_OK results change anything. A cancelled picker or editor leaves the form exactly
     * as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {// 结果回调
                // Only the first picked item is used, and only if the library compressed it. An
                // uncompressed pick is ignored and the old picture is kept.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = selectList.get(0);
                if (media.isCompressed()) {
                    // A new local file is not on the server yet, so the flag is cleared. That
                    // makes startUpload send the file before posting the goods.
                    isUploadPicSuccess = false;
                    String picPath = media.getCompressPath();
                    addGoodPic.setTag(R.id.upload_goods_pic_tag, picPath);
                    // After the first picture is chosen, the photo frame is resized to a dp_345
                    // square and the "change" text becomes visible. setGoodsInfo does the same for
                    // a loaded picture.
                    ViewGroup.LayoutParams layoutParams = photoLayout.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_345);
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_345);
                    clickChangeTv.setVisibility(View.VISIBLE);
                    photoLayout.setLayoutParams(layoutParams);
                    Tools.loadImg(this, picPath, addGoodPic);
                }
            }

            if (requestCode == REQUEST_PHOTO_FROM_SERVER) {/*从服务器上获取商品图片*/
                String picPath = data.getStringExtra("url");
                if (!TextUtils.isEmpty(picPath)) {
                    // The server library returns an already hosted URL, so the flag is set and
                    // saving skips the file upload.
                    isUploadPicSuccess = true;
                    addGoodPic.setTag(R.id.upload_goods_pic_tag, picPath);
                    ViewGroup.LayoutParams layoutParams = photoLayout.getLayoutParams();
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_345);
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_345);
                    clickChangeTv.setVisibility(View.VISIBLE);
                    photoLayout.setLayoutParams(layoutParams);
                    Tools.loadImg(this, picPath, addGoodPic);
                }
            }

            // The returned name list goes to updateSkuList, which keeps, adds or removes rows to
            // match it.
            if (requestCode == REQUEST_SKU && data != null) {
                ArrayList<IntentPropertyBean> pros = data.getParcelableArrayListExtra(KEY_PROS);
                if (pros != null) {
                    updateSkuList(pros);
                }
            }

            // The request code tells updatePro which of the four property layouts to fill.
            // parentName is the group name chosen in the editor.
            if ((requestCode == REQUEST_PRO_1 || requestCode == REQUEST_PRO_2 || requestCode == REQUEST_PRO_3 || requestCode == REQUEST_PRO_4) && data != null) {
                ArrayList<IntentPropertyBean> pros = data.getParcelableArrayListExtra(KEY_PROS);
                String parentName = data.getStringExtra(KEY_PARENT_NAME);
                if (pros != null) {
                    updatePro(requestCode, parentName, pros);
                }
            }

            if (requestCode == REQUEST_CHOOSE_TYPE && data != null) {/*设置商品类目*/
                String typeName = data.getStringExtra("keyTypeName");
                String typeId = data.getStringExtra("keyTypeId");
                typeNameTv.setText(typeName);
                typeNameTv.setTag(typeId);
            }

            // The week tag and text are always replaced. The sale time changes only when both
            // start and end come back non-empty, so "09:00" and "21:00" become "09:00--21:00".
            // Otherwise the previous time stays.
            if (requestCode == REQUEST_SET_SALE_TIME && data != null) {/*设置商品销售的星期和销售时间*/
                String weekDays = data.getStringExtra("weekDays");
                saleWeekTv.setText(DateUtil.getDayOfWeeks(weekDays));
                saleWeekTv.setTag(weekDays);
                String startSaleTime = data.getStringExtra("startSaleTime");
                String endSaleTime = data.getStringExtra("endSaleTime");
                if (!TextUtils.isEmpty(startSaleTime) && !TextUtils.isEmpty(endSaleTime)) {
                    saleTimeTv.setVisibility(View.VISIBLE);
                    String saleTime = startSaleTime + TIME_SPLIT_REGEX + endSaleTime;
                    saleTimeTv.setText(saleTime);
                    saleTimeTv.setTag(saleTime);
                }
            }
        }
    }

    /**
     * Collects the names of the current SKU rows in display order. The result is an empty list
     * when there are no rows.
     */
    private ArrayList<IntentPropertyBean> getSkuList() {
        ArrayList<IntentPropertyBean> pros = new ArrayList<>();
        int childCount = skuListLayout.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = skuListLayout.getChildAt(i);
                TextView tv = view.findViewById(R.id.pro_name);
                String name = tv.getText().toString();
                IntentPropertyBean pb = new IntentPropertyBean();
                pb.setName(name);
                pros.add(pb);
            }
        }
        return pros;
    }

    /**
     * Splits the group row's value text on commas, so "Hot,Cold" gives two beans. A group with no
     * row gives an empty list. An empty value text gives one bean with an empty name, because
     * splitting "" yields one element.
     */
    private ArrayList<IntentPropertyBean> getProList(int which) {
        ArrayList<IntentPropertyBean> beans = new ArrayList<>();
        if (which == 1) {
            int count = property1Layout.getChildCount();
            if (count > 1) {/*因为增加了删除键的原因*/
                View view = property1Layout.getChildAt(1);
                TextView sonProTv = view.findViewById(R.id.son_pro_tv);
                String[] split = sonProTv.getText().toString().split(",");
                for (String s : split) {
                    IntentPropertyBean ipb = new IntentPropertyBean();
                    ipb.setName(s);
                    beans.add(ipb);
                }
            }
        } else if (which == 2) {
            int count = property2Layout.getChildCount();
            if (count > 1) {
                View view = property2Layout.getChildAt(1);
                TextView sonProTv = view.findViewById(R.id.son_pro_tv);
                String[] split = sonProTv.getText().toString().split(",");
                for (String s : split) {
                    IntentPropertyBean ipb = new IntentPropertyBean();
                    ipb.setName(s);
                    beans.add(ipb);
                }
            }
        } else if (which == 3) {
            int count = property3Layout.getChildCount();
            if (count > 1) {
                View view = property3Layout.getChildAt(1);
                TextView sonProTv = view.findViewById(R.id.son_pro_tv);
                String[] split = sonProTv.getText().toString().split(",");
                for (String s : split) {
                    IntentPropertyBean ipb = new IntentPropertyBean();
                    ipb.setName(s);
                    beans.add(ipb);
                }
            }
        } else if (which == 4) {
            int count = property4Layout.getChildCount();
            if (count > 1) {
                View view = property4Layout.getChildAt(1);
                TextView sonProTv = view.findViewById(R.id.son_pro_tv);
                String[] split = sonProTv.getText().toString().split(",");
                for (String s : split) {
                    IntentPropertyBean ipb = new IntentPropertyBean();
                    ipb.setName(s);
                    beans.add(ipb);
                }
            }
        }
        return beans;
    }

    /**
     * An empty result clears all rows and switches back to the default price and stock fields.
     * Otherwise rows are matched to the returned names, so existing rows keep their price, stock
     * and SKU id. For example, rows A and B with names B and C returned: A is removed, B stays,
     * and a new row C is added.
     */
    private void updateSkuList(@NonNull ArrayList<IntentPropertyBean> pros) {
        if (pros.size() == 0) {
            skuListLayout.removeAllViews();
            defaultSkuLayout.setVisibility(View.VISIBLE);
            skuTitleLayout.setVisibility(View.GONE);
        } else {
            int childCount = skuListLayout.getChildCount();
            ArrayList<View> viewsToDelete = new ArrayList<>(10);
            for (int i = 0; i < childCount; i++) {/*删除原来有但是返回时不存在的sku*/
                View view = skuListLayout.getChildAt(i);
                TextView nameTv = view.findViewById(R.id.pro_name);
                String name = nameTv.getText().toString();
                boolean isExist = false;
                // Each matched name is removed from pros, which is the caller's list. Afterwards
                // pros holds only the names that need new rows. A name returned once matches one
                // row only, so a second row with the same name is removed.
                Iterator<IntentPropertyBean> iterator = pros.iterator();
                while (iterator.hasNext()) {
                    IntentPropertyBean property = iterator.next();
                    if (name.equals(property.getName())) {
                        isExist = true;
                        iterator.remove();
                        break;
                    }
                }
                if (!isExist) {
                    viewsToDelete.add(view);
                }
            }
            // Removal waits until the scan is finished, because removing children inside the index
            // loop would shift the later rows and skip some.
            for (View view : viewsToDelete) {
                skuListLayout.removeView(view);
            }

            defaultSkuLayout.setVisibility(View.GONE);
            skuTitleLayout.setVisibility(View.VISIBLE);

            for (IntentPropertyBean property : pros) {
                View view = generateSkuItem();
                TextView nameTv = view.findViewById(R.id.pro_name);
                nameTv.setText(property.getName());
                skuListLayout.addView(view);
            }
            // If the result leaves exactly one row, it is folded back into the default fields.
            checkReplaceLastSku();
        }
    }

    /*逻辑为：当子商品的数量只有1件时，视为默认商品的信息，并且在默认商品层显示，当要添加子商品的时候在清空sku ListView*/
    private void checkReplaceLastSku() {
        if (skuListLayout.getChildCount() == 1) {/*当只有一个sku的时候走的就是默认商品信息，就是把sku视图中的子商品信息赋款到默认信息那一层去*/
            View view = skuListLayout.getChildAt(0);
            EditText price = view.findViewById(R.id.goods_price_et);
            EditText stock = view.findViewById(R.id.goods_stock_et);
            goodPriceEt.setText(price.getText().toString());
            stockTv.setText(stock.getText().toString());

            defaultSkuLayout.setVisibility(View.VISIBLE);
            skuListLayout.removeView(view);
            skuTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The row is inflated without attaching it, so the caller sets its fields and adds it. Its
     * delete button removes that row and runs checkReplaceLastSku again, so deleting down to one
     * row folds it into the default fields.
     */
    private View generateSkuItem() {
        final View view = getLayoutInflater().inflate(R.layout.layout_goods_sku, skuListLayout, false);
        EditText editText = view.findViewById(R.id.goods_price_et);
        editText.addTextChangedListener(new DecimalTextWatcher(editText, 2));
        TextView delete = view.findViewById(R.id.delete_tv);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuListLayout.removeView(view);
                checkReplaceLastSku();
            }
        });
        return view;
    }

    /**
     * A non-empty list creates the group row if only child 0 exists, or reuses child 1, and fills
     * in the group name and the comma-joined values. The row's tag is set to "name:values", such
     * as "Taste:Hot,Cold", which getUploadGoodsBean joins into the upload. An empty list removes
     * the row.
     */
    private void updatePro(int requestCode, String parentName, @NonNull ArrayList<IntentPropertyBean> pros) {
        if (requestCode == REQUEST_PRO_1) {
            if (pros.size() > 0) {
                View view;
                if (property1Layout.getChildCount() == 1) {
                    view = getLayoutInflater().inflate(R.layout.layout_goods_pro, skuListLayout, false);
                    TextView delete = view.findViewById(R.id.delete_tv);
                    final View proView = view;
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            property1Layout.removeView(proView);
                        }
                    });
                    property1Layout.addView(view);
                } else {
                    view = property1Layout.getChildAt(1);
                }
                TextView parentProTv = view.findViewById(R.id.parent_pro_tv);
                TextView sonProTv = view.findViewById(R.id.son_pro_tv);
                parentProTv.setText(parentName);
                String pro = mergePros(pros);
                sonProTv.setText(pro);
                String tag = parentName.concat(":").concat(pro);
                view.setTag(tag);
            } else {
                if (property1Layout.getChildCount() > 1) {
                    property1Layout.removeViewAt(1);
                }
            }
        } else if (requestCode == REQUEST_PRO_2) {
            if (pros.size() > 0) {
                View view;
                if (property2Layout.getChildCount() == 1) {
                    view = getLayoutInflater().inflate(R.layout.layout_goods_pro, skuListLayout, false);
                    TextView delete = view.findViewById(R.id.delete_tv);
                    final View proView = view;
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            property2Layout.removeView(proView);
                        }
                    });
                    property2Layout.addView(view);
                } else {
                    view = property2Layout.getChildAt(1);
                }
                TextView parentProTv = view.findViewById(R.id.parent_pro_tv);
                TextView sonProTv = view.findViewById(R.id.son_pro_tv);
                parentProTv.setText(parentName);
                String pro = mergePros(pros);
                sonProTv.setText(pro);
                String tag = parentName.concat(":").concat(pro);
                view.setTag(tag);
            } else {
                if (property2Layout.getChildCount() > 1) {
                    property2Layout.removeViewAt(1);
                }
            }
        } else if (requestCode == REQUEST_PRO_3) {
            if (pros.size() > 0) {
                View view;
                if (property3Layout.getChildCount() == 1) {
                    view = getLayoutInflater().inflate(R.layout.layout_goods_pro, skuListLayout, false);
                    TextView delete = view.findViewById(R.id.delete_tv);
                    final View proView = view;
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            property3Layout.removeView(proView);
                        }
                    });
                    property3Layout.addView(view);
                } else {
                    view = property3Layout.getChildAt(1);
                }
                TextView parentProTv = view.findViewById(R.id.parent_pro_tv);
                TextView sonProTv = view.findViewById(R.id.son_pro_tv);
                parentProTv.setText(parentName);
                String pro = mergePros(pros);
                sonProTv.setText(pro);
                String tag = parentName.concat(":").concat(pro);
                view.setTag(tag);
            } else {
                if (property3Layout.getChildCount() > 1) {
                    property3Layout.removeViewAt(1);
                }
            }
        } else if (requestCode == REQUEST_PRO_4) {
            if (pros.size() > 0) {
                View view;
                if (property4Layout.getChildCount() == 1) {
                    view = getLayoutInflater().inflate(R.layout.layout_goods_pro, skuListLayout, false);
                    TextView delete = view.findViewById(R.id.delete_tv);
                    final View proView = view;
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            property4Layout.removeView(proView);
                        }
                    });
                    property4Layout.addView(view);
                } else {
                    view = property4Layout.getChildAt(1);
                }
                TextView parentProTv = view.findViewById(R.id.parent_pro_tv);
                TextView sonProTv = view.findViewById(R.id.son_pro_tv);
                parentProTv.setText(parentName);
                String pro = mergePros(pros);
                sonProTv.setText(pro);
                String tag = parentName.concat(":").concat(pro);
                view.setTag(tag);
            } else {
                if (property4Layout.getChildCount() > 1) {
                    property4Layout.removeViewAt(1);
                }
            }
        }
    }

    /**
     * Joins the names with commas and adds no trailing separator. ["S", "L"] gives "S,L", and an
     * empty list gives "".
     */
    private String mergePros(@NonNull ArrayList<IntentPropertyBean> pros) {
        String pro = "";
        for (int i = 0; i < pros.size(); i++) {
            IntentPropertyBean ipb = pros.get(i);
            pro = pro.concat(ipb.getName()).concat(i == pros.size() - 1 ? "" : ",");
        }
        return pro;
    }

    /*检查商品的所有属性值，收集所有满足条件的属性，放在上传对象里面，
     * 属性之间用;隔开，属性名与属性值之间用:隔开，属性值之间用,隔开
     * 上传类型"口味:value1,value2;容量:value1,value2"*/
    private int getUploadGoodsBean(WGoodsUploadBean outBean) {
        Object urlTag = addGoodPic.getTag(R.id.upload_goods_pic_tag);
        // Since instanceof is false for null, only a String tag passes. A picture tag of any other
        // type counts as no picture.
        if (urlTag == null || !(urlTag instanceof String)) {
            return NO_PIC;
        }
        String url = (String) urlTag;
        outBean.setPicture(url);/*检查商品图片*/

        Object typeIdTag = typeNameTv.getTag();
        if (typeIdTag == null || !(typeIdTag instanceof String)) {
            return NO_TYPE;
        }
        String typeId = (String) typeIdTag;
        outBean.setTypeId(typeId);/*检查类目*/

        String space = " ";
        String name = goodNameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            return NO_NAME;
        } else if (name.startsWith(space) || name.endsWith(space)) {
            return NAME_WITH_SPACE;
        }
        outBean.setName(name);/*检查商品名*/

        int childCount = skuListLayout.getChildCount();
        // When SKU rows exist, the bean gets the row list and its goods-level price and qty stay
        // unset. Otherwise the default fields are used.
        if (childCount > 0) {
            ArrayList<GoodsSkuBean> list = new ArrayList<>();
            int skuState = sumSkuViews(list);/*检查sku*/
            if (skuState != OK) {
                return skuState;
            }
            outBean.setList(list);
        } else {/*当只有一个子商品的时候，会把子商品的信息转移到默认商品视图中*/
            String price = goodPriceEt.getText().toString();
            String stock = stockTv.getText().toString();
            // When both fields are empty, NO_PRICE is reported first. The zero-price check runs
            // only when both have values, so "0.00" with stock "10" returns ERROR_PRICE_ZERO.
            if (TextUtils.isEmpty(price) || TextUtils.isEmpty(stock)) {
                if (TextUtils.isEmpty(price)) {
                    return NO_PRICE;
                } else if (TextUtils.isEmpty(stock)) {
                    return NO_STOCK;
                }
            } else {
                BigDecimal bp = NumberUtils.getBigDecimal(price);
                if (bp.doubleValue() == 0) {
                    return ERROR_PRICE_ZERO;
                }
            }
            outBean.setPrice(price);
            outBean.setQty(stock);
        }

        // Group tags are joined with ";" and empty groups are skipped, so no stray separator
        // appears. "Taste:Hot,Cold" and "Size:S,L" become "Taste:Hot,Cold;Size:S,L". With no
        // groups, an empty string is sent.
        String allPro = "";
        int p1Count = property1Layout.getChildCount();
        if (p1Count > 1) {/*因为增加了删除键的原因*/
            View view = property1Layout.getChildAt(1);
            Object tag1 = view.getTag();
            if (tag1 != null && tag1 instanceof String) {
                String pro1 = (String) tag1;
                allPro = allPro.concat(pro1);
            }
        }
        int p2Count = property2Layout.getChildCount();
        if (p2Count > 1) {
            View view = property2Layout.getChildAt(1);
            Object tag2 = view.getTag();
            if (tag2 != null && tag2 instanceof String) {
                String pro2 = (String) tag2;
                if ("".equals(allPro)) {
                    allPro = allPro.concat(pro2);
                } else {
                    allPro = allPro.concat(";").concat(pro2);
                }
            }
        }
        int p3count = property3Layout.getChildCount();
        if (p3count > 1) {
            View view = property3Layout.getChildAt(1);
            Object tag3 = view.getTag();
            if (tag3 != null && tag3 instanceof String) {
                String pro3 = (String) tag3;
                if ("".equals(allPro)) {
                    allPro = allPro.concat(pro3);
                } else {
                    allPro = allPro.concat(";").concat(pro3);
                }
            }
        }
        int p4count = property4Layout.getChildCount();
        if (p4count > 1) {
            View view = property4Layout.getChildAt(1);
            Object tag4 = view.getTag();
            if (tag4 != null && tag4 instanceof String) {
                String pro4 = (String) tag4;
                if ("".equals(allPro)) {
                    allPro = allPro.concat(pro4);
                } else {
                    allPro = allPro.concat(";").concat(pro4);
                }
            }
        }
        outBean.setPropertys(allPro);/*检查商品属性*/

        String box = boxPriceEt.getText().toString();
        if (TextUtils.isEmpty(box)) {
            // An empty box price is sent as "0". A typed value is sent as the user entered it, not
            // reformatted from the BigDecimal.
            outBean.setBoxPrice("0");
        } else {
            BigDecimal boxPrice = NumberUtils.getBigDecimal(box);
            // BigDecimal.compareTo returns 1 only when the value is strictly greater, so 99.9 is
            // accepted and 100 or 99.91 is rejected.
            if (boxPrice.compareTo(BigDecimal.valueOf(99.9)) == 1) {
                return PACK_PRICE_ERROR;
            }
            outBean.setBoxPrice(box);/*检查打包盒价格*/
        }

        // The tag holds minutes and defaults to 0 when unset. uploadGoods later divides this value
        // by ten before sending it.
        Object stockTag = stockTimeTv.getTag();
        int stockTime = 0;
        if (stockTag instanceof Integer) {
            stockTime = (int) stockTag;
        }
        outBean.setStockTime(String.valueOf(stockTime));/*发布货后时间*/

        // The week and sale time are copied only when their tags are Strings. Otherwise those bean
        // fields are left unset.
        Object weekTag = saleWeekTv.getTag();
        if (weekTag instanceof String) {
            outBean.setSaleWeek((String) weekTag);
        }

        Object saleTimeTag = saleTimeTv.getTag();
        if (saleTimeTag instanceof String) {
            outBean.setSaleTime((String) saleTimeTag);/*检查销售时间*/
        }

        String desc = goodDescEt.getText().toString();
        // An empty description is allowed. Only leading or trailing spaces reject it.
        if (desc.startsWith(" ") || desc.endsWith(" ")) {
            return SPACE_ERROR_IN_DESC;
        }
        outBean.setDescription(desc);

        String unit = goodUnitEt.getText().toString();
        if (!TextUtils.isEmpty(unit)) {/*如果不为空说明自己填了单位则采用自己填的单位，否，使用默认单位*/
            outBean.setUnit(unit);
        } else {
            // A blank unit is replaced with "份". exitWhenAddGoods treats that same value as
            // untouched.
            outBean.setUnit("份");
        }

        return OK;
    }

    /**
     * Validation results returned by getUploadGoodsBean and sumSkuViews. evaluateState turns each
     * code other than OK into its toast.
     */
    private final int OK = 0, NO_PIC = 1, NO_TYPE = 2, NO_NAME = 3, NO_PRICE = 4, NO_STOCK = 5, ERROR_SKU = 6, NAME_WITH_SPACE = 7, SPACE_ERROR_IN_DESC = 8;
    private final int PACK_PRICE_ERROR = 9, ERROR_PRICE_ZERO = 10;

    /**
     * Checks each row in display order: price not empty and not zero, stock not empty, name not
     * empty. It returns the first failure, leaving earlier rows already in outList. A row without
     * a String tag is sent with a null SKU id, which marks it as newly added.
     */
    private int sumSkuViews(ArrayList<GoodsSkuBean> outList) {
        int childCount = skuListLayout.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                GoodsSkuBean goodsSkuBean = new GoodsSkuBean();
                View view = skuListLayout.getChildAt(i);
                EditText priceET = view.findViewById(R.id.goods_price_et);
                String price = priceET.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    return NO_PRICE;
                } else {
                    BigDecimal bp = NumberUtils.getBigDecimal(price);
                    if (bp.doubleValue() == 0) {
                        return ERROR_PRICE_ZERO;
                    }
                }

                EditText stockET = view.findViewById(R.id.goods_stock_et);
                String stock = stockET.getText().toString();
                if (TextUtils.isEmpty(stock)) {
                    return NO_STOCK;
                }

                TextView nameTV = view.findViewById(R.id.pro_name);
                String name = nameTV.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    return ERROR_SKU;
                }

                Object tag = view.getTag();
                String skuId = null;
                if (tag != null && tag instanceof String) {
                    skuId = (String) tag;
                }

                goodsSkuBean.setName(name);
                goodsSkuBean.setSkuId(skuId);
                goodsSkuBean.setPrice(price);
                goodsSkuBean.setQty(stock);
                outList.add(goodsSkuBean);
            }
        }
        return OK;
    }

    /**
     * Nothing is sent unless validation passes; on failure evaluateState shows the reason. A
     * picture that is already a server URL is posted with the goods right away. A local file is
     * first sent with doFile, and its response body is taken as the hosted URL.
     */
    private void startUpload() {
        final WGoodsUploadBean wGoodsUploadBean = new WGoodsUploadBean();
        int result = getUploadGoodsBean(wGoodsUploadBean);
        boolean isOk = evaluateState(result);
        if (isOk) {/*可以上传*/
            if (TextUtils.isEmpty(goodsId)) {/*此次是新增商品*/
                if (isUploadPicSuccess) {
                    uploadGoods(true, wGoodsUploadBean);
                } else {
                    OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(), wGoodsUploadBean.getPicture(), 1, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            if (response.isSuccessful()) {
                                final String url = response.body().string();
                                if (!TextUtils.isEmpty(url)) {
                                    // The URL is applied on the UI thread because uploadGoods and
                                    // the tag write touch views. Storing the URL in both the bean
                                    // and the picture tag, and setting the flag, lets a later
                                    // retry skip the file upload.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // If the activity is finishing by the time the upload
                                            // returns, the goods post is not sent.
                                            if (!isFinishing()) {
                                                isUploadPicSuccess = true;
                                                wGoodsUploadBean.setPicture(url);
                                                addGoodPic.setTag(R.id.upload_goods_pic_tag, url);
                                                uploadGoods(true, wGoodsUploadBean);
                                            }
                                        }
                                    });
                                } else {
                                    // An empty body counts as a failed picture upload, which shows
                                    // the image-upload failure toast.
                                    mHandler.sendEmptyMessage(FAIL_UPLOAD_PIC);
                                }
                            } else {
                                response.body().close();
                                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                            }
                        }
                    });
                }
            } else {/*修改商品*/
                /*1、修改信息之前要检查是否已经加载成功
                 * 2、判断当前有没有使用已经注册过的图片*/
                if (loadInfoSuccess) {
                    // loadInfoSuccess and oldUploadBean are set in the same setGoodsInfo call, so
                    // the snapshot exists here. A picture equal to the loaded one is not uploaded
                    // again.
                    if (wGoodsUploadBean.getPicture().equals(oldUploadBean.getPicture())) {
                        uploadGoods(false, wGoodsUploadBean);
                    } else {
                        if (isUploadPicSuccess) {
                            uploadGoods(false, wGoodsUploadBean);
                        } else {
                            OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(), wGoodsUploadBean.getPicture(), 1, new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                                }

                                @Override
                                public void onResponse(Call call, final Response response) throws IOException {
                                    if (response.isSuccessful()) {
                                        final String url = response.body().string();
                                        if (!TextUtils.isEmpty(url)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!isFinishing()) {
                                                        isUploadPicSuccess = true;
                                                        wGoodsUploadBean.setPicture(url);
                                                        addGoodPic.setTag(R.id.upload_goods_pic_tag, url);
                                                        uploadGoods(false, wGoodsUploadBean);
                                                    }
                                                }
                                            });
                                        } else {
                                            mHandler.sendEmptyMessage(FAIL_UPLOAD_PIC);
                                        }
                                    } else {
                                        response.body().close();
                                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the parameter map for the "goods" service. Updates add goodsId and call
     * updateGoodsInfo, while new goods call addGoodsInfo. The loading indicator shown here is
     * hidden by InfoHandler when the reply or failure message arrives.
     */
    private void uploadGoods(boolean isCreate, WGoodsUploadBean upload) {
        HashMap<String, Object> params = new HashMap<>(20);
        String requestName;
        if (!isCreate) {
            params.put("goodsId", goodsId);
            requestName = "updateGoodsInfo";
        } else {
            requestName = "addGoodsInfo";
        }
        params.put("picture", upload.getPicture());
        params.put("shopId", ContactUtils.SHOPID);
        params.put("typeId", upload.getTypeId());
        params.put("name", upload.getName());
        params.put("boxPrice", upload.getBoxPrice());
        params.put("price", upload.getPrice());
        params.put("qty", upload.getQty());
        params.put("propertys", upload.getPropertys());
        params.put("description", upload.getDescription());
        // The SKU list goes in as objects, which is why doPostWithObject is used here and not the
        // string-map doPost that getGoodsInfo uses.
        params.put("list", upload.getList());
        // Minutes are divided by ten with integer division, reversing the multiplication in
        // setGoodsInfo. For example, 30 sends 3 and 25 sends 2. A null value sends 0.
        params.put("stockTime", Long.parseLong(upload.getStockTime() == null ? "0" : upload.getStockTime()) / 10);
        params.put("saleTime", upload.getSaleTime());
        params.put("saleWeek", upload.getSaleWeek());
        params.put("unit", upload.getUnit());

        showLoading();
        OkHttpUtils.getInstance().doPostWithObject(HostApiUtil.getInstance().getWriteInterfaceUrl(), "goods", requestName, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // The reply is parsed into ResultBean and handed to InfoHandler under
                    // UPLOAD_GOODS, which checks the result code on the UI thread.
                    ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = UPLOAD_GOODS;
                    msg.obj = resultBean;
                    msg.sendToTarget();
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    /**
     * Returns true only for OK. Every known error code shows its toast and returns false. A code
     * not listed returns false without a message.
     */
    private boolean evaluateState(int code) {
        boolean isOk = false;
        switch (code) {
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
            case NO_STOCK:
                toast(R.string.please_input_stock);
                break;
            case ERROR_SKU:
                toast(R.string.sku_error);
                break;
            case NAME_WITH_SPACE:
                toast("商品名称首尾不能输入空格");
                break;
            case SPACE_ERROR_IN_DESC:
                toast("商品说明的首尾不能输入空格");
                break;
            case PACK_PRICE_ERROR:
                toast("打包盒价格不能超过99.9");
                break;
            case ERROR_PRICE_ZERO:
                toast("商品价格不能为0");
                break;
        }
        return isOk;
    }

    /**
     * Requests the goods detail from the read interface with the shop and goods ids. The parsed
     * result reaches setGoodsInfo through InfoHandler under GET_GOODS_INFO.
     */
    private void getGoodsInfo() {
        showLoading();
        HashMap<String, String> params = new HashMap<>(5);
        params.put("shopId", ContactUtils.SHOPID);
        params.put("goodsId", goodsId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "goods", "queryGoodsDetail", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    QueryGoodsDetailResult queryGoodsDetailResult = JSON.parseObject(string, QueryGoodsDetailResult.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = GET_GOODS_INFO;
                    msg.obj = queryGoodsDetailResult;
                    msg.sendToTarget();
                } else {
                    response.body().close();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    /**
     * A null detail changes nothing, so loadInfoSuccess stays false. Otherwise every field is
     * filled from the server values, and the form is then read back into oldUploadBean.
     */
    private void setGoodsInfo(final QueryGoodsDetailResult.GoodsInfo goodsInfo) {
        if (goodsInfo != null) {
            loadInfoSuccess = true;
            ViewGroup.LayoutParams layoutParams = photoLayout.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_345);
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_345);
            clickChangeTv.setVisibility(View.VISIBLE);/*区分是不是第一次选择照片？*/
            photoLayout.setLayoutParams(layoutParams);
            Tools.loadImg(this, goodsInfo.getPicture(), addGoodPic);
            addGoodPic.setTag(R.id.upload_goods_pic_tag, goodsInfo.getPicture());

            typeNameTv.setText(goodsInfo.getTypeName());
            typeNameTv.setTag(goodsInfo.getTypeId());

            goodNameEt.setText(goodsInfo.getName());

            // SKU rows from the server keep their SKU id as the tag, so updates send it back. Rows
            // are added without checkReplaceLastSku, so a single loaded SKU stays a row. The
            // default price and stock are filled only when there is no SKU list.
            List<QueryGoodsDetailResult.SkuInfo> list = goodsInfo.getList();
            if (list != null && list.size() > 0) {
                defaultSkuLayout.setVisibility(View.GONE);
                skuTitleLayout.setVisibility(View.VISIBLE);
                for (QueryGoodsDetailResult.SkuInfo sku : list) {
                    View view = generateSkuItem();
                    TextView name = view.findViewById(R.id.pro_name);
                    EditText price = view.findViewById(R.id.goods_price_et);
                    EditText stock = view.findViewById(R.id.goods_stock_et);
                    name.setText(sku.getSkuName());
                    price.setText(sku.getSkuPrice());
                    stock.setText(String.valueOf(sku.getSkuqty()));
                    view.setTag(sku.getSkuId());
                    skuListLayout.addView(view);
                }
            } else {
                goodPriceEt.setText(goodsInfo.getPrice());
                stockTv.setText(String.valueOf(goodsInfo.getQty()));
            }

            // The property string is split on ";" into at most four groups, one per layout. Groups
            // past the fourth are not shown and are not sent on save. Each row's tag keeps the raw
            // group text. The labels are filled only when the group splits on ":" into exactly two
            // parts, so "Size:S,L" shows "Size" and "S,L".
            String allPro = goodsInfo.getPropertys();
            if (allPro != null && allPro.length() > 0) {
                String[] groups = allPro.split(";");
                final View view = getLayoutInflater().inflate(R.layout.layout_goods_pro, property1Layout, false);
                view.setTag(groups[0]);
                String[] nameAndPros = groups[0].split(":");
                if (nameAndPros.length == 2) {
                    TextView parentProTv = view.findViewById(R.id.parent_pro_tv);
                    parentProTv.setText(nameAndPros[0]);
                    TextView sonProTv = view.findViewById(R.id.son_pro_tv);
                    sonProTv.setText(nameAndPros[1]);
                }
                TextView delete = view.findViewById(R.id.delete_tv);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        property1Layout.removeView(view);
                    }
                });
                property1Layout.addView(view);

                if (groups.length > 1) {
                    final View view2 = getLayoutInflater().inflate(R.layout.layout_goods_pro, property2Layout, false);
                    view2.setTag(groups[1]);
                    String[] nameAndPros2 = groups[1].split(":");
                    if (nameAndPros2.length == 2) {
                        TextView parentProTv = view2.findViewById(R.id.parent_pro_tv);
                        parentProTv.setText(nameAndPros2[0]);
                        TextView sonProTv = view2.findViewById(R.id.son_pro_tv);
                        sonProTv.setText(nameAndPros2[1]);
                    }
                    TextView delete2 = view2.findViewById(R.id.delete_tv);
                    delete2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            property2Layout.removeView(view2);
                        }
                    });
                    property2Layout.addView(view2);
                }

                if (groups.length > 2) {
                    final View view3 = getLayoutInflater().inflate(R.layout.layout_goods_pro, property3Layout, false);
                    view3.setTag(groups[2]);
                    String[] nameAndPros3 = groups[2].split(":");
                    if (nameAndPros3.length == 2) {
                        TextView parentProTv = view3.findViewById(R.id.parent_pro_tv);
                        parentProTv.setText(nameAndPros3[0]);
                        TextView sonProTv = view3.findViewById(R.id.son_pro_tv);
                        sonProTv.setText(nameAndPros3[1]);
                    }
                    TextView delete3 = view3.findViewById(R.id.delete_tv);
                    delete3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            property3Layout.removeView(view3);
                        }
                    });
                    property3Layout.addView(view3);
                }

                if (groups.length > 3) {
                    final View view4 = getLayoutInflater().inflate(R.layout.layout_goods_pro, property4Layout, false);
                    view4.setTag(groups[3]);
                    String[] nameAndPros4 = groups[3].split(":");
                    if (nameAndPros4.length == 2) {
                        TextView parentProTv = view4.findViewById(R.id.parent_pro_tv);
                        parentProTv.setText(nameAndPros4[0]);
                        TextView sonProTv = view4.findViewById(R.id.son_pro_tv);
                        sonProTv.setText(nameAndPros4[1]);
                    }
                    TextView delete4 = view4.findViewById(R.id.delete_tv);
                    delete4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            property4Layout.removeView(view4);
                        }
                    });
                    property4Layout.addView(view4);
                }
            }

            String stockTime = goodsInfo.getStockTime();
            if (!TextUtils.isEmpty(stockTime)) {
                int stockInt = Integer.valueOf(stockTime);
                // The server's stock time is multiplied by ten for display, so a stored 3 shows as
                // "30分钟". The tag holds the minutes, as the stock time dialog sets it.
                stockTimeTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d分钟", stockInt * 10));
                stockTimeTv.setTag(stockInt * 10);
            } else {
                stockTimeTv.setText("0分钟");
            }

            // An empty server sale time shows the placeholder but leaves the view's visibility as
            // it was. The tag is set to the server value either way, so getUploadGoodsBean sends
            // it only if it is a String.
            String saleTime;
            if (TextUtils.isEmpty(goodsInfo.getSaleTime())) {
                saleTime = "-- -- --";
            } else {
                saleTimeTv.setVisibility(View.VISIBLE);
                saleTime = goodsInfo.getSaleTime();
            }
            saleTimeTv.setText(saleTime);
            saleTimeTv.setTag(goodsInfo.getSaleTime());

            saleWeekTv.setText(DateUtil.getDayOfWeeks(goodsInfo.getSaleWeek()));
            saleWeekTv.setTag(goodsInfo.getSaleWeek());

            boxPriceEt.setText(goodsInfo.getBoxPrice());

            goodDescEt.setText(goodsInfo.getDescription());
            // The unit field is overwritten only when the server has a unit. Otherwise it keeps
            // its current text.
            if (!TextUtils.isEmpty(goodsInfo.getUnit())) {
                goodUnitEt.setText(goodsInfo.getUnit());
            }

            // The snapshot is built with the same getUploadGoodsBean as later checks, so
            // formatting differences do not count as edits. If validation fails partway, the
            // snapshot holds only the fields read before that point.
            WGoodsUploadBean uploadBean = new WGoodsUploadBean();
            getUploadGoodsBean(uploadBean);
            oldUploadBean = uploadBean;
        }
    }

    /**
     * Returns true as soon as any field differs from its untouched form, and stops checking after
     * that. A stock of "99999", a box price of "0" and the unit "份" count as untouched. The
     * default price and stock are checked only while there are no SKU rows.
     */
    private boolean exitWhenAddGoods() {
        boolean isExit = false;

        Object urlTag = addGoodPic.getTag(R.id.upload_goods_pic_tag);
        if (urlTag != null && urlTag instanceof String) {
            isExit = true;
        }

        if (!isExit) {
            Object typeIdTag = typeNameTv.getTag();
            if (typeIdTag != null && typeIdTag instanceof String) {
                isExit = true;
            }
        }

        if (!isExit) {
            String name = goodNameEt.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                isExit = true;
            }
        }

        if (!isExit) {/*检查sku*/
            int childCount = skuListLayout.getChildCount();
            if (childCount > 0) {
                isExit = true;
            }
        }

        if (!isExit) {
            String price = goodPriceEt.getText().toString();
            String stock = stockTv.getText().toString();
            if (!TextUtils.isEmpty(price)) {
                isExit = true;
            } else {
                if (!TextUtils.isEmpty(stock)) {
                    // A stock of exactly "99999" with an empty price is treated as unchanged.
                    if (!("99999".equals(stock))) {
                        isExit = true;
                    }
                }
            }
        }

        if (!isExit) {
            int p1Count = property1Layout.getChildCount();
            if (p1Count > 1) {/*因为增加了删除键的原因*/
                isExit = true;
            }
            if (!isExit) {
                int p2Count = property2Layout.getChildCount();
                if (p2Count > 1) {
                    isExit = true;
                }
            }
            if (!isExit) {
                int p3Count = property3Layout.getChildCount();
                if (p3Count > 1) {
                    isExit = true;
                }
            }
            if (!isExit) {
                int p4Count = property4Layout.getChildCount();
                if (p4Count > 1) {
                    isExit = true;
                }
            }
        }

        if (!isExit) {
            Object stockTimeTag = stockTimeTv.getTag();
            if (stockTimeTag != null && stockTimeTag instanceof Integer) {
                isExit = true;
            }
        }

        if (!isExit) {
            Object weekTag = saleWeekTv.getTag();
            if (weekTag != null && weekTag instanceof String) {
                isExit = true;
            }
        }

        if (!isExit) {
            Object saleTimeTag = saleTimeTv.getTag();
            if (saleTimeTag != null && saleTimeTag instanceof String) {
                isExit = true;
            }
        }
        if (!isExit) {
            String box = boxPriceEt.getText().toString();
            if (!TextUtils.isEmpty(box)) {
                if (!("0".equals(box))) {
                    isExit = true;
                }
            }
        }

        if (!isExit) {
            String unit = goodUnitEt.getText().toString();
            if (!TextUtils.isEmpty(unit)) {
                if (!("份".equals(unit))) {
                    isExit = true;
                }
            }
        }

        if (!isExit) {
            String desc = goodDescEt.getText().toString();
            if (!TextUtils.isEmpty(desc)) {
                isExit = true;
            }
        }
        return isExit;
    }

    /**
     * Rebuilds a bean from the current form and compares it with the snapshot taken after loading,
     * using WGoodsUploadBean.equals.
     */
    private boolean exitWhenUpdateGoods() {
        WGoodsUploadBean uploadBean = new WGoodsUploadBean();
        int result = getUploadGoodsBean(uploadBean);
        // A form that fails validation also counts as changed.
        return result != OK || !uploadBean.equals(oldUploadBean);
    }

    /**
     * The cancel button leaves by calling the superclass onBackPressed directly, so this class's
     * override does not run its unsaved-changes check again. The sure button does nothing, which
     * keeps the user on the form.
     */
    private void showExitAskDialog() {
        NoticeDialog dialog = new NoticeDialog(this, R.style.myDialogTheme);
        dialog.setTitleContent("", 0, "是否放弃此次编辑？", 0);
        dialog.setBtnTv(R.string.leave, 0, R.string.stay, 0);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
                UploadGoodsAct.super.onBackPressed();
            }

            @Override
            public void sureBtn() {

            }
        });
        dialog.show();
    }

    /**
     * Opens the dialog with the current tag minutes, or 0 when unset. The chosen minutes are
     * written as both the text and an Integer tag, which getUploadGoodsBean and exitWhenAddGoods
     * read.
     */
    private void showStockTimeDialog() {
        int origin = 0;
        Object tag = stockTimeTv.getTag();
        if (tag instanceof Integer) {
            origin = (int) tag;
        }
        StockTimeDialog.Builder builder = new StockTimeDialog.Builder(this);
        builder.stockHour(origin).listener(new StockTimeDialog.OnGetStockHourListener() {
            @Override
            public void onGetStockHour(int minutes) {
                stockTimeTv.setText(String.format(Locale.SIMPLIFIED_CHINESE, "%d分钟", minutes));
                stockTimeTv.setTag(minutes);
            }
        }).build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns mHandler to the base class, which asks for it through this override.
     */
    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
