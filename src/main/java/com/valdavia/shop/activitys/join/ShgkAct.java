/*
 * Shows the shop's audit status screen. doBusiness and onRestart both fetch the shop's audit
 * detail over HTTP. The callback parses the JSON with fastjson and posts a GET_SUCCESS or GET_FAIL
 * message to mHandler, and the handler passes a good result to setStatus, which caches it in
 * mShtgBean and sets each status row's text and colour. The click handlers read that cached bean
 * to decide which edit screens open and whether they can be edited, so until a load succeeds, a
 * click on those rows only triggers another fetch.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.activity.TInfoAct;
import com.valdavia.shop.activitys.activity.WInfoAct;
import com.valdavia.shop.activitys.home.EditShopAduitActivity;
import com.valdavia.shop.activitys.home.ShopAndZizhiAct;
import com.valdavia.shop.activitys.login.LoginAct;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ShgkBeanResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.SPreUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ShgkAct extends BaseActivity {
    /**
     * Message codes sent from the HTTP callback to mHandler; GET_SUCCESS carries the parsed
     * ShgkBeanResult in Message.obj, GET_FAIL carries nothing.
     */
    private static final int GET_SUCCESS = 0;
    private static final int GET_FAIL = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.shopInfo_status_tv)
    TextView shopInfoStatusTv;
    @BindView(R.id.shopinfo_ll)
    LinearLayout shopinfoLl;
    @BindView(R.id.yewu_status_tv)
    TextView yewuStatusTv;
    @BindView(R.id.zizhi_status_tv)
    TextView zizhiStatusTv;
    @BindView(R.id.zizhi_info_ll)
    LinearLayout zizhiInfoLl;
    @BindView(R.id.yewu_info_ll)
    LinearLayout yewuInfoLl;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.jingli_phone_tv)
    TextView jingliPhoneTv;
    @BindView(R.id.wInfo_status_tv)
    TextView wInfoStatusTv;
    @BindView(R.id.winfo_ll)
    LinearLayout winfoLl;
    @BindView(R.id.tInfo_status_tv)
    TextView tInfoStatusTv;
    @BindView(R.id.tinfo_ll)
    LinearLayout tinfoLl;
    @BindView(R.id.textView4)
    TextView textView4;

    @BindView(R.id.logout_tv)
    TextView logoutTv;
    /**
     * 店铺信息已通过、还有业务未申请时显示，打开 JoinBusinessAct 选择业务入驻（不在已提交的绑定类里）
     */
    private TextView joinBusinessTv;

    /**
     * Status codes shared by the shop, winfo and tinfo rows; any other value, including null,
     * matches none of them, so setStatus leaves that row's text and colour as they were.
     */
    private static final String STATUS_SHZ = "0";//审核中
    private static final String STATUS_YTG = "1";//已通过
    private static final String STATUS_WTG = "2";//未通过
    private static final String STATUS_WSC = "3";//未上传

    /**
     * Last audit detail passed to setStatus; null until the first successful load, and the click
     * handlers treat null as a reason to query again rather than open a screen.
     */
    private ShgkBeanResult.ShgkBean mShtgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ShgkAct_ViewBinding; joinBusinessTv is not among them
        // and is looked up by hand in initView.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Gives BaseActivity mHandler, the handler the request callback posts its results to.
        return new Handler[]{mHandler};
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_shgk_layout;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        logoutTv.setOnClickListener(this);
        shopinfoLl.setOnClickListener(this);
        zizhiInfoLl.setOnClickListener(this);
        yewuInfoLl.setOnClickListener(this);
        tinfoLl.setOnClickListener(this);
        winfoLl.setOnClickListener(this);
        // joinBusinessTv has no @BindView, so it is looked up here; it must exist in
        // act_shgk_layout or the setOnClickListener call below throws a NullPointerException.
        joinBusinessTv = (TextView) findViewById(R.id.join_business_tv);
        joinBusinessTv.setOnClickListener(this);
        // INVISIBLE rather than GONE, so the back icon still keeps its space in the title bar.
        backIv.setVisibility(View.INVISIBLE);
        titleTv.setText("审核情况");

    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load happens here; later refreshes come from onRestart and from row clicks
        // made while mShtgBean is still null.
        queryAppShopAuditDetail();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.shopinfo_ll://点击进入修改界面
                if (mShtgBean == null) {
                    queryAppShopAuditDetail();
                } else {
                    Bundle params1 = new Bundle();
                    params1.putInt("editType", 2);
                    //cStatus为空时都不可修改；门店信息sStatus为0/1时不可修改，资质信息cStatus为0/1时不可修改
                    params1.putBoolean("isEditableShopInfo", !(TextUtils.isEmpty(mShtgBean.getCStatus())
                            || "0".equals(mShtgBean.getSStatus()) || "1".equals(mShtgBean.getSStatus())));
                    // Worked example: with cStatus "2" and sStatus "2" both flags are true; with
                    // cStatus "1" and sStatus "2" the shop info stays editable but the
                    // qualification info does not; with an empty cStatus both are false whatever
                    // sStatus is.
                    params1.putBoolean("isEditableZhiZhiInfo", !(TextUtils.isEmpty(mShtgBean.getCStatus())
                            || "0".equals(mShtgBean.getCStatus()) || "1".equals(mShtgBean.getCStatus())));
                    params1.putSerializable("shgkBean", mShtgBean);
                    // Opened with request code 2; the statuses refresh through onRestart when the
                    // user comes back from this screen.
                    startActivityForResult(ShopAndZizhiAct.class, params1, 2);
                }
                break;
            case R.id.winfo_ll://点击进入修改界面
                startActivity(WInfoAct.class);
                break;
            case R.id.tinfo_ll://点击进入修改界面
                startActivity(TInfoAct.class);
                break;
            case R.id.zizhi_info_ll://点击进入修改界面
                if (mShtgBean == null) {
                    queryAppShopAuditDetail();
                } else {
                    Bundle params = new Bundle();
                    params.putInt("editType", 3);
                    //cStatus为空或为0(审核中)时不能编辑，其他能编辑
                    params.putBoolean("isEditable", !(TextUtils.isEmpty(mShtgBean.getCStatus()) || "0".equals(mShtgBean.getCStatus())));
                    // Unlike isEditableZhiZhiInfo above, only an empty cStatus or "0" blocks
                    // editing here, so cStatus "1" opens this screen as editable.
                    startActivityForResult(EditShopAduitActivity.class, params, 3);
                }
                break;

            case R.id.yewu_info_ll://点击进入银行和进件审核界面
                if (mShtgBean == null) {
                    queryAppShopAuditDetail();
                } else {
                    Bundle params2 = new Bundle();
                    // Passes the raw bStatus and eStatus strings, which may be null, under the
                    // keys bankStatus and hjtStatus.
                    params2.putString("bankStatus", mShtgBean.getBStatus());
                    params2.putString("hjtStatus", mShtgBean.getEStatus());
                    startActivity(YewuInfoAct.class, params2);
                }
                break;
            case R.id.join_business_tv:
                startActivity(JoinBusinessAct.class);
                break;
            case R.id.logout_tv:
                // User data is cleared before LoginAct is opened, so the login screen starts
                // without the data stored for this user.
                SPreUtils.clearUserData(this);
                startActivityFinishThis(LoginAct.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the loading indicator before the request; the callback's failure, error and parse
     * branches each send GET_FAIL, and both handler branches call hideLoading to close it.
     */
    private void queryAppShopAuditDetail() {
        //查询审核状态
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // Posts to the read interface URL with the names readShop and queryAppShopAuditDetail and
        // a single shopId parameter taken from ContactUtils.SHOPID.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "readShop", "queryAppShopAuditDetail", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx response, an empty body and a body fastjson cannot parse all
                        // end as GET_FAIL, so the user sees the same bad-network toast for each.
                        if (response.isSuccessful()) {
                            String rv = response.body().string();
                            if (!TextUtils.isEmpty(rv)) {
                                ShgkBeanResult parsed = null;
                                // fastjson reports malformed JSON as a RuntimeException; catching
                                // it here turns a bad body into GET_FAIL instead of letting the
                                // exception escape the callback.
                                try {
                                    parsed = JSON.parseObject(rv, ShgkBeanResult.class);
                                } catch (RuntimeException e) {
                                    parsed = null;
                                }
                                if (parsed != null) {
                                    // obtainMessage takes a pooled Message already targeted at
                                    // mHandler, so sendToTarget delivers it there with the parsed
                                    // result in obj.
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = GET_SUCCESS;
                                    msg.obj = parsed;
                                    msg.sendToTarget();
                                } else {
                                    mHandler.sendEmptyMessage(GET_FAIL);
                                }
                            } else {
                                mHandler.sendEmptyMessage(GET_FAIL);
                            }
                        } else {
                            // The body is not read on this path, so it is closed here to release
                            // the connection; on the success path body().string() already closes
                            // it.
                            response.close();
                            mHandler.sendEmptyMessage(GET_FAIL);
                        }
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches each time the activity returns to the foreground after being stopped, so
        // statuses changed in screens opened from here show up on return.
        queryAppShopAuditDetail();
    }

    /**
     * Created with the no-argument Handler constructor in a field initializer, so it is tied to
     * the looper of the thread that builds the activity, the main thread, and handleMessage can
     * touch views wherever the request callback runs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SUCCESS:
                    hideLoading();
                    ShgkBeanResult result = (ShgkBeanResult) msg.obj;
                    // A resultcode of "0" means the call succeeded; any other code shows the
                    // server's resultdesc as a toast and leaves the screen unchanged.
                    if ("0".equals(result.getResultcode())) {//无错
                        ShgkBeanResult.ShgkBean shgkBean = result.getResult();
                        // A success with a null result changes nothing, so mShtgBean keeps its
                        // previous value.
                        if (shgkBean != null) {
                            setStatus(shgkBean);
                        }
                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case GET_FAIL:
                    hideLoading();
                    // hideLoading runs in both branches because queryAppShopAuditDetail showed the
                    // indicator before the request.
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    private void setStatus(ShgkBeanResult.ShgkBean shgkBean) {
        // Stored before the null check, though the handler only calls this with a non-null bean.
        mShtgBean = shgkBean;
        if (shgkBean != null) {
            //设置门店信息
            if (STATUS_SHZ.equals(shgkBean.getSStatus())) {//0审核中
                // Every status row uses the same mapping: "0" gives 审核中 with color_f18900, "1"
                // gives 已通过 with color_34AEFF, "3" gives 未上传 with color_999999, and "2" gives
                // 审核未通过 with color_ff2422.
                shopInfoStatusTv.setText("审核中");
                shopInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_f18900));
            } else if (STATUS_YTG.equals(shgkBean.getSStatus())) {//1：已通过
                shopInfoStatusTv.setText("已通过");
                shopInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_34AEFF));
            } else if (STATUS_WSC.equals(shgkBean.getSStatus())) {//3：未上传
                shopInfoStatusTv.setText("未上传");
                shopInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            } else if (STATUS_WTG.equals(shgkBean.getSStatus())) {//2：未通过
                shopInfoStatusTv.setText("审核未通过");
                shopInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff2422));
            }

            //设置银行信息
            if ("1".equals(shgkBean.getIsShowBusiness())) {//1:显示
                // Only an isShowBusiness of exactly "1" shows the winfo row; null or any other
                // value hides it with GONE, and the tinfo row below follows the same rule with
                // isShowBusinessT.
                winfoLl.setVisibility(View.VISIBLE);
                if (STATUS_SHZ.equals(shgkBean.getBStatus())) {//0审核中
                    wInfoStatusTv.setText("审核中");
                    wInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_f18900));
                } else if (STATUS_YTG.equals(shgkBean.getBStatus())) {//1：已通过
                    wInfoStatusTv.setText("已通过");
                    wInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_34AEFF));
                } else if (STATUS_WSC.equals(shgkBean.getBStatus())) {//3：未上传
                    wInfoStatusTv.setText("未上传");
                    wInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                } else if (STATUS_WTG.equals(shgkBean.getBStatus())) {//2：未通过
                    wInfoStatusTv.setText("审核未通过");
                    wInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff2422));
                }
            } else {
                winfoLl.setVisibility(View.GONE);
            }

            //设置tinfo状态
            if ("1".equals(shgkBean.getIsShowBusinessT())) {//1:显示
                tinfoLl.setVisibility(View.VISIBLE);
                if (STATUS_SHZ.equals(shgkBean.gettStatus())) {//0审核中
                    tInfoStatusTv.setText("审核中");
                    tInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_f18900));
                } else if (STATUS_YTG.equals(shgkBean.gettStatus())) {//1：已通过
                    tInfoStatusTv.setText("已通过");
                    tInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_34AEFF));
                } else if (STATUS_WSC.equals(shgkBean.gettStatus())) {//3：未上传
                    tInfoStatusTv.setText("未上传");
                    tInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                } else if (STATUS_WTG.equals(shgkBean.gettStatus())) {//2：未通过
                    tInfoStatusTv.setText("审核未通过");
                    tInfoStatusTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff2422));
                }
            } else {
                tinfoLl.setVisibility(View.GONE);
            }

            // Shown only when the shop info has passed ("1") and the two business rows are not
            // both shown; for example, sStatus "1" with isShowBusiness "1" and isShowBusinessT "0"
            // shows it, while both flags "1" or sStatus "0" hide it.
            joinBusinessTv.setVisibility(STATUS_YTG.equals(shgkBean.getSStatus())
                    && !("1".equals(shgkBean.getIsShowBusiness()) && "1".equals(shgkBean.getIsShowBusinessT())) ? View.VISIBLE : View.GONE);

            //隐藏业务信息
            yewuInfoLl.setVisibility(View.GONE);

            //店铺创建时间createTimeTv
            createTimeTv.setText("店铺创建时间：" + shgkBean.getCreateTime());
            //客户经理电话jingliPhoneTv
            jingliPhoneTv.setText(shgkBean.getBdTel());
        }
    }
}
