/*
 * Shows a title and a vertical list of message-type rows. Each row is inflated from
 * item_message_type into messageListLayout and opens MessageOrderAct when tapped. On start it
 * fills messageBeans with three entries named "订单通知", renders them, and then posts flag "3" to the
 * 'sms/sms' read endpoint. The network callback parses the body into a MessageInfoBean and passes
 * it, or a failure code, to handler. The success branch only casts the object; the failure branch
 * shows a bad-network toast.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.valdavia.shop.beans.MessageInfoBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MessageTypeAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.message_list_layout)
    LinearLayout messageListLayout;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;

    /**
     * Source list for the rows. initData appends three entries to it before the first render.
     */
    private ArrayList<MessageInfoBean> messageBeans = new ArrayList<>();


    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int getLayout() {
        return R.layout.act_message_list;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.message_tip);
        backIv.setOnClickListener(this);

        // initData must fill messageBeans before setMessageList renders it, or zero rows appear.
        // The request starts after the rows are already on screen.
        initData();
        setMessageList(messageBeans);
        getMessageList();
    }

    private void initData() {
        // Three passes give three rows, each named "订单通知" with no date set.
        for (int i = 0; i < 3; i++) {
            MessageInfoBean bean = new MessageInfoBean();
            bean.setName("订单通知");
            messageBeans.add(bean);
        }
    }

    public void setMessageList(List<MessageInfoBean> list) {
        // Clearing first means a second call with a new list replaces the rows instead of adding
        // to them.
        messageListLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final MessageInfoBean messageInfoBean = list.get(i);
            // With a null parent, LayoutInflater ignores the layout_* attributes on the row's root
            // element.
            View view = mInflater
                    .inflate(R.layout.item_message_type, null);
            view.setId(Integer.valueOf(0));
            // The row keeps its bean as the view tag, so it can be read back from the view.
            view.setTag(messageInfoBean);

            TextView name = (TextView) view.findViewById(R.id.name_tv);
            ImageView icon = (ImageView) view.findViewById(R.id.icon_iv);
            ImageView num = (ImageView) view.findViewById(R.id.num_iv);
            TextView date = (TextView) view.findViewById(R.id.date_tv);
            TextView desc = (TextView) view.findViewById(R.id.desc_tv);

            name.setText(messageInfoBean.getName());
            date.setText(messageInfoBean.getDate());
            // The description line shows the bean's name, the same text as name_tv.
            desc.setText(messageInfoBean.getName());

            // Every row starts the same MessageOrderAct, whichever bean it was built from.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MessageOrderAct.class);
                }
            });
            messageListLayout.addView(view);
        }
    }

    private void getMessageList() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("flag", "3");
        // flag is always "3". The callback forwards what 0 with the parsed bean, or what 1 on
        // failure, to handler.
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "sms", "sms", params, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 2xx body is parsed directly into a MessageInfoBean. A non-2xx reply is closed
                // and reported as code 1.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    MessageInfoBean messageBean = JSON.parseObject(result, MessageInfoBean.class);
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = messageBean;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Created in a field initializer, so messages are handled on the thread that built the
     * activity. what 0 carries the bean; what 1 toasts bad_network.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MessageInfoBean messageBean = (MessageInfoBean) msg.obj;
                    break;
                case 1:
                    toast(R.string.bad_network);
                    break;
            }
        }
    };
}
