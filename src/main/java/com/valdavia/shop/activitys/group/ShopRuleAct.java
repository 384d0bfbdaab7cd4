/*
 * Loads the merchant rule text from the read interface ("readFeedback"/"queryValueByKey") and
 * shows it as HTML in ruleDetail. doBusiness starts the request. The OkHttp callback turns the
 * response into a DETAIL_SUCCESS message carrying the parsed bean, or into ContactUtils.ON_FAIL,
 * for mHandler. The handler then sets the text or shows a toast. The back icon closes the screen.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.RuleResultBean;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商家规则
 */

public class ShopRuleAct extends BaseActivity {
    /**
     * Message code for a parsed response. Failures use ON_FAIL instead.
     */
    private static final int DETAIL_SUCCESS = 2;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rule_detail)
    TextView ruleDetail;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_shop_rule;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.shop_rule);
    }

    @Override
    public void doBusiness(Context mContext) {
        shopRuleInfo();
    }

    private void shopRuleInfo() {

        // Sent empty, so the query carries no parameters of its own.
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readFeedback", "queryValueByKey", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // If reading the body throws, the exception is printed and the failure message is
                // sent to mHandler.
                try {
                    if (response.isSuccessful()) {
                        // The body is read once into a string and parsed on the callback thread.
                        // Only the resulting bean crosses over to mHandler.
                        String str = response.body().string();
                        RuleResultBean resultBean = JSON.parseObject(str, RuleResultBean.class);
                        Message msg = mHandler.obtainMessage();
                        msg.what = DETAIL_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();
                    } else {
                        // A non-2xx status closes the body unread, so OkHttp can release the
                        // connection.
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

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Built without a Looper argument, so it runs on the thread that constructs the activity, and
     * the callback's view updates happen there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Case labels in one switch must be distinct constants, so DETAIL_SUCCESS cannot
                // share the value of ContactUtils.ON_FAIL.
                case DETAIL_SUCCESS:
                    hideLoading();
                    RuleResultBean resultBean = (RuleResultBean) msg.obj;
                    // Resultcode "0" means the result holds the rule text, and fromHtml turns its
                    // markup into styled text. Any other code shows the server's resultdesc as a
                    // toast.
                    if ("0".equals(resultBean.getResultcode())) {
                        String content = resultBean.getResult().getContract();
                        ruleDetail.setText(Html.fromHtml(content));
                    }else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                // Sent for a failed call, a non-2xx response or a failed body read. All show the
                // same bad-network toast.
                case ContactUtils.ON_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills backIv, titleTv and ruleDetail from the layout through ButterKnife.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Exposes mHandler to BaseActivity.
        return new Handler[]{mHandler};
    }

}
