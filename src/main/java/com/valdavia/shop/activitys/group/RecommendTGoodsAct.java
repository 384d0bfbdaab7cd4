/*
 * Shows the shop's recommended goods in a paged list and lets the user edit a row's recommendation
 * reason or cancel its recommendation. newRecommendGoodsList loads page 1 and builds the adapter
 * once, loadMore appends later pages from the adapter's load-more callback, and recommendOrCancel
 * posts a write request and patches the list in place on success. The field page holds the next
 * page to request, and clickIndex remembers which row opened the reason dialog so the EventBus
 * callback knows which item to update. Every request runs on the io scheduler, is observed on the
 * main thread, and keeps its Disposable in disposables.
 */
package com.valdavia.shop.activitys.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.valdavia.shop.adapters.RecommendTotalListAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.beans.RecommendGoodsListResult;
import com.valdavia.shop.beans.TChooseGoodsBean;
import com.valdavia.shop.events.EditRecommendReasonEvent;
import com.valdavia.shop.exception.InterfaceFailException;
import com.valdavia.shop.net.GeneralOnSubscribe;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonUtils;
import com.valdavia.shop.tools.Tools;
import com.valdavia.shop.ui.EditRecommendReasonDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendTGoodsAct extends BaseActivity {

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
    @BindView(R.id.recommendGoodsRv)
    RecyclerView recommendGoodsRv;
    @BindView(R.id.addTaocanTv)
    TextView addTaocanTv;
    /**
     * Created by the first successful page-1 load and reused afterwards; it is null until then,
     * and the row-click and event paths can only run once it exists.
     */
    private RecommendTotalListAdapter goodsAdapter;

    /**
     * Operation codes sent as the request's type parameter and checked again in onNext to choose
     * how the list is patched: 3 removes the row, 2 rewrites its reason.
     */
    private final int CANCEL_RECOMMEND = 3;
    private final int CHANGE_REASON = 2;
    /**
     * Adapter position of the row whose edit-reason button was pressed last; -1 means no row yet,
     * which makes onSetRecommendReason ignore the event. It is not cleared after use, so a later
     * event updates the same position again.
     */
    private int clickIndex = -1;

    /**
     * A result list of exactly this size is taken to mean more pages may follow; any other size
     * ends paging.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Next page number for loadMore. A page-1 load sets it to 1 and bumps it to 2 if the page was
     * full, and each later full page adds one. Example: pages 1 to 3 full and page 4 short leaves
     * it at 4 with paging ended.
     */
    private int page = 1;

    /**
     * Holds every request's subscription so onDestroy can dispose all of them at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_recommend_tgoods;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroy; the registration is what lets an
        // EditRecommendReasonEvent reach onSetRecommendReason.
        EventBus.getDefault().register(this);

        titleTv.setText("推荐商品管理");

        backIv.setOnClickListener(this);
        addTaocanTv.setOnClickListener(this);
        recommendGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        // Two decorations are stacked: a 1px white line across the full width and a 1px grey line
        // inset 10dp on the left, with 0 as the right inset.
        recommendGoodsRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .size(1)
                .build());
        recommendGoodsRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_e0e0e0)
                .margin(Tools.dip2px(this, 10), 0)
                .size(1)
                .build());
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first load always starts from page 1.
        newRecommendGoodsList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.addTaocanTv:
                // Opens the goods-picking screen with request code 0x01; whatever it returns,
                // onActivityResult reloads the list from page 1.
                startActivityForResult(ManageRecommendGoodsAct.class, null, 0x01);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops pending results from reaching this activity's views once it is
        // being destroyed.
        disposables.clear();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected Handler[] getHandlers() {
        // This screen posts no Handler messages, so the array holds a single null entry.
        return new Handler[]{null};
    }

    @Subscribe
    public void onSetRecommendReason(EditRecommendReasonEvent event) {
        // clickIndex stays -1 until a row's edit-reason button has been tapped, so events arriving
        // before that are dropped.
        if (clickIndex >= 0) {
            TChooseGoodsBean item = goodsAdapter.getItem(clickIndex);
            //change recommend reason
            recommendOrCancel(item, clickIndex, CHANGE_REASON, event.getReasonContent());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 on any return, without checking requestCode or resultCode, so
        // changes made on the picking screen appear here.
        newRecommendGoodsList();
    }

    /**
     * Fetches page 1 and replaces the whole list with it. A non-2xx HTTP status is thrown as
     * IOException and a resultcode other than "0" is emitted as InterfaceFailException; onError
     * turns only those two types into toasts.
     */
    private void newRecommendGoodsList() {
        Observable.create(new ObservableOnSubscribe<GeneralResultBean<?>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<GeneralResultBean<?>> e) throws Exception {
                HashMap<String, Object> params = new HashMap<>(15);
                params.put("shopId", ContactUtils.SHOPID);
                // Always page 1, independent of the page field; paging state is reset in onNext.
                params.put("page", 1);
                Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getReadInterfaceUrl(),
                        "rtgoods", "queryRecommendGoodsList", params);
                // The response is closed before throwing because the finally block below only
                // covers the path that reads the body.
                if (!response.isSuccessful()) {
                    response.close();
                    // An exception thrown inside subscribe is routed by RxJava to the observer's
                    // onError, which shows the bad-network toast for IOException.
                    throw new IOException();
                }
                ResponseBody body = null;
                try {
                    body = response.body();
                    // body.string() reads the whole response; the finally block closes the body
                    // whether parsing succeeds or throws.
                    GeneralResultBean<RecommendGoodsListResult> resultBean = JsonUtils.parseGeneralResult(body.string(), RecommendGoodsListResult.class);
                    // Only resultcode "0" counts as success; otherwise the server's resultdesc
                    // becomes the toast text.
                    if ("0".equals(resultBean.getResultcode())) {
                        e.onNext(resultBean);
                        e.onComplete();
                    } else {
                        e.onError(new InterfaceFailException(resultBean.getResultdesc()));
                    }
                } finally {
                    if (body != null) {
                        body.close();
                    }
                }

            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<?>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Tracked so onDestroy can dispose it; the loading view shown here is
                        // hidden in onComplete or onError.
                        disposables.add(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(@NonNull GeneralResultBean<?> generalResultBean) {
                        // Paging restarts because this result replaces the whole list.
                        page = 1;
                        RecommendGoodsListResult result = (RecommendGoodsListResult) generalResultBean.getResult();
                        // The first load builds the adapter and wires its listeners once; later
                        // reloads only swap the data, so the listeners and the attached
                        // RecyclerView stay in place.
                        if (goodsAdapter == null) {
                            goodsAdapter = new RecommendTotalListAdapter(R.layout.item_recommend_goods, result.getList());
                            //按钮点击事件
                            goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    RecommendTotalListAdapter rga = (RecommendTotalListAdapter) adapter;
                                    // BaseQuickAdapter.getItem returns null for a position outside
                                    // its data, hence the null checks below.
                                    TChooseGoodsBean item = rga.getItem(position);
                                    switch (view.getId()) {
                                        case R.id.editRecommendReasonTv: {
                                            if (item != null) {
                                                // Saved so the EventBus callback knows which row the
                                                // edited text belongs to; the dialog is prefilled
                                                // with the row's current reason.
                                                clickIndex = position;

                                                EditRecommendReasonDialog dialog = new EditRecommendReasonDialog(RecommendTGoodsAct.this);
                                                dialog.setContent(item.getReason());
                                                dialog.show();
                                            }
                                            break;
                                        }
                                        case R.id.cancelRecommendTv: {
                                            //cancel recommend goods

                                            if (item != null) {
                                                // Cancelling carries no reason, so null is sent as
                                                // the reason parameter.
                                                recommendOrCancel(item, position, CANCEL_RECOMMEND, null);
                                            }

                                            break;
                                        }
                                    }
                                }
                            });
                            //加载更多
                            goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    // Fired when the list is scrolled to its end while
                                    // loadMoreComplete left paging open; loadMoreEnd stops these
                                    // calls.
                                    loadMore();
                                }
                            }, recommendGoodsRv);
                            recommendGoodsRv.setAdapter(goodsAdapter);
                        } else {
                            goodsAdapter.setNewData(result.getList());
                        }

                        // A full page leaves paging open and advances page. Example: 10 items sets
                        // page to 2 and keeps loading more; 7 items calls loadMoreEnd and page
                        // stays 1.
                        if (result.getList().size() == PAGE_SIZE) {
                            page++;
                            goodsAdapter.loadMoreComplete();
                        } else {
                            goodsAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // hideLoading is needed here too because onComplete does not run after an
                        // error. Errors of any other type are dropped without a message.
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

    /**
     * Fetches the page number held in page and appends it, using the same request and error
     * mapping as newRecommendGoodsList. It only runs from the adapter's load-more callback, so
     * goodsAdapter is already set.
     */
    private void loadMore() {
        Observable.create(new ObservableOnSubscribe<GeneralResultBean<?>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<GeneralResultBean<?>> e) throws Exception {
                HashMap<String, Object> params = new HashMap<>(15);
                params.put("shopId", ContactUtils.SHOPID);
                // page is not changed here; it only advances in onNext when a full page arrives,
                // so a failed request retries the same number.
                params.put("page", page);
                Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getReadInterfaceUrl(),
                        "rtgoods", "queryRecommendGoodsList", params);
                if (!response.isSuccessful()) {
                    response.close();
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
                    if (body != null) {
                        body.close();
                    }
                }

            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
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
                        // addData appends after the current rows instead of replacing them.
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
                        // Marks the footer as failed rather than ended, so further loading stays
                        // possible.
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
     * type: 2-更改理由，3-取消推荐
     */
    private void recommendOrCancel(final TChooseGoodsBean goodsBean, final int position, final int operateType,
                                   final String reason) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", String.valueOf(operateType));
        params.put("goodsId", goodsBean.getGoodsId());
        params.put("reason", reason);
        // onNext below ignores the result payload and acts only on the fact that a successful
        // result arrived.
        Observable.create(new GeneralOnSubscribe<Object>(HostApiUtil.getInstance().getWriteInterfaceUrl(), "wtgoods", "changRecommendGoods",
                params, Object.class))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        showLoading();
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull GeneralResultBean<Object> resultBean) {
                        // Reason change: the bean is updated with the new text and setData writes
                        // it back at the same position so the row redraws.
                        if (CHANGE_REASON == operateType) {
                            goodsBean.setReason(reason);
                            goodsAdapter.setData(position, goodsBean);
                        } else if (CANCEL_RECOMMEND == operateType) {
                            // Removes the row that currently holds the cancelled item, looked up
                            // at removal time.
                            int index = goodsAdapter.getData().indexOf(goodsBean);
                            // indexOf compares with equals; -1 means the item is no longer in the
                            // data, for example after a reload replaced it, and then nothing is
                            // removed.
                            if (index >= 0) {
                                goodsAdapter.remove(index);
                            }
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

}
