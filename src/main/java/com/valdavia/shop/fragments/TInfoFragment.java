/*
 * Shows the shop's submitted registration and audit details. initData triggers getShopAuditInfo,
 * which posts a request through OkHttpUtils. The OkHttp callback runs off the main thread and only
 * wraps the parsed ShopRegistResult or a failure into a message for mHandler. The handler hides
 * the loading view and, for result code "0", calls setShopRegistInfo to fill the bank fields,
 * refusal reason, three photo grids and category lines. ButterKnife bindings made in onCreateView
 * and cleared in onDestroyView decide whether a late reply may still touch views.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.valdavia.shop.adapters.CommonAdapter;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ShopRegistBean;
import com.valdavia.shop.beans.ShopRegistResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.GridItemDecoration;
import com.valdavia.shop.ui.ViewHolder;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @fileName TInfoFragment
 * @Description：基本信息
 */
public class TInfoFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.sh_result_tv)
    TextView shResultTv;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.shjg_ll)
    LinearLayout shjgLl;
    @BindView(R.id.khr_tv)
    TextView khrTv;
    @BindView(R.id.bank_card_tv)
    TextView bankCardTv;
    @BindView(R.id.bank_tv)
    TextView bankTv;
    @BindView(R.id.mtz_photos_rv)
    RecyclerView mtzPhotosRv;
    @BindView(R.id.mtz_ll)
    LinearLayout mtzLl;
    @BindView(R.id.hjz_photos_rv)
    RecyclerView hjzPhotosRv;
    @BindView(R.id.hjz_ll)
    LinearLayout hjzLl;
    @BindView(R.id.htz_photos_rv)
    RecyclerView htzPhotosRv;
    @BindView(R.id.htz_ll)
    LinearLayout htzLl;
    @BindView(R.id.sjfl_tv)
    TextView sjflTv;
    @BindView(R.id.sjfl_ll)
    LinearLayout sjflLl;

    private CommonAdapter<String> commonAdapter;
    /**
     * Square cell size shared by every image in all three grids, set in initView.
     */
    LinearLayout.LayoutParams lp;       //图片宽高

    /**
     * Message codes sent from the network callback to mHandler.
     */
    private static final int GET_AUDITINFO_SUCCESS = 3;
    private static final int GET_AUDITINFO_FAIL = 4;

    private ShopRegistBean shopRegistBean;

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that creates the
     * fragment, letting it touch views that the callback thread must not.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // onDestroyView unbinding nulls bankTv, so a reply arriving after the view is gone is
            // dropped before hideLoading or any view update.
            if (bankTv == null) {
                return;
            }
            super.handleMessage(msg);
            hideLoading();
            switch (msg.what) {
                case GET_AUDITINFO_SUCCESS:
                    ShopRegistResult shopRegistResult = (ShopRegistResult) msg.obj;
                    // Any other result code leaves the fields as they are, with the loading view
                    // already hidden.
                    if ("0".equals(shopRegistResult.getResultcode())) {
                        setShopRegistInfo(shopRegistResult.getResult());
                    }
                    break;
                case GET_AUDITINFO_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tinfo;
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        // Each cell is a third of the screen width after subtracting 40 px, with integer division:
        // a 1080 px screen gives (1080 - 40) / 3 = 346 px per side.
        lp = new LinearLayout.LayoutParams((Tools.getScreenWidth(mContext) - 40) / 3, (Tools.getScreenWidth(mContext) - 40) / 3);
        // Each photo list is a three-column grid with a 1 dp divider, matching the third-width
        // cells.
        mtzPhotosRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        mtzPhotosRv.addItemDecoration(new GridItemDecoration(mContext, Tools.dp2px(mContext, 1)));
        hjzPhotosRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        hjzPhotosRv.addItemDecoration(new GridItemDecoration(mContext, Tools.dp2px(mContext, 1)));
        htzPhotosRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        htzPhotosRv.addItemDecoration(new GridItemDecoration(mContext, Tools.dp2px(mContext, 1)));
    }

    @Override
    protected void initData() {
        getShopAuditInfo();
    }

    @Override
    public void initParms(Bundle parms) {

    }

    private void setShopRegistInfo(ShopRegistBean shopRegistBean) {
        khrTv.setText(shopRegistBean.gettAccountHolder());
        bankCardTv.setText(shopRegistBean.gettBankCard());
        bankTv.setText(shopRegistBean.gettOpeningBank());

        // The refusal panel appears only when a reason is present; an empty or null reason hides
        // it.
        if (TextUtils.isEmpty(shopRegistBean.gettRefuseReason())) {
            shjgLl.setVisibility(View.GONE);
        } else {
            //有拒绝原因
            shjgLl.setVisibility(View.VISIBLE);
            tipTv.setText(shopRegistBean.gettRefuseReason());
        }
        //门头照片
        if (!TextUtils.isEmpty(shopRegistBean.gettStorePics())) {
            mtzLl.setVisibility(View.VISIBLE);
            // Picture fields are comma-separated URL lists, so "a.jpg,b.jpg" gives two cells; an
            // empty field hides the whole section instead of showing an empty grid.
            String[] mtPics = shopRegistBean.gettStorePics().split(",");
            setCommonAdapter(mtzPhotosRv, Arrays.asList(mtPics));
        } else {
            mtzLl.setVisibility(View.GONE);
        }
        //环境照片
        if (!TextUtils.isEmpty(shopRegistBean.gettAmbientPics())) {
            hjzLl.setVisibility(View.VISIBLE);
            String[] hjPics = shopRegistBean.gettAmbientPics().split(",");
            setCommonAdapter(hjzPhotosRv, Arrays.asList(hjPics));
        } else {
            hjzLl.setVisibility(View.GONE);
        }
        //合同照片
        if (!TextUtils.isEmpty(shopRegistBean.gettContractPics())) {
            htzLl.setVisibility(View.VISIBLE);
            String[] htPics = shopRegistBean.gettContractPics().split(",");
            setCommonAdapter(htzPhotosRv, Arrays.asList(htPics));
        } else {
            htzLl.setVisibility(View.GONE);
        }

        String shopType1 = shopRegistBean.gettShopType1();
        String shopType2 = shopRegistBean.gettShopType2();
        // With a second category the two names are joined by an HTML line break and rendered
        // through Tools.getHtmlStr, e.g. "Food" and "Snacks" show on two lines; a null or empty
        // second category shows only the first.
        String shopTypeStr = shopType2 == null || "".equals(shopType2) ? shopType1 : shopType1 + "<br>" + shopType2;
        sjflTv.setText(Tools.getHtmlStr(shopTypeStr));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.yhk_ll:
                // Both rows pass shopRegistBean to their screen and do nothing while that field is
                // null.
                if (shopRegistBean != null) {
                    Bundle bundle = new Bundle();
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

    private void setCommonAdapter(RecyclerView rv, List<String> urls) {
        // Each grid gets a new adapter, and the commonAdapter field ends up holding the one built
        // last. Each cell is resized to lp before its URL is loaded through Tools.loadImg.
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.image, urls) {

            @Override
            public void convert(ViewHolder holder, String s) {
                ImageView imageView = holder.getView(R.id.img);
                imageView.setLayoutParams(lp);
                Tools.loadImg(mContext, s, imageView);
            }
        };
        rv.setAdapter(commonAdapter);
    }

    /***
     * 请求商家入驻信息
     */
    private void getShopAuditInfo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // The shop is identified by ContactUtils.SHOPID; the request goes to the read-interface
        // URL with the names "readShop" and "queryAppAuditByType".
        params.put("shopId", ContactUtils.SHOPID);
        showLoading();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop",
                "queryAppAuditByType", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_AUDITINFO_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                String rv = response.body().string();
                                // A successful but empty body sends no message.
                                if (!TextUtils.isEmpty(rv)) {
                                    ShopRegistResult shopRegistResult = JSON.parseObject(rv, ShopRegistResult.class);
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = GET_AUDITINFO_SUCCESS;
                                    msg.obj = shopRegistResult;
                                    msg.sendToTarget();
                                }
                            } else {
                                // A non-2xx reply closes its body to release the connection, then
                                // reports failure, which the handler shows as a network-error
                                // toast. Read or parse exceptions end the same way.
                                response.body().close();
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
        // The Unbinder is kept for onDestroyView; the bound fields are valid only between these
        // two calls.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, and the handler's bankTv check relies on this.
        unbinder.unbind();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
