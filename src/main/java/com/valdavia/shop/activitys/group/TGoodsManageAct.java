/*
 * Shows a shop's goods by category: a list of types from the "queryTShopType" read interface, and
 * beside it the goods of the chosen type, twenty per page. getTypeList builds the type adapter and
 * loads the first type's goods. Clicking a type, or returning OK from the add or edit screen,
 * reloads page 1 through newGoodsList. The goods adapter's load-more callback calls
 * loadMoreGoodsList, which shares the page counter with newGoodsList. Each request runs on the io
 * scheduler, is delivered on the main thread and adds its Disposable to disposables, which
 * onDestroy clears.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xtwl.city.shop.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.activitys.home.SetTypeAct;
import com.valdavia.shop.adapters.GroupGoodsAdapter;
import com.valdavia.shop.adapters.NewCountTypeAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ChooseGroupResult;
import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.beans.RecommendGoodsListResult;
import com.valdavia.shop.beans.TChooseGoodsBean;
import com.valdavia.shop.beans.TChooseTypeBean;
import com.valdavia.shop.exception.InterfaceFailException;
import com.valdavia.shop.net.GeneralOnSubscribe;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class TGoodsManageAct extends BaseActivity {
    private static final int GET_TYPE_SUCCESS = 1;
    /**
     * mHandler reacts only to this code, by showing the bad-network toast.
     */
    private static final int GET_TYPE_FAIL = 2;
    private static final int GET_GOODS_SUCCESS = 3;
    /**
     * These are passed to startActivityForResult, and onActivityResult picks the reload to run
     * from them.
     */
    private final int REQUEST_SET_TYPE = 5, REQUEST_UPDATE_GOODS = 6, REQUEST_ADD_GOODS = 7;
    /**
     * Sent as "shopType" both to SetTypeAct and to the queryTShopType request, so the settings
     * screen and this list work on the same kind of type.
     */
    private final String SHOP_TYPE = "2";
    /**
     * A page that returns exactly this many rows is taken to mean more may follow; any shorter
     * page ends loading more.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Next page for loadMoreGoodsList to request. newGoodsList sets it to 1 and each full page
     * adds one, so after a first load of 20 rows it is 2, and the next scroll asks for page 2.
     */
    private int page = 1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.set_btn)
    Button setBtn;
    @BindView(R.id.father_type_rv)
    RecyclerView fatherTypeRv;
    @BindView(R.id.child_type_rv)
    RecyclerView childGoodsRv;
    @BindView(R.id.add_btn)
    Button addBtn;
    private NewCountTypeAdapter typeAdapter;
    private GroupGoodsAdapter goodsAdapter;
    /**
     * Holds the Disposable of every request so that onDestroy can dispose the ones still running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Messages are ignored once the activity is finishing, so no toast is shown for a closing
     * screen.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing())
                switch (msg.what) {
                    case GET_TYPE_FAIL:
                        toast(R.string.bad_network);
                        break;
                }
        }
    };

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_group_goods;
    }

    @Override
    public void initView(View view) {
        fatherTypeRv.setLayoutManager(new LinearLayoutManager(this));
        childGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        // Puts a one-pixel white divider between goods rows.
        childGoodsRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .size(1)
                .build());
    }

    @Override
    public void doBusiness(Context mContext) {
        setBtn.setOnClickListener(this);
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.good_manage);
        addBtn.setOnClickListener(this);
        getTypeList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn:
                // Opens AddTGoodsAct with no bundle, while a click on a goods row passes a
                // goodsId. Both return through onActivityResult to reload the current type.
                startActivityForResult(AddTGoodsAct.class, null, REQUEST_ADD_GOODS);
                break;
            case R.id.set_btn:
                Bundle b = new Bundle();
                b.putString("shopType", SHOP_TYPE);
                startActivityForResult(SetTypeAct.class, b, REQUEST_SET_TYPE);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results trigger a reload; cancelled screens leave the lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_GOODS:
                case REQUEST_UPDATE_GOODS:
                    // typeAdapter is null when the type list never loaded. In that case, or when
                    // no type is selected, there is no goods list to refresh.
                    String selectedTypeId = typeAdapter == null ? null : typeAdapter.getSelectedTypeId();
                    if (selectedTypeId != null) {
                        newGoodsList(selectedTypeId);
                    }
                    break;
                case REQUEST_SET_TYPE:
                    getTypeList();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the running requests here keeps their callbacks from touching views or
        // toasting after the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Loads page 1 of the given type and replaces whatever the goods list showed before.
     */
    private void newGoodsList(final String typeId) {
        Observable.create(new ObservableOnSubscribe<GeneralResultBean<?>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<GeneralResultBean<?>> e) throws Exception {
                HashMap<String, Object> params = new HashMap<>(15);
                params.put("shopId", ContactUtils.SHOPID);
                params.put("typeId", typeId);
                // Always page 1, whatever the page field holds; loadMoreGoodsList is the one that
                // sends the counter.
                params.put("page", 1);
                Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "querySetMalGoods", params);
                // A non-2xx response closes its body and throws an IOException. Observable.create
                // turns the exception into onError, which shows the bad-network toast.
                if (!response.isSuccessful()) {
                    response.body().close();
                    throw new IOException();
                }
                ResponseBody body = null;
                try {
                    body = response.body();
                    String s = response.body().string();
                    GeneralResultBean<RecommendGoodsListResult> resultBean = JsonUtils.parseGeneralResult(s, RecommendGoodsListResult.class);
                    // Result code "0" means success. Any other code is reported as an
                    // InterfaceFailException whose message is the server's resultdesc.
                    if ("0".equals(resultBean.getResultcode())) {
                        e.onNext(resultBean);
                        e.onComplete();
                    } else {
                        e.onError(new InterfaceFailException(resultBean.getResultdesc()));
                    }
                } finally {
                    // Closes the body on both the success and the error-code paths, including when
                    // parsing throws.
                    if (body != null)
                        body.close();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<?>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The loading indicator is shown before the request runs and hidden in
                        // both onComplete and onError.
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(@NonNull GeneralResultBean<?> generalResultBean) {
                        page = 1;
                        RecommendGoodsListResult result = (RecommendGoodsListResult) generalResultBean.getResult();
                        // The adapter is built once, with its click, load-more and empty-view
                        // setup. Later loads only call setNewData, so those listeners stay
                        // attached.
                        if (goodsAdapter == null) {
                            goodsAdapter = new GroupGoodsAdapter(R.layout.item_t_goods, result.getList());
                            goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    GroupGoodsAdapter ga = (GroupGoodsAdapter) adapter;
                                    TChooseGoodsBean item = ga.getItem(position);
                                    if (item != null) {
                                        Bundle b = new Bundle();
                                        b.putString("goodsId", item.getGoodsId());
                                        // Opening the screen with a goodsId uses
                                        // REQUEST_UPDATE_GOODS, so returning OK reloads the
                                        // current type from page 1.
                                        startActivityForResult(AddTGoodsAct.class, b, REQUEST_UPDATE_GOODS);
                                    }
                                }
                            });
                            goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    // Reads the selected type when the user scrolls, so load-more
                                    // follows the type shown now.
                                    loadMoreGoodsList(typeAdapter.getSelectedTypeId());
                                }
                            }, childGoodsRv);
                            goodsAdapter.setEmptyView(R.layout.view_goods_empty, childGoodsRv);
                            childGoodsRv.setAdapter(goodsAdapter);
                        } else {
                            goodsAdapter.setNewData(result.getList());
                        }
                        // With 20 rows, page goes from 1 to 2 and loadMoreComplete keeps load-more
                        // enabled. With 7 rows, loadMoreEnd stops any further requests for this
                        // type.
                        if (result.getList().size() == PAGE_SIZE) {
                            page++;
                            goodsAdapter.loadMoreComplete();
                        } else {
                            goodsAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        // Only network and interface errors produce a toast; any other exception
                        // just hides the loading indicator.
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }


    /**
     * Requests the current page of the type and appends it below the rows already shown.
     */
    private void loadMoreGoodsList(final String typeId) {
        Observable.create(new ObservableOnSubscribe<GeneralResultBean<?>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<GeneralResultBean<?>> e) throws Exception {
                HashMap<String, Object> params = new HashMap<>(15);
                params.put("shopId", ContactUtils.SHOPID);
                params.put("typeId", typeId);
                // page is read on the io thread when the request starts, after the last full page
                // has advanced it.
                params.put("page", page);
                Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "querySetMalGoods", params);
                if (!response.isSuccessful()) {
                    response.body().close();
                    throw new IOException();
                }
                ResponseBody body = null;
                try {
                    body = response.body();
                    GeneralResultBean<RecommendGoodsListResult> resultBean = JsonUtils.parseGeneralResult(body.string(), RecommendGoodsListResult.class);
                    if ("0".equals(resultBean.getResultcode())) {
                        e.onNext(resultBean);
                        e.onComplete();
                    } else {
                        e.onError(new InterfaceFailException(resultBean.getResultdesc()));
                    }
                } finally {
                    if (body != null)
                        body.close();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<?>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(@NonNull GeneralResultBean<?> generalResultBean) {
                        RecommendGoodsListResult result = (RecommendGoodsListResult) generalResultBean.getResult();
                        // Appends rather than replaces, unlike newGoodsList.
                        goodsAdapter.addData(result.getList());
                        if (result.getList().size() == PAGE_SIZE) {
                            page++;
                            goodsAdapter.loadMoreComplete();
                        } else {
                            goodsAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        // page is not advanced on failure, so the next load-more asks for the same
                        // page again.
                        goodsAdapter.loadMoreFail();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Each call builds a new type adapter, so after the type settings change the list is rebuilt
     * and the first type's goods are reloaded.
     */
    private void getTypeList() {
        HashMap<String, Object> params = new HashMap<>(15);
        params.put("shopId", ContactUtils.SHOPID);
        params.put("shopType", SHOP_TYPE);
        Observable.create(new GeneralOnSubscribe<ChooseGroupResult>(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "queryTShopType", params, ChooseGroupResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<ChooseGroupResult>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull GeneralResultBean<ChooseGroupResult> resultBean) {
                        List<TChooseTypeBean> list = resultBean.getResult().getList();
                        typeAdapter = new NewCountTypeAdapter(TGoodsManageAct.this, list);
                        typeAdapter.setOnTypeClickListener(new NewCountTypeAdapter.OnTypeClickListener() {
                            @Override
                            public void onClick(int pos, TChooseTypeBean typeBean) {
                                // Clicking a type always restarts its goods from page 1.
                                newGoodsList(typeBean.getTypeId());
                            }
                        });
                        fatherTypeRv.setAdapter(typeAdapter);
                        // With no types, no goods request is made and the goods list keeps its
                        // previous content.
                        if (list.size() > 0) {
                            newGoodsList(list.get(0).getTypeId());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }
}
