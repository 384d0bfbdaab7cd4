/*
 * Collects the takeaway shop's categories and delivery mode and hands them to the host on submit.
 * Tapping the category text opens ChooseTypeAct. onActivityResult then rebuilds typeIds and the
 * shown label from the returned map. The join button sends typeIds and the delivery choice through
 * sendClick. typeIds is the state shared between these paths, and submit refuses while it is
 * empty.
 */
package com.valdavia.shop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.join.ChooseTypeAct;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.beans.TypeResult;

import java.util.Map;

/**
 * 外卖入驻：经营品类和配送方式，提交以 8 交给宿主（addShopByType）
 */
public class WaimaiBusinessFragment extends BaseFragment {

    @BindView(R.id.business_type_tv)
    TextView businessTypeTv;
    @BindView(R.id.self_dispatch_rb)
    RadioButton selfDispatchRb;
    @BindView(R.id.join_btn)
    Button joinBtn;

    /**
     * This is used as the request code for ChooseTypeAct and is matched against the result code in
     * onActivityResult.
     */
    public static final int CHOOSE_PINPEI_RESULT = 5;

    public static final int WAIMAI_JOIN_BTN_CLICK = 8;

    /**
     * 选中的子品类 id，逗号结尾，如 "3,7,"
     */
    private StringBuffer typeIds = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waimai_business;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        businessTypeTv.setOnClickListener(this);
        joinBtn.setOnClickListener(this);
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void widgetClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.join_btn:
                // Without a chosen category, nothing is sent and only a toast appears.
                if (typeIds.length() > 0) {
                    bundle.putString("ids", typeIds.toString());
                    bundle.putInt("type", 1);
                    // 1 商家自配送，2 平台配送
                    bundle.putString("dispatchtype", selfDispatchRb.isChecked() ? "1" : "2");
                    sendClick(WAIMAI_JOIN_BTN_CLICK, bundle);
                } else {
                    toast("请选择经营品类");
                }
                break;
            case R.id.business_type_tv:
                bundle.putString("type", "1");
                startActivityForResult(ChooseTypeAct.class, bundle, CHOOSE_PINPEI_RESULT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This matches on resultCode, not requestCode, so ChooseTypeAct has to finish with result
        // code 5 for the choice to apply.
        if (data != null && resultCode == CHOOSE_PINPEI_RESULT) {
            Map<String, TypeResult.ResultBean.TypeBean> checked = (Map<String, TypeResult.ResultBean.TypeBean>) data.getExtras().getSerializable("checkTypeBeen");
            TypeResult.ResultBean.TypeBean father = (TypeResult.ResultBean.TypeBean) data.getExtras().getSerializable("fatherTypeBean");
            // A null or empty map keeps the previous selection and label.
            if (checked != null && checked.size() > 0) {
                // typeIds is cleared first, so a new choice replaces the old one instead of
                // extending it.
                typeIds.setLength(0);
                StringBuffer names = new StringBuffer();
                for (TypeResult.ResultBean.TypeBean bean : checked.values()) {
                    names.append(bean.getSupTypeName()).append(",");
                    typeIds.append(bean.getSupTypeId()).append(",");
                }
                // Example: father "Food" with checked names A and B and ids 3 and 7 gives typeIds
                // "3,7," and the label "Food-A,B"; the last comma is cut only from the names. The
                // order follows the map's iteration, and father's name is read whenever the map is
                // non-empty.
                businessTypeTv.setText(father.getSupTypeName() + "-" + names.substring(0, names.length() - 1));
            }
        }
    }
}
