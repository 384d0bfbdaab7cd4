/*
 * Sets up a screen with a back icon, back label and title, and guards leaving it. A tap on the
 * back icon and the system back key both open the same confirmation dialog, and only that dialog's
 * confirm button finishes the activity. Beyond the bound views, the methods share no state.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.ui.NoticeDialog;

/**新增优惠券页面
 * @ClassName: CreateCouponsAct
 */
public class CreateCouponsAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_create_coupons;
    }

    @Override
    public void initView(View view) {
        // Registers the activity itself as the icon's click listener; widgetClick then matches the
        // icon by its id.
        backIv.setOnClickListener(this);
        backTv.setText("");
        titleTv.setText("新增团购套餐");
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                showExitAskDialog();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{null};
    }


    /**
     * 退出时的提示框
     */
    private void showExitAskDialog() {
        NoticeDialog dialog = new NoticeDialog(this, R.style.myDialogTheme);
        dialog.setTitleContent("", 0, "是否保存本次编辑？", 0);
        dialog.setBtnTv(R.string.cancel_str, 0, R.string.save, 0);
        dialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void cancelBtn() {
            }
            @Override
            public void sureBtn() {
                // Finishing here is the only exit, since both the back icon and the back key lead
                // to this dialog.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the key never closes the screen directly.
        showExitAskDialog();
    }
}
