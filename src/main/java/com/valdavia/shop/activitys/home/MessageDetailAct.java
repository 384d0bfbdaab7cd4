/*
 * Loads one system message by the "messageId" extra and shows its title, send time and content.
 * doBusiness shows the loading dialog and posts the id to the message read service. The OkHttp
 * callback reads and closes the response, parses it into MessageDetailResult off the main thread
 * and sends it to mHandler. mHandler hides the dialog and then either fills the three text views
 * or toasts the server's description. Network errors, non-2xx replies and empty bodies all end in
 * the same bad-network toast.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.MessageDetailResult;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 系统消息详情，按 "messageId" 查询。
 */
public class MessageDetailAct extends BaseActivity {
    private static final int GET_DETAIL_SUCCESS = 0;
    private static final int GET_DETAIL_FAIL = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.message_title_tv)
    TextView messageTitleTv;
    @BindView(R.id.message_time_tv)
    TextView messageTimeTv;
    @BindView(R.id.message_content_tv)
    TextView messageContentTv;
    private String messageId;

    @Override
    public void initParms(Bundle parms) {
        // No default is given; a missing extra leaves messageId null, and it is put into the
        // request params as it is.
        messageId = parms.getString("messageId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_message_detail;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.message_detail_title);
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("messageId", messageId);
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), ContactUtils.MESSAGE_MOUDLAR, ContactUtils.MESSAGE_DETAIL, params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_DETAIL_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String rv = response.isSuccessful() ? response.body().string() : null;
                // Closed right after reading and before branching, so both outcomes release the
                // response. On success, string() has already consumed the body.
                response.close();
                if (!TextUtils.isEmpty(rv)) {
                    Message msg = mHandler.obtainMessage(GET_DETAIL_SUCCESS);
                    msg.obj = JSON.parseObject(rv, MessageDetailResult.class);
                    msg.sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(GET_DETAIL_FAIL);
                }
            }
        });
    }

    /**
     * Bound to the thread that created the activity, so views can be set here even though the
     * callback ran on an OkHttp thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hidden first for every message, so the dialog never stays up after either success or
            // failure.
            hideLoading();
            switch (msg.what) {
                case GET_DETAIL_SUCCESS:
                    MessageDetailResult result = (MessageDetailResult) msg.obj;
                    // A "0" code with no result object is treated like a server error: it only
                    // toasts resultdesc, and the fields stay blank.
                    if ("0".equals(result.getResultcode()) && result.getResult() != null) {
                        messageTitleTv.setText(result.getResult().getTitle());
                        messageTimeTv.setText(result.getResult().getSendTime());
                        messageContentTv.setText(result.getResult().getContent());
                    } else {
                        toast(result.getResultdesc());
                    }
                    break;
                case GET_DETAIL_FAIL:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
