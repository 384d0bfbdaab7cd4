/*
 * Asks for one text value in a centered dialog at 80% of the display width, with a title, cancel
 * and confirm. Callers configure it after construction through setters for input type, title,
 * initial text and maximum length, and receive the result through a two-method listener. Confirm
 * passes the text on only when it is non-empty; otherwise it shows a toast and shakes the field.
 * Cancel notifies the listener and always closes.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.valdavia.shop.tools.ToastUtils;

public class DiscountEditDialog extends Dialog {

    /**
     * 标题
     */
    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    /**
     * 取消按钮
     */
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    /**
     * 确定按钮
     */
    @BindView(R.id.sure_tv)
    TextView sureTv;
    /**
     * 两个按钮的分隔线
     */
    @BindView(R.id.dialog_btn_fg)
    ImageView dialogBtnFg;
    @BindView(R.id.dialog_content_et)
    ClearEditText dialogContentEt;
    private LayoutInflater mInflater;

    /**
     * Dialog按钮点击监听
     */
    private DialogBtnClickListener dialogBtnClick;

    public DiscountEditDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public DiscountEditDialog(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.set_discount_dialog_view, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The value is an android.text.InputType flag set, passed straight to the field.
     */
    public void setInputType(int type) {
        dialogContentEt.setInputType(type);
    }

    /**
     * Takes a string resource id, not text. isShown is false until the dialog is on screen, so a
     * call made before show always sets VISIBLE. Either way the title ends up visible.
     */
    public void setDialogTitleTv(@StringRes int strValue) {
        if (!dialogTitleTv.isShown()) {
            dialogTitleTv.setVisibility(View.VISIBLE);
        }
        dialogTitleTv.setText(getContext().getString(strValue));
    }

    /**
     * The text replaces anything already in the field, and the field ends up visible.
     */
    public void setDialogContentTv(String strValue) {
        if (!dialogContentEt.isShown()) {
            dialogContentEt.setVisibility(View.VISIBLE);
        }
        dialogContentEt.setText(strValue);
    }

    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }

    /**
     * Replaces all existing filters with a single length cap. For example, 5 stops input after
     * five characters; a later call keeps only its own cap.
     */
    public void setLengthFilter(int length) {
        dialogContentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.cancelBtn();
                }
                dismiss();
                break;
            // Without a listener, confirm does nothing and the dialog stays open.
            case R.id.sure_tv:
                if (dialogBtnClick != null) {
                    // The check is on the raw text, so whitespace-only input counts as content.
                    // The dialog closes only on this path, so an empty entry leaves it open to be
                    // corrected.
                    if (!TextUtils.isEmpty(dialogContentEt.getText().toString())) {
                        dialogBtnClick.sureBtn(dialogContentEt.getText().toString());
                        dismiss();
                    }else{
                        ToastUtils.getInstance(getContext()).showMessage("请输入内容");
                        dialogContentEt.startShakeAnimation();
                    }
                }
                break;
        }
    }

    /**
     * sureBtn receives the non-empty entered text; cancelBtn runs just before the dialog closes.
     */
    public interface DialogBtnClickListener {
        void sureBtn(String text);
        void cancelBtn();
    }
}
