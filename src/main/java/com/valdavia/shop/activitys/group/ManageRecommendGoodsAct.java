/*
 * Shows a shop's goods types in one list and the goods of the chosen type in a second, paged list,
 * and lets the user mark or unmark each item as recommended. doBusiness starts getTypeList. Its
 * result builds the type adapter with per-type recommended counts and loads page 1 of the first
 * type through newGoodsList. Clicking a type reloads from page 1, and reaching the end of the
 * goods list calls loadMoreGoodsList, which uses the shared page counter. Tapping a row's
 * recommend control calls recommendOrCancel, which on success updates the row and that type's
 * count. Every request runs on the io scheduler, delivers on the main thread and is held in
 * disposables, so onDestroy can cancel it.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xtwl.city.shop.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.ManageRecommendGoodsListAdapter;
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
import com.valdavia.shop.tools.NumberUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ManageRecommendGoodsAct extends BaseActivity{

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
    @BindView(R.id.father_type_rv)
    RecyclerView fatherTypeRv;
    @BindView(R.id.child_type_rv)
    RecyclerView childListRv;

    /**
     * Created on the first successful newGoodsList and reused afterwards. Its load-more and
     * child-click listeners are what start loadMoreGoodsList and recommendOrCancel, so those run
     * only after a first page has arrived.
     */
    private ManageRecommendGoodsListAdapter goodsAdapter;
    /**
     * Built in getTypeList's onNext. It supplies the selected type id for paging and holds the
     * per-type recommended counts that recommendOrCancel raises or lowers.
     */
    private NewCountTypeAdapter typeAdapter;

    private LinkedHashMap<TChooseGoodsBean,Integer> choosedGoodsMap = new LinkedHashMap<>();
    private HashMap<String,Integer> typeCountMap = new HashMap<>();
    /**
     * Holds the subscription of every request started here. Clearing it in onDestroy disposes
     * them, so no callback runs against a finished screen.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Next page number that loadMoreGoodsList sends. newGoodsList resets it to 1, and both methods
     * increment it only after receiving a full page.
     */
    private int page = 1;
    /**
     * A page with exactly this many items is taken to mean more may follow; any shorter page ends
     * load-more.
     */
    private final int PAGE_SIZE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("action.CHANGE");

    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_manage_recommend_goods;
    }

    @Override
    public void initView(View view) {
        titleTv.setText("管理推荐商品");
        // Only the back arrow is given this activity as its click listener, so widgetClick needs
        // only that case.
        backIv.setOnClickListener(this);

        fatherTypeRv.setLayoutManager(new LinearLayoutManager(this));
        // Item animations are turned off on both lists, so rows changed by setNewData or setData
        // redraw at once without change animations.
        fatherTypeRv.setItemAnimator(null);

        childListRv.setLayoutManager(new LinearLayoutManager(this));
        childListRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_ededed).size(1).build());
        childListRv.setItemAnimator(null);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Loading starts from the type list. The goods for the first type are requested from that
        // result.
        getTypeList();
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
    protected void onDestroy() {
        // Pending requests are disposed before the base teardown, so no callback touches views
        // after destroy.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // Hands mHandler to BaseActivity as this screen's only handler.
        return new Handler[]{mHandler};
    }

    private final int GET_TYPE_FAIL = 2;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while the activity is finishing are dropped, so no toast
            // appears on a closing screen.
            if (!isFinishing()){
                switch (msg.what) {
                    case GET_TYPE_FAIL:
                        toast(R.string.bad_network);
                        break;
                }
            }
        }
    };

    /**
     * Loads the first page of goods for typeId and replaces whatever the goods list shows. It runs
     * on start and on each type click.
     */
    private void newGoodsList(String typeId){
        Observable.create((ObservableOnSubscribe<GeneralResultBean<?>>) e -> {
            HashMap<String,Object> params = new HashMap<>(15);
            params.put("shopId", ContactUtils.SHOPID);
            params.put("typeId",typeId);
            // The page sent is always 1, not the page field, because a fresh load starts over.
            params.put("page",1);
            Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "querySetMalGoods", params);
            // A non-2xx status closes the body and throws IOException. RxJava routes that to
            // onError, which shows the bad-network toast.
            if (response.isSuccessful()){
                ResponseBody body = null;
                try {
                    body = response.body();
                    // The body is read once as a string. The finally block closes it whether
                    // parsing succeeds or throws.
                    String s = response.body().string();
                    GeneralResultBean<RecommendGoodsListResult> resultBean = JsonUtils.parseGeneralResult(s,RecommendGoodsListResult.class);
                    // Only result code "0" counts as success. Any other code becomes an
                    // InterfaceFailException carrying the server's description, which onError
                    // shows as a toast.
                    if ("0".equals(resultBean.getResultcode())){
                        e.onNext(resultBean);
                        e.onComplete();
                    }else {
                        e.onError(new InterfaceFailException(resultBean.getResultdesc()));
                    }
                }finally {
                    if (body != null) body.close();
                }
            }else {
                if (response.body() != null) response.body().close();
                throw new IOException();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GeneralResultBean<?>>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                // Each showLoading here is matched by hideLoading in onError or onComplete.
                showLoading();
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull GeneralResultBean<?> generalResultBean) {
                // page is reset only when the response arrives. For example, a type with 20 goods
                // ends with page 2 and load-more still armed, while a type with 7 goods ends with
                // page 1 and load-more ended.
                page = 1;
                RecommendGoodsListResult result = (RecommendGoodsListResult) generalResultBean.getResult();
                // Each item is stamped with the type it was loaded under, so recommendOrCancel
                // knows which type count to change.
                setTypeIdForList(typeId,result.getList());
                if (goodsAdapter == null){
                    goodsAdapter = new ManageRecommendGoodsListAdapter(R.layout.item_manage_recommend_goods,result.getList());
                    goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            ManageRecommendGoodsListAdapter rga = (ManageRecommendGoodsListAdapter) adapter;
                            TChooseGoodsBean item = rga.getItem(position);
                            switch (view.getId()){
                                case R.id.setRecommendTv:
                                    if (item != null){
                                        // isAdd is true when the item is currently not recommended
                                        // ("0"), so each tap requests the opposite of its present
                                        // state.
                                        recommendOrCancel(item,position,"0".equals(item.getIsRecommend()));
                                    }
                                    break;
                            }
                        }
                    });
                    goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // Paging continues for the type currently selected in the type list,
                            // read when the end of the goods list is reached.
                            loadMoreGoodsList(typeAdapter.getSelectedTypeId());
                        }
                    },childListRv);
                    goodsAdapter.setEmptyView(R.layout.view_goods_empty,childListRv);
                    childListRv.setAdapter(goodsAdapter);
                }else {
                    goodsAdapter.setNewData(result.getList());
                }

                if (result.getList().size() == PAGE_SIZE){
                    page++;
                    goodsAdapter.loadMoreComplete();
                }else {
                    goodsAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // Errors other than IOException and InterfaceFailException only hide the loading
                // view and show no message.
                hideLoading();
                if (e instanceof IOException){
                    toast(R.string.bad_network);
                }else if (e instanceof InterfaceFailException){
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
     * Appends the next page for typeId to the existing goods rows instead of replacing them.
     */
    private void loadMoreGoodsList(String typeId){
        Observable.create((ObservableOnSubscribe<GeneralResultBean<?>>) e -> {
            HashMap<String,Object> params = new HashMap<>(15);
            params.put("shopId", ContactUtils.SHOPID);
            params.put("typeId",typeId);
            // The shared page field is read when the request runs on the io thread. By then it
            // must already hold the next page number.
            params.put("page",page);
            Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getReadInterfaceUrl(), "rtgoods", "querySetMalGoods", params);
            if (response.isSuccessful()){
                ResponseBody body = null;
                try {
                    body = response.body();
                    GeneralResultBean<RecommendGoodsListResult> resultBean = JsonUtils.parseGeneralResult(body.string(), RecommendGoodsListResult.class);
                    if ("0".equals(resultBean.getResultcode())){
                        e.onNext(resultBean);
                        e.onComplete();
                    }else {
                        e.onError(new InterfaceFailException(resultBean.getResultdesc()));
                    }
                }finally {
                    if (body != null) body.close();
                }
            }else {
                if (response.body() != null) response.body().close();
                throw new IOException();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GeneralResultBean<?>>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                showLoading();
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull GeneralResultBean<?> generalResultBean) {
                RecommendGoodsListResult result = (RecommendGoodsListResult) generalResultBean.getResult();
                setTypeIdForList(typeId,result.getList());
                goodsAdapter.addData(result.getList());
                // This applies the same full-page rule as the first load: 20 items step page
                // forward, and fewer end load-more.
                if (result.getList().size() == PAGE_SIZE){
                    page++;
                    goodsAdapter.loadMoreComplete();
                }else {
                    goodsAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                hideLoading();
                // Marks the load-more footer as failed so the same page can be requested again.
                // The page field is left unchanged.
                goodsAdapter.loadMoreFail();
                if (e instanceof IOException){
                    toast(R.string.bad_network);
                }else if (e instanceof InterfaceFailException){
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
     * Sets typeId on every item in place. An empty list is left as it is.
     */
    private void setTypeIdForList(String typeId,List<TChooseGoodsBean> list){
        for (TChooseGoodsBean goodsBean : list){
            goodsBean.setTypeId(typeId);
        }
    }

    /**
     * Requests the shop's goods types from the read interface through GeneralOnSubscribe, with
     * shopType fixed to "2".
     */
    private void getTypeList(){
        HashMap<String,Object> params = new HashMap<>(15);
        params.put("shopId",ContactUtils.SHOPID);
        String shopType = "2";
        params.put("shopType",shopType);
        Observable.create(new GeneralOnSubscribe<>(HostApiUtil.getInstance().getReadInterfaceUrl(),"rtgoods","queryTShopType",params, ChooseGroupResult.class))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<ChooseGroupResult>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GeneralResultBean<ChooseGroupResult> resultBean) {
                        List<TChooseTypeBean> list = resultBean.getResult().getList();
                        // Only types whose recommended count is above zero get an entry. Each
                        // count is parsed by NumberUtils.getBigDecimal and truncated by intValue:
                        // for example "3" stores 3, and "0" stores nothing.
                        HashMap<String,Integer> countMap = new HashMap<>(50);
                        for (TChooseTypeBean typeBean : list){
                            BigDecimal bigDecimal = NumberUtils.getBigDecimal(typeBean.getRecommendCount());
                            if (bigDecimal.intValue() > 0){
                                countMap.put(typeBean.getTypeId(),bigDecimal.intValue());
                            }
                        }
                        // A new type adapter replaces any earlier one each time this result
                        // arrives.
                        typeAdapter = new NewCountTypeAdapter(ManageRecommendGoodsAct.this,list);
                        typeAdapter.setTypeCountMap(countMap);
                        typeAdapter.setOnTypeClickListener(new NewCountTypeAdapter.OnTypeClickListener() {
                            @Override
                            public void onClick(int pos, TChooseTypeBean typeBean) {
                                newGoodsList(typeBean.getTypeId());
                            }
                        });
                        fatherTypeRv.setAdapter(typeAdapter);

                        // With an empty type list no goods are requested, and goodsAdapter stays
                        // unset.
                        if (list.size() > 0){
                            newGoodsList(list.get(0).getTypeId());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        hideLoading();
                        if (e instanceof IOException){
                            toast(R.string.bad_network);
                        }else if (e instanceof InterfaceFailException){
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
     * Asks the write interface to add a goods item's recommendation (type "1") or cancel it (type
     * "3").
     */
    private void recommendOrCancel(TChooseGoodsBean goodsBean,int position,boolean isAdd){
        HashMap<String,Object> params = new HashMap<>();
        params.put("type",isAdd ? "1" : "3");
        params.put("goodsId",goodsBean.getGoodsId());
        Observable.create(new GeneralOnSubscribe<>(HostApiUtil.getInstance().getWriteInterfaceUrl(),"wtgoods","changRecommendGoods",params,Object.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<Object>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GeneralResultBean<Object> resultBean) {
                        // Local state changes only after the server accepts. The item's flag
                        // flips, its row at position is redrawn, and its type's count in
                        // typeAdapter is raised or lowered.
                        goodsBean.setIsRecommend(isAdd ? "1" : "0");
                        goodsAdapter.setData(position,goodsBean);
                        if (isAdd){
                            typeAdapter.add(goodsBean.getTypeId());
                        } else {
                            typeAdapter.minus(goodsBean.getTypeId());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        hideLoading();
                        if (e instanceof IOException){
                            toast(R.string.bad_network);
                        }else if (e instanceof InterfaceFailException){
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
}
