/*
 * A Dialog subclass that only passes context and theme through to Dialog and adds nothing.
 */
package com.valdavia.shop.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * 营业时间选择框（BusinessStateAct 只声明了字段，未创建）
 */
public class ChooseTimeDialog extends Dialog {

    public ChooseTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
