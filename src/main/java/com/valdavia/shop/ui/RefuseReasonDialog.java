/*
 * Shows a bottom-anchored dialog where the user types a remark, and hands any non-empty remark to
 * a CommitListener. The constructor inflates the layout and binds the view fields. It sizes the
 * window to the full display width and a fifth of its height, then wires three listeners. A
 * TextWatcher mirrors the text length into a counter, and a show listener focuses the field and
 * raises the soft keyboard. The send handler rejects empty text with a toast; otherwise it
 * dismisses the dialog and then passes the text on.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.tools.ToastUtils;

public class RefuseReasonDialog extends Dialog {
    @BindView(R.id.remark_edit)
    EditText remarkEdit;
    @BindView(R.id.sendbutton)
    Button sendButton;
    private View dialogView;
    private String shopKey; //店铺key
    @BindView(R.id.current_length_txt)
    TextView currentLengthTxt;
    /**
     * Null until setCommitListener is called; send still dismisses the dialog then, but nothing
     * receives the remark.
     */
    private CommitListener commitListener; //提交回调
    public RefuseReasonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        dialogView = LayoutInflater.from(context).inflate(R.layout.refuse_reason_dialog, null);
        // Binding must come before any use of remarkEdit, sendButton or currentLengthTxt below,
        // because those fields stay null until the binding assigns them from dialogView.
        ButterKnife.bind(this, dialogView);
        setContentView(dialogView);
        WindowManager mWM = this.getWindow().getWindowManager();
        Display mDisplay = mWM.getDefaultDisplay();
        WindowManager.LayoutParams mAttributes = this.getWindow().getAttributes();
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens, so the
        // sheet keeps the height set below.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Example: on a display 1920 pixels high the window is (int)(1920 * 0.2) = 384 pixels
        // tall.
        mAttributes.height = (int) (mDisplay.getHeight() * 0.2);
        mAttributes.width = mDisplay.getWidth();
        this.getWindow().setAttributes(mAttributes);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Counts the whole current text rather than the change, so typing, pasting and
               // setRemarkTxt all refresh the counter; "abc" shows 3.
               currentLengthTxt.setText(String.valueOf(remarkEdit.getText().toString().length()));
            }
        });
        //显示时弹出键盘
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                remarkEdit.setFocusable(true);
                remarkEdit.setFocusableInTouchMode(true);
                remarkEdit.requestFocus();
                // The keyboard request is posted to run after the focus change; toggleSoftInput
                // flips keyboard visibility rather than forcing it open.
                remarkEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        //弹出键盘
                        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only zero length is rejected; a remark made only of spaces passes.
                if(TextUtils.isEmpty(remarkEdit.getText().toString())){
                    ToastUtils.getInstance(getContext()).showMessage(getContext().getString(R.string.empty_error_str));
                }else {
                    // Dismissal comes before the callback, and the EditText still holds the text
                    // when the listener reads it.
                    dismiss();
                    if(getCommitListener()!=null){
                        getCommitListener().commit(remarkEdit.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * remarkContext must not be null, since length() is called on it. setText also fires the
     * TextWatcher, so the counter updates. Putting the cursor at the end, e.g. index 5 for
     * "hello", lets typing continue the text.
     */
    public void setRemarkTxt(String remarkContext){
        remarkEdit.setText(remarkContext);
        remarkEdit.setSelection(remarkContext.length());
    }

    public CommitListener getCommitListener() {
        return commitListener;
    }

    public void setCommitListener(CommitListener commitListener) {
        this.commitListener = commitListener;
    }

    /**
     * Receives the non-empty remark when send is pressed.
     */
    public interface CommitListener{
        void commit(String remark);
    }
}
