/*
 * A dialog for replying to one customer review. The constructor inflates the layout and fills the
 * reviewer's avatar, nickname, text and star rating from the bean. It then limits what the reply
 * field accepts and enables the commit button only while the reply has at least five characters.
 * On commit, a non-empty reply goes to the ReplyListener; cancel just closes the dialog.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.UserAppriseBean;
import com.valdavia.shop.tools.Tools;

public class ShopReplyDialog extends Dialog implements View.OnClickListener {

    //view 集合
    private View dialogView = null;
    private ImageView icon_iv = null;
    private TextView nickname_tv = null;
    private TextView content_tv = null;
    private RatingBar ratingBar = null;
    private EditText reply_et = null;
    private TextView commit_tv = null;
    private TextView cancel_tv = null;

    private Context mContext = null;
    private LayoutInflater mInflater = null;
    private UserAppriseBean userAppriseBean = null;
    private ReplyListener replyListener = null;

    private String replyContent = null;

    /**
     * userAppriseBean may be null, and the header views then keep whatever the layout gives them.
     */
    public ShopReplyDialog(Context context, int theme, UserAppriseBean userAppriseBean) {
        super(context, theme);

        mContext = context;
        this.userAppriseBean = userAppriseBean;

        initView();
    }


    private void initView() {
        mInflater = LayoutInflater.from(mContext);
        dialogView = mInflater.inflate(R.layout.dialog_shop_reply, null);
        setContentView(dialogView);

        //添加回复
        commit_tv = (TextView) dialogView.findViewById(R.id.commit_tv);
        commit_tv.setOnClickListener(this);

        //取消
        cancel_tv = (TextView) dialogView.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);


        icon_iv = (ImageView) dialogView.findViewById(R.id.icon_iv);
        nickname_tv = (TextView) dialogView.findViewById(R.id.nickname_tv);
        content_tv = (TextView) dialogView.findViewById(R.id.content_tv);
        ratingBar = (RatingBar) dialogView.findViewById(R.id.ratingBar);
        reply_et = (EditText) dialogView.findViewById(R.id.reply_et);


        if (userAppriseBean != null) {
            Tools.loadImg(mContext, Tools.getPngUrl(userAppriseBean.getHeadPortrait()), icon_iv);
            // The shop score arrives as a string and is parsed here, so it must hold a number such
            // as "4.5" or parsing throws.
            ratingBar.setRating(Float.parseFloat(userAppriseBean.getShopScore()));
            nickname_tv.setText(userAppriseBean.getNickName());
            content_tv.setText(userAppriseBean.getReplyContent());
        }



        setEditTextInhibitInputSpace(reply_et);

        // The enabled state comes from the text length after each change. For example, 4
        // characters leaves commit disabled and grey, and 5 enables it and darkens it. Until the
        // first edit, the button keeps the state the layout gives it.
        reply_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 5) {
                    commit_tv.setEnabled(true);
                    commit_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                }else {
                    commit_tv.setEnabled(false);
                    commit_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    public interface ReplyListener {
        public void addReply(String content);
    }


    //过滤输入空格回车，并限制长度
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // The filter rejects an insert when the inserted text is exactly one space or one newline.
        // Pasted text that merely contains spaces still passes. It also rejects any edit whose
        // replaced range ends past index 139. Typing at the end of a 139-character reply gives
        // dend 139, which is accepted, but at 140 characters dend is 140 and input stops, so typed
        // replies top out at 140.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                if (source.equals(" ") || source.equals("\n")||dend >139)
                    return "";
                // Returning null keeps the source unchanged. Returning "" drops it.
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any length or other filter set on this
        // EditText elsewhere is discarded.
        editText.setFilters(new InputFilter[]{filter});
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog closes first, then the text is still read from reply_et. An empty reply
            // only resets the button and sends nothing. A non-empty one is passed to replyListener
            // without a null check, so setReplyListener must be called before the user can commit.
            case R.id.commit_tv:
                dismiss();
                replyContent = reply_et.getText().toString();
                if (TextUtils.isEmpty(replyContent)) {
                    commit_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_dadada));
                    commit_tv.setEnabled(false);
                } else {
                    commit_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_34aeff));
                    commit_tv.setEnabled(true);
                    replyListener.addReply(replyContent);
                }
                break;
            case R.id.cancel_tv:
                dismiss();
                break;

        }
    }

    public ReplyListener getReplyListener() {
        return replyListener;
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }
}
