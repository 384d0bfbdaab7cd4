/*
 * Shows a centred modal dialog with a title, a text field and cancel and confirm buttons, and
 * passes the entered text to a listener the caller sets. Both constructors run init(), which
 * inflates the layout, binds the annotated fields and sizes the window, so the setters work right
 * after construction. Button clicks reach onViewClicked: cancel notifies and dismisses, while
 * confirm hands over non-empty text and dismisses, or warns and shakes the field when the text is
 * empty.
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

public class NoticeWithEditDialog extends Dialog {

    private LayoutInflater mInflater;


    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.dialog_btn_fg)
    ImageView dialogBtnFg;
    @BindView(R.id.dialog_content_et)
    ClearEditText dialogContentEt;


    public NoticeWithEditDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    public NoticeWithEditDialog(@NonNull Context context) {
        super(context);
        init();
    }


    private void init() {
        mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.view_notice_edit_dialog_view, null);
        // The bound fields stay null until this call, which is why init() runs in both
        // constructors before any setter can be used.
        ButterKnife.bind(NoticeWithEditDialog.this, view);
        setContentView(view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 80% of the display width, e.g. a 1080 px display gives 864 px; the height wraps the
        // content.
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    public void setInputType(int type){
        dialogContentEt.setInputType(type);
    }

    /**
     * Takes a string resource id; an id not in the resources makes getString throw.
     */
    public void setDialogTitleTv(@StringRes int strValue) {
        if (!dialogTitleTv.isShown()) {
            dialogTitleTv.setVisibility(View.VISIBLE);
        }
        dialogTitleTv.setText(getContext().getString(strValue));
    }

    public void setDialogContentTv(String strValue) {
        if (!dialogContentEt.isShown()) {
            dialogContentEt.setVisibility(View.VISIBLE);
        }
        dialogContentEt.setText(strValue);
    }



    /**
     * Set via setDialogBtnClick; null until then.
     */
    private DialogBtnClickListener dialogBtnClick;

    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }

    /**
     * Replaces every existing filter on the field with a single character cap.
     */
    public void setLengthFilter(int maxLength){
        dialogContentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

    }

    public interface DialogBtnClickListener {
        public void sureBtn(String content);

        public void cancelBtn();

    }

    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.cancelBtn();
                }
                // Cancel dismisses whether or not a listener is set.
                dismiss();
                break;
            case R.id.sure_tv:
                // With no listener set, confirm neither checks the text nor dismisses.
                if (dialogBtnClick != null) {
                    // Empty input keeps the dialog open, shows a toast and shakes the field so the
                    // user can retry.
                    if(!TextUtils.isEmpty(dialogContentEt.getText().toString())){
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

}
