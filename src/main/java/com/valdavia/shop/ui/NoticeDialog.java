/*
 * A centered confirm dialog with a title, a body and cancel and confirm buttons. Fields are bound
 * by ButterKnife in the constructor. Text setters show or hide each view depending on whether the
 * text is empty. updateBtnFg shows the divider between the buttons only when both are visible. It
 * runs after setBtnTv, after setBtnVisiable and in show; the single-button setters leave it to
 * those. Either button calls the optional listener and then dismisses the dialog.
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

/**
 * 通用提示框：标题、内容和取消/确定两个按钮，点外部不关闭
 */
public class NoticeDialog extends Dialog {

    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.dialog_content_tv)
    TextView dialogContentTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.dialog_btn_fg)
    ImageView dialogBtnFg;
    /**
     * Optional; when null, the buttons only dismiss.
     */
    private DialogBtnClickListener dialogBtnClick;

    public NoticeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_phone_dialog_view, null);
        // Binding must come before any setter below, since they all use the bound fields.
        ButterKnife.bind(this, view);
        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 70% of the display width: 1080 px gives 756 px.
        lp.width = (int) (d.getWidth() * 0.7);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Touching outside does not close the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void setGravity(int gravity) {
        dialogContentTv.setGravity(gravity);
    }

    /**
     * 空字符串隐藏对应的控件，颜色为0保持原色
     */
    public void setTitleContent(@NonNull String titleStr, @ColorRes int titleColor, @NonNull String contentStr, @ColorRes int contentColor) {
        setText(dialogTitleTv, titleStr, titleColor);
        setText(dialogContentTv, contentStr, contentColor);
    }

    public void setTitleStr(String titleStr, @ColorRes int titleColor) {
        setText(dialogTitleTv, titleStr, titleColor);
    }

    public void setContentStr(@StringRes int contentStr, @ColorRes int contentColor) {
        // A resource id of 0 becomes an empty string, which hides the content view.
        setText(dialogContentTv, contentStr == 0 ? "" : getContext().getString(contentStr), contentColor);
    }

    public void setContentStr(String contentStr) {
        // Unlike the other setters, this one always shows the view, even for empty text, and
        // leaves the color as it is.
        dialogContentTv.setVisibility(View.VISIBLE);
        dialogContentTv.setText(contentStr);
    }

    public NoticeDialog setCancelTxtColor(@StringRes int cancelStr, @ColorRes int cancelColor) {
        setText(cancelTv, cancelStr == 0 ? "" : getContext().getString(cancelStr), cancelColor);
        // Returns this for chaining; the divider is not refreshed here.
        return this;
    }

    public NoticeDialog setSureTxtColor(@StringRes int sureStr, @ColorRes int sureColor) {
        setText(sureTv, sureStr == 0 ? "" : getContext().getString(sureStr), sureColor);
        return this;
    }

    public void setBtnTv(@StringRes int cancelStr, @ColorRes int cancelColor, @StringRes int sureStr, @ColorRes int sureColor) {
        setCancelTxtColor(cancelStr, cancelColor);
        setSureTxtColor(sureStr, sureColor);
        updateBtnFg();
    }

    public void setBtnVisiable(boolean isCancelBtnVisiable, boolean isSureBtnVisiable) {
        cancelTv.setVisibility(isCancelBtnVisiable ? View.VISIBLE : View.GONE);
        sureTv.setVisibility(isSureBtnVisiable ? View.VISIBLE : View.GONE);
        updateBtnFg();
    }

    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }

    @Override
    public void show() {
        // Runs after super.show so the divider reflects the final button visibility from any
        // earlier setter.
        super.show();
        updateBtnFg();
    }

    private void setText(TextView tv, String str, @ColorRes int color) {
        // Null or empty text hides the view and leaves its old text and color as they were.
        if (str == null || str.equals("")) {
            tv.setVisibility(View.GONE);
            return;
        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(str);
        // A color of 0 keeps the current text color.
        if (color != 0) {
            tv.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    /**
     * 两个按钮都显示时才显示中间的分隔线
     */
    private void updateBtnFg() {
        boolean both = sureTv.getVisibility() == View.VISIBLE && cancelTv.getVisibility() == View.VISIBLE;
        dialogBtnFg.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    public interface DialogBtnClickListener {
        void sureBtn();

        void cancelBtn();
    }

    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.cancelBtn();
                }
                dismiss();
                break;
            case R.id.sure_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.sureBtn();
                }
                dismiss();
                break;
        }
    }
}
