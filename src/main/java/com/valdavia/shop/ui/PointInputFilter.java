/*
 * Limits a numeric text field to total_length characters overall and decimal_length digits after
 * the point, and refuses a point typed at the very start. Android calls filter for each edit;
 * returning an empty string rejects the change and returning source keeps it.
 */
package com.valdavia.shop.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class PointInputFilter implements InputFilter {

    private int decimal_length = 2;
    private int total_length = 5;

    public PointInputFilter() {
    }


    /**
     * Requires the decimal part to be shorter than the total, so (5, 5) throws while (5, 2)
     * matches the defaults.
     */
    public PointInputFilter(int total_length, int decimal_length) {
        //设置小数点的长度
        if (decimal_length >= total_length) {
            throw new IllegalArgumentException("小数部分长度不能大于总长度");
        }
        this.decimal_length = decimal_length;
        this.total_length = total_length;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // Length after the edit, e.g. dest "12.3" with "45" typed and nothing replaced gives 4 - 0
        // + 2 = 6, over the default 5, so it is refused.
        if ((dest.length() - (dend - dstart) + source.length()) > total_length) {
            source = "";
        } else {
            String sValue = source.toString();//当前输入的值
            String dValue = dest.toString();//之前的值

            String[] splitArray = dValue.split("\\.");

            int dotIndex = dValue.indexOf(".");
            switch (splitArray.length) {
                case 0:// eg: .
                    if (dstart == 1) {//eg: .11
                        if (sValue.length() > decimal_length) {
                            source = "";
                        }
                    }
                    break;
                case 1:
                    if (dotIndex == -1 && dstart == 0) {//输入数据的位置在第一个位置
                        if (dend - dstart == dValue.length()) {
                            if (".".equals(sValue)) {//源数据全部被取代，则不能输入.
                                source = "";
                            }
                            break;
                        }
                        if (".".equals(sValue)) {
                            source = "";
                            break;
                        }
                    }
                    break;
                case 2:
                    // e.g. dest "1.2" with "34" typed after the point: 1 - 0 + 2 = 3 exceeds 2
                    // decimals, so it is refused.
                    if (dstart > dotIndex) {//对小数点后面的数据进行处理，dstart ,dend为当前输入数据的范围下标
                        if ((splitArray[1].length() - (dend - dstart) + sValue.length()) > decimal_length) {
                            source = "";
                        }
                    }
                    break;
                default:
                    // 这里不做处理
                    break;
            }


        }
        return source;
    }
}
