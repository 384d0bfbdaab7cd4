/*
 * Loads one cash item's details from the server, using the id passed in the extras, and fills a
 * read-only detail screen with them. getDetail sends the request, and its callback only turns the
 * reply into a Message for mHandler. mHandler hides the loading indicator and then either fills
 * the views through setDetail or shows a toast. setDetail also builds picList, which a tap on the
 * picture count later passes to GoodGraphicAct.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.CashDetailNewBean;
import com.valdavia.shop.beans.TaocanDetailResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.Tools;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CashDetailNewAct extends BaseActivity {
    /**
     * DETAIL_SUCCESS carries the parsed bean in msg.obj. Code ON_FAIL is sent for a failed request
     * or a non-2xx reply.
     */
    private final static int DETAIL_SUCCESS = 6;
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
    @BindView(R.id.taocan_pic)
    ImageView taocanPic;
    @BindView(R.id.cash_name_tv)
    TextView cashNameTv;
    @BindView(R.id.value_tv)
    TextView valueTv;
    @BindView(R.id.group_price_tv)
    TextView groupPriceTv;
    @BindView(R.id.chou_cheng_tv)
    TextView chouChengTv;
    @BindView(R.id.comm_tv)
    TextView commTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.goods_pic_ll)
    LinearLayout goodsPicLl;
    @BindView(R.id.pic_num_tv)
    TextView picNumTv;
    @BindView(R.id.introduce_tv)
    TextView introduceTv;
    @BindView(R.id.kown_tv)
    TextView kownTv;
    @BindView(R.id.must_know_layout)
    LinearLayout mustKnowLayout;
    @BindView(R.id.special_desc_tv)
    TextView specialDescTv;
    @BindView(R.id.desc_layout)
    LinearLayout descLayout;

    /**
     * Id of the item to show, read from the extras and sent as the cId request parameter.
     */
    private String cId;

    @Override
    public void initParms(Bundle parms) {
        // A missing extra leaves cId null, and that null is put into the request parameters
        // unchanged.
        cId = parms.getString("cId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_cash_detail;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        picNumTv.setOnClickListener(this);
        titleTv.setText(R.string.cash_detail);
    }

    @Override
    public void doBusiness(Context mContext) {
        getDetail();
    }

    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cId", cId);
        // The loading indicator stays on until the result message reaches the handler.
        showLoading();
        // The request goes to the read-interface URL with the two fixed strings rtgoods and
        // queryVoucherDetials and the single cId parameter. The callback does no UI work itself
        // and only hands results to mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "queryVoucherDetials", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure uses the same code as a bad reply, so the user sees the same
                // bad-network toast for both.
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so the body cannot be read
                        // a second time.
                        String responseBody = response.body().string();
                        CashDetailNewBean resultBean = JSON.parseObject(responseBody, CashDetailNewBean.class);
                        // obtainMessage returns a Message already targeted at mHandler, so
                        // sendToTarget delivers it there.
                        final Message msg = mHandler.obtainMessage();
                        msg.what = DETAIL_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();
                    } else {
                        // The unread body is closed to release the response's resources before the
                        // failure is reported.
                        response.body().close();
                        mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }

    /**
     * Filled by setDetail with each picture and its description, converted to the bean type that
     * GoodGraphicAct receives. It stays empty until a successful reply arrives.
     */
    List<TaocanDetailResultBean.ResultBean.ClistBean> picList = new ArrayList<>();

    /**
     * Built with the no-argument constructor during activity construction, so it runs on that
     * thread's looper and may update views. The request callbacks post to it from whatever thread
     * they run on.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DETAIL_SUCCESS:
                    hideLoading();
                    CashDetailNewBean resultBeans = (CashDetailNewBean) msg.obj;
                    // Only a resultcode of "0" counts as success. Any other code, including null,
                    // shows the server's resultdesc text.
                    if ("0".equals(resultBeans.getResultcode())) {
                        setDetail(resultBeans);
                    } else {
                        toast(resultBeans.getResultdesc());
                    }
                    break;
                case ContactUtils.ON_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    /**
     * Requires getResult() to be non-null; every field below is read from that one result object.
     */
    private void setDetail(CashDetailNewBean resultBeans) {
        Tools.loadImg(mContext, resultBeans.getResult().getPic(), taocanPic);
        cashNameTv.setText(resultBeans.getResult().getName());
        specialDescTv.setText(resultBeans.getResult().getSpecialDesc());
        valueTv.setText(resultBeans.getResult().getFaceValue());
        groupPriceTv.setText(resultBeans.getResult().getPrice());
        chouChengTv.setText(resultBeans.getResult().getShopComm());
        startTimeTv.setText(resultBeans.getResult().getBeginTime());
        endTimeTv.setText(resultBeans.getResult().getEndTime());
        // The platform commission value is placed between a fixed text prefix and a percent sign;
        // for example, 5 ends in 5%.
        commTv.setText("（平台抽佣比例为"+resultBeans.getResult().getPlatformComm()+"%）");

        // A null picture list counts as zero, so the counter then shows 0 between its fixed prefix
        // and suffix.
        int size = 0;
        if (resultBeans.getResult().getClist() != null) {
            size = resultBeans.getResult().getClist().size();
        }
        picNumTv.setText("共" + String.valueOf(size) + "张");

        if (!TextUtils.isEmpty(resultBeans.getResult().getIntroduction())) {
            // A non-empty introduction is shown after a leading dot. A null or empty one is
            // replaced by a fixed placeholder text.
            introduceTv.setText("." + resultBeans.getResult().getIntroduction());
        } else {
            introduceTv.setText("无");
        }

        // Any non-null list, even an empty one, hides the fallback label and appends one row per
        // entry to mustKnowLayout. Only a null list shows the fallback.
        if (resultBeans.getResult().getBlist() != null) {
            kownTv.setVisibility(View.GONE);
            List<CashDetailNewBean.ResultBean.BlistBean> seeList = resultBeans.getResult().getBlist();
            for (CashDetailNewBean.ResultBean.BlistBean b : seeList) {
                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params; addView below then attaches it.
                View view = getLayoutInflater().inflate(R.layout.item_taocan_note, mustKnowLayout,false);
                TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
                TextView contentTv = (TextView) view.findViewById(R.id.content_tv);
                titleTv.setText(b.getTitle());
                contentTv.setText(b.getContent());
                mustKnowLayout.addView(view);
            }
        } else {
            kownTv.setVisibility(View.VISIBLE);
        }

        List<CashDetailNewBean.ResultBean.ClistBean> clist = new ArrayList<>();
        if (resultBeans.getResult().getClist() != null) {
            clist = resultBeans.getResult().getClist();
        }
        for (int i=0;i<clist.size();i++) {
            CashDetailNewBean.ResultBean.ClistBean bean = clist.get(i);
            // Each entry is copied into the other bean class, keeping only descr and pic.
            TaocanDetailResultBean.ResultBean.ClistBean clistBean = new TaocanDetailResultBean.ResultBean.ClistBean();
            clistBean.setDescr(bean.getDescr());
            clistBean.setPic(bean.getPic());
            picList.add(clistBean);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.pic_num_tv:
                Bundle bundle = new Bundle();
                // picList is an ArrayList, which is Serializable, so the cast holds. A tap before
                // the reply arrives sends an empty list.
                bundle.putSerializable("pic",(Serializable) picList);
                startActivity(GoodGraphicAct.class, bundle);
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields by looking them up in this activity's window, so it relies on
        // the layout being in place after super.onCreate.
        ButterKnife.bind(this);
    }
}
