/*
 * Loads the shop's set-meal catalogue of types, each holding goods, and lets the user pick goods
 * to return in a TaocanItem. doBusiness reads the incoming TaocanItem first, then getList fetches
 * the catalogue off the main thread and hands it to setData on the main thread. setData rebuilds
 * the chosen-goods and per-type count maps from the item's sList and gives the same map instances
 * to both adapters. It then wires clicks: picking a type swaps the right-hand goods list, and
 * choosing or removing goods updates the type badges and the item's optional number. saveGoods
 * reads the goods adapter's map back into the item and returns it with RESULT_OK.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.NewChooseGroupGoodsAdapter;
import com.valdavia.shop.adapters.NewCountTypeAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.ChooseGroupResult;
import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.beans.TChooseGoodsBean;
import com.valdavia.shop.beans.TChooseTypeBean;
import com.valdavia.shop.beans.TaocanItem;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonUtils;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ChooseGroupAct extends BaseActivity {

    @BindView(R.id.cancelTv)
    TextView cancelTv;
    @BindView(R.id.saveTv)
    TextView saveTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.total_number_tv)
    TextView totalNumberTv;
    @BindView(R.id.father_type_rv)
    RecyclerView fatherTypeRv;

    /**
     * Holds the catalogue request's subscription so onDestroy can drop it once the screen goes
     * away.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.child_type_rv)
    RecyclerView childListRv;

    private NewChooseGroupGoodsAdapter goodsAdapter;
    private ChooseGroupResult resultBean;
    private TaocanItem taocanItem;

    private NewCountTypeAdapter typeAdapter;

    /**
     * Maps each chosen goods bean to its count; insertion order is kept, so saveGoods emits sList
     * in the same order. The sList beans come from the parcel and the catalogue beans from JSON,
     * so a match in containsKey depends on how TChooseGoodsBean defines equality.
     */
    private LinkedHashMap<TChooseGoodsBean, Integer> choosedGoodsMap = new LinkedHashMap<>();
    /**
     * Maps typeId to how many distinct chosen goods that type holds; types with none get no entry.
     */
    private HashMap<String, Integer> typeCountMap = new HashMap<>();
    private boolean hasOperated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.CHANGE");
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_choose_group;
    }

    @Override
    public void initView(View view) {
        // Item animators are turned off on both lists so rows refreshed by the adapters redraw
        // without change animations.
        fatherTypeRv.setLayoutManager(new LinearLayoutManager(this));
        fatherTypeRv.setItemAnimator(null);
        childListRv.setLayoutManager(new LinearLayoutManager(this));
        childListRv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.color_ededed)
                        .size(1)
                        .build()
        );
        childListRv.setItemAnimator(null);
        // Both buttons report to this activity, and widgetClick dispatches on the view id.
        cancelTv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            taocanItem = extras.getParcelable("taocanItem");
        }
        // Falls back to an empty item so the goods listeners and saveGoods can call its setters
        // without null checks.
        if (taocanItem == null) {
            taocanItem = new TaocanItem();
        }
        getList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.cancelTv:
                finish();
                break;
            case R.id.saveTv:
                saveGoods();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }

    /**
     * 获取套餐内容
     */
    private void getList() {
        // Posts shopId to rtgoods/queryTGoodsList on an IO thread and parses the body into a
        // GeneralResultBean of ChooseGroupResult. Results are delivered on the main thread because
        // setData touches views.
        Observable.create(new ObservableOnSubscribe<GeneralResultBean<?>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<GeneralResultBean<?>> e) throws Exception {
                HashMap<String, Object> params = new HashMap<>(15);
                params.put("shopId", ContactUtils.SHOPID);
                Response response = OkHttpUtils.getInstance().doPostExcute(
                        HostApiUtil.getInstance().getReadInterfaceUrl(),
                        "rtgoods", "queryTGoodsList", params
                );
                // A non-2xx reply closes the response and raises IOException, which onError turns
                // into the bad-network toast.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException();
                }
                ResponseBody body = null;
                try {
                    body = response.body();
                    String result = body.string();
                    GeneralResultBean<ChooseGroupResult> resultBean = JsonUtils.parseGeneralResult(result, ChooseGroupResult.class);
                    e.onNext(resultBean);
                    e.onComplete();
                } finally {
                    if (body != null) {
                        body.close();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<GeneralResultBean<?>>() {
              @Override
              public void onSubscribe(@NonNull Disposable d) {
                  // showLoading here is balanced by hideLoading in both onError and onComplete.
                  disposables.add(d);
                  showLoading();
              }

              @Override
              public void onNext(@NonNull GeneralResultBean<?> generalResultBean) {
                  // A null result passes through the cast and is ignored by setData.
                  ChooseGroupResult result = (ChooseGroupResult)generalResultBean.getResult();
                  setData(result);
              }

              @Override
              public void onError(@NonNull Throwable e) {
                  // Only I/O failures produce a toast; any other error, such as a parse failure,
                  // only hides the loader.
                  if(e instanceof IOException) {
                      toast(R.string.bad_network);
                  }
                  hideLoading();
              }

              @Override
              public void onComplete() {
                  hideLoading();
              }
          });
    }

    /**
     * Order matters: parent links are set first, and the chosen and count maps must be filled
     * before they are handed to the adapters.
     */
    private void setData(ChooseGroupResult result) {
        if (result != null) {
            resultBean = result;
            setParent(result);
            choosedGoodsMap.clear();
            if(taocanItem != null) {
                ArrayList<TChooseGoodsBean> sList = taocanItem.getSList();
                if(sList != null) {
                    for(TChooseGoodsBean goodsBean : sList) {
                        // Each goodsCount must be a decimal integer string, because
                        // Integer.valueOf parses it.
                        choosedGoodsMap.put(goodsBean, Integer.valueOf(goodsBean.getGoodsCount()));
                    }
                }
            }
            typeCountMap.clear();
            // A null type list is treated as empty. Example: if type A lists g1, g2 and g3 and g1
            // and g3 are already chosen, then typeCountMap gets A=2.
            for(TChooseTypeBean typeBean : result.getList() != null ? result.getList() : new ArrayList<TChooseTypeBean>()) {
                int i = 0;
                for(TChooseGoodsBean goodsBean : typeBean.getList()) {
                    if(choosedGoodsMap.containsKey(goodsBean)) {
                        i++;
                    }
                }
                if(i > 0) {
                    typeCountMap.put(typeBean.getTypeId(), i);
                }
            }
            typeAdapter = new NewCountTypeAdapter(this, result.getList());
            typeAdapter.setTypeCountMap(typeCountMap);
            typeAdapter.setOnTypeClickListener(new NewCountTypeAdapter.OnTypeClickListener() {
                @Override
                public void onClick(int pos, TChooseTypeBean typeBean) {
                    // Looks up the clicked position in the stored catalogue and shows that type's
                    // goods in the right-hand list.
                    List<TChooseGoodsBean> list = resultBean.getList().get(pos).getList();
                    setGoodsList(list);
                }
            });
            fatherTypeRv.setAdapter(typeAdapter);
            // The right-hand list starts on the first type. With an empty catalogue goodsAdapter
            // stays null, so type clicks and Save do nothing.
            if (result.getList() != null && result.getList().size() > 0) {
                goodsAdapter = new NewChooseGroupGoodsAdapter(this,
                        result.getList().get(0).getList());
                goodsAdapter.setChoosedGoodsMap(choosedGoodsMap);
                goodsAdapter.setFatherTypeCountMap(typeCountMap);
                goodsAdapter.setListener(new NewChooseGroupGoodsAdapter.OnGoodsClickListener() {
                    @Override
                    public void onChooseGoods(String typeId) {
                        // The optional number is the count of distinct chosen goods (the map
                        // size), not the sum of their counts. Example: 2 of g1 plus 1 of g2 gives
                        // "2".
                        typeAdapter.add(typeId);
                        LinkedHashMap<TChooseGoodsBean, Integer> choosedGoodsMap = goodsAdapter.getChoosedGoodsMap();
                        taocanItem.setOptionalNumber(String.valueOf(choosedGoodsMap.size()));
                    }

                    @Override
                    public void onRemoveGoods(String typeId) {
                        typeAdapter.minus(typeId);
                        LinkedHashMap<TChooseGoodsBean, Integer> choosedGoodsMap = goodsAdapter.getChoosedGoodsMap();
                        taocanItem.setOptionalNumber(String.valueOf(choosedGoodsMap.size()));
                    }
                });
                childListRv.setAdapter(goodsAdapter);
            }
        }
    }

    /**
     * Gives every goods bean a back-reference to its type. Each type's goods list must be non-null
     * here and in setData.
     */
    private void setParent(ChooseGroupResult result) {
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            for(TChooseTypeBean parentType : result.getList()) {
                for(TChooseGoodsBean goods : parentType.getList()) {
                    goods.setParentType(parentType);
                }
            }
        }
    }

    private void setGoodsList(List<TChooseGoodsBean> list) {
        if (goodsAdapter != null) {
            goodsAdapter.setData(list);
        }
    }

    /**
     * Writes each map count back into its bean as a string and returns the beans in choice order.
     * Without a goods adapter the screen stays open.
     */
    private void saveGoods() {
        if (goodsAdapter == null) {
            return;
        }
        LinkedHashMap<TChooseGoodsBean, Integer> choosedGoodsMap = goodsAdapter.getChoosedGoodsMap();
        Set<Map.Entry<TChooseGoodsBean, Integer>> entries = choosedGoodsMap.entrySet();
        ArrayList<TChooseGoodsBean> list = new ArrayList<>();
        for (Map.Entry<TChooseGoodsBean, Integer> entry : entries) {
            TChooseGoodsBean key = entry.getKey();
            Integer value = entry.getValue();
            key.setGoodsCount(String.valueOf(value));
            list.add(key);
        }
        taocanItem.setSList(list);
        Intent intent = new Intent();
        intent.putExtra("taocanItem", taocanItem);
        setResult(RESULT_OK, intent);
        finish();
    }
}
