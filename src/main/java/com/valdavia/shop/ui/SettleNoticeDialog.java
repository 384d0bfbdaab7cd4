/*
 * Shows a centered notice dialog with an optional title, a content text and up to two buttons. The
 * constructor inflates the layout, binds the annotated fields through ButterKnife and sizes the
 * window, so every setter can be called right after construction. Setters that take resource ids
 * treat 0 as "hide this view" or, for colors, "keep the layout's color". The separator image is
 * visible only when both buttons are; setBtnTv, setBtnVisiable and show recompute it. A click on
 * either button notifies the optional DialogBtnClickListener and then dismisses.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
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

/**
 * 结算注意事项说明
 */
public class SettleNoticeDialog extends Dialog {

  /**
   * Filled by ButterKnife.bind in init, which the constructor calls, so these are set before any
   * public method runs.
   */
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
  private LayoutInflater mInflater;
  private DialogBtnClickListener dialogBtnClick;

  public SettleNoticeDialog(@NonNull Context context, @StyleRes int themeResId) {
    super(context, themeResId);
    init();
  }

  /**
   * Changes only the content text's gravity, not the window's position.
   */
  public void setGravity(int gravity){
    dialogContentTv.setGravity(gravity);
  }

  private void init(){
    mInflater = LayoutInflater.from(getContext());
    View view = mInflater.inflate(R.layout.settle_notice_dialog_view, null);
    // Binds against the inflated view directly, so the fields are ready before setContentView
    // attaches it.
    ButterKnife.bind(this, view);
    setContentView(view);

    Window dialogWindow = getWindow();
    dialogWindow.setGravity(Gravity.CENTER);
    WindowManager wmanager = dialogWindow.getWindowManager();
    Display display = wmanager.getDefaultDisplay();
    WindowManager.LayoutParams p = dialogWindow.getAttributes();
    // Width is 80% of the display width, e.g. 1080 px gives 864 px; height follows the content.
    p.width = (int) (display.getWidth() * 0.8);
    p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(p);

    // Touches outside the dialog do not close it.
    setCanceledOnTouchOutside(false);
  }

  public void setTitleContent(@StringRes int titleTxt, @ColorRes int titleColor,
                              @StringRes int contentTxt, @ColorRes int contentColor){
    // Any exception, e.g. from an unknown resource id, is printed and swallowed, so the views stay
    // as far as they were already set.
    try{
      if(titleTxt != 0){
        dialogTitleTv.setVisibility(View.VISIBLE);
        dialogTitleTv.setText(titleTxt);
        if(titleColor != 0){
          dialogTitleTv.setTextColor(ContextCompat.getColor(getContext(), titleColor));
        }
      }else{
        dialogTitleTv.setVisibility(View.GONE);
      }

      if(contentTxt != 0){
        dialogContentTv.setVisibility(View.VISIBLE);
        dialogContentTv.setText(contentTxt);
        if(contentColor != 0){
          dialogContentTv.setTextColor(ContextCompat.getColor(getContext(), contentColor));
        }
      }else{
        dialogContentTv.setVisibility(View.GONE);
      }
    }catch (Exception e){
      e.printStackTrace();
    }

  }

  /**
   * An empty string hides its view. Only the title is parsed as HTML; the content is shown as
   * plain text. A null string throws inside the try and is swallowed like any other exception.
   */
  public void setTitleContent(@NonNull String titleTxt, @ColorRes int titleColor,
                              @NonNull String contentTxt, @ColorRes int contentColor){
    try{
      if(!titleTxt.equals("")){
        dialogTitleTv.setVisibility(View.VISIBLE);
        dialogTitleTv.setText(Html.fromHtml(titleTxt));
        if(titleColor != 0){
          dialogTitleTv.setTextColor(ContextCompat.getColor(getContext(), titleColor));
        }
      }else{
        dialogTitleTv.setVisibility(View.GONE);
      }

     if(!contentTxt.equals("")){
        dialogContentTv.setVisibility(View.VISIBLE);
        dialogContentTv.setText(contentTxt);
       if(contentColor != 0){
         dialogContentTv.setTextColor(ContextCompat.getColor(getContext(), contentColor));
       }
      }else{
        dialogContentTv.setVisibility(View.GONE);
      }
    }catch (Exception e){
      e.printStackTrace();
    }

  }



  /**
   * Returns this for chaining; unlike setBtnTv it does not update the separator, which show()
   * recomputes later.
   */
  public SettleNoticeDialog setCancelTxtColor(@StringRes int cancelStr, @ColorRes int cancelColor) {
    if (cancelStr != 0) {
      cancelTv.setVisibility(View.VISIBLE);

      cancelTv.setText(getContext().getString(cancelStr));

      if (cancelColor != 0) {
        cancelTv.setTextColor(ContextCompat.getColor(getContext(), cancelColor));
      }
    } else {
      cancelTv.setVisibility(View.GONE);
    }

    return this;
  }

  public SettleNoticeDialog setSureTxtColor(@StringRes int sureStr, @ColorRes int sureColor) {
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
   * A 0 id hides the title; a 0 color keeps the layout's color.
   */
  public SettleNoticeDialog setTitleStr(@StringRes int titleStr, @ColorRes int titleColor) {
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

  public SettleNoticeDialog setTitleStr(String titleStr, @ColorRes int titleColor) {
    // Null or empty text hides the title.
    if (!TextUtils.isEmpty(titleStr)) {
      dialogTitleTv.setVisibility(View.VISIBLE);

      dialogTitleTv.setText(titleStr);

      if (titleColor != 0) {
        dialogTitleTv.setTextColor(ContextCompat.getColor(getContext(), titleColor));
      }
    } else {

      dialogTitleTv.setVisibility(View.GONE);
    }

    return this;
  }

  public SettleNoticeDialog setContentStr(@StringRes int contentStr, @ColorRes int contentColor) {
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
   * Always shows the content view, even for null or empty text, and leaves its color unchanged.
   */
  public SettleNoticeDialog setContentStr(String contentStr) {

    dialogContentTv.setVisibility(View.VISIBLE);

    dialogContentTv.setText(contentStr);
    return this;
  }

  @Override
  public void show() {
    super.show();
    // Separator visibility is recomputed after super.show() from the current button visibility, so
    // button changes made through any setter before show are reflected.
    if (sureTv.getVisibility() == View.VISIBLE && cancelTv.getVisibility() == View.VISIBLE) {
      dialogBtnFg.setVisibility(View.VISIBLE);
    } else {
      dialogBtnFg.setVisibility(View.GONE);
    }
  }

  /**
   * Sets both buttons in one call. A 0 string id hides that button, then the separator is
   * recomputed from the result.
   */
  public void setBtnTv(@StringRes int cancelStr, @ColorRes int cancelColor,
                       @StringRes int sureStr, @ColorRes int sureColor) {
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

  public void setDialogBtnClick(DialogBtnClickListener dialogBtnClick) {
    this.dialogBtnClick = dialogBtnClick;
  }

  public interface DialogBtnClickListener {
    void cancelBtn();

    void sureBtn();
  }

  /**
   * Only toggles visibility; the text and colors set earlier stay.
   */
  public void setBtnVisiable(boolean isCancelBtnVisiable, boolean isSureBtnVisiable) {
    if (isCancelBtnVisiable) {
      cancelTv.setVisibility(View.VISIBLE);
    } else {
      cancelTv.setVisibility(View.GONE);
    }
    if (isSureBtnVisiable) {
      sureTv.setVisibility(View.VISIBLE);
    } else {
      sureTv.setVisibility(View.GONE);
    }

    if (sureTv.getVisibility() == View.VISIBLE && cancelTv.getVisibility() == View.VISIBLE) {
      dialogBtnFg.setVisibility(View.VISIBLE);
    } else {
      dialogBtnFg.setVisibility(View.GONE);
    }

  }

  /**
   * The listener is notified before dismiss, and the dialog is dismissed even when no listener is
   * set.
   */
  @OnClick({R.id.cancel_tv, R.id.sure_tv})
  public void onViewClicked(View view) {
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
