/*
 * Shows the merchant message centre, with one row for system messages and one for order messages.
 * getMessageType posts a request when data is first loaded and on every hide or show change. The
 * OkHttp callback runs off the main thread, so it only parses the reply and sends a success or
 * failure message to mHandler. The handler then fills the rows on the thread that created it.
 * Views are bound in onCreateView and set to null in onDestroyView, and the handler checks for
 * that before it touches them.
 */
package com.valdavia.shop.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.alibaba.fastjson.JSONException;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.MessageOrderAct;
import com.valdavia.shop.activitys.home.MessageSystemAct;
import com.valdavia.shop.activitys.home.MessageTypeAct;
import com.valdavia.shop.base.BaseFragment;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.MessageCenterResult;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Function :消息
 */
public class ShopMessageFragment extends BaseFragment
{
    /**
     * Values for Message.what: a parsed reply goes out as SUCCESS with the result in msg.obj.
     * Network errors, an empty body, a non-2xx status or a JSON parse error all go out as FAIL.
     */
    private static final int GET_MESSAGE_CENTER_SUCCESS = 0x00;
    private static final int GET_MESSAGE_CENTER_FAIL = 0x01;
    @BindView(R.id.hdxx_reddot_iv)
    ImageView hdxxReddotIv;
    @BindView(R.id.hdxx_time_str)
    TextView hdxxTimeStr;
    @BindView(R.id.hdxx_desc_tv)
    TextView hdxxDescTv;
    @BindView(R.id.hdxx_ll)
    LinearLayout hdxxLl;
    @BindView(R.id.ddzs_reddot_iv)
    ImageView ddzsReddotIv;
    @BindView(R.id.ddzs_time_str)
    TextView ddzsTimeStr;
    @BindView(R.id.ddzs_desc_tv)
    TextView ddzsDescTv;
    @BindView(R.id.ddzs_ll)
    LinearLayout ddzsLl;
    @BindView(R.id.tzxx_reddot_iv)
    ImageView tzxxReddotIv;
    @BindView(R.id.tzxx_time_str)
    TextView tzxxTimeStr;
    @BindView(R.id.tzxx_desc_tv)
    TextView tzxxDescTv;
    @BindView(R.id.tzxx_ll)
    LinearLayout tzxxLl;
    Unbinder unbinder;

    /**
     * Created without a Looper, so it handles messages on the thread that built the fragment. This
     * lets network callbacks hand their results over for view updates.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage ( Message msg )
        {
            // unbind() sets the bound views to null in onDestroyView. A reply that arrives after
            // that is dropped here, before any setText call.
            if (hdxxLl == null)
            {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what)
            {
                case GET_MESSAGE_CENTER_FAIL:
                    hideLoading();
                    break;
                case GET_MESSAGE_CENTER_SUCCESS:
                    hideLoading();
                    MessageCenterResult messageCenterResult = (MessageCenterResult) msg.obj;
                    // A resultcode of "0" means success. Any other code only shows the server's
                    // resultdesc as a toast.
                    if ("0".equals(messageCenterResult.getResultcode()))
                    {
                        MessageCenterResult.MessageCenterBean messageCenterBean = messageCenterResult.getResult();
                        if (messageCenterBean != null)
                        {
                            List<MessageCenterResult.MessageCenterBean.MessageCenterListBean> messageCenterListBeen = messageCenterBean.getList();
                            if (messageCenterListBeen != null && messageCenterListBeen.size() > 0)
                            {
                                for (MessageCenterResult.MessageCenterBean.MessageCenterListBean messageCenterListBean : messageCenterListBeen)
                                {
                                    // Entries are matched by messageType. "2" fills the first row
                                    // and "3" fills the order row; other types are ignored. If the
                                    // list holds two type-"2" entries, the last one's time and dot
                                    // state win. The third (tzxx) row is never filled here.
                                    if (TextUtils.equals("2", messageCenterListBean.getMessageType()))//系统消息
                                    {
                                        if (hdxxLl != null)
                                        {
                                            hdxxLl.setVisibility(View.VISIBLE);
                                        }
                                        hdxxDescTv.setText("您有一条系统消息");
                                        hdxxTimeStr.setText(messageCenterListBean.getSendTime());
                                        // The red dot is hidden only when isNewMessage is exactly
                                        // "0". Any other value, including null, shows it, because
                                        // TextUtils.equals("0", null) is false.
                                        hdxxReddotIv.setVisibility(TextUtils.equals("0", messageCenterListBean.getIsNewMessage()) ? View.INVISIBLE : View.VISIBLE);
                                    }
                                    else if (TextUtils.equals("3", messageCenterListBean.getMessageType()))//订单通知
                                    {
                                        ddzsLl.setVisibility(View.VISIBLE);
                                        ddzsDescTv.setText("您有一笔订单消息");
                                        ddzsTimeStr.setText(messageCenterListBean.getSendTime());
                                        ddzsReddotIv.setVisibility(TextUtils.equals("0", messageCenterListBean.getIsNewMessage()) ? View.INVISIBLE : View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        toast(messageCenterResult.getResultdesc());
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId ()
    {
        return R.layout.act_shop_message;
    }

    @Override
    protected void initView ( View parentView, Bundle savedInstanceState )
    {
    }

    @Override
    protected void initData ()
    {
        // The fragment is the click listener, and clicks are routed to widgetClick.
        hdxxLl.setOnClickListener(this);
        ddzsLl.setOnClickListener(this);
        tzxxLl.setOnClickListener(this);

        getMessageType();
    }

    @Override
    public void onHiddenChanged ( boolean hidden )
    {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so a request is sent even when the fragment becomes hidden.
        getMessageType();
    }

    private void getMessageType ()
    {
        Map<String, String> params = new HashMap<>();
        params.put("areaCode", ContactUtils.AREACODE);
        // Posts areaCode to the read-interface URL with the "message" and "merMessageCenter"
        // arguments. The callback below is the only path back to the UI.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "message", "merMessageCenter", params, new Callback()
        {
            @Override
            public void onFailure ( Call call, IOException e )
            {
                mHandler.sendEmptyMessage(GET_MESSAGE_CENTER_FAIL);
            }

            @Override
            public void onResponse ( Call call, Response response ) throws IOException
            {
                if (response.isSuccessful())
                {
                    // string() reads the whole body once, and this also consumes and closes it.
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv))
                    {
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_MESSAGE_CENTER_SUCCESS;
                        try
                        {
                            // The obtained message is only sent after a successful parse. If
                            // parsing throws, a separate FAIL message is sent instead and msg is
                            // left unused.
                            msg.obj = JSON.parseObject(rv, MessageCenterResult.class);
                        }
                        catch (JSONException e)
                        {
                            mHandler.sendEmptyMessage(GET_MESSAGE_CENTER_FAIL);
                            return;
                        }
                        msg.sendToTarget();
                    }
                    else
                    {
                        mHandler.sendEmptyMessage(GET_MESSAGE_CENTER_FAIL);
                    }
                }
                else
                {
                    // The body is never read on a non-2xx status, so the response is closed here
                    // to release it.
                    response.close();
                    mHandler.sendEmptyMessage(GET_MESSAGE_CENTER_FAIL);
                }
            }
        });
    }

    @Override
    public void initParms ( Bundle parms )
    {
    }

    @Override
    public void widgetClick ( View v )
    {
        switch (v.getId())
        {
            case R.id.hdxx_ll:
                Bundle bundle = new Bundle();
                // Type 2 matches the messageType code the handler uses for the system row. The
                // order row below passes 3 in the same way.
                bundle.putInt("messageType", 2);
                startActivity(MessageSystemAct.class, bundle);
                break;
            case R.id.ddzs_ll:
                bundle = new Bundle();
                bundle.putInt("messageType", 3);
                startActivity(MessageOrderAct.class, bundle);
                break;
            case R.id.tzxx_ll:
                // The third row opens its activity without any extras.
                startActivity(MessageTypeAct.class);
                break;
        }
    }

    @Override
    public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the inflated view the fields are
        // looked up in.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView ()
    {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is what the hdxxLl check in mHandler relies on.
        unbinder.unbind();
    }

    @Override
    protected Handler[] getHandlers ()
    {
        // Hands mHandler to BaseFragment. It is the only handler this fragment uses.
        return new Handler[]{mHandler};
    }
}
