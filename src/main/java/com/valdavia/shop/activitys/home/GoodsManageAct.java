/*
 * A shop's goods-management screen: it loads the shop's goods types into the left list and, for
 * the selected type, the goods that are on sale or off sale into the right list. Types load
 * through an RxJava chain on the io thread, while the goods query and the on-sale and recommend
 * updates use asynchronous OkHttp callbacks that post Messages to mHandler, which applies them on
 * the main thread only while the activity isn't finishing. The onSale field is shared state: the
 * tabs set it and reload the types, and every later goods query sends it. Returning from the
 * set-type, edit, add or search screens with RESULT_OK reloads either the types or the selected
 * type's goods.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.GoodsTypeAdapter;
import com.valdavia.shop.adapters.ManageGoodsAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.GoodsTypeBean;
import com.valdavia.shop.beans.GoodsTypeResultBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.beans.TypeGoodsBean;
import com.valdavia.shop.beans.TypeGoodsResultBean;
import com.valdavia.shop.exception.InterfaceFailException;
import com.valdavia.shop.net.OkHttpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The goods adapter calls back into this class for the three goods actions: opening a goods for
 * editing, moving it on or off sale, and toggling its recommend flag.
 */
public class GoodsManageAct extends BaseActivity implements ManageGoodsAdapter.GoodsClickListener {
    /**
     * Bundle key under which onGoodsClick passes the clicked goods id when it opens UploadGoodsAct
     * for an edit.
     */
    public static final String KEY_GOODS_ID = "goodsId";
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.up_tv)
    TextView upTv;
    @BindView(R.id.line1_iv)
    ImageView line1Iv;
    @BindView(R.id.down_tv)
    TextView downTv;
    @BindView(R.id.line2_iv)
    ImageView line2Iv;
    @BindView(R.id.father_type_rv)
    RecyclerView fatherTypeRv;
    @BindView(R.id.child_type_rv)
    RecyclerView childTypeRv;
    @BindView(R.id.set_type_btn)
    Button setTypeBtn;
    @BindView(R.id.add_goods_btn)
    Button addGoodsBtn;
    @BindView(R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.up_layout)
    LinearLayout upLayout;
    @BindView(R.id.down_layout)
    LinearLayout downLayout;

    /**
     * Values of Message.what handled by mHandler; GET_TYPE_FAIL is sent for every network or HTTP
     * failure of the goods, on-sale and recommend requests, and it only shows the network toast.
     */
    private static final int GET_TYPE_SUCCESS = 1;
    private static final int GET_TYPE_FAIL = 2;
    private static final int GET_GOODS_SUCCESS = 3;
    private static final int UPDATE_ON_SALE = 4;
    private static final int UPDATE_GOODS_RECOMM = 5;

    /**
     * 1 while the on-sale tab is chosen and 0 for the off-sale tab; it is sent as isForSale with
     * each goods query, and it starts at 1 so the first load shows on-sale goods.
     */
    private int onSale = 1;

    /**
     * Incremented on the main thread for each goods request. Only the reply to the latest one is
     * applied to the list.
     */
    private int goodsRequestSeq;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult to pick between a full
     * type reload and a goods reload.
     */
    private final int REQUEST_SET_TYPE = 5;
    private final int REQUEST_UPDATE_GOODS = 6;
    private final int REQUEST_ADD_GOODS = 7;
    private final int REQUEST_SEARCH_GOODS = 8;

    /**
     * Sent as shopType both to the type query and to SetTypeAct.
     */
    private final String SHOP_TYPE = "1";

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_goods_manage;
    }

    @Override
    public void initView(View view) {
        // The search icon's click reaches the right_iv case of widgetClick, which opens
        // WGoodsSearchAct.
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.ic_search);

        rightIv.setOnClickListener(this);

        // Both lists are vertical; the goods list gets its adapter only when the first goods reply
        // arrives in mHandler.
        fatherTypeRv.setLayoutManager(new LinearLayoutManager(this));
        childTypeRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        titleTv.setText(R.string.good_manage);

        backIv.setOnClickListener(this);
        upLayout.setOnClickListener(this);
        downLayout.setOnClickListener(this);
        setTypeBtn.setOnClickListener(this);
        addGoodsBtn.setOnClickListener(this);

        // First type load; its onNext goes on to query the goods of whichever type the new adapter
        // reports as selected.
        getTypeList();
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending type load before super stops its onNext or onError from touching
        // views of a destroyed activity; the OkHttp callbacks are not disposed, so their messages
        // rely on the isFinishing check in mHandler.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch views; every message first hides the loading indicator, whichever request sent it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Results that arrive after finish() are dropped, so no toast or adapter change hits a
            // closing screen.
            if (!isFinishing()) {
                hideLoading();
                switch (msg.what) {
                    case GET_TYPE_FAIL:// 失败
                        toast(R.string.bad_network);
                        break;
                    // Example of the check below: tapping type A and then type B sets
                    // goodsRequestSeq to 1 and then 2; if A's reply with arg1 1 arrives last, it
                    // is ignored and B's goods stay. A result code of "0" means success, and any
                    // other code shows the server's description.
                    case GET_GOODS_SUCCESS:
                        // A reply to an older goods request must not overwrite a newer list.
                        if (msg.arg1 != goodsRequestSeq) break;
                        TypeGoodsResultBean typeGoods = (TypeGoodsResultBean) msg.obj;
                        if ("0".equals(typeGoods.getResultcode())) {
                            if (typeGoods.getResult() != null) {
                                List<TypeGoodsBean> typeGoodsBeans = typeGoods.getResult().getList();
                                // The first reply creates the adapter and wires this activity as
                                // its click listener; later replies only swap the data, so the
                                // listener is kept.
                                if (childTypeRv.getAdapter() == null) {
                                    ManageGoodsAdapter adapter = new ManageGoodsAdapter(getApplicationContext(),
                                            typeGoodsBeans,
                                            null);
                                    adapter.setGoodsClickListener(GoodsManageAct.this);
                                    childTypeRv.setAdapter(adapter);
                                } else {
                                    ManageGoodsAdapter adapter = (ManageGoodsAdapter) childTypeRv.getAdapter();
                                    adapter.setData(typeGoodsBeans);
                                }
                            }
                        } else {
                            toast(typeGoods.getResultdesc());
                        }
                        break;
                    // On success the goods is removed from the shown list, because it now has the
                    // other isForSale value and belongs to the other tab.
                    case UPDATE_ON_SALE:
                        ResultBean resultBean = (ResultBean) msg.obj;
                        TypeGoodsBean tgb = msg.getData().getParcelable("goodsBean");
                        if ("0".equals(resultBean.getResultcode())) {
                            ManageGoodsAdapter adapter = (ManageGoodsAdapter) childTypeRv.getAdapter();
                            if (adapter != null) {
                                adapter.removeGoodsBean(tgb);
                            }
                        } else {
                            toast(resultBean.getResultdesc());
                        }
                        break;
                    // The flip applied below mirrors the value that recommendGoodsOrCancel sent, 0
                    // becoming 1 and anything else becoming 0, and it is applied only after the
                    // server returns "0".
                    case UPDATE_GOODS_RECOMM:
                        ResultBean rb = (ResultBean) msg.obj;
                        TypeGoodsBean goodsBean = msg.getData().getParcelable("goodsBean");
                        if ("0".equals(rb.getResultcode())) {
                            ManageGoodsAdapter adapter = (ManageGoodsAdapter) childTypeRv.getAdapter();
                            if (adapter != null) {
                                if (goodsBean != null) {
                                    if (goodsBean.getIsRecommend() == 0) {
                                        goodsBean.setIsRecommend(1);
                                    } else {
                                        goodsBean.setIsRecommend(0);
                                    }
                                    adapter.recommendGoodsOrNot(goodsBean);
                                }

                            }
                        } else {
                            toast(rb.getResultdesc());
                        }
                        break;
                }
            }
        }
    };

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to the base activity through this override.
        return new Handler[]{mHandler};
    }

    /**
     * Holds the subscription of each type load; it is cleared in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Loads the shop's goods types on the io thread and delivers them on the main thread. An HTTP
     * failure becomes IOException, an empty body NullPointerException, and a nonzero result code
     * InterfaceFailException with the server's message; each maps to its own toast in onError, and
     * any other error, such as a body the parser rejects, gets the generic one.
     */
    private void getTypeList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("shopType", SHOP_TYPE);
        Observable.create(new ObservableOnSubscribe<GoodsTypeResultBean>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<GoodsTypeResultBean> e) throws Exception {
                // A blocking POST that is safe to run here because subscribeOn puts this body on
                // the io thread; an exception thrown in it reaches onError.
                Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance()
                        .getReadInterfaceUrl(), "goods", "queryGoodsType", params);
                if (!response.isSuccessful()) {
                    // The response is closed before throwing so its connection is released even
                    // though the body is never read.
                    response.close();
                    throw new IOException();
                }
                ResponseBody body = null;
                try {
                    body = response.body();
                    GoodsTypeResultBean typeResult = JSON.parseObject(body.string(),
                            GoodsTypeResultBean.class);
                    if (typeResult == null) {
                        e.onError(new NullPointerException());
                    } else {
                        if ("0".equals(typeResult.getResultcode())) {
                            e.onNext(typeResult);
                            e.onComplete();
                        } else {
                            e.onError(new InterfaceFailException(typeResult.getResultdesc()));
                        }
                    }
                } finally {
                    // Runs even when parsing throws, so the body is closed on every path.
                    if (body != null) body.close();
                }

            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsTypeResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Runs on the subscribing thread, which is the main thread because each
                        // caller of getTypeList runs there, so showing the loading indicator is
                        // allowed.
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull GoodsTypeResultBean typeResult) {
                        // Each load builds a new type adapter that replaces the old one, so a tab
                        // switch or returning from SetTypeAct starts from the adapter's own
                        // initial selection. If getSelectedTypeId returns null, no goods query is
                        // made and the goods list keeps its previous content.
                        if (typeResult.getResult() != null) {
                            List<GoodsTypeBean> list = typeResult.getResult().getList();
                            GoodsTypeAdapter fatherTla = new GoodsTypeAdapter(mContext, true, list);
                            fatherTla.setTypeListClickListener(new GoodsTypeAdapter.TypeListClickListener() {
                                @Override
                                public void onClick(GoodsTypeBean typeBean, int pos) {
                                    // Reads the onSale field when the type is clicked, so the tab
                                    // chosen at that moment is used rather than the one at load
                                    // time.
                                    getGoodsList(typeBean.getTypeId(), onSale);
                                }
                            });
                            fatherTypeRv.setAdapter(fatherTla);
                            String selectedTypeId = fatherTla.getSelectedTypeId();
                            if (selectedTypeId != null) {
                                getGoodsList(selectedTypeId, onSale);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onComplete never follows an error, so the loading indicator has to be
                        // hidden here.
                        hideLoading();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof NullPointerException) {
                            toast("操作失败");
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        } else {
                            toast("操作失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Both tabs recolour the labels, move the underline, set onSale and then reload the
            // types rather than only the goods. Example: tapping the off-sale tab sets onSale to
            // 0, getTypeList builds a new type adapter, and its onNext calls
            // getGoodsList(selectedTypeId, 0).
            case R.id.up_layout:
                upTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffda44));
                downTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                line1Iv.setVisibility(View.VISIBLE);
                line2Iv.setVisibility(View.INVISIBLE);
                onSale = 1;
                getTypeList();
                break;
            case R.id.down_layout:
                upTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                downTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffda44));
                line1Iv.setVisibility(View.INVISIBLE);
                line2Iv.setVisibility(View.VISIBLE);
                onSale = 0;
                getTypeList();
                break;
            case R.id.set_type_btn:
                // SetTypeAct receives the same shopType as the type query; returning with
                // RESULT_OK triggers a full type reload.
                Bundle b = new Bundle();
                b.putString("shopType", SHOP_TYPE);
                startActivityForResult(SetTypeAct.class, b, REQUEST_SET_TYPE);
                break;
            case R.id.add_goods_btn:
                startActivityForResult(UploadGoodsAct.class, null, REQUEST_ADD_GOODS);
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:
                startActivityForResult(WGoodsSearchAct.class, null, REQUEST_SEARCH_GOODS);
                break;
        }
    }


    @Override
    public void onGoodsClick(TypeGoodsBean goodsBean) {
        // Opens the goods for editing by id; a RESULT_OK return reloads the selected type's goods.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GOODS_ID, goodsBean.getGoodsId());
        startActivityForResult(UploadGoodsAct.class, bundle, REQUEST_UPDATE_GOODS);
    }

    @Override
    public void onGoodsUpdate(TypeGoodsBean goodsBean) {
        upOrDownGoods(goodsBean);
    }

    @Override
    public void onGoodsRecommend(TypeGoodsBean goodsBean) {
        recommendGoodsOrCancel(goodsBean);
    }

    /**
     * Asks the server to set isForSale to the opposite of the goods' current value, 0 becoming "1"
     * and anything else becoming "0". The callback runs on an OkHttp thread, so the result and the
     * goods bean travel to mHandler in a Message, with the bean stored as a Parcelable so the
     * handler can remove it from the list.
     */
    private void upOrDownGoods(final TypeGoodsBean goodsBean) {
        // 上下架商品
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("goodsId", goodsBean.getGoodsId());
        if (goodsBean.getIsForSale() == 0) {
            params.put("isForSale", "1");
        } else {
            params.put("isForSale", "0");
        }
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "goods",
                "updateForSale", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_TYPE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The IOException caught here is the one body().string() can throw; a
                        // non-success status closes the response and reports the generic network
                        // failure.
                        try {
                            if (response.isSuccessful()) {
                                String str = response.body().string();
                                ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = UPDATE_ON_SALE;
                                msg.obj = resultBean;
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("goodsBean", goodsBean);
                                msg.setData(bundle);
                                msg.sendToTarget();
                            } else {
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

    /**
     * Same request pattern as upOrDownGoods, but for the isRecommend flag. The bean passed in is
     * not changed here; mHandler flips the recommend flag on the bean read back from the Message
     * bundle only after the server confirms.
     */
    private void recommendGoodsOrCancel(final TypeGoodsBean goodsBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("goodsId", goodsBean.getGoodsId());
        if (goodsBean.getIsRecommend() == 0) {
            params.put("isRecommend", "1");
        } else {
            params.put("isRecommend", "0");
        }
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "goods",
                "updateGoodsRecomm", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_TYPE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                String str = response.body().string();
                                ResultBean resultBean = JSON.parseObject(str, ResultBean.class);
                                Message msg = mHandler.obtainMessage();
                                msg.what = UPDATE_GOODS_RECOMM;
                                msg.obj = resultBean;
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("goodsBean", goodsBean);
                                msg.setData(bundle);
                                msg.sendToTarget();
                            } else {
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

    /**
     * The onSale parameter hides the field of the same name, and every caller passes the field.
     * Each call runs on the main thread and takes the next sequence number; mHandler uses that
     * number to drop replies that are no longer the latest.
     */
    private void getGoodsList(final String typeId, int onSale) {
        showLoading();
        final int requestSeq = ++goodsRequestSeq;
        HashMap<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        params.put("typeId", typeId);
        params.put("isForSale", String.valueOf(onSale));
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(),
                "goods", "sh_queryGoodsList", params, new okhttp3
                        .Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mHandler.sendEmptyMessage(GET_TYPE_FAIL);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            if (response.isSuccessful()) {
                                String str = response.body().string();
                                TypeGoodsResultBean typeResult = JSON.parseObject(str, TypeGoodsResultBean
                                        .class);
                                // Each listed goods is stamped with the typeId that was requested,
                                // so every bean in the reply carries the type it was listed under.
                                if (typeResult.getResult() != null) {
                                    List<TypeGoodsBean> list = typeResult.getResult().getList();
                                    if (list != null) {
                                        for (TypeGoodsBean goodsBean : list) {
                                            goodsBean.setTypeId(typeId);
                                        }
                                    }
                                }
                                Message msg = mHandler.obtainMessage();
                                msg.what = GET_GOODS_SUCCESS;
                                msg.obj = typeResult;
                                // arg1 carries this request's sequence number so mHandler can
                                // compare it with goodsRequestSeq.
                                msg.arg1 = requestSeq;
                                msg.sendToTarget();
                            } else {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns trigger a reload; a cancelled child screen leaves both lists as
        // they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SET_TYPE:
                    // The types may have changed, so the whole type list is rebuilt, which in turn
                    // reloads the goods.
                    getTypeList();
                    break;
                case REQUEST_UPDATE_GOODS:
                case REQUEST_ADD_GOODS:
                case REQUEST_SEARCH_GOODS:
                    // An edit, add or search can change the goods but not the types, so only the
                    // selected type's goods are reloaded with the current onSale; nothing is
                    // reloaded if no type adapter or selection exists yet.
                    GoodsTypeAdapter adapter = (GoodsTypeAdapter) fatherTypeRv.getAdapter();
                    if (adapter != null) {
                        String selectedTypeId = adapter.getSelectedTypeId();
                        if (selectedTypeId != null) {
                            getGoodsList(selectedTypeId, onSale);
                        }
                    }
                    break;
            }
        }
    }
}
