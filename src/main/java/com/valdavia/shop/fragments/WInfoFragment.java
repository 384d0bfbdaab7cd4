/*
 * Loads the shop's audit information once data initialisation starts and reflects it on screen: a
 * result row appears when either of two audit fields is non-empty, and each field has its own
 * warning icon. The network callback posts the parsed result or a failure code to mHandler, which
 * stores shopRegistBean only when resultcode is "0". Taps on the two rows pass that bean to YhkAct
 * or HjtAct and do nothing until it has arrived. Views are bound with ButterKnife in onCreateView
 * and unbound in onDestroyView, and the handler checks a bound view so that late messages are
 * dropped.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.activity.HjtAct;
import com.valdavia.shop.activitys.activity.YhkAct;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ShopRegistBean;
import com.valdavia.shop.beans.ShopRegistResult;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WInfoFragment extends BaseFragment {

    /**
     * Values of Message.what that the request callback sends to mHandler.
     */
    private static final int GET_AUDITINFO_SUCCESS = 3;
    private static final int GET_AUDITINFO_FAIL = 4;

    @BindView(R.id.yhk_ll)
    LinearLayout yhkLl;
    @BindView(R.id.dphjt_ll)
    LinearLayout dphjtLl;
    /**
     * Set in onCreateView and used in onDestroyView to release the view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.sh_result_tv)
    TextView shResultTv;
    @BindView(R.id.shjg_ll)
    LinearLayout shjgLl;
    @BindView(R.id.yhk_warn_iv)
    ImageView yhkWarnIv;
    @BindView(R.id.hjt_warn_iv)
    ImageView hjtWarnIv;
    /**
     * Null until a response with resultcode "0" arrives; both row taps ignore clicks while it is
     * null.
     */
    private ShopRegistBean shopRegistBean;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // shjgLl is null once onDestroyView has unbound the views, so a response arriving
            // afterwards is dropped without touching views or hiding the loading indicator.
            if (shjgLl != null) {
                super.handleMessage(msg);
                hideLoading();
                switch (msg.what) {
                    case GET_AUDITINFO_SUCCESS:
                        ShopRegistResult shopRegistResult = (ShopRegistResult) msg.obj;
                        // A non-"0" code leaves the previous bean and views unchanged and shows no
                        // toast.
                        if ("0".equals(shopRegistResult.getResultcode())) {
                            shopRegistBean = shopRegistResult.getResult();
                            setAduitInfo(shopRegistBean);
                        }
                        break;
                    case GET_AUDITINFO_FAIL:
                        toast(R.string.bad_network);
                        break;
                }
            }
        }
    };

    private void setAduitInfo(ShopRegistBean shopRegistBean) {
        // The result row is hidden only when both audit fields are empty. For example, bAudit "x"
        // with an empty eAudit shows the row and the yhk warning icon and hides the hjt icon.
        if (TextUtils.isEmpty(shopRegistBean.getbAudit()) && TextUtils.isEmpty(shopRegistBean.geteAudit())) {
            shjgLl.setVisibility(View.GONE);
        } else {
            shjgLl.setVisibility(View.VISIBLE);
            shResultTv.setText("审核未通过");
        }

        if (!TextUtils.isEmpty(shopRegistBean.getbAudit())){
            yhkWarnIv.setVisibility(View.VISIBLE);
        } else {
            yhkWarnIv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(shopRegistBean.geteAudit())){
            hjtWarnIv.setVisibility(View.VISIBLE);
        } else {
            hjtWarnIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_winfo;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The fragment itself is the click listener, and widgetClick switches on these two view
        // ids.
        yhkLl.setOnClickListener(this);
        dphjtLl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The audit request starts here, so the rows stay inert until its response is handled.
        getShopAuditInfo();
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.yhk_ll:
                if (shopRegistBean != null) {
                    Bundle bundle = new Bundle();
                    // The whole bean is passed as a Serializable under "shopRegistBean"; the dphjt
                    // row below does the same for HjtAct.
                    bundle.putSerializable("shopRegistBean", shopRegistBean);
                    startActivity(YhkAct.class, bundle);
                }
                break;
            case R.id.dphjt_ll:
                if (shopRegistBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopRegistBean", shopRegistBean);
                    startActivity(HjtAct.class, bundle);
                }
                break;
        }
    }

    /*获得门店审核信息*/
    private void getShopAuditInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        showLoading();
        // The body is parsed with fastjson into ShopRegistResult before being handed to the
        // main-thread handler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryAppAuditByType", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any exception while reading or parsing, such as malformed JSON, becomes
                // GET_AUDITINFO_FAIL, so the loading indicator is still hidden and a toast is
                // shown.
                try {
                    if (response.isSuccessful()) {
                        String rv = response.body().string();
                        if (!TextUtils.isEmpty(rv)) {
                            ShopRegistResult shopRegistResult = JSON.parseObject(rv, ShopRegistResult.class);
                            Message msg = mHandler.obtainMessage();
                            msg.what = GET_AUDITINFO_SUCCESS;
                            msg.obj = shopRegistResult;
                            msg.sendToTarget();
                        } else {
                            mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                        }
                    } else {
                        // The body is unread on this branch, so the response is closed to free its
                        // connection.
                        response.close();
                        mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view produced by the base class and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields, which is what the handler's shjgLl check relies on to ignore late
        // responses.
        unbinder.unbind();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
