/*
 * Hosts the shop-type signup flow: a chooser fragment and two detail fragments are stacked in one
 * container, and one is shown at a time. The fragments report clicks through sendOnClick. Type
 * clicks switch the fragment and title; join clicks call doEnter, which posts the choice to
 * writeShop/addShopByType. The response is parsed into a ResultBean on the OkHttp thread and
 * passed to mHandler. Result code "0" opens MainDrawerLayout with the chosen type and closes this
 * screen; other codes toast the description.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.MainDrawerLayout;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.fragments.ChooseBusinessFragment;
import com.valdavia.shop.fragments.TBusinessFragment;
import com.valdavia.shop.fragments.WaimaiBusinessFragment;
import com.valdavia.shop.interfaces.FragemtsClickListener;
import com.valdavia.shop.net.AbstractPriorityRunnable;
import com.valdavia.shop.net.MyThreadPoolExecutor;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

public class JoinBusinessAct extends BaseActivity implements FragemtsClickListener {
    /**
     * Click codes the fragments pass to sendOnClick. SHANGCHENG_TYPE_CLICK only shows a
     * not-yet-available toast.
     */
    public static final int WAIMAI_TYPE_CLICK = 1;
    public static final int TUANGOU_TYPE_CLICK = 2;
    public static final int SHANGCHENG_TYPE_CLICK = 3;
    /**
     * Message codes from the doEnter callback to mHandler.
     */
    private static final int ADD_SHOP_SUCCESS = 6;
    private static final int ADD_SHOP_FAIL = 7;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    android.widget.TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.join_content_ll)
    LinearLayout joinContentLl;
    /**
     * Holds all three fragments so showOrHideFragment can hide every one except the target.
     */
    private List<BaseFragment> fragments;
    private ChooseBusinessFragment chooseBusinessFragment;
    private WaimaiBusinessFragment waimaiBusinessFragment;
    private TBusinessFragment tBusinessFragment;

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_shop_join;
    }

    @Override
    public void initView(View view) {
        // Hidden at start because the chooser, the first page shown, has no previous page.
        backIv.setVisibility(View.INVISIBLE);
        backIv.setOnClickListener(this);
        fragments = new ArrayList<>();
        titleTv.setText(R.string.choose_shop_style);
    }


    @Override
    public void doBusiness(Context mContext) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The null checks add each fragment only once. All three go into the same container in one
        // transaction, and their visibility is left to showOrHideFragment.
        if (chooseBusinessFragment == null) {
            chooseBusinessFragment = new ChooseBusinessFragment();
            fragments.add(chooseBusinessFragment);
            ft.add(R.id.join_content_ll, chooseBusinessFragment);
        }
        if (waimaiBusinessFragment == null) {
            waimaiBusinessFragment = new WaimaiBusinessFragment();
            fragments.add(waimaiBusinessFragment);
            ft.add(R.id.join_content_ll, waimaiBusinessFragment);
        }
        if (tBusinessFragment == null) {
            tBusinessFragment = new TBusinessFragment();
            fragments.add(tBusinessFragment);
            ft.add(R.id.join_content_ll, tBusinessFragment);
        }
        ft.commitAllowingStateLoss();
        showFragmentWithChangeTitleTxt(false, getString(R.string.choose_shop_style), chooseBusinessFragment);
    }

    /**
     * 显示fragment并改变title文字
     */
    private void showFragmentWithChangeTitleTxt(boolean isShowBack, String titleText, BaseFragment showFragment) {
        if (isShowBack) {
            backIv.setVisibility(View.VISIBLE);
        } else {
            backIv.setVisibility(View.INVISIBLE);
        }
        titleTv.setText(titleText);
        // A one-thread executor is created for each call and runs a single task. That task posts
        // the fragment switch back to the UI thread, so the switch happens after this method
        // returns while the title changes at once. shutdown lets the queued task finish before the
        // pool stops.
        ExecutorService singleThreadPool = new MyThreadPoolExecutor(1, 1, 0L,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        singleThreadPool.execute(new AbstractPriorityRunnable(android.R.attr.priority) {

            @Override
            public void doSth() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showOrHideFragment(showFragment, fragments);
                    }
                });
            }
        });
        singleThreadPool.shutdown();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                back();
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of a non-repeated back key is consumed and routed to back(). The
        // matching key-down and all other keys go through the default dispatch.
        boolean state = false;
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_UP && event.getRepeatCount() == 0
                && keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            state = true;
        } else {
            state = super.dispatchKeyEvent(event);
        }
        return state;
    }

    private void back() {
        // From the chooser, back closes the activity. From either detail fragment, it returns to
        // the chooser and hides the back icon again. If none is visible, nothing happens.
        if (chooseBusinessFragment.isVisible()) {
            finish();
        } else if (waimaiBusinessFragment.isVisible() || tBusinessFragment.isVisible()) {
            showFragmentWithChangeTitleTxt(false, getString(R.string.choose_shop_style), chooseBusinessFragment);
        }
    }

    @Override
    public void sendOnClick(int type, Bundle bundle) {
        switch (type) {
            case WAIMAI_TYPE_CLICK:
                showFragmentWithChangeTitleTxt(true, "外卖商家", waimaiBusinessFragment);
                break;
            case TUANGOU_TYPE_CLICK:
                showFragmentWithChangeTitleTxt(true, "团购商家", tBusinessFragment);
                break;
            case SHANGCHENG_TYPE_CLICK:
                toast("暂未开放");
                break;
            // Both join clicks read the same bundle keys: "type", "ids" and "dispatchtype".
            case WaimaiBusinessFragment.WAIMAI_JOIN_BTN_CLICK://跳转下一个步骤
                doEnter(bundle.getInt("type"),bundle.getString("ids"),bundle.getString("dispatchtype"));
                break;

            case TBusinessFragment.TUANGOU_JOIN_BTN_CLICK:
                doEnter(bundle.getInt("type"),bundle.getString("ids"),bundle.getString("dispatchtype"));
                break;

            default:
                break;
        }
    }

    /**
     * Calls showLoading; both handler branches hide it, and the request is keyed by the shop id
     * from ContactUtils.SHOPID.
     */
    private void doEnter(int type,String businessTypeIds,String dispatchType) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("businessTypeId", businessTypeIds);
        params.put("shopId", ContactUtils.SHOPID);
        params.put("type", String.valueOf(type));
        params.put("deliveryType", dispatchType);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(),"writeShop","addShopByType", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ADD_SHOP_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // The body is parsed on the network thread. The captured type travels in the
                    // message data so the handler can pass it on to the next screen.
                    ResultBean resultBean = JSON.parseObject(response.body().string(),ResultBean.class);
                    Message msg = mHandler.obtainMessage();
                    msg.what = ADD_SHOP_SUCCESS;
                    msg.obj = resultBean;
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",type);
                    msg.setData(bundle);
                    msg.sendToTarget();
                }else{
                    // On failure, the body is closed without being read, and only ADD_SHOP_FAIL is
                    // posted.
                    response.body().close();
                    mHandler.sendEmptyMessage(ADD_SHOP_FAIL);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_SHOP_SUCCESS:
                    hideLoading();
                    ResultBean rb = (ResultBean) msg.obj;
                    // Result code "0" counts as success and forwards the type to MainDrawerLayout
                    // while finishing this activity. For any other code, the server's description
                    // is shown and the user stays on the current fragment.
                    if ("0".equals(rb.getResultcode())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", msg.getData().getInt("type"));
                        startActivityFinishThis(MainDrawerLayout.class, bundle);
                    } else {
                        toast(rb.getResultdesc());
                    }
                    break;
                case ADD_SHOP_FAIL:
                    // A network or HTTP failure only hides the loading view, with no message to
                    // the user.
                    hideLoading();
                    break;
                default:
                    break;
            }

        }

    };

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
