/*
 * Builds a single-line text entry dialog. Builder collects the title, hint, length limit, space
 * rule and initial text, and build() calls the private constructor, which inflates the layout and
 * wires the views in initView. While the user types, a watcher greys out and disables the sure
 * button for empty text and warns about a leading space. On sure, the trimmed text is validated
 * and, if it passes, handed to the AddTypeListener given through setAddTypeListener before the
 * dialog closes; cancel only closes it. The listener must be set before a valid confirm, since it
 * is called directly.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.xtwl.city.shop.R;

/**
 * 描述：
 * 1、统一模板，对外提供接口
 * 2、设置修改的编辑框
 */
public class SetTypeDialog extends Dialog implements View.OnClickListener {

  private Context mContext;
  private String hintName;
  private int maxLength;
  private boolean spaceInnerAllowed;

  private LayoutInflater mInflater;
  private View dialogView;
  private TextView cancelBtn;
  private TextView sureBtn;
  private EditText type_et;
  private String value;
  private TextView titleTv;

  private AddTypeListener addTypeListener;
  private String inputText;
  private String content;
  private String titleName;

  /**
   * Used by the Builder; content becomes the initial text of the edit box.
   */
  private SetTypeDialog(Context context, int themeResid, @Nullable String hint, int maxLength, boolean spaceInnerAllowed, String content) {
    super(context, themeResid);
    this.mContext = context;
    this.hintName = hint;
    this.maxLength = maxLength;
    this.spaceInnerAllowed = spaceInnerAllowed;
    this.content = content;
  }

  private SetTypeDialog(Context context, int themeResid, @Nullable String hint ,String value , int maxLength, boolean spaceInnerAllowed){
    super(context,themeResid);
    this.mContext = context;
    this.hintName = hint;
    this.value = value;
    this.maxLength = maxLength;
    this.spaceInnerAllowed = spaceInnerAllowed;
  }

  /**
   * Runs the view setup at once, so the built dialog is ready to show. titleName is assigned
   * before initView because initView copies it into the title view.
   */
  private SetTypeDialog(Builder builder) {
    this(builder.mContext, R.style.myDialogTheme, builder.hintName, builder.maxLength, builder.spaceInnerAllowed, builder.contentName);
    titleName = builder.titleName;
    initView();
  }

  private void initView() {

    mInflater = LayoutInflater.from(mContext);
    dialogView = mInflater.inflate(R.layout.dialog_set_type, null);
    setContentView(dialogView);
    cancelBtn = (TextView) dialogView.findViewById(R.id.cancel_tv);
    sureBtn = (TextView) dialogView.findViewById(R.id.sure_tv);

    cancelBtn.setOnClickListener(this);
    sureBtn.setOnClickListener(this);
    type_et = (EditText) dialogView.findViewById(R.id.type_et);
    titleTv = (TextView) dialogView.findViewById(R.id.dialog_set_type_title);

    titleTv.setText(titleName);
    // Falls back to a generated hint when none is given, e.g. maxLength 10 gives 限10字.
    if (!TextUtils.isEmpty(hintName)) {
      type_et.setHint(hintName);
    } else {
      type_et.setHint("限" + maxLength + "字");
    }

    // Content is set before the length filter and the watcher are attached, so it is not cut to
    // maxLength and does not trigger the sure-button update.
    type_et.setText(content);

    type_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

    type_et.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Empty text disables the sure button and uses the lighter color; any character, even a
        // lone space, enables it.
        if (s.length() != 0) {
          sureBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
          sureBtn.setEnabled(true);
        } else {
          sureBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
          sureBtn.setEnabled(false);
        }

        String input = s.toString();
        // The warning is repeated on every edit for as long as the text starts with a space.
        if (input.startsWith(" ")) {
          Toast.makeText(getContext(), R.string.error_start_with_space, Toast.LENGTH_SHORT).show();
        }
      }
    });

    type_et.setOnEditorActionListener(new NoEnterActionListener());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel_tv:
        dismiss();
        break;
      case R.id.sure_tv:

        // Trimming means whitespace-only input, which the watcher accepted, is rejected here:
        // three spaces trim to empty and show the empty-content toast. With spaceInnerAllowed
        // false, "a b" is rejected for its inner space.
        inputText = type_et.getText().toString().trim();
        //如果内容为空
        if (TextUtils.isEmpty(inputText)) {
          Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
        } else if (inputText.startsWith(" ")) {
          //如果内容以空格开头
          Toast.makeText(getContext(), R.string.error_start_with_space, Toast.LENGTH_SHORT).show();
        } else if (!spaceInnerAllowed && inputText.contains(" ")) {
          //如果不允许空格
          Toast.makeText(getContext(), "不能包含空格", Toast.LENGTH_SHORT).show();
        } else {
          // The listener receives the trimmed text, and the dialog closes only after the listener
          // returns.
          addTypeListener.updateType(inputText);
          dismiss();
        }
        break;
      default:
        break;
    }

  }

  public AddTypeListener getAddTypeListener() {
    return addTypeListener;
  }

  public void setAddTypeListener(AddTypeListener addTypeListener) {
    this.addTypeListener = addTypeListener;
  }

  /**
   * Fields left unset keep Java defaults: null strings, maxLength 0, and inner spaces disallowed.
   */
  public static class Builder {
    Context mContext;
    String titleName;
    String hintName;
    int maxLength;
    boolean spaceInnerAllowed;
    String contentName;

    public Builder(Context context) {
      this.mContext = context;
    }

    public Builder setHintName(String hintName) {
      this.hintName = hintName;
      return this;
    }

    public Builder setMaxLength(int maxLength) {
      this.maxLength = maxLength;
      return this;
    }

    public Builder setSpaceInnerAllowed(boolean allowed) {
      this.spaceInnerAllowed = allowed;
      return this;
    }

    public Builder setTitleName(String titleName) {
      this.titleName = titleName;
      return this;
    }

    public Builder setContent(String contentName) {
      this.contentName = contentName;
      return this;
    }

    public SetTypeDialog build() {
      return new SetTypeDialog(this);
    }
  }

  public interface AddTypeListener {
    void updateType(String value);
  }
}
