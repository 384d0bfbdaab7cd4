/*
 * Shows the tracking steps of one order as a list. It posts the order id from the launch bundle to
 * the read interface and gives the parsed steps to a TrackListAdapter. The OkHttp callback only
 * parses the reply and posts GET_TRACK_SUCCESS or GET_TRACK_FAIL to mHandler. mHandler sets the
 * adapter, or switches errorLayout to its empty or error state. errorLayout's button sends the
 * same request again, and no loading indicator is shown.
 */
package com.valdavia.shop.activitys.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.TrackListAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.TrackResult;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单跟踪
 */
public class WOrderTrackAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.track_rv)
    RecyclerView trackRv;

    /**
     * Message codes passed from the network callback to mHandler.
     */
    private static final int GET_TRACK_SUCCESS = 0;
    private static final int GET_TRACK_FAIL = 1;
    /**
     * Read from the launch bundle key "orderId" and sent as-is with every request.
     */
    private String orderId;

    /**
     * Built in a field initializer, so it runs handleMessage on the Looper of the constructing
     * thread rather than on OkHttp's worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_TRACK_SUCCESS:
                    TrackResult result = (TrackResult) msg.obj;
                    // Only resultcode "0" is a success. Any other code shows the error page
                    // without a toast.
                    if ("0".equals(result.getResultcode())) {
                        if (result.getResult() != null) {
                            List<TrackResult.ResultBean.TrackBean> trackBeen = result.getResult().getList();
                            // A null or zero-length list shows the empty state instead of an empty
                            // RecyclerView. One or more steps replace any earlier adapter.
                            if (trackBeen != null && trackBeen.size() > 0) {
                                trackRv.setAdapter(new TrackListAdapter(WOrderTrackAct.this, trackBeen));
                            } else {
                                errorLayout.showEmpty();
                            }
                        } else {
                            // A success code with no result object is treated as an error.
                            errorLayout.showError();
                        }
                    } else {
                        errorLayout.showError();
                    }
                    break;
                case GET_TRACK_FAIL:
                    // Covers transport failure, a non-2xx status, an empty body and unparsable
                    // JSON.
                    errorLayout.showError();
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        orderId = parms.getString("orderId");
    }

    @Override
    public int getLayout() {
        return R.layout.act_order_track;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.track_str);
        // errorLayout toggles the track list itself between shown and replaced by its empty or
        // error views.
        errorLayout.bindView(trackRv);
        trackRv.setLayoutManager(new LinearLayoutManager(this));
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries repeat the whole request for the same orderId.
                getTrackList();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        getTrackList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    /**
     * 获取订单跟踪信息
     */
    private void getTrackList() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Posts to "apporder" / "appOrderTrack". The callback runs off the main thread and only
        // hands results to mHandler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "apporder", "appOrderTrack", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_TRACK_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read as a string, and only a non-empty string is parsed.
                    String rt = response.body().string();
                    if (!TextUtils.isEmpty(rt)) {
                        TrackResult trackResult;
                        try {
                            // A parse exception becomes GET_TRACK_FAIL, so malformed JSON ends in
                            // the error page.
                            trackResult = JSON.parseObject(rt, TrackResult.class);
                        } catch (Exception e) {
                            mHandler.sendEmptyMessage(GET_TRACK_FAIL);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_TRACK_SUCCESS;
                        msg.obj = trackResult;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_TRACK_FAIL);
                    }
                } else {
                    // The unread response is closed on a failed status to release its connection
                    // before the failure is reported.
                    response.close();
                    mHandler.sendEmptyMessage(GET_TRACK_FAIL);
                }
            }
        });
    }
}
