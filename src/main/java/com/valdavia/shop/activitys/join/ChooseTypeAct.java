/*
 * Lets the user choose business categories at two levels from lists loaded from the server. Both
 * levels come from the same queryShopTypeList call, keyed by the type passed in and an id, where
 * id "0" asks for parent types. Network callbacks post to mHandler, which on the UI thread builds
 * the parent list and then loads the children of the checked parent, or of the first parent if
 * none was passed in. Child clicks toggle entries in mCheckedBeanMap, up to two. Back, from the
 * icon or the back key, returns the map and the checked parent with result code 5 once a parent is
 * set.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.ChildTypeListAdapter;
import com.valdavia.shop.adapters.TypeListAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.TypeResult;
import com.valdavia.shop.net.OkHttpUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @desc 选择经营品类
 */

public class ChooseTypeAct extends BaseActivity {
    /**
     * With two children checked, trying to check a third shows a toast instead.
     */
    private static final int MAX_TYPE_CHECKED_NUM = 2;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.father_type_rv)
    RecyclerView fatherTypeRv;
    @BindView(R.id.child_type_rv)
    RecyclerView childTypeRv;

    /**
     * The parent whose children are shown; null until the parent list arrives, unless one was
     * passed in through initParms.
     */
    private TypeResult.ResultBean.TypeBean checkedFatherTypeBean;
    /**
     * Keyed by each child's getSupTypeId; initParms can replace this map with the caller's earlier
     * selection.
     */
    private Map<String, TypeResult.ResultBean.TypeBean> mCheckedBeanMap = new HashMap<>(2);
    private ChildTypeListAdapter childTla;
    /**
     * Set when a parent other than the current one is clicked. The next child click then empties
     * the map first, so children checked under the old parent do not mix with the new one.
     */
    private boolean isFatherTypeDiff = false;
    /**
     * Sent as the "type" parameter with every list request.
     */
    private String type;

    private static final int GET_TYPE_SUCCESS = 1;
    private static final int GET_TYPE_FAIL = 2;

    @Override
    public void initParms(Bundle parms) {
        // parms must be non-null here, since getString is called on it directly.
        type = parms.getString("type");
        // The parent is restored only when a map is present. The incoming key is checkedTypeMap,
        // while back() returns the map under checkTypeBeen.
        if (parms.getSerializable("checkedTypeMap") != null) {
            mCheckedBeanMap = (Map<String, TypeResult.ResultBean.TypeBean>) parms.getSerializable("checkedTypeMap");
            checkedFatherTypeBean = (TypeResult.ResultBean.TypeBean) parms.getSerializable("fatherTypeBean");
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_choose_type;
    }

    @Override
    public void initView(View view) {
        tipTv.setVisibility(View.GONE);
        backIv.setOnClickListener(this);
        fatherTypeRv.setLayoutManager(new LinearLayoutManager(this));
        childTypeRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.jypl_str);
        // Parent types load first; their handler pass then triggers the child request.
        getTypeList("0");
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TypeResult typeResult;
            switch (msg.what) {
                case GET_TYPE_SUCCESS:
                    // The id echoed from getTypeList tells this pass whether the reply holds
                    // parents ("0") or children.
                    String typeId = msg.getData().getString("typeId");
                    typeResult = (TypeResult) msg.obj;
                    // A resultcode of "0" means success; any other code has its resultdesc shown
                    // as a toast.
                    if ("0".equals(typeResult.getResultcode())) {
                        if (typeResult.getResult() != null) {
                            final List<TypeResult.ResultBean.TypeBean> typeBeen = typeResult.getResult().getList();
                            if ("0".equals(typeId)) {
                                TypeListAdapter fatherTla = new TypeListAdapter(mContext, true,
                                        typeBeen, checkedFatherTypeBean);
                                fatherTla.setTypeListClickListener(new TypeListAdapter.TypeListClickListener() {
                                    @Override
                                    public void onClick(TypeResult.ResultBean.TypeBean typeBean) {
                                        // Clicks arrive only after the pass below has set
                                        // checkedFatherTypeBean, since both run on the UI thread.
                                        if (!checkedFatherTypeBean.getSupTypeId().equals(typeBean.getSupTypeId())) {
                                            isFatherTypeDiff = true;
                                        } else {
                                            isFatherTypeDiff = false;
                                        }
                                        checkedFatherTypeBean = typeBean;
                                        getTypeList(typeBean.getSupTypeId());
                                    }
                                });
                                fatherTypeRv.setAdapter(fatherTla);
                                // Without a parent passed in, the first parent is checked
                                // automatically; either way, the children of the checked parent
                                // are requested next.
                                if (checkedFatherTypeBean == null) {
                                    checkedFatherTypeBean = typeBeen.get(0);
                                    getTypeList(typeBeen.get(0).getSupTypeId());
                                } else {
                                    getTypeList(checkedFatherTypeBean.getSupTypeId());
                                }

                            } else {
                                // 展示字类型集合
                                childTla = new ChildTypeListAdapter(mContext, typeBeen, mCheckedBeanMap);
                                // A new adapter is built for each child reply and replaces
                                // childTla, so the listener always refreshes the list on screen.
                                childTla.setTypeListClickListener(new ChildTypeListAdapter.ChildTypeListClickListener() {
                                    @Override
                                    public void onClick(TypeResult.ResultBean.TypeBean checkedTypeBean, int pos) {
                                        if (isFatherTypeDiff) { // 父类型发生变化
                                            mCheckedBeanMap.clear();
                                            isFatherTypeDiff = false;
                                        }
                                        // Clicking a checked child unchecks it. Example: with A
                                        // and B checked, clicking C fails the size check (2 < 2 is
                                        // false) and shows the toast, while clicking A removes it
                                        // and leaves one.
                                        if (mCheckedBeanMap.containsKey(checkedTypeBean.getSupTypeId())) { // 点击之前还原
                                            mCheckedBeanMap.remove(checkedTypeBean.getSupTypeId());
                                            childTla.notifyDataSetChanged();
                                        } else {
                                            if (mCheckedBeanMap.size() < MAX_TYPE_CHECKED_NUM) {
                                                mCheckedBeanMap.put(checkedTypeBean.getSupTypeId(), checkedTypeBean);
                                                childTla.notifyDataSetChanged();
                                            } else {
                                                toast(getString(R.string.max_chekced_str));
                                            }
                                        }
                                    }
                                });
                                childTypeRv.setAdapter(childTla);
                            }
                        }
                    } else {
                        toast(typeResult.getResultdesc());
                    }
                    break;
                // Covers a failed call, a non-success HTTP status and a body read error from
                // getTypeList.
                case GET_TYPE_FAIL:
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Callbacks arrive on an OkHttp thread, so every outcome is passed through mHandler. A failed
     * call or a non-success status sends GET_TYPE_FAIL. An IOException while reading the body is
     * logged and also sends GET_TYPE_FAIL.
     */
    private void getTypeList(final String typeId) {
        // "type" is the category type from the start parameters, and "id" selects the level: "0"
        // for parents, otherwise a parent's getSupTypeId.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", typeId);
        OkHttpUtils.getInstance().doPost(
                HostApiUtil.getInstance().getReadInterfaceUrl(), "readShop", "queryShopTypeList",
                params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_TYPE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                String json = response.body().string();
                                TypeResult typeResult = JSON.parseObject(json, TypeResult.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = GET_TYPE_SUCCESS;
                                msg.obj = typeResult;
                                Bundle b = new Bundle();
                                // Carried in the message data so the handler can tell the parent
                                // reply from a child reply.
                                b.putSerializable("typeId", typeId);
                                msg.setData(b);
                                msg.sendToTarget();
                            } else {
                                // The unread body is closed before the failure is reported.
                                response.close();
                                mHandler.sendEmptyMessage(GET_TYPE_FAIL);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(GET_TYPE_FAIL);
                        }
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                back();
                break;
            default:
                break;
        }
    }

    /**
     * No result is set when no parent was ever checked, so the caller then receives the default
     * cancelled result.
     */
    private void back() {
        if (checkedFatherTypeBean != null) {
            Intent checkedDataIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("checkTypeBeen", (Serializable) mCheckedBeanMap);
            bundle.putSerializable("fatherTypeBean", checkedFatherTypeBean);
            checkedDataIntent.putExtras(bundle);
            // Result code 5 is the value the caller matches to read both extras.
            setResult(5, checkedDataIntent);
        }
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;
        // Only the release of back is handled here. Every other key event is passed to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP &&
                event.getRepeatCount() == 0) {
            back();
            ret = true;
        }
        // When back was handled, the short-circuit skips super, so the event is not processed
        // twice.
        return ret || super.dispatchKeyEvent(event);
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
