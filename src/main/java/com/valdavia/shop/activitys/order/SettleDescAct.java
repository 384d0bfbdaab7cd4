/*
 * Fetches a settlement description for one area and shows it as text. The area code arrives
 * through initParms, and doBusiness wires the back button and the title and then starts the
 * request. The OkHttp callback runs off the main thread, so it only turns each outcome into a
 * Message for mHandler. mHandler runs on the thread that built the activity and is the only place
 * that changes views. A failure reveals the bad-network layout, and a success either fills the
 * description or reveals the empty layout.
 */
package com.valdavia.shop.activitys.order;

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
import com.valdavia.shop.beans.SettleResultBean;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SettleDescAct extends BaseActivity {

    /**
     * These message codes go from the network callback to mHandler and only need to differ from
     * each other.
     */
    private static final int DETAIL_SUCCESS = 2;
    private static final int BAD_NETWORK = 10001;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.bad_net_ll)
    LinearLayout badNetLl;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    private String areaCode;

    @Override
    public void initParms(Bundle parms) {
        // The value is read from the bundle passed to initParms; a missing key leaves areaCode
        // null, and that null goes into the request map unchanged.
        areaCode = parms.getString("areaCode");
    }

    @Override
    public int getLayout() {
        return R.layout.act_settle_detail;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void doBusiness(Context mContext) {
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.duizhang_desc);
        getData();
    }

    private void getData()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("areaCode", areaCode);
        // The type parameter is fixed at "1" for every request this screen makes.
        params.put("type", "1");
        // The call posts areaCode and type under the readFeedback and queryCommAndSettleApp names
        // to the read-interface URL.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "readFeedback", "queryCommAndSettleApp", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(BAD_NETWORK);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if(response.isSuccessful()){
                        // string() reads the whole body into memory and closes it, so only the
                        // unsuccessful branch needs its own close.
                        String json = response.body().string();
                        SettleResultBean resultBean = JSON.parseObject(json, SettleResultBean.class);
                        // A null parse result is reported the same way as a transport failure.
                        if (resultBean == null) {
                            mHandler.sendEmptyMessage(BAD_NETWORK);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = DETAIL_SUCCESS;
                        msg.obj = resultBean;
                        msg.sendToTarget();
                    }else{
                        // The body is never read on this path, so it is closed here to release the
                        // connection.
                        response.close();
                        mHandler.sendEmptyMessage(BAD_NETWORK);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(BAD_NETWORK);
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
     * The handler is created with the activity, so handleMessage runs on that thread and can touch
     * views that the background callback must not.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BAD_NETWORK:
                    toast(R.string.bad_network);
                    // badNetLl stays visible after a failure, and only a later success with a
                    // non-empty description hides it again.
                    badNetLl.setVisibility(View.VISIBLE);
                    break;
                case DETAIL_SUCCESS:
                    SettleResultBean resultBean = (SettleResultBean) msg.obj;
                    // Only the result code "0" counts as success; any other code shows resultdesc
                    // as a toast and leaves every layout as it was.
                    if ("0".equals(resultBean.getResultcode())) {
                        if(resultBean.getResult()!=null) {
                            // For example, a description of "" or null counts as empty, so emptyLl
                            // is shown and desc keeps whatever text it had before.
                            if(!TextUtils.isEmpty(resultBean.getResult().getSettleDescription())) {
                                badNetLl.setVisibility(View.GONE);
                                emptyLl.setVisibility(View.GONE);
                                desc.setText(resultBean.getResult().getSettleDescription());
                            }else
                            {
                                emptyLl.setVisibility(View.VISIBLE);
                            }
                        }else
                        {
                            emptyLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
            }
        }

    };

    @Override
    protected Handler[] getHandlers() {
        // This hands mHandler to the base class as a one-element array.
        return new Handler[]{mHandler};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are filled once super.onCreate returns and stay null until then.
        ButterKnife.bind(this);
    }
}
