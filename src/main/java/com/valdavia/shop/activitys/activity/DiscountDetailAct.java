/*
 * Shows one discount activity the shop has joined, identified by the shopActId extra, and lets the
 * shop change or cancel it. doBusiness starts two reads at once, one for the times and per-order
 * limit and one for the discounted goods, and each reply fills its own part of the page through
 * mHandler. The page opens in view mode; change_btn turns on edit mode, where times, limit, a
 * unified discount and the goods become editable. Goods are re-chosen in ChooseGoodsAct through
 * its static chooseBeen list, flag tells onResume to read it back, and commit resends the whole
 * activity.
 */
package com.valdavia.shop.activitys.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.DiscountActivityAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ActDetailResultBean;
import com.valdavia.shop.beans.DiscountResultBean;
import com.valdavia.shop.beans.DiscountTypeBean;
import com.valdavia.shop.beans.GoodsBean;
import com.valdavia.shop.beans.JoinActivityBean;
import com.valdavia.shop.beans.ParamDiscountBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DiscountEditDialog;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 已参加的商品折扣活动详情：查看时间、限购和折扣商品，可修改后重新提交，也可取消活动。
 * 详情里的 discountDetail 即每单限购数量。
 */
public class DiscountDetailAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.discount_btn)
    Button discountBtn;
    @BindView(R.id.edit_btn)
    Button editBtn;
    @BindView(R.id.limit_num_tv)
    TextView limitNumTv;
    @BindView(R.id.add_good_iv)
    ImageView addGoodIv;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.goods_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.change_btn)
    Button changeBtn;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.commit_ll)
    LinearLayout commitLl;
    @BindView(R.id.limit_ll)
    LinearLayout limitLl;

    /**
     * Message codes for mHandler; each request tags its reply with one of them.
     */
    private static final int ACTIVITY_DETAIL = 1;
    private static final int GET_GOODS = 2;
    private static final int CANCEL_ACTIVITY = 3;
    private static final int ADD_ACTIVITY = 4;

    private String shopActId;
    /**
     * Per-order limit as text, "1" until the detail reply or the picker sets it; sent as
     * limitTimes on commit.
     */
    private String limitStr = "1";
    /**
     * True in edit mode; decides whether back asks for confirmation and which mode the goods
     * adapter gets.
     */
    private boolean editFlag = false;
    /**
     * edit_btn 置 1，返回时 onResume 读取 ChooseGoodsAct.chooseBeen
     */
    private int flag = 0;
    /**
     * Categories with their goods; replaced by the goods reply and by a copy of chooseBeen on
     * return from ChooseGoodsAct, and changed in place by the unified discount.
     */
    private List<DiscountTypeBean> dataBeanList = new ArrayList<>();

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ACTIVITY_DETAIL:
                    // No hideLoading here: the single showLoading in doBusiness is closed by the
                    // goods reply or by an ON_FAIL.
                    ActDetailResultBean detailBean = (ActDetailResultBean) msg.obj;
                    if ("0".equals(detailBean.getResultcode())) {
                        JoinActivityBean activityBean = detailBean.getResult();
                        startDate.setText(activityBean.getStartTime());
                        endDate.setText(activityBean.getEndTime());
                        // An empty discountDetail keeps the current limit, so the label shows "1"
                        // by default.
                        if (!TextUtils.isEmpty(activityBean.getDiscountDetail())) {
                            limitStr = activityBean.getDiscountDetail();
                        }
                        limitNumTv.setText(limitStr);
                    } else {
                        toast(detailBean.getResultdesc());
                    }
                    break;
                case GET_GOODS:
                    hideLoading();
                    DiscountResultBean goodsBean = (DiscountResultBean) msg.obj;
                    if ("0".equals(goodsBean.getResultcode())) {
                        dataBeanList = goodsBean.getResult().getList();
                        showGoods();
                    } else {
                        toast(goodsBean.getResultdesc());
                    }
                    break;
                case CANCEL_ACTIVITY:
                // Cancel and commit replies share handling: success shows the matching message and
                // closes the page, while failure shows the server's description and stays.
                case ADD_ACTIVITY:
                    hideLoading();
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if ("0".equals(resultBean.getResultcode())) {
                        toast(msg.what == CANCEL_ACTIVITY ? R.string.cancel_act_success : R.string.add_act_success);
                        finish();
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        // Expects the launcher to supply shopActId; the detail, goods, cancel and commit requests
        // all send it.
        shopActId = parms.getString("shopActId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_goods_discount;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.discount);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // These views are listened to by this activity and handled in widgetClick; the date and
        // limit views are also disabled outside edit mode.
        View[] clickViews = {backIv, startDate, endDate, limitLl, limitNumTv, discountBtn, editBtn, changeBtn, cancelBtn, commitBtn};
        for (View clickView : clickViews) {
            clickView.setOnClickListener(this);
        }
        setEditMode(false);
    }

    @Override
    public void doBusiness(Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopActId", shopActId);
        // The two reads run in parallel and may reply in either order; neither handler case
        // depends on the other.
        post(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.ACTIVITY_MOUDLAR, ContactUtils.QUERY_ACTIVITY_DETAIL, params, ACTIVITY_DETAIL, ActDetailResultBean.class);
        HashMap<String, String> goodsParams = new HashMap<>();
        goodsParams.put("shopId", ContactUtils.SHOPID);
        goodsParams.put("shopActId", shopActId);
        showLoading();
        post(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.ACTIVITY_MOUDLAR, ContactUtils.QUERY_DISCOUNT_GOODS, goodsParams, GET_GOODS, DiscountResultBean.class);
    }

    /**
     * Shared request helper: posts the form params, parses a successful body into resultClass and
     * sends it to mHandler tagged with what; a transport failure or a non-2xx status becomes
     * ON_FAIL.
     */
    private void post(String url, String modular, String method, HashMap<String, String> params, final int what, final Class<? extends ResultBean> resultClass) {
        OkHttpUtils.getInstance().doPost(url, modular, method, params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = what;
                    msg.obj = JSON.parseObject(response.body().string(), resultClass);
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    /**
     * 查看时只显示修改、取消按钮，时间和限购不可点；编辑时可改时间、限购、商品和折扣
     */
    private void setEditMode(boolean edit) {
        // View mode shows edit_layout and hides the commit bar, edit_btn and discount_btn; edit
        // mode swaps them. Disabled date and limit views ignore taps, so the pickers open only in
        // edit mode. The goods adapter is not refreshed here, so callers run showGoods afterwards,
        // as change_btn does.
        editFlag = edit;
        editLayout.setVisibility(edit ? View.GONE : View.VISIBLE);
        commitLl.setVisibility(edit ? View.VISIBLE : View.GONE);
        editBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
        discountBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
        View[] editViews = {startDate, endDate, limitLl, limitNumTv};
        for (View editView : editViews) {
            editView.setEnabled(edit);
        }
    }

    private void showGoods() {
        boolean hasGoods = dataBeanList != null && dataBeanList.size() > 0;
        contentLl.setVisibility(hasGoods ? View.VISIBLE : View.GONE);
        emptyLl.setVisibility(hasGoods ? View.GONE : View.VISIBLE);
        // Builds a new adapter on each call, passing 0 in edit mode and 1 in view mode, so the
        // list must be rebuilt after every change of mode or data. An empty or null list shows
        // emptyLl instead of the content.
        mRecyclerView.setAdapter(new DiscountActivityAdapter(this, dataBeanList, mHandler, editFlag ? 0 : 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // flag is 1 only after edit_btn opened ChooseGoodsAct, so the first onResume after
        // creation skips this. Copies chooseBeen because that list is cleared and refilled by
        // later edit_btn taps and cleared in onDestroy; the beans themselves are shared.
        if (flag == 1) {
            flag = 0;
            dataBeanList = new ArrayList<>(ChooseGoodsAct.chooseBeen);
            showGoods();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                if (editFlag) {
                    // In edit mode leaving needs confirmation: the page closes from the dialog's
                    // cancelBtn callback, while sureBtn keeps it open.
                    activityBackNoticeDialog(getString(R.string.giveup_edit), new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {
                            finish();
                        }

                        @Override
                        public void sureBtn() {

                        }
                    });
                } else {
                    finish();
                }
                break;
            case R.id.start_date:
            case R.id.end_date:
                // The tapped date view is passed on so the picker writes back into it.
                pickTime((TextView) v);
                break;
            case R.id.limit_ll:
            case R.id.limit_num_tv:
                pickLimit();
                break;
            case R.id.discount_btn:
                final DiscountEditDialog dialog = new DiscountEditDialog(this, R.style.ActionSheetDialogStyle);
                dialog.setDialogTitleTv(R.string.unite_discount);
                dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                // With a two-digit numeric input and the greater-than-zero check, accepted values
                // are 1 to 99; "0" and "00" are rejected, while "05" passes and is stored as the
                // text "05".
                dialog.setLengthFilter(2);
                dialog.setDialogBtnClick(new DiscountEditDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {

                    }

                    @Override
                    public void sureBtn(String editStr) {
                        if (!TextUtils.isEmpty(editStr) && TextUtils.isDigitsOnly(editStr) && Integer.parseInt(editStr) > 0) {
                            // Applies the same discount text to every goods in every category,
                            // then rebuilds the list to show it.
                            for (DiscountTypeBean typeBean : dataBeanList) {
                                for (GoodsBean goodsBean : typeBean.getGoodsList()) {
                                    goodsBean.setDiscountAmount(editStr);
                                }
                            }
                            showGoods();
                        } else {
                            toast(R.string.please_1_99_integer);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.edit_btn:
                flag = 1;
                // Seeds the shared list with the current goods so ChooseGoodsAct pre-ticks them
                // and keeps their discounts; flag makes onResume read its result back.
                ChooseGoodsAct.chooseBeen.clear();
                ChooseGoodsAct.chooseBeen.addAll(dataBeanList);
                startActivity(ChooseGoodsAct.class);
                break;
            case R.id.change_btn:
                // Switches to edit mode and rebuilds the list so the adapter gets the edit-mode
                // value.
                setEditMode(true);
                showGoods();
                break;
            case R.id.cancel_btn:
                showNoticeDialog(getString(R.string.yes_cancel), new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void cancelBtn() {

                    }

                    @Override
                    public void sureBtn() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("shopActId", shopActId);
                        params.put("shopId", ContactUtils.SHOPID);
                        params.put("type", "5");
                        showLoading();
                        // After confirmation, cancellation posts to the write URL; its reply is
                        // handled together with the commit reply.
                        post(HostApiUtil.getInstance().getWriteInterfaceUrl(), ContactUtils.CANCEL_ACTIVITY_MOUDLAR, ContactUtils.CANCEL_ACTIVITY, params, CANCEL_ACTIVITY, ResultBean.class);
                    }
                });
                break;
            case R.id.commit_btn:
                commit();
                break;
        }
    }

    private void commit() {
        String startStr = startDate.getText().toString();
        String endStr = endDate.getText().toString();
        String notice = null;
        // Checks in order that both times are set, that Tools.compareTime returns true for the
        // pair, and that there is at least one goods; only the first failing check is shown.
        if (TextUtils.isEmpty(startStr) || TextUtils.isEmpty(endStr)) {
            notice = getString(R.string.please_settings_acitivity_time);
        } else if (!Tools.compareTime(startStr, endStr)) {
            notice = getString(R.string.activity_starttime_mustbelongerthan_endtime);
        } else if (dataBeanList == null || dataBeanList.size() == 0) {
            notice = getString(R.string.please_add_commodity);
        }
        if (notice != null) {
            // Both dialog callbacks are empty, so the page stays as it is.
            activityNoticeDialog(notice, new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void cancelBtn() {

                }

                @Override
                public void sureBtn() {

                }
            });
            return;
        }
        // Flattens the categories into one goodsId and discountAmount entry per goods; for
        // example, two categories with two and three goods give five entries.
        List<ParamDiscountBean> list = new ArrayList<>();
        for (DiscountTypeBean typeBean : dataBeanList) {
            for (GoodsBean goodsBean : typeBean.getGoodsList()) {
                ParamDiscountBean paramBean = new ParamDiscountBean();
                paramBean.setGoodsId(goodsBean.getGoodsId());
                paramBean.setDiscountAmount(goodsBean.getDiscountAmount());
                list.add(paramBean);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("shopActId", shopActId);
        params.put("flag", "2");
        params.put("type", "5");
        params.put("areaCode", ContactUtils.AREACODE);
        params.put("startTime", startStr);
        params.put("endTime", endStr);
        params.put("limitTimes", limitStr);
        params.put("list", list);
        showLoading();
        // Uses doPostWithObject because the params hold the list object as well as strings; the
        // reply arrives as ADD_ACTIVITY.
        OkHttpUtils.getInstance().doPostWithObject(HostApiUtil.getInstance().getWriteInterfaceUrl(), ContactUtils.CANCEL_ACTIVITY_MOUDLAR, ContactUtils.ADD_ACTIVITY, params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = ADD_ACTIVITY;
                    msg.obj = JSON.parseObject(response.body().string(), ResultBean.class);
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    private void pickTime(final TextView dateTv) {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes minute-precision text, which commit sends as startTime and endTime; the
                // type flags enable year through minute and leave seconds off.
                dateTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    private void pickLimit() {
        final List<String> datas = new ArrayList<>();
        // Offers limits 1 to 10; the picker's first index maps straight into this list, so row 0
        // gives "1" and row 2 gives "3".
        for (int i = 1; i < 11; i++) {
            datas.add(String.valueOf(i));
        }
        OptionsPickerView<String> pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                limitStr = datas.get(options1);
                limitNumTv.setText(limitStr);
            }
        }).build();
        pvOptions.setPicker(datas);
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        // Empties the shared selection so the next page that uses ChooseGoodsAct does not start
        // from this activity's goods.
        ChooseGoodsAct.chooseBeen.clear();
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
