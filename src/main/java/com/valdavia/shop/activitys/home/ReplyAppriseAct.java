/*
 * Screen for a merchant to reply to one customer review. The bundle read in initParms supplies the
 * review bean, a flag and a list position. initView shows the reviewer, the rating, one styled
 * line per reviewed goods and the review pictures, and attaches a watcher that strips spaces, caps
 * the reply at 140 characters and enables commit from 5 characters. Commit posts the trimmed reply
 * to one of two endpoints chosen by the flag. OkHttp callbacks only post messages to mHandler,
 * which on success returns position, evaluateId and replyContent to the caller via setResult and
 * closes the screen.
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
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.ApprisePicAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.AppriseGoodsBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.UserAppriseBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 回复评论
 */
public class ReplyAppriseAct extends BaseActivity {

    /**
     * Message code for a POST that returned a 2xx status with a parsed body. Network failures and
     * non-2xx responses are sent as ON_FAIL instead.
     */
    private static final int ADD_REPLY_SUCCESS = 2;

    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.icon_iv)
    RoundedImageView iconIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.apprise_ll)
    LinearLayout appriseLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.reply_et)
    EditText replyEt;
    @BindView(R.id.right_tv)
    TextView rightTv;

    /**
     * Review being answered; its evalId goes into the request and back into the result intent.
     * When the bundle has no "bean", initView shows nothing for the review.
     */
    private UserAppriseBean userAppriseBean = null;
    /**
     * Row index supplied by the caller, passed back unchanged in the result intent; -1 when the
     * bundle has no "position".
     */
    private int position = -1;
    private ApprisePicAdapter apprisePicAdapter = null;
    private List<AppriseGoodsBean> list = new ArrayList<>();
    /**
     * Endpoint selector: 1 sends through addShopReply, any other value through addGroupShopReply.
     */
    private int flag;
    /**
     * Trimmed reply text captured when commit is pressed.
     */
    private String replyContent;


    @Override
    public void initParms(Bundle parms) {
        // Bundle.getInt returns 0 for a missing key, so an absent flag selects addGroupShopReply.
        flag = parms.getInt("flag");
        userAppriseBean = (UserAppriseBean) parms.getSerializable("bean");
        position = parms.getInt("position", -1);
    }

    @Override
    public int getLayout() {
        return R.layout.act_reply_apprise;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.reply_apprise);

        backIv.setOnClickListener(this);
        commitTv.setOnClickListener(this);

        // Pictures appear three per row, with 5dp spacing converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext, 5), false));

        if (userAppriseBean != null) {
            Tools.loadImg(mContext, Tools.getPngUrl(userAppriseBean.getHeadPortrait()), iconIv);
            // The score string must parse as a float, for example "4.5" shows four and a half
            // stars; a null or non-numeric value makes parseFloat throw.
            ratingBar.setRating(Float.parseFloat(userAppriseBean.getShopScore()));

            nicknameTv.setText(userAppriseBean.getNickName());

            // Replaces the initial empty list with the bean's goods entries; each entry becomes
            // one row in appriseLl.
            list = userAppriseBean.getList();
            for (int i = 0; i < list.size(); i++) {
                AppriseGoodsBean appriseBean = list.get(i);
                appriseLl.addView(generateView(appriseBean));
            }

            apprisePicAdapter = new ApprisePicAdapter(mContext, R.layout.item_picture, userAppriseBean.getListPic());
            recyclerView.setAdapter(apprisePicAdapter);
        }

        //输入框内容变化监听器
        replyEt.addTextChangedListener(new TextWatcher() {
            // Reply length cap, enforced in afterTextChanged.
            private final int charMaxNum = 140;
            private int editStart;
            private int editEnd;
            // Set only in afterTextChanged, so onTextChanged compares against the length left by
            // the previous edit.
            int length;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Commit is enabled only at 5 or more characters: "good" (4) keeps it disabled and
                // greyed, "great" (5) enables it.
                if (s.length() >= 5) {
                    commitTv.setEnabled(true);
                    commitTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_btn_focus_bg));
                } else {
                    commitTv.setEnabled(false);
                    commitTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_btn_noclick_bg));
                }

                // Rebuilds the text with every space removed, for example "a b c" becomes "abc".
                // setText re-enters this watcher, and the second pass finds no space, so it stops
                // there.
                if (length < charMaxNum && s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str1 = "";
                    for (int i = 0; i < str.length; i++) {
                        str1 += str[i];
                    }
                    replyEt.setText(str1);
                    // Puts the cursor at the offset where the edit began.
                    replyEt.setSelection(start);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selection and length are recorded after every edit so the trim below can delete
                // at the cursor.
                editStart = replyEt.getSelectionStart();
                editEnd = replyEt.getSelectionEnd();
                length = replyEt.length();

                // At 141 characters the character before the cursor through the selection end is
                // removed. Changing s here calls this watcher again, so a longer paste is trimmed
                // one pass at a time until the length is back to 140.
                if (length > charMaxNum) {
                    s.delete(editStart - 1, editEnd);
                }
            }
        });
    }

    /**
     * 生成商品评价文本视图
     */
    private View generateView(AppriseGoodsBean appriseBean) {
        // Inflated with appriseLl as parent for layout params but not attached; initView adds the
        // returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_time, appriseLl, false);
        TextView appriseTv = view.findViewById(R.id.time_tv);

        // Full-width colon; a goods name "Tea" gives str1 "Tea：" of length 4. A null description
        // is appended as the text "null".
        String str1 = appriseBean.getGoodsName() + "：";
        String str2 = appriseBean.getDescr();

        String str = str1 + str2;

        Spannable span = new SpannableString(str);
        // Size 35 applies to the whole line and, as AbsoluteSizeSpan's single-argument form, is in
        // pixels.
        span.setSpan(new AbsoluteSizeSpan(35), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Characters 0 up to str1.length() (the name and colon) get the first colour, and the
        // description after them gets the second.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_34aeff)), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_333333)), str1.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        appriseTv.setText(span);
        return view;
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 过滤空格以及换行符
     *
     * @param editText 编辑框
     */
    public static void setEditTextInhibitInputSpace(final EditText editText) {
        // Returning null keeps the typed text and returning "" drops it. Here "" is returned only
        // for a space, a newline or an edit past index 139 while the field is empty at that
        // moment; every other case returns null.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = null;

                if (source.equals(" ") || source.equals("\n") || dend > 139) {
                    if (editText.getText().length() == 140) {
                    } else if (editText.getText().length() == 0) {
                        str = "";
                    }
                } else {
                    return null;
                }
                return str;
            }
        };
        // setFilters replaces the whole filter array, so any filter the EditText already had is
        // dropped.
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // With text entered, a dialog asks before leaving: its cancel callback closes the
                // screen and discards the draft, and its sure callback leaves the screen open.
                if (!TextUtils.isEmpty(replyEt.getText().toString())) {
                    activityBackNoticeDialog("是否放弃此次编辑？", new NoticeDialog.DialogBtnClickListener() {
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
            case R.id.commit_tv:
                // Trimming makes text that is only whitespace, such as a lone newline, count as
                // empty; that case disables commit instead of sending.
                replyContent = replyEt.getText().toString().trim();
                if (TextUtils.isEmpty(replyContent)) {
                    commitTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_dark_gray_bg));
                    commitTv.setEnabled(false);
                } else {
                    commitTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_btn_focus_bg));
                    commitTv.setEnabled(true);
                    // Both requests use the bean's evalId; only the endpoint and parameter name
                    // differ.
                    if (flag == 1) {
                        addShopReply(userAppriseBean.getEvalId(), replyContent);
                    } else {
                        addGroupShopReply(userAppriseBean.getEvalId(), replyContent);
                    }
                }
                break;
            case R.id.cancel_tv:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 提交商家回复
     */
    private void addShopReply(String evaluateId, String replyContent) {
        // The review id is sent under the key "evalId" to the "comment" module's "addShopReply".
        Map<String, String> params = new HashMap<>();
        params.put("evalId", evaluateId);
        params.put("replyContent", replyContent);
        // Every callback path sends a message whose handler calls hideLoading, so the loading
        // state opened here is always closed.
        showLoading();
        // OkHttp invokes this callback off the main thread, so it touches no views and hands each
        // outcome to mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "comment", "addShopReply", params, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() reads and closes the body, so it can be read only this once.
                        String str = response.body().string();
                        ResultBean resultBean = JSON.parseObject(str, ResultBean.class);

                        Message msg = mHandler.obtainMessage();
                        msg.what = ADD_REPLY_SUCCESS;
                        msg.obj = resultBean;

                        Bundle b = new Bundle();
                        // Carries the submitted text to the handler, which puts it in the result
                        // intent.
                        b.putString("replyContent", replyContent);

                        msg.setData(b);

                        mHandler.sendMessage(msg);

                    } else {
                        // Non-2xx responses are closed without reading the body and reported as a
                        // network failure.
                        response.close();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }
                } catch (IOException e) {
                    // A failure while reading the body is also reported as ON_FAIL.
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }


    /**
     * 提交回复（flag不为1时）
     */
    private void addGroupShopReply(String evaluateId, String replyContent) {
        // Same flow as addShopReply, but the id goes under "evaluateId" to "addTShopReply" of the
        // "commect" module.
        Map<String, String> params = new HashMap<>();
        params.put("evaluateId", evaluateId);
        params.put("replyContent", replyContent);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "commect", "addTShopReply", params, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String str = response.body().string();
                        ResultBean resultBean = JSON.parseObject(str, ResultBean.class);

                        Message msg = mHandler.obtainMessage();
                        msg.what = ADD_REPLY_SUCCESS;
                        msg.obj = resultBean;
                        Bundle b = new Bundle();
                        b.putString("replyContent", replyContent);

                        msg.setData(b);

                        mHandler.sendMessage(msg);

                    } else {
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

    //消息回调
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                //回复添加成功
                case ADD_REPLY_SUCCESS:
                    hideLoading();
                    ResultBean replyResultBean = (ResultBean) msg.obj;
                    // Result code "0" means the reply was accepted; the caller receives the row
                    // position, the review id and the reply text, and the screen closes.
                    if ("0".equals(replyResultBean.getResultcode())) {
                        Bundle data = msg.getData();
                        if (data != null) {
                            String replyContent = data.getString("replyContent");
                            Intent intent = new Intent();
                            intent.putExtra("position", position);
                            intent.putExtra("evaluateId", userAppriseBean.getEvalId());
                            intent.putExtra("replyContent", replyContent);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        // Any other code shows the server's description and keeps the screen open,
                        // so the reply can be sent again.
                        toast(replyResultBean.getResultdesc());
                    }

                    break;
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    // Covers transport failures, non-2xx statuses and body-read errors alike.
                    toast(R.string.bad_network);
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields of this activity.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to BaseActivity.
        return new Handler[]{mHandler};
    }
}
