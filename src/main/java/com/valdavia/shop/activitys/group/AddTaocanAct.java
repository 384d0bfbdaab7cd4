/*
 * Builds a new set meal and submits it. Content items come from ChooseGroupAct through
 * onActivityResult and from EditTaocanAct through onNewIntent, and both paths edit taocanItems
 * before showItems redraws them. Special notes are edited in up to three text fields and copied
 * into specialDescs only on save, and purchase notes come back from AddBuyNoteAct. submit checks
 * the inputs, then on a worker thread uploads the main picture and posts everything, and the reply
 * returns through mHandler.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.BuyBean;
import com.valdavia.shop.beans.PicAndDescBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.TaocanItem;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 新增套餐：主图、名称、套餐内容（每项在 ChooseGroupAct 选商品，EditTaocanAct 改好后带回）、价格、
 * 有效期、特别说明和购买须知，提交到 updateTSetmeal。
 */
public class AddTaocanAct extends BaseActivity {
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
    @BindView(R.id.add_good_pic)
    ImageView addGoodPic;
    @BindView(R.id.click_change_tv)
    TextView clickChangeTv;
    @BindView(R.id.photo_layout)
    FrameLayout photoLayout;
    @BindView(R.id.taocan_name_et)
    EditText taocanNameEt;
    @BindView(R.id.taocan_desc_et)
    EditText taocanDescEt;
    @BindView(R.id.taocan_layout)
    LinearLayout taocanLayout;
    @BindView(R.id.add_taocan_item)
    TextView addTaocanItem;
    @BindView(R.id.save_taocan_items)
    TextView saveTaocanItems;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.edit_taocan_items)
    TextView editItemsTv;
    @BindView(R.id.taocan_price_et)
    EditText taocanPriceEt;
    @BindView(R.id.expire_time_tv)
    TextView expireTimeTv;
    @BindView(R.id.expire_time_layout)
    LinearLayout expireTimeLayout;
    @BindView(R.id.special_desc_layout)
    LinearLayout specialDescLayout;
    @BindView(R.id.save_desc_tv)
    TextView saveDescTv;
    @BindView(R.id.edit_desc_tv)
    TextView editDescTv;
    @BindView(R.id.must_know_layout)
    LinearLayout mustKnowLayout;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.edit_must_know_layout)
    LinearLayout editMustKnowLayout;

    /**
     * REQUEST_PIC comes from the picture library; the switch in onActivityResult needs all three
     * request codes to be distinct.
     */
    private static final int REQUEST_PIC = PictureConfig.CHOOSE_REQUEST;
    private static final int REQUEST_CHOOSE_GOODS = 1;
    private static final int REQUEST_BUY_NOTE = 2;
    /**
     * Tag for the submit reply; mHandler treats every message the same way, whatever its tag.
     */
    private static final int SUBMIT_RESULT = 1;
    /**
     * Minute-precision format used for the expiry label and for beginTime and endTime in the
     * request.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Null until a picture is chosen; submit refuses to run without it.
     */
    private PicAndDescBean mainPic;
    private ArrayList<TaocanItem> taocanItems = new ArrayList<>();
    /**
     * Holds saved special notes only; text still being edited does not count until save_desc_tv is
     * tapped.
     */
    private ArrayList<String> specialDescs = new ArrayList<>();
    /**
     * Null until AddBuyNoteAct returns; sent as bList only when non-empty.
     */
    private ArrayList<BuyBean> buyNotes;
    private Date endTime;
    /**
     * When true, tapping a content item deletes it.
     */
    private boolean editItems = false;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            // A null result means the upload failed, the request threw or no reply was parsed;
            // otherwise the server's description is shown, and only code "0" closes the page with
            // RESULT_OK.
            if (msg.obj == null) {
                toast(R.string.bad_network);
                return;
            }
            ResultBean resultBean = (ResultBean) msg.obj;
            toast(resultBean.getResultdesc());
            if ("0".equals(resultBean.getResultcode())) {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        // The launch bundle may already carry an item, handled the same way as later returns
        // through onNewIntent.
        takeTaocanItem(parms);
    }

    @Override
    public int getLayout() {
        return R.layout.act_add_taocan;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.add_taocan_title);
        View[] clickViews = {backIv, addGoodPic, clickChangeTv, addTaocanItem, saveTaocanItems, editItemsTv,
                expireTimeLayout, saveDescTv, editDescTv, editMustKnowLayout, saveBtn};
        for (View clickView : clickViews) {
            clickView.setOnClickListener(this);
        }
        // Starts with the item edit bar and the save-notes button hidden, so neither section is in
        // edit mode.
        editLayout.setVisibility(View.GONE);
        saveDescTv.setVisibility(View.GONE);
        showItems();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * EditTaocanAct 以 CLEAR_TOP|SINGLE_TOP 回到本页
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            takeTaocanItem(intent.getExtras());
            showItems();
        }
    }

    /**
     * 有 taocanItem 时替换 viewIndex 处的一项（无此位置则追加）；isValid 而无 taocanItem 时删去该项
     */
    private void takeTaocanItem(Bundle b) {
        // Example with three items: viewIndex 1 plus an item replaces the second; no viewIndex
        // (default -1) appends; no item with isValid true and index 1 removes the second, leaving
        // two; an out-of-range index with no item changes nothing.
        TaocanItem item = b.getParcelable("taocanItem");
        int index = b.getInt("viewIndex", -1);
        boolean inRange = index >= 0 && index < taocanItems.size();
        if (item != null) {
            if (inRange) {
                taocanItems.set(index, item);
            } else {
                taocanItems.add(item);
            }
        } else if (b.getBoolean("isValid") && inRange) {
            taocanItems.remove(index);
        }
    }

    /**
     * 编辑状态下点某项即删去该项
     */
    private void showItems() {
        taocanLayout.removeAllViews();
        for (int i = 0; i < taocanItems.size(); i++) {
            final TaocanItem item = taocanItems.get(i);
            TextView itemTv = new TextView(this);
            // A missing sub-list counts as zero goods in the label.
            int count = item.getSList() == null ? 0 : item.getSList().size();
            itemTv.setText(getString(R.string.add_taocan_item_desc, item.getSName(), count));
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editItems) {
                        // Removes the first element equal to this item, then redraws so the rows
                        // match the list again.
                        taocanItems.remove(item);
                        showItems();
                    }
                }
            });
            taocanLayout.addView(itemTv);
        }
    }

    private void editDesc(boolean edit) {
        if (!edit) {
            // Saving rebuilds specialDescs from scratch out of the fields.
            specialDescs.clear();
        }
        // Walks the children from last to first so removeViewAt does not shift unvisited ones, and
        // inserts each kept text at index 0 to keep top-to-bottom order: fields "a", "", "b" give
        // ["a","b"] and leave two fields.
        for (int i = specialDescLayout.getChildCount() - 1; i >= 0; i--) {
            EditText descEt = (EditText) specialDescLayout.getChildAt(i);
            descEt.setEnabled(edit);
            if (!edit) {
                if (TextUtils.isEmpty(descEt.getText().toString().trim())) {
                    specialDescLayout.removeViewAt(i);
                } else {
                    specialDescs.add(0, descEt.getText().toString().trim());
                }
            }
        }
        // Entering edit mode adds one blank field only while there are fewer than three, so there
        // are never more than three fields.
        if (edit && specialDescLayout.getChildCount() < 3) {
            EditText descEt = new EditText(this);
            descEt.setHint(R.string.special_desc_hint);
            specialDescLayout.addView(descEt);
        }
        saveDescTv.setVisibility(edit ? View.VISIBLE : View.GONE);
        editDescTv.setVisibility(edit ? View.GONE : View.VISIBLE);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_good_pic:
            case R.id.click_change_tv:
                // Single-image gallery pick; the result arrives in onActivityResult under
                // REQUEST_PIC.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE).forResult(REQUEST_PIC);
                break;
            case R.id.edit_taocan_items:
            case R.id.save_taocan_items:
                // One case serves both buttons: the edit button turns deletion on and the save
                // button turns it off.
                editItems = v.getId() == R.id.edit_taocan_items;
                editLayout.setVisibility(editItems ? View.VISIBLE : View.GONE);
                editItemsTv.setVisibility(editItems ? View.GONE : View.VISIBLE);
                break;
            case R.id.add_taocan_item:
                // The item name must be typed before choosing goods; it is read from the field,
                // not stored, when ChooseGroupAct returns.
                if (TextUtils.isEmpty(taocanDescEt.getText().toString().trim())) {
                    toast(R.string.add_taocan_item_hint);
                } else {
                    startActivityForResult(ChooseGroupAct.class, null, REQUEST_CHOOSE_GOODS);
                }
                break;
            case R.id.expire_time_layout:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        endTime = date;
                        expireTimeTv.setText(FORMAT.format(date));
                    }
                }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
                break;
            case R.id.edit_desc_tv:
            case R.id.save_desc_tv:
                editDesc(v.getId() == R.id.edit_desc_tv);
                break;
            case R.id.edit_must_know_layout:
                Bundle b = new Bundle();
                // Passes the current notes, null the first time, in which case AddBuyNoteAct
                // starts with one blank row.
                b.putParcelableArrayList("noteList", buyNotes);
                startActivityForResult(AddBuyNoteAct.class, b, REQUEST_BUY_NOTE);
                break;
            case R.id.save_btn:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or returns without data leave the page unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PIC:
                mainPic = new PicAndDescBean();
                // Selection mode is single, so only the first result is used.
                mainPic.setLocalMedia(PictureSelector.obtainMultipleResult(data).get(0));
                Tools.loadImg(this, mainPic.getPathToShow(), addGoodPic);
                clickChangeTv.setVisibility(View.VISIBLE);
                break;
            case REQUEST_CHOOSE_GOODS:
                TaocanItem item = data.getParcelableExtra("taocanItem");
                if (item != null) {
                    // The name comes from the field at return time, and the field is then cleared
                    // for the next item.
                    item.setSName(taocanDescEt.getText().toString().trim());
                    taocanItems.add(item);
                    taocanDescEt.setText("");
                    showItems();
                }
                break;
            case REQUEST_BUY_NOTE:
                buyNotes = data.getParcelableArrayListExtra("noteList");
                // Redraws the notes from scratch so the screen matches buyNotes.
                mustKnowLayout.removeAllViews();
                for (BuyBean buyBean : buyNotes) {
                    View view = getLayoutInflater().inflate(R.layout.item_taocan_note, mustKnowLayout, false);
                    ((TextView) view.findViewById(R.id.title_tv)).setText(buyBean.getTitle());
                    ((TextView) view.findViewById(R.id.content_tv)).setText(buyBean.getContent());
                    mustKnowLayout.addView(view);
                }
                break;
        }
    }

    private void submit() {
        final String name = taocanNameEt.getText().toString().trim();
        final String price = taocanPriceEt.getText().toString().trim();
        // Checks run in this order, and only the first missing input is reported.
        if (mainPic == null) {
            toast("请选择主图");
        } else if (TextUtils.isEmpty(name)) {
            toast("请输入套餐名称");
        } else if (taocanItems.size() == 0) {
            toast("请设置套餐内容");
        } else if (TextUtils.isEmpty(price)) {
            toast("请输入套餐价格");
        } else if (endTime == null) {
            toast("请选择结束时间！");
        } else if (specialDescs.size() == 0) {
            toast("请设置特别说明");
        } else {
            final HashMap<String, Object> params = new HashMap<>();
            params.put("shopId", ContactUtils.SHOPID);
            params.put("type", "1");
            params.put("name", name);
            // Saved notes are joined with commas; beginTime is the moment of submitting, and bList
            // is null when there are no notes.
            params.put("specialDesc", TextUtils.join(",", specialDescs));
            params.put("list", taocanItems);
            params.put("price", price);
            params.put("beginTime", FORMAT.format(new Date()));
            params.put("endTime", FORMAT.format(endTime));
            params.put("bList", buyNotes == null || buyNotes.size() == 0 ? null : buyNotes);
            showLoading();
            // Uploading and the synchronous post block, so they run off the main thread; params
            // gains the picture URL there before posting.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ResultBean resultBean = null;
                    try {
                        if (uploadPic(mainPic)) {
                            params.put("pic", mainPic.getPic());
                            Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                                    ContactUtils.CASH_WRITE_MOUDLAR, ContactUtils.UPDATE_T_SET_MEAL, params);
                            resultBean = JSON.parseObject(response.body().string(), ResultBean.class);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Sends the result, null after a failed upload or an IOException, so the
                    // handler hides the loading indicator either way.
                    mHandler.obtainMessage(SUBMIT_RESULT, resultBean).sendToTarget();
                }
            }).start();
        }
    }

    /**
     * 在后台线程上传，成功后把网址写回 pic；CashDetailAct 也用它
     */
    static boolean uploadPic(PicAndDescBean pic) throws IOException {
        // Pictures that do not need uploading succeed without a request.
        if (!pic.shouldUpload()) {
            return true;
        }
        Response response = OkHttpUtils.getInstance().doFile(HostApiUtil.getInstance().getCommonInterfaceUrl(), pic.getPathToUpload(), 1);
        String url = response.body().string();
        // The reply body is taken as the picture URL; anything not starting with "http" counts as
        // a failed upload.
        if (!url.startsWith("http")) {
            return false;
        }
        pic.setPic(url);
        // Marks the cropped version as uploaded whenever a crop path exists.
        if (!TextUtils.isEmpty(pic.getCutPath())) {
            pic.setCutImgUploaded(true);
        }
        return true;
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
