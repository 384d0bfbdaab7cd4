/*
 * Lets the shop pick which services it offers and saves that choice. The caller passes a comma
 * list of service ids, which initParms splits into the static selectBeens list and into
 * serviceList, the preselection handed to the adapter. doBusiness loads the full service list for
 * ContactUtils.SHOPID, and the OkHttp callbacks post each outcome to mHandler, which fills the
 * RecyclerView or shows the empty or error view. Saving, from the save button or the cancel
 * dialog, turns selectBeens into ServiceBean objects, posts them, and closes the screen when the
 * server answers with code "0".
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.liaoinstan.springview.widget.SpringView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.ShopServiceAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.ServiceBean;
import com.valdavia.shop.beans.ServiceItemBean;
import com.valdavia.shop.beans.ServiceListResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.ItemDecoration;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 门店服务
 */

public class ShopServiceAct extends BaseActivity {

    /**
     * 服务信息列表
     */
    public static final int SERVICE_LIST_SUCCESS = 1;

    /**
     * 更新服务信息成功
     */
    public static final int UPDATE_SERVICE_LIST_SUCCESS = 2;

    /**
     * 更新服务信息失败
     */
    public static final int UPDATE_SERVICE_LIST_FAIL = 3;

    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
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
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Next page number. A refresh resets it to 1, and each non-empty result advances it, so page 1
     * is the only page on which an empty result shows the empty view.
     */
    private int page = 1;

    /**
     * Null means the next successful result builds a new adapter and attaches it. Non-null means
     * the result is appended through loadMore.
     */
    private ShopServiceAdapter serviceAdapter = null;
    /**
     * Holds the latest list from the server. Each response replaces it rather than merging into
     * it.
     */
    private List<ServiceItemBean> serviceResultBeans = new ArrayList<>();
    /**
     * Rebuilt from selectBeens on every save, one ServiceBean per selected id, and sent as list1.
     */
    private List<ServiceBean> serviceBeens = new ArrayList<>();
    /**
     * Raw comma list of preselected ids from the caller. It is null if the bundle lacks the key,
     * and TextUtils.isEmpty treats that the same as empty.
     */
    private String service = "";
    /**
     * Ids split from service and handed to the adapter as the initial selection. When it comes
     * from Arrays.asList it is a fixed-size view, so adding or removing elements throws
     * UnsupportedOperationException.
     */
    private List<String> serviceList = new ArrayList<>();
    /**
     * Static, so the selection outlives this activity and is shared by every instance. It is
     * cleared each time initParms runs, before the "service" string is read.
     */
    public static final List<ServiceItemBean> chooseServiceBeans = new ArrayList<>();
    /**
     * Ids currently selected, and the exact source of the save request. Being public and static,
     * it persists across instances until the next initParms and is reachable from any class.
     */
    public static final List<String> selectBeens = new ArrayList<>();

    @Override
    public void initParms(Bundle parms) {
        service = parms.getString("service");
        // Both shared lists are cleared before refilling, so ids from an earlier visit do not
        // linger.
        selectBeens.clear();
        chooseServiceBeans.clear();
        if (!TextUtils.isEmpty(service)) {
            // String.split drops trailing empty strings, so the "3,5," built by ShopSettingAct
            // yields ["3", "5"]. An empty entry in the middle, as in "3,,5", would be kept.
            serviceList = Arrays.asList(service.split(","));
            for (int i = 0; i < serviceList.size(); i++) {
                selectBeens.add(serviceList.get(i));
            }
        }

    }

    @Override
    public int getLayout() {
        return R.layout.act_feed_back;
    }

    @Override
    public void initView(View view) {
        backTv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.GONE);
        backTv.setText(R.string.cancel_str);
        backTv.setOnClickListener(this);
        rightTv.setText(R.string.save);
        rightTv.setOnClickListener(this);
        rightTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.shop_service);
        errorLayout.bindView(springView);
        // The retry button on the error view reloads from page 1.
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getServiceList(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Rows are separated by a divider 15dp high, converted to pixels for the screen density
        // and drawn in R.color.color_f2f2f2.
        recyclerView.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_f2f2f2), Tools.dip2px(this, 15)));
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load always refreshes, so page and adapter start fresh.
        getServiceList(true);
    }

    /**
     * Resets the paging state on refresh, then posts a read request. The result reaches the views
     * only through mHandler.
     */
    private void getServiceList(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            serviceAdapter = null;
        }
        HashMap<String, String> params = new HashMap<>();
        // Only the shop id goes into the request. The page counter is not sent.
        params.put("shopId", ContactUtils.SHOPID);
        // The loading indicator is hidden by whichever message arrives, either
        // SERVICE_LIST_SUCCESS or ON_FAIL.
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShopT",
                "queryServiceShopApp", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // ON_FAIL is the network-failure code handled in mHandler.
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                // Reading the body can throw IOException. The catch below reports
                                // that as ON_FAIL.
                                String str = response.body().string();
                                ServiceListResultBean resultBean = JSON.parseObject(str, ServiceListResultBean.class);
                                // The callback may run on an OkHttp worker thread, so the parsed
                                // bean is passed to mHandler instead of touching views here.
                                Message msg = mHandler.obtainMessage();
                                msg.what = SERVICE_LIST_SUCCESS;
                                msg.obj = resultBean;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                        }

                    }
                });

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                // Cancel asks first. Declining closes the screen without saving, and confirming
                // saves, after which the screen closes only if the save succeeds.
                isSaveNoticeDialog("是否保存本次编辑？", new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {
                        finish();
                    }

                    @Override
                    public void sureBtn() {
                        updateService();
                    }
                });
                break;
            case R.id.right_tv:
                // The save button skips the dialog and sends the current selection at once.
                updateService();
                break;
        }
    }

    private void updateService() {
        serviceBeens.clear();
        // For example, selectBeens ["3", "5"] gives two ServiceBeans with ids 3 and 5. An empty
        // selection sends an empty list1.
        for (int i = 0; i < selectBeens.size(); i++) {
            ServiceBean serviceBean = new ServiceBean();
            serviceBean.setServiceId(selectBeens.get(i));
            serviceBeens.add(serviceBean);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // The map holds a list of beans rather than strings, hence the Object-valued map and
        // doPostWithObject.
        params.put("list1", serviceBeens);
        showLoading();
        OkHttpUtils.getInstance().doPostWithObject(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShopT",
                "updateSerShop", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(UPDATE_SERVICE_LIST_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                String str = response.body().string();
                                ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = UPDATE_SERVICE_LIST_SUCCESS;
                                msg.obj = resultBean;
                                msg.sendToTarget();
                            } else {
                                mHandler.sendEmptyMessage(UPDATE_SERVICE_LIST_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(UPDATE_SERVICE_LIST_FAIL);
                        }
                    }
                });
    }

    /**
     * Created while the activity's fields initialise, so handleMessage runs on that thread and may
     * update views. Every case hides the loading indicator.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SERVICE_LIST_SUCCESS:
                    hideLoading();
                    springView.onFinishFreshAndLoad();
                    ServiceListResultBean resultBean = (ServiceListResultBean) msg.obj;
                    // "0" is the success code. Any other code shows resultdesc as a toast and
                    // leaves the list as it was.
                    if ("0".equals(resultBean.getResultcode())) {
                        serviceResultBeans = resultBean.getResult().getList();
                        if (serviceResultBeans == null || serviceResultBeans.size() <= 0) {
                            if (page == 1)
                                errorLayout.showEmpty();
                        } else {
                            errorLayout.showSuccess();
                            page++;
                            if (serviceAdapter == null) {
                                serviceAdapter = new ShopServiceAdapter(ShopServiceAct.this,
                                        R.layout.item_shop_service, serviceResultBeans, mHandler, serviceList);
                                recyclerView.setAdapter(serviceAdapter);
                            } else {
                                serviceAdapter.loadMore(serviceResultBeans);
                            }
                        }
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case UPDATE_SERVICE_LIST_SUCCESS:
                    hideLoading();
                    ResultBean resultBeans = (ResultBean) msg.obj;
                    // On "0" the server's message is shown and the screen closes. On any other
                    // code it stays open so the user can try again.
                    if ("0".equals(resultBeans.getResultcode())) {
                        toast(resultBeans.getResultdesc());
                        finish();
                    } else {
                        toast(resultBeans.getResultdesc());
                    }
                    break;
                case UPDATE_SERVICE_LIST_FAIL:
                    hideLoading();
                    toast("更新失败");
                    break;
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    springView.onFinishFreshAndLoad();
                    toast(R.string.bad_network);
                    // Shows the error view, whose button reloads from page 1.
                    errorLayout.showError();
                    break;
            }
        }
    };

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
