/*
 * Screen for creating a goods discount activity: the user picks a start and end time, a per-user
 * limit, and goods chosen in ChooseGoodsAct, then sets discount amounts before posting everything
 * to the server. onResume takes the shared ChooseGoodsAct.chooseBeen list once the edit button has
 * opened that screen, and shows it through DiscountActivityAdapter. Every change to the goods or
 * their amounts goes through initParamList, which flattens dataBeanList into paramDiscountBeans,
 * the list that createActivity sends. Network results come back on OkHttp's thread and are posted
 * to mHandler, which toasts, or on success clears the shared selection and closes the screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.DiscountActivityAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.DiscountResultBean;
import com.valdavia.shop.beans.DiscountTypeBean;
import com.valdavia.shop.beans.GoodsBean;
import com.valdavia.shop.beans.ParamDiscountBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.DiscountEditDialog;
import com.valdavia.shop.ui.GroupMainDialog;
import com.valdavia.shop.ui.NoticeDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

public class AddDiscountAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.start_date)
    EditText startDate;
    @BindView(R.id.end_date)
    EditText endDate;
    @BindView(R.id.limit_num_tv)
    TextView limitNumTv;
    @BindView(R.id.goods_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.add_good_iv)
    ImageView addGoodIv;
    @BindView(R.id.change_btn)
    Button changeBtn;
    @BindView(R.id.edit_btn)
    Button editBtn;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.commit_ll)
    LinearLayout commitLl;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.limit_ll)
    LinearLayout limitLl;
    @BindView(R.id.discount_btn)
    Button discountBtn;
    /**
     * Rebuilt on every start or end time click; the finish and cancel buttons in its custom layout
     * read this field, so they act on the picker most recently built.
     */
    private TimePickerView pvCustomTime;
    private DiscountActivityAdapter discountActivityAdapter;
    /**
     * Categories of chosen goods, each holding its own goods list; the commit check counts these
     * categories, not single goods.
     */
    public List<DiscountTypeBean> dataBeanList = new ArrayList<>();
    /**
     * 0 until the edit button opens ChooseGoodsAct, then 1; nothing here sets it back, so every
     * later onResume reloads the shared selection.
     */
    private int flag = 0;
    private String activityId = "";
    private String startTimeStr = "";
    private String endTimeStr = "";
    private DiscountEditDialog discountEditDialog;
    public static final int ADD_ACTIVITY = 2;
    /**
     * One of "1" to "10" from the limit picker, sent as limitTimes; stays "1" if the picker is
     * never used.
     */
    private String limitStr = "1";
    /**
     * Flat goodsId and discountAmount pairs sent as "list" by createActivity; it goes stale unless
     * initParamList runs after each change to dataBeanList or to an amount.
     */
    public List<ParamDiscountBean> paramDiscountBeans = new ArrayList<>();

    /**
     * Built on the main thread when the activity is constructed, so callbacks that post here from
     * OkHttp's worker thread get their view and toast work run on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    DiscountResultBean discountResultBean = (DiscountResultBean) msg.obj;
                    // Replaces the list with the server's result and swaps in a new adapter that
                    // holds the new list.
                    dataBeanList = discountResultBean.getResult().getList();
                    discountActivityAdapter = new DiscountActivityAdapter(AddDiscountAct.this, dataBeanList, mHandler, 0);
                    mRecyclerView.setAdapter(discountActivityAdapter);

                    break;
                case ContactUtils.ON_FAIL: // 网络错误
                    toast(R.string.bad_network);
                    break;
                case 8:
                    // Message 8 rebuilds the request list from the current beans; the adapter is
                    // given mHandler, so it can post here.
                    initParamList();

                    break;
                case ADD_ACTIVITY:
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean != null) {
                        // Resultcode "0" means the activity was created; any other code shows the
                        // server's resultdesc.
                        if ("0".equals(resultBean.getResultcode())) {
                            toast(R.string.activity_create_success);
                            // The selection lives in a static list, so it is emptied here or the
                            // next discount screen would start with these goods.
                            ChooseGoodsAct.chooseBeen.clear();
                            finish();
                        } else {
                            toast(resultBean.getResultdesc());

                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        // Read from the launch bundle under the key "activityId".
        activityId = parms.getString("activityId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_goods_discount;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.discount);
        backIv.setOnClickListener(this);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.yellow_ask);
        rightIv.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        discountBtn.setOnClickListener(this);
        limitNumTv.setOnClickListener(this);
        limitLl.setOnClickListener(this);

        // Starting state: the empty placeholder shows, and the unified discount button stays
        // hidden until onResume finds chosen goods.
        editLayout.setVisibility(View.GONE);
        commitLl.setVisibility(View.VISIBLE);
        emptyLl.setVisibility(View.VISIBLE);
        contentLl.setVisibility(View.GONE);
        editBtn.setVisibility(View.VISIBLE);
        discountBtn.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * 判断一个字符串是不是最多两位小数的数字。
     *
     * @param number 待校验的字符串
     */
    public static boolean isOnlyPointNumber(String number) {
        // Allows digits, an optional dot, then up to two digits: "12", "12." and "12.34" match,
        // while "12.345", ".5" and "" do not.
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,2}$");
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    /** The notice shown when a picked start or end would put the end before the start. */
    private void endBeforeStartNotice() {
        activityNoticeDialog(getString(R.string.activity_starttime_mustbelongerthan_endtime),new NoticeDialog.DialogBtnClickListener(){

            @Override
            public void cancelBtn() {

            }

            @Override
            public void sureBtn() {

            }
        });
    }

    /**
     * flag 0 sets the start only when no end exists or Tools.compareTime(start, end) is true.
     * flag 1 sets the end only when a start exists and Tools.compareTime(start, end) is true.
     * Otherwise a notice is shown and the text stays as it was.
     */
    private void updateBusTime(int flag, String dateTime) {

        String timeShow = dateTime;
        if (flag == 0) {
            String endEdit = endDate.getText().toString();
            // An empty end field lets any start through; the end field is checked against the
            // start only once an end is set.
            if (!TextUtils.isEmpty(endEdit) && !Tools.compareTime(timeShow, endEdit)) {
                endBeforeStartNotice();
            } else {
                startDate.setText(timeShow);
            }
        }
        if (flag == 1) {

            String startEdit = startDate.getText().toString();
            // An end cannot be set before a start exists; the notice asks for the start first.
            if (!TextUtils.isEmpty(startEdit)) {
                if (!Tools.compareTime(startEdit, timeShow)) {
                    endBeforeStartNotice();
                } else {
                    endDate.setText(timeShow);
                }

            } else {
                activityNoticeDialog(getString(R.string.please_settings_activity_starttime),new NoticeDialog.DialogBtnClickListener(){

                    @Override
                    public void cancelBtn() {

                    }

                    @Override
                    public void sureBtn() {

                    }
                });
            }

        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.start_date:
                initOptionPicker(0);
                break;
            case R.id.end_date:
                initOptionPicker(1);
                break;

            case R.id.discount_btn:
                // The dialog is built once and kept, so later clicks reopen the same instance with
                // its listener already set.
                if (discountEditDialog == null) {
                    discountEditDialog = new DiscountEditDialog(this, R.style.ActionSheetDialogStyle);
                    discountEditDialog.setDialogTitleTv(R.string.unite_discount);
                    // The signed flag lets a minus sign be typed, but isDigitsOnly below rejects
                    // it.
                    discountEditDialog.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_SIGNED);

                    // At most two characters, which with the check below leaves whole numbers 1 to
                    // 99.
                    discountEditDialog.setLengthFilter(2);
                    discountEditDialog.setDialogBtnClick(new DiscountEditDialog.DialogBtnClickListener() {
                        @Override
                        public void cancelBtn() {

                        }

                        @Override
                        public void sureBtn(String editStr) {
                                // "85" passes and is applied to every good; "0", "-5" or an empty
                                // entry show the 1 to 99 notice instead.
                                if(!TextUtils.isEmpty(editStr) && TextUtils.isDigitsOnly(editStr)
                                        && Integer.parseInt(editStr) > 0 && Integer.parseInt(editStr) < 100){
                                    unitDiscount(editStr);
                                }else{
                                    toast(R.string.please_1_99_integer);
                                }



                        }
                    });
                }

                discountEditDialog.show();
                break;
            case R.id.edit_btn:
                // Marks that goods selection has started, so onResume loads
                // ChooseGoodsAct.chooseBeen when this screen returns.
                flag = 1;
                startActivity(ChooseGoodsAct.class);
                break;
            case R.id.limit_ll:
            case R.id.limit_num_tv:
                initOptionPicker();
                break;
            case R.id.commit_btn:
                startTimeStr = startDate.getText().toString();
                endTimeStr = endDate.getText().toString();
                // Both times must be set, and at least one goods category must exist, before the
                // request is sent.
                if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
                    if (dataBeanList.size() == 0) {
                        activityNoticeDialog(getString(R.string.please_add_commodity),new NoticeDialog.DialogBtnClickListener(){

                            @Override
                            public void cancelBtn() {

                            }

                            @Override
                            public void sureBtn() {

                            }
                        });
                    } else {
                        createActivity();
                    }
                } else {
                    activityNoticeDialog(getString(R.string.please_settings_acitivity_time),new NoticeDialog.DialogBtnClickListener(){

                        @Override
                        public void cancelBtn() {

                        }

                        @Override
                        public void sureBtn() {

                        }
                    });
                }
                break;
            case R.id.back_iv:
                // The dialog's cancelBtn callback leaves without saving and empties the shared
                // selection; sureBtn does nothing, so the screen stays open.
                activityBackNoticeDialog(getString(R.string.giveup_edit),new NoticeDialog.DialogBtnClickListener(){

                    @Override
                    public void cancelBtn() {
                        finish();
                        ChooseGoodsAct.chooseBeen.clear();
                    }

                    @Override
                    public void sureBtn() {

                    }
                });
                break;
            case R.id.right_iv:
                dialog = new GroupMainDialog(mContext, R.style.myDialogTheme, 2);
                dialog.show();
                break;
        }
    }

    private GroupMainDialog dialog;

    /**
     * The parameter shadows the field flag: 0 fills the start field and 1 fills the end field
     * through updateBusTime.
     */
    private void initOptionPicker(final int flag) {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so month 1 here is February; the picker cannot go below
        // this day or past the upper bound set next.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1);

        //时间选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A chosen time of five past nine in the morning becomes "yyyy-MM-dd 09:05";
                // seconds are dropped.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateStr = sdf.format(date);
                updateBusTime(flag, dateStr);
            }
        })

                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_choose_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the shown time, and only then
                                // is the picker dismissed; the cancel icon dismisses without it.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), getString(R.string.second))
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
        pvCustomTime.show();

    }

    /**
     * Builds a fresh one-column picker for the per-user limit on each click.
     */
    private void initOptionPicker() {//条件选择器初始化
        final List<String> datas = new ArrayList<>();
        // Values are the strings "1" to "10", so position n holds n + 1.
        for (int i = 1; i < 11; i++) {
            datas.add(String.valueOf(i));
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = datas.get(options1);
                // Picking position 3 stores "4" both in limitStr and on screen.
                limitStr = tx;
                limitNumTv.setText(tx);
            }
        })
                .setContentTextSize(20)
                .setDividerColor(0xFF888888)
                .setSelectOptions(1)
                .setBgColor(0xFFFFFFFF)
                .setCancelColor(0xFF888888)
                .setSubmitColor(0xFF888888)
                .setTextColorCenter(0xFFCCCCCC)
                .isCenterLabel(true)
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .build();
        pvOptions.setSelectOptions(1);
        pvOptions.setPicker(datas);
        pvOptions.show();

    }

    /**
     * 都默认是这次折扣
     * @param discount
     */
    private void unitDiscount(String discount){
        // Writes one discount into every good of every category, then rebuilds the adapter and the
        // request list so the new amount is both shown and sent.
        List<DiscountTypeBean> tempBeans = new ArrayList<>();
        for(int i = 0;i < dataBeanList.size();i++){
            DiscountTypeBean discountTypeBean  = dataBeanList.get(i);
            List<GoodsBean> goodsBeens = new ArrayList<>();
            for(int j = 0;j < dataBeanList.get(i).getGoodsList().size();j++){
                GoodsBean goodsBean = dataBeanList.get(i).getGoodsList().get(j);
                // The beans are changed in place; only the lists around them are new, so a list
                // shared with ChooseGoodsAct.chooseBeen sees the same amounts.
                goodsBean.setDiscountAmount(discount);

                goodsBeens.add(goodsBean);
            }

            discountTypeBean.setGoodsList(goodsBeens);
            tempBeans.add(discountTypeBean);

        }
        dataBeanList = tempBeans;
        discountActivityAdapter = new DiscountActivityAdapter(this, dataBeanList, mHandler, 0);
        mRecyclerView.setAdapter(discountActivityAdapter);
        initParamList();
    }
    /**
     * Posts the activity to the write endpoint; times and limit come from fields set before the
     * call, and goods come from paramDiscountBeans as last rebuilt.
     */
    private void createActivity() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("flag", "1");
        params.put("type", "5");
        params.put("areaCode", ContactUtils.AREACODE);
        params.put("startTime", startTimeStr);
        params.put("endTime", endTimeStr);
        params.put("limitTimes", limitStr);
        params.put("list", paramDiscountBeans);
        showLoading();
        OkHttpUtils.getInstance().doPostWithObject(HostApiUtil.getInstance().getWriteInterfaceUrl(),"wactivity", "addActivity", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoading();
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx response, onFailure and a body read error all end as message
                    // ON_FAIL.
                    if (response.isSuccessful()) {
                        hideLoading();

                        // The body can be read only once, so it is read here and parsed straight
                        // into a ResultBean.
                        String responseStr = response.body().string();
                        ResultBean resultBean = JSON.parseObject(responseStr, ResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = ADD_ACTIVITY;
                        msg.obj = resultBean;
                        mHandler.sendMessage(msg);
                    } else {
                        hideLoading();
                        response.close();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);

                    }
                } catch (IOException e) {
                    hideLoading();
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Chosen goods are shown only when selection has started and the shared list is not empty;
        // otherwise the empty placeholder stays.
        if (ChooseGoodsAct.chooseBeen.size() == 0 || flag != 1) {
            contentLl.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
            discountBtn.setVisibility(View.GONE);

        } else {
            discountBtn.setVisibility(View.VISIBLE);
            // Takes the shared list itself, not a copy, so later edits to these beans also show in
            // ChooseGoodsAct.chooseBeen.
            dataBeanList = ChooseGoodsAct.chooseBeen;
            contentLl.setVisibility(View.VISIBLE);
            emptyLl.setVisibility(View.GONE);


            discountActivityAdapter = new DiscountActivityAdapter(this, dataBeanList, mHandler, 0);
            mRecyclerView.setAdapter(discountActivityAdapter);
            initParamList();
        }
    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to BaseActivity.
        return new Handler[]{mHandler};
    }

    /**
     * Clears the list, then adds one entry per good across all categories: two categories with
     * three and one goods give four entries.
     */
    public void initParamList() {
        paramDiscountBeans.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {

            for (int j = 0; j < dataBeanList.get(i).getGoodsList().size(); j++) {
                ParamDiscountBean paramDiscountBean = new ParamDiscountBean();
                GoodsBean goodsBean = dataBeanList.get(i).getGoodsList().get(j);
                paramDiscountBean.setGoodsId(goodsBean.getGoodsId());
                paramDiscountBean.setDiscountAmount(goodsBean.getDiscountAmount());
                paramDiscountBeans.add(paramDiscountBean);
            }
        }

    }
}
