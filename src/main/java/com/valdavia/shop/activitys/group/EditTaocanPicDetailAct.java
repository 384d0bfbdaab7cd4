/*
 * Edits the picture list (PicAndDescBean) for a set-meal's image-and-text detail, received as
 * "pics" in the start bundle and returned under the same key on save. Each row can be cropped to a
 * square with UCrop, replaced by a single gallery or camera pick, or deleted. The add button opens
 * a multi-select gallery limited so the total stays within MAX_PICS. A bean with an empty pic
 * string counts as local-only: onActivityResult reconciles the gallery selection against these
 * beans, and clickIndex carries the tapped row from its click callback to the crop or re-choose
 * result.
 */
package com.valdavia.shop.activitys.group;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xtwl.city.shop.R;
import com.yalantis.ucrop.UCrop;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.valdavia.shop.adapters.EditTaocanPicAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.PicAndDescBean;
import com.valdavia.shop.interfaces.PermissionListener;
import com.valdavia.shop.tools.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 套餐图文编辑界面
 */
public class EditTaocanPicDetailAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.picDetailRv)
    RecyclerView picDetailRv;

    private EditTaocanPicAdapter adapter;

    /**
     * The list handed in and returned on save. It may be null until the first gallery pick creates
     * it, and the adapter is built on it.
     */
    private ArrayList<PicAndDescBean> pics;

    private final int MAX_PICS = 50;//最大上传图片数
    private final int REQUEST_RECHOOSE = 1;//重新选择图片
    private final int REQUEST_CROM = 2;//裁剪图片

    private int clickIndex = -1;//单击图片的位置

    @Override
    public void initParms(Bundle parms) {
        // May be null when the caller sent no pictures; onActivityResult and filterLocalMediaList
        // both handle a null list.
        pics = parms.getParcelableArrayList("pics");
    }

    @Override
    public int getLayout() {
        return R.layout.act_edit_taocan_pic_detail;
    }

    @Override
    public void initView(View view) {
        backIv.setVisibility(View.GONE);
        backTv.setVisibility(View.VISIBLE);
        backTv.setText(R.string.cancel_str);
        titleTv.setText("商品图文");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("保存");
        backTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        picDetailRv.setLayoutManager(new LinearLayoutManager(this));
        picDetailRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .colorResId(R.color.color_efefef)
                .build());
        adapter = new EditTaocanPicAdapter(pics);
        adapter.setListener(new EditTaocanPicAdapter.OperateListener() {
            @Override
            public void picClick(int position) {
                //剪切
                clickIndex = position;
                List<PicAndDescBean> data = adapter.getData();
                PicAndDescBean picAndDescBean = data.get(position);
                String url;
                // A picture picked on the device is cropped from its local path; otherwise the
                // remote pic string is used, which startCrop treats as an http address.
                if (picAndDescBean.getLocalMedia() != null && !TextUtils.isEmpty(picAndDescBean.getLocalMedia().getPath())) {
                    url = picAndDescBean.getLocalMedia().getPath();
                } else {
                    url = picAndDescBean.getPic();
                }
                startCrop(url);
            }

            @Override
            public void rechooseClick(int position) {
                Tools.requestPermission(EditTaocanPicDetailAct.this, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // The row is recorded only after permission is granted, so that
                        // REQUEST_RECHOOSE replaces it.
                        clickIndex = position;
                        PictureSelector.create(EditTaocanPicDetailAct.this)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(true)
                                .forResult(REQUEST_RECHOOSE);
                    }

                    @Override
                    public void onDenied() {
                        toast(R.string.permission_notice_str);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
            }

            @Override
            public void deleteClick(int position) {
                List<PicAndDescBean> picAndDescBeen = adapter.getData();
                // The bean is taken straight out of the adapter's list and animated out with
                // notifyItemRemoved.
                PicAndDescBean remove = picAndDescBeen.remove(position);
                if (remove != null) {
                    adapter.notifyItemRemoved(position);
                }
            }

            @Override
            public void addClick() {
                Tools.requestPermission(EditTaocanPicDetailAct.this, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        List<LocalMedia> localMedias = filterLocalMediaList();//过滤产生回显图片
                        int selectTotal;
                        if (pics == null) {
                            selectTotal = 0;
                        } else {
                            selectTotal = pics.size();
                        }
                        int cloudSize = selectTotal - localMedias.size();//已在云端的图片数量
                        int left = MAX_PICS - cloudSize;//还能选择的最大图片数
                        // Example: 12 beans of which 4 are local-only give cloudSize 8 and left
                        // 42. The picker opens with those 4 already ticked, so its result is the
                        // whole local selection, not only the additions.
                        if (left > 0) {
                            PictureSelector.create(EditTaocanPicDetailAct.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(left)
                                    .isCamera(true)
                                    .previewImage(true)
                                    .selectionMedia(localMedias)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            toast("最多添加50张图片！");
                        }
                    }

                    @Override
                    public void onDenied() {
                        toast(R.string.permission_notice_str);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
            }
        });
        picDetailRv.setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                // Cancel finishes at once with no prompt, so any edits are dropped.
                finish();
                break;
            case R.id.right_tv:
                savePics();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{null};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    //选择结果
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (this.pics == null) {
                        this.pics = new ArrayList<>();
                    }
                    // Reconciles the new selection with the existing local-only beans. A local
                    // bean whose path is still selected is kept, and that path is removed from
                    // selectList so it is not added twice; a local bean no longer selected is
                    // removed. Beans with a remote pic are not touched. For example, local A and B
                    // with selection B and C keep B, drop A and append C.
                    ListIterator<PicAndDescBean> picIterator = pics.listIterator();
                    while (picIterator.hasNext()){
                        PicAndDescBean next = picIterator.next();
                        if (TextUtils.isEmpty(next.getPic())){
                            ListIterator<LocalMedia> selectIterator = selectList.listIterator();
                            boolean isStillSelect = false;
                            while (selectIterator.hasNext()){
                                LocalMedia selectedMedia = selectIterator.next();
                                if (selectedMedia.getPath().equals(next.getLocalMedia().getPath())){
                                    isStillSelect = true;
                                    selectIterator.remove();
                                }
                            }
                            if (!isStillSelect){
                                picIterator.remove();
                            }
                        }
                    }
                    // Whatever remains in selectList is new, so each item becomes a bean that
                    // holds only its LocalMedia, added at the end.
                    for (LocalMedia lm : selectList){
                        PicAndDescBean picAndDescBean = new PicAndDescBean();
                        picAndDescBean.setLocalMedia(lm);
                        this.pics.add(picAndDescBean);
                    }
                    adapter.setData(pics);
                    adapter.notifyDataSetChanged();
                    // Scrolls to the last row so the newly appended pictures are visible.
                    picDetailRv.scrollToPosition(adapter.getItemCount() - 1);
                    break;
                case REQUEST_RECHOOSE:
                    //重新选择图片结果
                    ArrayList<PicAndDescBean> dataList = adapter.getData();
                    // The bounds check covers a reset clickIndex. The replacement bean carries
                    // only the first picked media, so the old row's remote pic and crop data are
                    // dropped.
                    if (clickIndex >= 0 && clickIndex < dataList.size()) {
                        List<LocalMedia> selects = PictureSelector.obtainMultipleResult(data);
                        LocalMedia localMedia = selects.get(0);
                        PicAndDescBean picAndDescBean = new PicAndDescBean();
                        picAndDescBean.setLocalMedia(localMedia);
                        dataList.set(clickIndex, picAndDescBean);
                        adapter.notifyItemChanged(clickIndex);
                        clickIndex = -1;
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    //裁剪结果
                    final Uri resultUri = UCrop.getOutput(data);
                    //Uri转换为绝对路径
                    String cutPath = resultUri.getPath();

                    // Uses the clickIndex that picClick set before the crop started.
                    if (adapter != null) {
                        List<PicAndDescBean> list = adapter.getData();
                        PicAndDescBean picAndDescBean = list.get(clickIndex);
                        LocalMedia media = picAndDescBean.getLocalMedia();
                        // For local-only beans, or beans with a local path, the crop goes onto
                        // their LocalMedia as a cut flag plus path. For a remote picture without
                        // local media it goes onto the bean itself, with cutImgUploaded set to
                        // false.
                        if (TextUtils.isEmpty(picAndDescBean.getPic()) || (media != null && !TextUtils.isEmpty(media.getPath()))) {
                            media.setCut(true);
                            media.setCutPath(cutPath);
                        } else {
                            picAndDescBean.setCutImgUploaded(false);
                            picAndDescBean.setCutPath(cutPath);
                        }
                        list.set(clickIndex, picAndDescBean);
                        adapter.notifyItemChanged(clickIndex);
                        clickIndex = -1;
                    }
                    break;
            }
        }
    }

    //保存图片
    private void savePics() {
        // Fewer than two pictures, including a null list, only shows the toast and keeps the
        // screen open; otherwise the list is returned with RESULT_OK.
        if (this.pics == null || this.pics.size() < 2) {
            toast("商品图文需至少上传2张!");
        } else {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("pics", this.pics);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //初始化勾选的图片
    private List<LocalMedia> filterLocalMediaList(){
        // Gathers the LocalMedia of beans that have no remote pic; addClick uses this both to
        // count cloud pictures and to pre-tick them in the gallery. Beans without a LocalMedia are
        // skipped.
        List<LocalMedia> list = new ArrayList<>();
        if (this.pics != null){
            for (PicAndDescBean p :this.pics){
                if (TextUtils.isEmpty(p.getPic())){
                    if (p.getLocalMedia() != null){
                        list.add(p.getLocalMedia());
                    }
                }
            }
        }
        return list;
    }

    //裁剪图片
    protected void startCrop(String originalPath) {
        // The crop is fixed at 1:1, with free-style cropping off and the bottom controls hidden,
        // so only a square crop is possible. The result comes back to onActivityResult as
        // UCrop.REQUEST_CROP.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.bar_grey));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.bar_grey));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setCircleDimmedLayer(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(false);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);


        // Remote URLs are parsed as they are, while local paths are wrapped as file Uris.
        boolean isHttp = PictureMimeType.isHttp(originalPath);
        Uri uri = isHttp ? Uri.parse(originalPath) : Uri.fromFile(new File(originalPath));

        // Output goes to a new JPEG in the disk cache directory, named by the current time in
        // milliseconds, so each crop writes its own file.
        UCrop.of(uri, Uri.fromFile(new File(Tools.getDiskCacheDir(this), System.currentTimeMillis() + ".jpg")))//目标地址
                .withAspectRatio(1, 1)//1:1
                .withOptions(options)
                .start(this);
    }

}
