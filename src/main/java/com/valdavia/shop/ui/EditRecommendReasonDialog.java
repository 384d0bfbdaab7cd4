/*
 * Edits a recommendation reason in a full-width dialog anchored to the bottom of the screen. Save
 * posts the current text on the default EventBus as an EditRecommendReasonEvent and closes, so the
 * result goes to EventBus subscribers rather than to a listener on the dialog. Cancel and outside
 * taps close without posting. On show, the text field takes focus with the cursor at the end and
 * the soft keyboard is toggled.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.events.EditRecommendReasonEvent;

import org.greenrobot.eventbus.EventBus;

public class EditRecommendReasonDialog extends Dialog {
    @BindView(R.id.cancelTv)
    TextView cancelTv;
    @BindView(R.id.saveTv)
    TextView saveTv;
    @BindView(R.id.recommendReasonEt)
    EditText recommendReasonEt;

    public EditRecommendReasonDialog(@NonNull Context context) {
        // Without an explicit theme, myDialogTheme is used.
        this(context, R.style.myDialogTheme);
    }

    public EditRecommendReasonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The content must be set before ButterKnife.bind(this), because binding a Dialog looks up
        // views in its window.
        setContentView(R.layout.dialog_edit_recommend_reason);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            // Window size and gravity are applied only when a window exists.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        initView();

    }

    public void setContent(String content) {
        recommendReasonEt.setText(content);
    }

    private void initView() {
        setCanceledOnTouchOutside(true);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is posted as is, including when it is empty.
                EventBus.getDefault().post(new EditRecommendReasonEvent(recommendReasonEt.getText().toString()));
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The posted task runs after show returns, once the field is attached. new Handler() uses
        // the calling thread's looper.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                recommendReasonEt.requestFocus();
                recommendReasonEt.setSelection(recommendReasonEt.getText().length());
                showInputMethod();
            }
        });
    }

    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so if the keyboard is already showing this
        // call hides it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
