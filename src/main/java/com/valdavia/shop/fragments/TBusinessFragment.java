/*
 * Lets the merchant pick business categories and hand them on for joining. Tapping the category
 * text opens ChooseTypeAct with type "2" and code 5. onActivityResult takes the returned
 * checked-type map and parent type, and setmCheckedTypeBeen turns them into the visible label and
 * the comma-separated typeIds. The join button reads typeIds, so a selection has to come back
 * before joining does anything beyond a toast.
 */
package com.valdavia.shop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.join.ChooseTypeAct;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.beans.TypeResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @Description: 经营品类
 */
public class TBusinessFragment extends BaseFragment {

    @BindView(R.id.business_type_tv)
    TextView businessTypeTv;
    @BindView(R.id.join_btn)
    Button joinBtn;

    /**
     * Request code for the category screen; onActivityResult compares this value against the
     * result code it receives.
     */
    public static final int CHOOSE_PINPEI_RESULT = 5;       //表示从选择品类界面的跳转

    /**
     * Event code passed to sendClick when join is pressed with a selection present.
     */
    public static final int TUANGOU_JOIN_BTN_CLICK = 18;

    private int jympType = 1;

    private Map<String, TypeResult.ResultBean.TypeBean> mCheckedBeanMap = new HashMap<>(2);
    private TypeResult.ResultBean.TypeBean mFatherTypeBeen;
    /**
     * Ids of the last chosen categories, each followed by a comma, e.g. "7,9,"; stays empty until
     * a selection comes back.
     */
    private StringBuffer typeIds = new StringBuffer(); //分类的id

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuangou_business;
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
        Bundle bundle;
        switch (v.getId()) {
            case R.id.join_btn:
                // Ids go out with int type 2 under event 18; with no selection yet only a toast is
                // shown.
                if (typeIds != null && typeIds.length() > 0) {
                    bundle = new Bundle();
                    bundle.putString("ids", typeIds.toString());
                    bundle.putInt("type", 2);
                    sendClick(TUANGOU_JOIN_BTN_CLICK, bundle);
                } else {
                    toast("请选择经营品类");
                }
                break;
            case R.id.business_type_tv:
                bundle = new Bundle();
                // Here "type" is the string "2", while the join bundle puts an int 2.
                bundle.putString("type", "2");
                startActivityForResult(ChooseTypeAct.class, bundle, CHOOSE_PINPEI_RESULT);
                break;

        }
    }

    /***
     *
     * @param requestCode  请求返回code
     * @param resultCode   结果返回code
     * @param data         返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results that carry data and have result code 5 update the selection; other codes or
        // a null Intent leave the previous selection as it was.
        if (data != null) {

            switch (resultCode) {
                case CHOOSE_PINPEI_RESULT:
                    //把分类信息显示到页面上
                    mCheckedBeanMap = (Map<String, TypeResult.ResultBean.TypeBean>) data.getExtras().getSerializable("checkTypeBeen");
                    //子类的父品类
                    mFatherTypeBeen = (TypeResult.ResultBean.TypeBean) data.getExtras().getSerializable("fatherTypeBean");
                    setmCheckedTypeBeen();
                    break;
            }
        }
    }

    /***
     * 保存当前页面的经营品类名称
     */
    private void setmCheckedTypeBeen() {
        // Builds both outputs in one pass over the map in its iteration order, e.g. entries A (id
        // 7) and B (id 9) give names "A,B," and ids "7,9,". A null or empty map changes nothing,
        // so the old ids and label stay.
        StringBuffer buffer = new StringBuffer();
        if (mCheckedBeanMap != null && mCheckedBeanMap.size() > 0) {
            //重新选择时只保留本次选中的分类id
            typeIds.setLength(0);
            Iterator<Map.Entry<String, TypeResult.ResultBean.TypeBean>> entries = mCheckedBeanMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, TypeResult.ResultBean.TypeBean> entry = entries.next();
                buffer.append(entry.getValue().getSupTypeName());
                buffer.append(",");
                typeIds.append(entry.getValue().getSupTypeId());
                typeIds.append(",");
            }

            // Only the name list drops its trailing comma, e.g. "A,B," becomes "A,B" and the label
            // reads "Parent-A,B"; typeIds keeps its trailing comma. The label takes the parent
            // name from mFatherTypeBeen, so the result has to carry fatherTypeBean as well.
            if (buffer.toString().length() > 0) {
                String childTypeName = buffer.toString().substring(0, buffer.length() - 1);
                businessTypeTv.setText(mFatherTypeBeen.getSupTypeName() + "-" + childTypeName);
            }
        }
    }
}
