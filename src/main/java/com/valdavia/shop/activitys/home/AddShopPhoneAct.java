/*
 * Lets the shop edit up to three contact name/phone rows, each an inflated row view held in
 * buyNoteLayout. doBusiness builds rows from the "noteList" extra and keeps a space-stripped copy
 * of the first three as originals. The back button compares the live rows and row count with that
 * copy to decide whether to ask before leaving. Save validates every row, then updatePhone posts
 * all six name/phone fields and passes the parsed reply to mHandler, which closes the screen when
 * the result code is "0".
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.BuyBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.NoEnterActionListener;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * describe:修改新增商家联系电话
 */
public class AddShopPhoneAct extends BaseActivity {
    /**
     * Message code mHandler uses for a parsed save reply; it is kept distinct from
     * ContactUtils.ON_FAIL, which the same switch also handles.
     */
    private static final int UPDATE_SHOP_SUCCESS = 3;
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
    @BindView(R.id.buy_note_layout)
    LinearLayout buyNoteLayout;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.edit_scroll)
    ScrollView editScroll;
    /**
     * Number of rows loaded from the intent. The back button treats any other current row count as
     * an edit, e.g. 2 loaded rows with one deleted gives 1 ≠ 2.
     */
    private int initialRowCount =0;
    private ArrayList<BuyBean> buyBeens;
    /**
     * Set by the back-button check and by checkPhoneChange; only the dialog's sureBtn resets it to
     * false.
     */
    private boolean isChange=false;
    /**
     * Space-stripped copies of the first three loaded rows. Slots with no loaded row keep "", so a
     * newly added row is compared against empty text.
     */
    private String originalLinkmanName1="";
    private String originalLinkmanTel1="";
    private String originalLinkmanName2="";
    private String originalLinkmanTel2="";
    private String originalLinkmanName3="";
    private String originalLinkmanTel3="";
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_add_phone;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.save);
        titleTv.setText(R.string.lxphone_str);
        addBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Without extras no row is added, so the layout starts empty and saving shows the
        // empty-list message.
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            buyBeens = extras.getParcelableArrayList("noteList");
            initialRowCount = buyBeens != null ? buyBeens.size() : 0;
            if (buyBeens == null || buyBeens.size() == 0) {
                // With no stored contacts one blank row is shown, and lastDelete hides its delete
                // icon because it is the only row.
                buyNoteLayout.addView(generateEditView(true));
                lastDelete();
            } else {
                BuyBean b;
                for (int i = 0; i < buyBeens.size(); i++) {
                     b = buyBeens.get(i);
                    View view = generateEditView(true);
                    EditText nameEt = (EditText) view.findViewById(R.id.link_man);
                    // Spaces are stripped on load just as in the change check and in validation,
                    // so an untouched row compares equal to its original.
                    nameEt.setText(b.getTitle().replace(" ",""));
                    EditText phoneEt = (EditText) view.findViewById(R.id.link_phone);
                    phoneEt.setText(b.getContent().replace(" ",""));
                    buyNoteLayout.addView(view);
                    // Called after each append so the first row's delete icon shows only once a
                    // second row exists.
                    lastDelete();
                    // Only indexes 0–2 are copied, matching the add button's three-row cap; any
                    // further loaded row is shown but has no original to compare with.
                    if (i == 0) {
                        originalLinkmanName1 = b.getTitle().replace(" ","");
                        originalLinkmanTel1 = b.getContent().replace(" ","");
                    } else if (i == 1) {
                        originalLinkmanName2 = b.getTitle().replace(" ","");
                        originalLinkmanTel2 = b.getContent().replace(" ","");
                    } else if (i == 2) {
                        originalLinkmanName3 = b.getTitle().replace(" ","");
                        originalLinkmanTel3 = b.getContent().replace(" ","");
                    }
                }
            }
        }
    }
    /**
     * Installs one filter in place of any existing ones. A space, a newline or an edit ending past
     * offset 139 is rejected (returns "") only while the field is still empty; all other input is
     * accepted unchanged (returns null).
     */
    public static void setEditTextInhibitInputSpace(final EditText editText){
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                if (source.equals(" ") || source.equals("\n") || dend>139)
                    if (editText.getText().length()==0){
              return "";
            }else {
                    return null;
                }
                return null;
            }

        };

        editText.setFilters(new InputFilter[] { filter });

    }
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                // A changed row count counts as an edit even when the remaining rows match their
                // originals.
                if (initialRowCount!=buyNoteLayout.getChildCount()) {
                    isChange = true;
                }
                checkPhoneChange();
                if (isChange) {
                    // cancelBtn discards the edit and closes the screen; sureBtn clears the flag
                    // and stays, so the next back press runs the whole check again.
                    activityBackNoticeDialog("是否放弃此次编辑？", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {
                        finish();
                        }

                        @Override
                        public void sureBtn() {
                        isChange = false;
                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.right_tv:
                validateAndSave();
                break;
            case R.id.add_btn:
                // The cap of three matches the three name/phone pairs that updatePhone can send.
                if (buyNoteLayout.getChildCount()==3){
                    toast("最多添加三个联系信息");
                }else {
                    buyNoteLayout.addView(generateEditView(true));
                    lastDelete();
                }
                // The delay lets the new row lay out before scrolling; the scroll also runs when
                // the cap blocks the add.
                editScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        editScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                },300);
                break;
        }
    }
    /**
     * Rebuilds the rows as BuyBean values and compares them position by position with the
     * originals; it can only set isChange, never clear it. Example: a row loaded as ("A","123")
     * whose phone is edited to "124" matches on name, then sets the flag on the phone comparison.
     * With zero rows nothing is compared.
     */
    private void checkPhoneChange(){
        int count = buyNoteLayout.getChildCount();
        String linkmanName2;
        String linkmanTel1;
        String linkmanTel2;
        String linkmanName1;
        String linkmanName3;
        String linkmanTel3;
        BuyBean buyBean;
        ArrayList<BuyBean>list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View view = buyNoteLayout.getChildAt(i);
            EditText nameEt = (EditText) view.findViewById(R.id.link_man);
            EditText phoneEt = (EditText) view.findViewById(R.id.link_phone);
            String title = nameEt.getText().toString().replace(" ","");
            String content = phoneEt.getText().toString().replace(" ","");
            buyBean = new BuyBean();
            buyBean.setTitle(title);
            buyBean.setContent(content);
            list.add(buyBean);
        }
        if(list.size()==1){
            linkmanName1 = list.get(0).getTitle();
            linkmanTel1 = list.get(0).getContent();
            if (!originalLinkmanName1.equals(linkmanName1)){
                isChange = true;
            }else if (!originalLinkmanTel1.equals(linkmanTel1)){
                isChange = true;
            }
        }
        if(list.size()==2){
            linkmanName1 = list.get(0).getTitle();
            linkmanTel1 = list.get(0).getContent();
            linkmanName2 = list.get(1).getTitle();
            linkmanTel2 = list.get(1).getContent();
            if (!originalLinkmanName1.equals(linkmanName1)){
                isChange = true;
            }else if (!originalLinkmanTel1.equals(linkmanTel1)){
                isChange = true;
            }
            else if (!originalLinkmanName2.equals(linkmanName2)){
                isChange = true;
            }else if (!originalLinkmanTel2.equals(linkmanTel2)){
                isChange = true;
            }
        }
        if(list.size()==3){
            linkmanName1 = list.get(0).getTitle();
            linkmanTel1 = list.get(0).getContent();
            linkmanName2 = list.get(1).getTitle();
            linkmanTel2 = list.get(1).getContent();
            linkmanName3 = list.get(2).getTitle();
            linkmanTel3 = list.get(2).getContent();
            if (!originalLinkmanName1.equals(linkmanName1)){
                isChange = true;
            }else if (!originalLinkmanTel1.equals(linkmanTel1)){
                isChange = true;
            }
            else if (!originalLinkmanName2.equals(linkmanName2)){
                isChange = true;
            }else if (!originalLinkmanTel2.equals(linkmanTel2)){
                isChange = true;
            }else if (!originalLinkmanName3.equals(linkmanName3)){
                isChange = true;
            }else if (!originalLinkmanTel3.equals(linkmanTel3)){
                isChange = true;
            }
        }
    }
    /**
     * Always sends all six fields; pairs beyond the list size stay "", e.g. two rows send empty
     * linkmanName3 and linkmanTel3.
     */
    private void updatePhone(ArrayList<BuyBean> list) {
        String linkmanName1="";
        String linkmanTel1="";
        String linkmanName2="";
        String linkmanTel2="";
        String linkmanName3="";
        String linkmanTel3="";
        if (list.size()==1){
            linkmanName1 = list.get(0).getTitle();
            linkmanTel1 = list.get(0).getContent();
        }
        if (list.size()==2){
            linkmanName1 = list.get(0).getTitle();
            linkmanTel1 = list.get(0).getContent();
            linkmanName2 = list.get(1).getTitle();
            linkmanTel2 = list.get(1).getContent();
        }
        if (list.size()==3){
            linkmanName1 = list.get(0).getTitle();
            linkmanTel1 = list.get(0).getContent();
            linkmanName2 = list.get(1).getTitle();
            linkmanTel2 = list.get(1).getContent();
            linkmanName3 = list.get(2).getTitle();
            linkmanTel3 = list.get(2).getContent();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId",ContactUtils.SHOPID);
        params.put("linkmanName1",linkmanName1);
        params.put("linkmanTel1",linkmanTel1);
        params.put("linkmanName2",linkmanName2);
        params.put("linkmanTel2",linkmanTel2);
        params.put("linkmanName3",linkmanName3);
        params.put("linkmanTel3",linkmanTel3);
        showLoading();
        // Results reach the UI only as mHandler messages: UPDATE_SHOP_SUCCESS with the parsed
        // ResultBean, or ON_FAIL for a non-2xx status, a body read error or a network failure.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "updateServiceTel", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // ON_FAIL is the handler's network-failure code. A non-2xx response reuses it.
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        hideLoading();
                        String str = response.body().string();
                        ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPDATE_SHOP_SUCCESS;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        // Closes the unread response before reporting the failure.
                        response.close();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }

            }


        });
    }
    /**
     * @param isShowDelete 是否显示删除按钮
     * @return view
     */
    private View generateEditView(boolean isShowDelete) {
        // Inflated with buyNoteLayout as parent for its layout params but not attached; each
        // caller adds it and then calls lastDelete.
        final View view = this.getLayoutInflater().inflate(R.layout.item_add_phone, buyNoteLayout, false);
        final ImageView delete = (ImageView) view.findViewById(R.id.delete_tv);
        EditText manEt = (EditText) view.findViewById(R.id.link_man);
        EditText phoneEt = (EditText) view.findViewById(R.id.link_phone);
        manEt.setOnEditorActionListener(new NoEnterActionListener());
        phoneEt.setOnEditorActionListener(new NoEnterActionListener());
        // Passing false hides the icon; every call here passes true, which leaves the first row's
        // icon to lastDelete.
        if (!isShowDelete) {
            delete.setVisibility(View.INVISIBLE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NoticeDialog dialog = new NoticeDialog(AddShopPhoneAct.this, R.style.myDialogTheme);
                dialog.setContentStr("是否删除该信息？");
                dialog.setBtnTv(R.string.cancel_str, 0, R.string.sure_str, 0);
                dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {
                        dialog.dismiss();
                    }

                    @Override
                    public void sureBtn() {
                        // Re-running lastDelete after a removal hides the icon on a sole remaining
                        // row, so deletion cannot empty the list.
                        buyNoteLayout.removeView(view);
                        lastDelete();
                    }
                });
                dialog.show();
            }
        });
        return view;
    }
    /**
     * Each row is stripped of spaces and checked in order: name present, phone present, phone at
     * least 8 characters. The message is overwritten row by row, so the last failing row decides
     * it; e.g. row 1 with no name and row 2 with phone "1234567" shows the 8-15 digit message.
     * Only valid rows go into the list, and nothing is sent if any row failed.
     */
    private void validateAndSave() {
        int count = buyNoteLayout.getChildCount();
        ArrayList<BuyBean>list = new ArrayList<>();
        String toastStr = "";
        for (int i = 0; i < count; i++) {
            View  view = buyNoteLayout.getChildAt(i);
            EditText nameEt = (EditText) view.findViewById(R.id.link_man);
            EditText phoneEt = (EditText) view.findViewById(R.id.link_phone);
            String title = nameEt.getText().toString().replace(" ","");
            String content = phoneEt.getText().toString().replace(" ","");
            if (TextUtils.isEmpty(title)) {
                toastStr = "请输入联系人姓名";
            }else if (TextUtils.isEmpty(content)){
                toastStr = "请输入联系人电话";
            }else if (content.length()<8){
                toastStr = "请输入8-15位电话";
            }else {
                BuyBean buyBean = new BuyBean();
                buyBean.setTitle(title);
                buyBean.setContent(content);
                list.add(buyBean);
            }
        }

        if (TextUtils.isEmpty(toastStr)) {
            // The list can be empty here only when there are no rows at all, since any invalid
            // row sets a message.
            if (list.size() != 0 ){
                updatePhone(list);
            }else {
                toast("请输入购买须知信息");
            }
        } else {
            toast(toastStr);
        }
    }
    /**
     * Changes only the first row's icon: hidden when it is the sole row, shown otherwise. It
     * expects at least one row to be present.
     */
    private void lastDelete(){
        if (buyNoteLayout.getChildCount()==1){
            View view = buyNoteLayout.getChildAt(0);
            final ImageView delete = (ImageView) view.findViewById(R.id.delete_tv);
            delete.setVisibility(View.INVISIBLE);
        }else {
            View view = buyNoteLayout.getChildAt(0);
            final ImageView delete = (ImageView) view.findViewById(R.id.delete_tv);
            delete.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * Every save outcome ends here, where toasts and finish() run.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ContactUtils.ON_FAIL:
                    toast(R.string.bad_network);
                    hideLoading();
                    break;
                case UPDATE_SHOP_SUCCESS:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    // On result code "0" the screen closes; any other code shows the server's
                    // resultdesc and keeps the edits on screen.
                    if ("0".equals(resultBean.getResultcode())) {
                        finish();
                    } else {
                        AddShopPhoneAct.this.toast(resultBean.getResultdesc());
                    }
            }

        }
    };

}
