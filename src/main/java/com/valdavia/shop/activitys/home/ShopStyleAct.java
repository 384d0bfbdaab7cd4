/*
 * Shows a radio group of shop styles and pre-checks the button matching the "type" launch value.
 * On each later change it reads the checked button's label and passes it to changeType. Only the
 * back icon is handled in widgetClick, which closes the screen.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;

public class ShopStyleAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.out_radio_button)
    RadioButton outRadioButton;
    @BindView(R.id.group_radio_button)
    RadioButton groupRadioButton;
    @BindView(R.id.shopping_radio_button)
    RadioButton shoppingRadioButton;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    private String type;

    @Override
    public void initParms(Bundle parms) {
        // Defaults to "" when the key is missing, so the equals checks below never see null.
        type = parms.getString("type", "");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_style;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.switch_style);
        backIv.setOnClickListener(this);
        // "1", "2" and "3" check the out, group and shopping buttons; any other value leaves none
        // checked.
        if (type.equals("1")) {
            outRadioButton.setChecked(true);
        }
        if (type.equals("2")) {
            groupRadioButton.setChecked(true);
        }
        if (type.equals("3")) {
            shoppingRadioButton.setChecked(true);
        }
        // The listener is attached after the initial check, so pre-selecting from type does not
        // trigger changeType.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                // changeType receives the visible label text, not the button id or the type code.
                String result = radioButton.getText().toString();
                changeType(result);
            }
        });

    }


    private void changeType(String result) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
        }

    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
