/*
 * Shows a centred modal dialog with an optional title, message and up to two buttons, and reports
 * which button was pressed to a listener the caller sets. Both constructors run init(), which
 * inflates the layout and binds the annotated fields, so the setters can be called right after
 * construction and before show(). Most setters follow one rule: a resource id of 0, or an empty
 * string, hides the view, and a colour id of 0 leaves the current colour. The image between the
 * buttons is shown only when both buttons are visible; setBtnTv, setBtnVisiable and show()
 * recompute it, while the chaining setters leave it to show().
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xtwl.city.shop.R;

public class PhoneNoticeDialog extends Dialog {

    private LayoutInflater mInflater;


    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.dialog_btn_fg)
    ImageView dialogBtnFg;
    @BindView(R.id.dialog_content_tv)
    TextView dialogContentTv;

    public PhoneNoticeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public PhoneNoticeDialog(@NonNull Context context) {
        super(context);
        init();
    }


    /**
     * Builds the view once per instance: it inflates, binds the fields and sets the content, then
     * sizes the window to 70% of the display width, e.g. 1080 px gives 756 px, with wrapped height
     * and no cancel on an outside touch.
     */
    private void init() {
        mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.view_phone_dialog_view, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.getWidth() * 0.7);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Resource id overload: an id of 0 hides that view; otherwise the text is set, and the colour
     * is applied only when its colour id is non-zero. Any exception, such as one from an unknown
     * resource id, is printed and swallowed, so views after the failing step keep their previous
     * state.
     */
    public void setTitleContent(@StringRes int titleStr, @ColorRes int titleColor, @StringRes int contentStr, @ColorRes int contentColor) {
        try {
            if (titleStr != 0) {
                dialogTitleTv.setVisibility(View.VISIBLE);
                dialogTitleTv.setText(titleStr);
                if (titleColor != 0) {
                    dialogTitleTv.setTextColor(ContextCompat.getColor(getContext(), titleColor));
                }
            } else {
                dialogTitleTv.setVisibility(View.GONE);
            }

            if (contentStr != 0) {
                dialogContentTv.setVisibility(View.VISIBLE);
                dialogContentTv.setText(contentStr);
                if (contentColor != 0) {
                    dialogContentTv.setTextColor(ContextCompat.getColor(getContext(), contentColor));
                }
            } else {
                dialogContentTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String overload with the same rules, where an empty string hides the view; a null string
     * fails at equals and is likewise printed, not thrown.
     */
    public void setTitleContent(@NonNull String titleStr, @ColorRes int titleColor, @NonNull String contentStr, @ColorRes int contentColor) {
        try {
            if (!titleStr.equals("")) {
                dialogTitleTv.setVisibility(View.VISIBLE);
                dialogTitleTv.setText(titleStr);
                if (titleColor != 0) {
                    dialogTitleTv.setTextColor(ContextCompat.getColor(getContext(), titleColor));
                }
            } else {
                dialogTitleTv.setVisibility(View.GONE);
            }

            if (!contentStr.equals("")) {
                dialogContentTv.setVisibility(View.VISIBLE);
                dialogContentTv.setText(contentStr);
                if (contentColor != 0) {
                    dialogContentTv.setTextColor(ContextCompat.getColor(getContext(), contentColor));
                }
            } else {
                dialogContentTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this so calls can be chained; the divider is not recomputed here but in show().
     */
    public PhoneNoticeDialog setCancelTxtColor(@StringRes int cancelStr, @ColorRes int cancelColor) {
        if (cancelStr != 0) {
            cancelTv.setVisibility(View.VISIBLE);
            cancelTv.setText(getContext().getString(cancelStr));
            if (cancelColor != 0) {
                cancelTv.setTextColor(ContextCompat.getColor(getContext(), cancelColor));
            }
        } else {
            // Hiding cancel here leaves the divider as it was until show() or another button
            // method runs.
            cancelTv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Sets only text and visibility; any colour set earlier stays.
     */
    public PhoneNoticeDialog setSureTxt(@StringRes int sureStr) {
        if (sureStr != 0) {
            sureTv.setVisibility(View.VISIBLE);
            sureTv.setText(getContext().getString(sureStr));
        } else {
            sureTv.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Same as setSureTxt, plus a colour that is applied when sureColor is non-zero.
     */
    public PhoneNoticeDialog setSureTxtColor(@StringRes int sureStr, @ColorRes int sureColor) {
        if (sureStr != 0) {
            sureTv.setVisibility(View.VISIBLE);
            sureTv.setText(getContext().getString(sureStr));
            if (sureColor != 0) {
                sureTv.setTextColor(ContextCompat.getColor(getContext(), sureColor));
            }
        } else {
            sureTv.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Chaining counterpart of the title half of setTitleContent, with the same zero rules.
     */
    public PhoneNoticeDialog setTitleStr(@StringRes int titleStr, @ColorRes int titleColor) {
        if (titleStr != 0) {
            dialogTitleTv.setVisibility(View.VISIBLE);
            dialogTitleTv.setText(getContext().getString(titleStr));
            if (titleColor != 0) {
                dialogTitleTv.setTextColor(ContextCompat.getColor(getContext(), titleColor));
            }
        } else {
            dialogTitleTv.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * A contentStr of 0 hides the message even if text was set before.
     */
    public PhoneNoticeDialog setContentStr(@StringRes int contentStr, @ColorRes int contentColor) {
        if (contentStr != 0) {
            dialogContentTv.setVisibility(View.VISIBLE);
            dialogContentTv.setText(getContext().getString(contentStr));
            if (contentColor != 0) {
                dialogContentTv.setTextColor(ContextCompat.getColor(getContext(), contentColor));
            }
        } else {
            dialogContentTv.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Always makes the message visible, even for empty text, and keeps its current colour.
     */
    public PhoneNoticeDialog setContentStr(String contentStr) {
        dialogContentTv.setVisibility(View.VISIBLE);
        dialogContentTv.setText(contentStr);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Checked after super.show() so the divider matches the final button state, e.g. cancel
        // hidden and confirm shown gives no divider.
        if (sureTv.getVisibility() == View.VISIBLE && cancelTv.getVisibility() == View.VISIBLE) {
            dialogBtnFg.setVisibility(View.VISIBLE);
        } else {
            dialogBtnFg.setVisibility(View.GONE);
        }

    }



    /**
     * Applies the same 0-means-hidden rule to both buttons, then settles the divider at once
     * rather than waiting for show().
     */
    public void setBtnTv(@StringRes int cancelStr, @ColorRes int cancelColor, @StringRes int sureStr, @ColorRes int sureColor) {
        try {
            if (cancelStr != 0) {
                cancelTv.setVisibility(View.VISIBLE);
                cancelTv.setText(getContext().getString(cancelStr));
                if (cancelColor != 0) {
                    cancelTv.setTextColor(ContextCompat.getColor(getContext(), cancelColor));
                }
            } else {
                cancelTv.setVisibility(View.GONE);
            }

            if (sureStr != 0) {
                sureTv.setVisibility(View.VISIBLE);
                sureTv.setText(sureStr);
                if (sureColor != 0) {
                    sureTv.setTextColor(ContextCompat.getColor(getContext(), sureColor));
                }
            } else {
                sureTv.setVisibility(View.GONE);
            }

            if (sureTv.getVisibility() == View.VISIBLE && cancelTv.getVisibility() == View.VISIBLE) {
                dialogBtnFg.setVisibility(View.VISIBLE);
            } else {
                dialogBtnFg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Null until setDialogBtnClick is called; without it both buttons just dismiss.
     */
    private DialogBtnClickListener dialogBtnClick;

    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }
    /**
     * Changes visibility only, keeping text and colour, then recomputes the divider.
     */
    public void setBtnVisiable(boolean isCancelBtnVisiable,boolean isSureBtnVisiable){
        if(isCancelBtnVisiable){
            cancelTv.setVisibility(View.VISIBLE);
        }else{
            cancelTv.setVisibility(View.GONE);
        }
        if(isSureBtnVisiable){
            sureTv.setVisibility(View.VISIBLE);
        }else{
            sureTv.setVisibility(View.GONE);
        }
        if (sureTv.getVisibility() == View.VISIBLE && cancelTv.getVisibility() == View.VISIBLE) {
            dialogBtnFg.setVisibility(View.VISIBLE);
        } else {
            dialogBtnFg.setVisibility(View.GONE);
        }
    }
    public interface DialogBtnClickListener {
        public void sureBtn();

        public void cancelBtn();

    }

    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        // Routes by view id, since one handler serves both buttons.
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.cancelBtn();
                }
                // Dismisses after the callback, so the listener runs while the dialog is still
                // showing.
                dismiss();
                break;
            case R.id.sure_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.sureBtn();
                }
                // Confirm likewise dismisses whether or not a listener was set.
                dismiss();

                break;
        }
    }

}
