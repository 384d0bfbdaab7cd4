/*
 * Prompts for a numeric amount. The constructor inflates the layout and wires the buttons, and a
 * watcher enables the sure button only while the box has text. On sure, non-empty text is
 * converted with NumberUtils.getBigDecimal and rejected with a toast when it equals zero;
 * otherwise the raw text goes to the AddTypeListener and the dialog closes.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;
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
import com.valdavia.shop.tools.NumberUtils;

import java.math.BigDecimal;

public class SetValueDialog extends Dialog implements View.OnClickListener {

  private Context mContext;

  private LayoutInflater mInflater;
  private View dialogView;
  private TextView cancelBtn;
  private TextView sureBtn;
  private EditText type_et;

  private AddTypeListener addTypeListener;
  private String inputText;


  public SetValueDialog(Context context, int themeResid){
    super(context,themeResid);
    this.mContext = context;

    initView();
  }


  private void initView() {
    mInflater = LayoutInflater.from(mContext);
    dialogView = mInflater.inflate(R.layout.dialog_other_value, null);
    setContentView(dialogView);
    cancelBtn = (TextView) dialogView.findViewById(R.id.cancel_tv);
    sureBtn = (TextView) dialogView.findViewById(R.id.sure_tv);

    cancelBtn.setOnClickListener(this);
    sureBtn.setOnClickListener(this);
    type_et = (EditText) dialogView.findViewById(R.id.type_et);
    type_et.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if(s.length() != 0){
          sureBtn.setEnabled(true);
        }else{
          sureBtn.setEnabled(false);
        }
      }
    });

    // setFilters replaces the whole filter array, so PointInputFilter(6, 1) is the only filter on
    // the box.
    type_et.setFilters(new InputFilter[]{new PointInputFilter(6, 1)});
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel_tv:
        dismiss();
        break;
      case R.id.sure_tv:
        inputText = type_et.getText().toString();
        // Empty text does nothing, leaving the dialog open without a message.
        if (!TextUtils.isEmpty(inputText)) {

          BigDecimal valueBigDecimal = NumberUtils.getBigDecimal(inputText);
          // Zero is tested on the converted value's double, so any text that converts to zero
          // shows the toast and keeps the dialog open.
          if (valueBigDecimal.doubleValue() == 0){

            Toast.makeText(getContext(), "金额不能为0", Toast.LENGTH_SHORT).show();
          }else{
            // The listener gets the text as typed, not the converted number, and must already be
            // set at this point.
            addTypeListener.updateType(inputText);
            dismiss();
          }

        }

        break;
      default:
        break;
    }

  }

  public interface AddTypeListener {
    void updateType(String value);
  }

  public AddTypeListener getAddTypeListener() {
    return addTypeListener;
  }

  public void setAddTypeListener(AddTypeListener addTypeListener) {
    this.addTypeListener = addTypeListener;
  }
}
