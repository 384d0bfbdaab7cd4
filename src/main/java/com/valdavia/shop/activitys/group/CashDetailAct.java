/*
 * Edits a cash coupon. When the launch bundle carries a cId, doBusiness loads the detail through
 * the read interface, and setDetail fills the form and the shared lists pics, buyNotes and
 * specialDescs. The picture picker, picture editor, buy-note and introduction screens report back
 * through onActivityResult, which replaces the matching field. submit checks the fields in a fixed
 * order, then a background thread uploads every picture before posting to the write interface.
 * mHandler shows the parsed result on the main thread and closes the screen with RESULT_OK when
 * the result code is "0".
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.valdavia.shop.adapters.BuyNotesAdapter;
import com.valdavia.shop.adapters.EditTaocanPicAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.BuyBean;
import com.valdavia.shop.beans.CashDetail;
import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.beans.PicAndDescBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.GeneralOnSubscribe;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.SetValueDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Response;

/**
 * 代金券编辑（旧版）：有 cId 时先读出详情。主图、名称、简介、面值、团购价、有效期、商品图文、
 * 购买须知和特别说明，提交到 updateTCashcoupon。
 */
public class CashDetailAct extends BaseActivity {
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
    @BindView(R.id.add_cash_pic)
    ImageView addCashPic;
    @BindView(R.id.photo_layout)
    LinearLayout photoLayout;
    @BindView(R.id.cash_name_et)
    EditText cashNameEt;
    @BindView(R.id.cash_desc_tv)
    TextView cashDescTv;
    @BindView(R.id.choose_type_layout)
    LinearLayout chooseTypeLayout;
    @BindView(R.id.value_tv)
    TextView valueTv;
    @BindView(R.id.value1_cb)
    CheckBox value1Cb;
    @BindView(R.id.value2_cb)
    CheckBox value2Cb;
    @BindView(R.id.value3_cb)
    CheckBox value3Cb;
    @BindView(R.id.value4_cb)
    CheckBox value4Cb;
    @BindView(R.id.value_other_cb)
    TextView valueOtherCb;
    @BindView(R.id.group_price_et)
    EditText groupPriceEt;
    @BindView(R.id.validate_date)
    AppCompatTextView validateDate;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.arrow_img)
    ImageView arrowImg;
    @BindView(R.id.cash_ll)
    LinearLayout cashLl;
    @BindView(R.id.cash_open_tv)
    TextView cashOpenTv;
    @BindView(R.id.cash_open_ll)
    LinearLayout cashOpenLl;
    @BindView(R.id.arrow_img1)
    ImageView arrowImg1;
    @BindView(R.id.cash_ll1)
    LinearLayout cashLl1;
    @BindView(R.id.cash_open_ll1)
    LinearLayout cashOpenLl1;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.noteRecyclerView)
    RecyclerView noteRecyclerView;
    @BindView(R.id.special_desc_layout)
    LinearLayout specialDescLayout;
    @BindView(R.id.save_desc_tv)
    TextView saveDescTv;
    @BindView(R.id.edit_desc_tv)
    TextView editDescTv;

    /**
     * onActivityResult tells the picker's reply apart from the three local request codes by this
     * value.
     */
    private static final int REQUEST_PIC = PictureConfig.CHOOSE_REQUEST;
    private static final int REQUEST_PICS = 1;
    private static final int REQUEST_BUY_NOTE = 2;
    private static final int REQUEST_INTRODUCTION = 3;
    /**
     * SetCashDetailAct 返回简介时的结果码
     */
    private static final int RESULT_DESC = 9;
    /**
     * One pattern is used for parsing the loaded end time, for showing picker choices and for both
     * times in submit, so values carry minutes but no seconds.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Index i here matches valueCbs[i], so value1Cb stands for "10" and value4Cb for "100".
     */
    private static final String[] VALUES = {"10", "20", "50", "100"};

    private String cId;
    private PicAndDescBean mainPic;
    private String introduction;
    /**
     * Holds either a preset from VALUES or any value typed in SetValueDialog; in the second case
     * no box is checked.
     */
    private String faceValue;
    /**
     * Only filled from loaded detail and never edited here; submit falls back to the current time
     * when it is empty.
     */
    private String beginTime;
    /**
     * Stays null until the picker is used or a loaded end time parses; submit refuses a null
     * value.
     */
    private Date endTime;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * rather than reassigned.
     */
    private ArrayList<PicAndDescBean> pics = new ArrayList<>();
    private ArrayList<BuyBean> buyNotes = new ArrayList<>();
    /**
     * Holds only the saved special notes; editDesc rebuilds it when editing is saved, and submit
     * sends this list, not the rows on screen.
     */
    private ArrayList<String> specialDescs = new ArrayList<>();
    private CheckBox[] valueCbs;
    private EditTaocanPicAdapter picAdapter;

    /**
     * Receives the submit thread's result; a null obj covers both an IOException and a failed
     * picture upload.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            if (msg.obj == null) {
                toast(R.string.bad_network);
                return;
            }
            ResultBean resultBean = (ResultBean) msg.obj;
            toast(resultBean.getResultdesc());
            // Any other result code keeps the screen open after the toast so the user can retry.
            if ("0".equals(resultBean.getResultcode())) {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        // With no cId the screen runs in create mode: a different title, no detail load, and type
        // "1" on submit.
        cId = parms.getString("cId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_cash_detail_edit;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(TextUtils.isEmpty(cId) ? "新增代金券" : "编辑代金券");
        View[] clickViews = {backIv, addCashPic, cashDescTv, valueOtherCb, validateDate, cashOpenLl, cashOpenLl1,
                saveBtn, saveDescTv, editDescTv};
        for (View clickView : clickViews) {
            clickView.setOnClickListener(this);
        }
        // Order must match VALUES because the listener below and setFaceValue both pair boxes with
        // values by index.
        valueCbs = new CheckBox[]{value1Cb, value2Cb, value3Cb, value4Cb};
        for (int i = 0; i < valueCbs.length; i++) {
            final int index = i;
            // Only a box becoming checked sets the value; setFaceValue then unchecks the others,
            // giving radio-style behaviour. Tapping value2Cb sets "20", unchecks value4Cb, and
            // that uncheck event is ignored here.
            valueCbs[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        setFaceValue(VALUES[index]);
                    }
                }
            });
        }
        // Detail pictures start collapsed until cash_open_ll toggles them.
        cashLl.setVisibility(View.GONE);
        // The save action stays hidden until editDesc(true) starts editing the special notes.
        saveDescTv.setVisibility(View.GONE);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        picAdapter = new EditTaocanPicAdapter(pics);
        // Add, re-choose and tap all open the picture editor with the whole list; only delete
        // changes the list here.
        picAdapter.setListener(new EditTaocanPicAdapter.OperateListener() {
            @Override
            public void addClick() {
                editPics();
            }

            @Override
            public void deleteClick(int position) {
                pics.remove(position);
                picAdapter.notifyDataSetChanged();
            }

            @Override
            public void rechooseClick(int position) {
                editPics();
            }

            @Override
            public void picClick(int position) {
                editPics();
            }
        });
        recycler.setAdapter(picAdapter);
        noteRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starting with the empty list hides the buy-notes section.
        setBuyNotes(buyNotes);
        setIntroduction(null);
        // Must run after valueCbs is built above; the default "100" checks value4Cb.
        setFaceValue("100");
    }

    @Override
    public void doBusiness(Context mContext) {
        // Create mode has nothing to load.
        if (TextUtils.isEmpty(cId)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("cId", cId);
        showLoading();
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // setDetail touches views.
        Observable.create(new GeneralOnSubscribe<CashDetail>(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.CASH_MOUDLAR, ContactUtils.CASH_DETAIL, params, CashDetail.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GeneralResultBean<CashDetail>>() {
                    @Override
                    public void accept(GeneralResultBean<CashDetail> resultBean) {
                        hideLoading();
                        setDetail(resultBean.getResult());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        hideLoading();
                        // Network errors get the generic message; other throwables show their own
                        // message.
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else {
                            toast(e.getMessage());
                        }
                    }
                });
    }

    private void setDetail(CashDetail cashDetail) {
        // mainPic is set only when the server gives a picture, so otherwise submit still asks for
        // a main picture.
        if (!TextUtils.isEmpty(cashDetail.getPic())) {
            mainPic = new PicAndDescBean();
            mainPic.setPic(cashDetail.getPic());
            Tools.loadImg(this, cashDetail.getPic(), addCashPic);
        }
        cashNameEt.setText(cashDetail.getName());
        setIntroduction(cashDetail.getIntroduction());
        // A face value outside VALUES leaves every box unchecked but is still shown in valueTv.
        setFaceValue(cashDetail.getFaceValue());
        groupPriceEt.setText(cashDetail.getPrice());
        beginTime = cashDetail.getBeginTime();
        // If parsing fails, endTime stays null and the label is left as is, so submit will ask for
        // an end time.
        try {
            endTime = FORMAT.parse(cashDetail.getEndTime());
            validateDate.setText(cashDetail.getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (cashDetail.getClist() != null) {
            // Appends into the adapter's own list, then refreshes it.
            pics.addAll(cashDetail.getClist());
            picAdapter.notifyDataSetChanged();
        }
        if (cashDetail.getBlist() != null) {
            setBuyNotes(new ArrayList<>(cashDetail.getBlist()));
        }
        if (cashDetail.getSpecial() != null) {
            // Each saved note becomes a locked EditText and is also added to specialDescs, so rows
            // and list start in the same order.
            for (String desc : cashDetail.getSpecial()) {
                EditText descEt = new EditText(this);
                descEt.setText(desc);
                descEt.setEnabled(false);
                specialDescLayout.addView(descEt);
                specialDescs.add(desc);
            }
        }
    }

    /**
     * 预设面值勾选对应的框，其余面值（其他面值对话框）全部不勾
     */
    private void setFaceValue(String value) {
        // For example "50" shows as "50元".
        faceValue = value;
        valueTv.setText(value + "元");
        for (int i = 0; i < valueCbs.length; i++) {
            // Only boxes whose state differs are changed, so each call fires listeners just for
            // real changes and ends with at most one preset box checked.
            if (valueCbs[i].isChecked() != VALUES[i].equals(value)) {
                valueCbs[i].setChecked(VALUES[i].equals(value));
            }
        }
    }

    /**
     * Null and empty both show the not-set text; introduction keeps the raw value, which submit
     * sends as is.
     */
    private void setIntroduction(String desc) {
        introduction = desc;
        if (TextUtils.isEmpty(desc)) {
            cashDescTv.setText(R.string.not_set);
        } else {
            cashDescTv.setText(desc);
        }
    }

    private void setBuyNotes(ArrayList<BuyBean> notes) {
        buyNotes = notes;
        // An empty list hides the notes section; a new adapter is attached on every call because
        // the list object may be replaced.
        cashLl1.setVisibility(notes.size() > 0 ? View.VISIBLE : View.GONE);
        noteRecyclerView.setAdapter(new BuyNotesAdapter(this, notes));
    }

    private void editPics() {
        Bundle b = new Bundle();
        // The editor gets the whole list; its reply replaces pics under REQUEST_PICS.
        b.putParcelableArrayList("pics", pics);
        startActivityForResult(EditTaocanPicDetailAct.class, b, REQUEST_PICS);
    }

    /**
     * With edit true every row is unlocked and a blank row is added if fewer than three exist;
     * with false rows are locked, blank rows dropped and specialDescs rebuilt.
     */
    private void editDesc(boolean edit) {
        if (!edit) {
            // Cleared only when saving, so while editing specialDescs still holds the last saved
            // notes.
            specialDescs.clear();
        }
        // Walks backwards so removeViewAt does not shift rows not yet visited, and inserting at
        // index 0 restores top-to-bottom order. Rows "A", "", "B" give: B added, the blank row
        // removed, A put in front, so the list is A, B.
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
        // Caps the notes at three rows; with three already present no blank row is added.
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
            case R.id.add_cash_pic:
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE).forResult(REQUEST_PIC);
                break;
            case R.id.cash_desc_tv:
                Bundle b = new Bundle();
                // The introduction screen answers with RESULT_DESC, not RESULT_OK, which
                // onActivityResult handles separately.
                b.putString("noteDesc", introduction);
                startActivityForResult(SetCashDetailAct.class, b, REQUEST_INTRODUCTION);
                break;
            case R.id.value_other_cb:
                SetValueDialog valueDialog = new SetValueDialog(this, R.style.myDialogTheme);
                valueDialog.setAddTypeListener(new SetValueDialog.AddTypeListener() {
                    @Override
                    public void updateType(String value) {
                        // A typed value that matches no preset unchecks all four boxes.
                        setFaceValue(value);
                    }
                });
                valueDialog.show();
                break;
            case R.id.validate_date:
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        endTime = date;
                        validateDate.setText(FORMAT.format(date));
                    }
                }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
                break;
            case R.id.cash_open_ll:
                // Toggles the detail pictures, and the label and arrow follow the new state.
                boolean open = cashLl.getVisibility() != View.VISIBLE;
                cashLl.setVisibility(open ? View.VISIBLE : View.GONE);
                cashOpenTv.setText(open ? R.string.cash_pics_close : R.string.cash_pics_open);
                arrowImg.setRotation(open ? 90 : 0);
                break;
            case R.id.cash_open_ll1:
                Bundle noteBundle = new Bundle();
                // Sends the full note list; the reply replaces buyNotes wholesale.
                noteBundle.putParcelableArrayList("noteList", buyNotes);
                startActivityForResult(AddBuyNoteAct.class, noteBundle, REQUEST_BUY_NOTE);
                break;
            case R.id.edit_desc_tv:
            case R.id.save_desc_tv:
                // Both actions share one branch: edit starts editing and save ends it.
                editDesc(v.getId() == R.id.edit_desc_tv);
                break;
            case R.id.save_btn:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the RESULT_OK guard, whatever the request code, because the introduction
        // screen returns RESULT_DESC.
        if (resultCode == RESULT_DESC && data != null) {
            setIntroduction(data.getStringExtra("desc"));
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PIC:
                mainPic = new PicAndDescBean();
                // Only the first picked item is used, matching single selection mode.
                mainPic.setLocalMedia(PictureSelector.obtainMultipleResult(data).get(0));
                Tools.loadImg(this, mainPic.getPathToShow(), addCashPic);
                break;
            case REQUEST_PICS:
                ArrayList<PicAndDescBean> picList = data.getParcelableArrayListExtra("pics");
                // clear and addAll keep the list instance the adapter holds.
                pics.clear();
                pics.addAll(picList);
                picAdapter.notifyDataSetChanged();
                break;
            case REQUEST_BUY_NOTE:
                ArrayList<BuyBean> notes = data.getParcelableArrayListExtra("noteList");
                setBuyNotes(notes);
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and stops; special notes count
     * only after they are saved.
     */
    private void submit() {
        final String name = cashNameEt.getText().toString().trim();
        final String price = groupPriceEt.getText().toString().trim();
        if (mainPic == null) {
            toast("请选择主图");
        } else if (TextUtils.isEmpty(name)) {
            toast("请输入代金券名称");
        } else if (TextUtils.isEmpty(faceValue)) {
            toast("请选择正确的面值！");
        } else if (TextUtils.isEmpty(price)) {
            toast("请输入团购价");
        } else if (endTime == null) {
            toast("请选择结束时间！");
        } else if (specialDescs.size() == 0) {
            toast("请设置特别说明");
        } else {
            final HashMap<String, Object> params = new HashMap<>();
            params.put("shopId", ContactUtils.SHOPID);
            // Type "1" creates a coupon; type "2" updates the one given by cId.
            if (TextUtils.isEmpty(cId)) {
                params.put("type", "1");
            } else {
                params.put("cId", cId);
                params.put("type", "2");
            }
            params.put("name", name);
            // Saved notes are joined with commas, so "A" and "B" become "A,B".
            params.put("specialDesc", TextUtils.join(",", specialDescs));
            params.put("faceValue", faceValue);
            params.put("price", price);
            // A loaded begin time is sent back unchanged; a new coupon starts now.
            params.put("beginTime", TextUtils.isEmpty(beginTime) ? FORMAT.format(new Date()) : beginTime);
            params.put("endTime", FORMAT.format(endTime));
            params.put("introduction", introduction);
            // An empty note list is sent as null rather than as an empty list.
            params.put("bList", buyNotes.size() == 0 ? null : buyNotes);
            params.put("cList", pics);
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ResultBean resultBean = null;
                    try {
                        // The main picture is uploaded first, then each detail picture; once one
                        // upload returns false the && skips the later uploads, no post is made and
                        // resultBean stays null.
                        boolean uploaded = AddTaocanAct.uploadPic(mainPic);
                        for (PicAndDescBean pic : pics) {
                            uploaded = uploaded && AddTaocanAct.uploadPic(pic);
                        }
                        if (uploaded) {
                            // The main picture field is added only here, after the uploads, not
                            // with the other params.
                            params.put("pic", mainPic.getPic());
                            Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getWriteInterfaceUrl(),
                                    ContactUtils.CASH_WRITE_MOUDLAR, ContactUtils.UPDATE_CASH, params);
                            resultBean = JSON.parseObject(response.body().string(), ResultBean.class);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Always posts, with null after an IOException or a failed upload, which
                    // mHandler shows as a network error.
                    mHandler.obtainMessage(0, resultBean).sendToTarget();
                }
            }).start();
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
