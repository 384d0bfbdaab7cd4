/*
 * Shows a centered notice with a title, a shop amount and a platform amount, each amount followed
 * by 元, and one confirm button. The five-argument constructor stores the three texts before init,
 * because init ends in initData, which writes them into the bound views. The single-argument
 * constructor leaves them null, so each amount shows as "null元". Confirm runs an optional listener
 * and then closes the dialog.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xtwl.city.shop.R;

public class ActivityNoticeDialog extends Dialog {
    private LayoutInflater mInflater;
    private String title;
    private String shopMoneyStr;
    private String platMoneyStr;
    @BindView(R.id.dialog_title_tv)
    TextView dialogTitleTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.shop_money)
    TextView shopMoney;
    @BindView(R.id.plat_money)
    TextView platMoney;
    private DialogBtnClickListener dialogBtnClick;

    /**
     * The fields must be assigned before init(), because initData reads them during construction.
     */
    public ActivityNoticeDialog(@NonNull Context context, @StyleRes int themeResId, String title, String shopMoneyStr, String platMoneyStr) {
        super(context, themeResId);
        this.title = title;
        this.shopMoneyStr = shopMoneyStr;
        this.platMoneyStr = platMoneyStr;
        init();
    }

    public ActivityNoticeDialog(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.view_activity_dialog, null);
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
        // Touching outside does not close the notice; the confirm button closes it.
        setCanceledOnTouchOutside(false);
        initData();
    }

    private void initData() {
        dialogTitleTv.setText(title);
        // Plain string concatenation: a shopMoneyStr of "12.5" shows "12.5元".
        shopMoney.setText(shopMoneyStr + "元");
        platMoney.setText(platMoneyStr + "元");
    }

    public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
        this.dialogBtnClick = dialogBtnClick;
    }

    /**
     * dismiss() runs after the listener returns, and runs even when no listener is set.
     */
    @OnClick(R.id.sure_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                if (dialogBtnClick != null) {
                    dialogBtnClick.sureBtn();
                }
                dismiss();
                break;
        }
    }

    public interface DialogBtnClickListener {
        void sureBtn();
    }
}
