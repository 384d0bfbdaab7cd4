/*
 * Shows and edits a shop's settings. Average price and trading area are edited in place, while the
 * special description, business hours and offered services are edited on other screens and shown
 * here only as set or not set. Each onResume fetches the settings, and mHandler passes a
 * successful result to setDetail, which stores the bean, records baselines for the two text fields
 * and updates the labels. Tapping a row opens SetShopAct with the loaded bean, or ShopServiceAct
 * with the current service ids. Saving posts only the two text values, and back asks whether to
 * save when either field differs from its baseline.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.ShopSetResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 门店设置
 */

public class ShopSettingAct extends BaseActivity {

    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.average_ll)
    LinearLayout averageLl;
    @BindView(R.id.avg_et)
    EditText avgEt;
    @BindView(R.id.shop_circle_ll)
    LinearLayout shopCircleLl;
    @BindView(R.id.circle_et)
    EditText circleEt;
    @BindView(R.id.special_ll)
    LinearLayout specialLl;
    @BindView(R.id.special_tv)
    AppCompatTextView specialTv;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.time_tv)
    AppCompatTextView timeTv;
    @BindView(R.id.service_ll)
    LinearLayout serviceLl;
    @BindView(R.id.service_tv)
    AppCompatTextView serviceTv;
    /**
     * Two special-description texts from the server. The label reads as set when either one is
     * non-empty, and the save button requires at least one.
     */
    private String specialDesc, specialDesc1;
    /**
     * Message codes for mHandler. They share its switch with ContactUtils.ON_FAIL, so they must
     * differ from that value.
     */
    private static final int GET_DETAIL_SUCCESS = 2;
    private static final int SET_DETAIL_SUCCESS = 3;
    private static final int SET_DETAIL_FAIL = 4;
    /**
     * Business-hours description from the server. The save button refuses while it is empty.
     */
    private String businessTime;
    private List<ShopSetResultBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Last loaded settings, null until the first successful load. It is passed whole to SetShopAct
     * and is the source of the service id string.
     */
    private ShopSetResultBean shopSetResultBean = null;
    /**
     * Field texts captured at the moment of saving. updateInfo sends each one only when it is
     * non-empty.
     */
    private String avgStr, circleStr;
    /**
     * Baselines, holding the last non-empty server values of the two fields, null until one
     * arrives. Back compares the fields against them to decide whether to ask about saving.
     */
    private String setAvg, setCircle;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_group_shop;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Sets up the title bar as cancel and save and makes the three rows clickable. All clicks
        // arrive in widgetClick.
        backIv.setVisibility(View.GONE);
        titleTv.setText(R.string.shop_setting);
        rightTv.setText(R.string.save);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);
        backTv.setOnClickListener(this);
        backTv.setVisibility(View.VISIBLE);
        backTv.setText(R.string.cancel_str);
        specialLl.setOnClickListener(this);
        timeLl.setOnClickListener(this);
        serviceLl.setOnClickListener(this);
    }

    /**
     * Refetches on every resume, so the labels reflect changes saved in SetShopAct or
     * ShopServiceAct. The two text fields are overwritten with non-empty server values unless the
     * user has edited them since the last load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        shopSetInfo();
    }

    /**
     * Posts a read request for the shop's settings. A successful parse goes to mHandler as
     * GET_DETAIL_SUCCESS, and a non-2xx reply or network failure goes as ON_FAIL.
     */
    private void shopSetInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShopT",
                "querySetShopList", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                String str = response.body().string();
                                ShopSetResultBean resultBean = JSON.parseObject(str, ShopSetResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = GET_DETAIL_SUCCESS;
                                msg.obj = resultBean;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.special_ll:

                bundle = new Bundle();
                // The special row sends flag 4 and the hours row sends flag 3. The bean is null if
                // no load has finished yet.
                bundle.putInt("flag", 4);
                bundle.putSerializable("shopSetResultBean", shopSetResultBean);
                startActivity(SetShopAct.class, bundle);

                break;
            case R.id.time_ll:
                bundle = new Bundle();
                bundle.putInt("flag", 3);
                bundle.putSerializable("shopSetResultBean", shopSetResultBean);
                startActivity(SetShopAct.class, bundle);
                break;
            case R.id.service_ll:
                String service = "";
                // Builds a comma list with a trailing comma, for example ids 3 and 5 give "3,5,".
                // If nothing is loaded yet, or the list is empty, "" is sent and the next screen
                // starts with nothing selected.
                if (shopSetResultBean != null && shopSetResultBean.getResult().getList() != null
                        && shopSetResultBean.getResult().getList().size() != 0) {
                    for (int i = 0; i < shopSetResultBean.getResult().getList().size(); i++) {
                        service = service + shopSetResultBean.getResult().getList().get(i).getServiceId() + ",";
                    }
                }

                bundle = new Bundle();
                // The value is a String stored through putSerializable. ShopServiceAct reads it
                // back with getString, which returns it because the stored object is a String.
                bundle.putSerializable("service", service);
                startActivity(ShopServiceAct.class, bundle);
                break;
            case R.id.back_tv:
                // Null baselines become "" so the equals calls below cannot throw, and an
                // untouched empty field then counts as unchanged.
                if (TextUtils.isEmpty(setAvg)) {
                    setAvg = "";
                }
                if (TextUtils.isEmpty(setCircle)) {
                    setCircle = "";
                }

                // For example, a baseline of "50" with the field at "50" and the trading area
                // unchanged closes at once. A field of "60" raises the dialog.
                if (setAvg.equals(avgEt.getText().toString()) && setCircle.equals(circleEt.getText().toString())) {
                    finish();
                } else {
                    // Saving from this dialog skips the checks the save button applies and calls
                    // updateInfo directly.
                    isSaveNoticeDialog("是否保存本次编辑？", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {
                            finish();
                        }

                        @Override
                        public void sureBtn() {
                            avgStr = avgEt.getText().toString();
                            circleStr = circleEt.getText().toString();
                            updateInfo();
                        }
                    });
                }
                break;
            case R.id.right_tv:
                avgStr = avgEt.getText().toString();
                circleStr = circleEt.getText().toString();
                // Checks run in order and stop at the first failure: average price, then special
                // description, then business hours. Trading area is optional.
                if (TextUtils.isEmpty(avgStr)) {
                    toast("请设置人均消费金额！");
                    return;
                }
                if (TextUtils.isEmpty(specialDesc) && TextUtils.isEmpty(specialDesc1)) {
                    toast("请设置特别说明！");
                    return;
                }
                if (TextUtils.isEmpty(businessTime)) {
                    toast("请设置营业时间说明！");
                    return;
                }
                updateInfo();
                break;
        }
    }

    private void updateInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // Empty values are left out of the request rather than sent as empty strings, so clearing
        // the trading area sends no tradingArea at all.
        if (!TextUtils.isEmpty(avgStr))
            params.put("avgPrice", avgStr);
        if (!TextUtils.isEmpty(circleStr))
            params.put("tradingArea", circleStr);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShopT",
                "updateSetShopList", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                String str = response.body().string();
                                ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = SET_DETAIL_SUCCESS;
                                msg.obj = resultBean;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(SET_DETAIL_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on the thread that created it, so the network callbacks reach the views only through
     * these messages.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DETAIL_SUCCESS:
                    hideLoading();
                    ShopSetResultBean resultBean = (ShopSetResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        setDetail(resultBean);
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case SET_DETAIL_SUCCESS:
                    ResultBean resultBean1 = (ResultBean) msg.obj;
                    // On "0" the screen closes. In both cases the server's message is shown.
                    if ("0".equals(resultBean1.getResultcode())) {
                        finish();
                    }
                    toast(resultBean1.getResultdesc());
                    break;
                case SET_DETAIL_FAIL:
                // A non-2xx save and a network failure both show the same bad-network toast, and
                // the screen stays open.
                case ContactUtils.ON_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * Stores the loaded bean and the three texts that the save checks use, then fills the two
     * fields and sets the three labels.
     */
    private void setDetail(ShopSetResultBean resultBean) {
        shopSetResultBean = resultBean;
        specialDesc = resultBean.getResult().getSpecialDesc();
        specialDesc1 = resultBean.getResult().getSpecialDesc1();
        businessTime = resultBean.getResult().getBusinessHourDesc();
        // The baseline is recorded only for a non-empty server value, and the field is then filled
        // only if it still holds the last loaded text. Otherwise the field keeps its current text.
        if (!TextUtils.isEmpty(resultBean.getResult().getAvgPrice())) {
            if (isUnedited(avgEt, setAvg)) {
                avgEt.setText(resultBean.getResult().getAvgPrice());
            }
            setAvg = resultBean.getResult().getAvgPrice();
        }
        if (!TextUtils.isEmpty(resultBean.getResult().getTradingArea())) {
            if (isUnedited(circleEt, setCircle)) {
                circleEt.setText(resultBean.getResult().getTradingArea());
            }
            setCircle = resultBean.getResult().getTradingArea();
        }
        // Each label reads "already set" when its data is present, otherwise "not set".
        if (TextUtils.isEmpty(specialDesc) && TextUtils.isEmpty(specialDesc1)) {
            specialTv.setText(R.string.not_set);
        } else {
            specialTv.setText(R.string.already_set);
        }
        if (!TextUtils.isEmpty(businessTime)) {
            timeTv.setText(R.string.already_set);
        } else {
            timeTv.setText(R.string.not_set);
        }
        // A null or empty list shows "not set". The service row turns this same list into its id
        // string.
        list = resultBean.getResult().getList();
        if (list != null) {
            if (list.size() != 0) {
                serviceTv.setText(R.string.already_set);
            } else {
                serviceTv.setText(R.string.not_set);
            }
        } else {
            serviceTv.setText(R.string.not_set);
        }
    }

    /**
     * With no baseline yet, only an empty field counts as unedited. Otherwise the field must equal
     * the baseline exactly. For example, with a baseline of "50", a field of "50" gives true and
     * "55" gives false, so the user's edit survives the reload in onResume.
     */
    private static boolean isUnedited(EditText et, String baseline) {
        String cur = et.getText().toString();
        return TextUtils.isEmpty(baseline) ? cur.isEmpty() : baseline.equals(cur);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to the base class.
        return new Handler[]{mHandler};
    }
}
