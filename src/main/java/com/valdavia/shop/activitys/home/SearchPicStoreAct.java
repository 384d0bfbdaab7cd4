/*
 * Searches a picture library by keyword and shows the hits in a three-column grid, adding further
 * pages as the user pulls up at the bottom. A keyboard search action calls getData(true) for page
 * 1, and each load-more pull calls getData(false) with pageIndex. The request runs on an IO thread
 * and its result is applied on the main thread, either replacing or extending the list. pageIndex
 * is the shared paging state and advances only after a page that came back non-empty. Tapping a
 * photo opens a slide viewer with the whole URL list, and a photo chosen there is passed back to
 * this screen's caller.
 */
package com.valdavia.shop.activitys.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.PhotoGalleryAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.beans.SearchPicStoreResult;
import com.valdavia.shop.exception.InterfaceFailException;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.JsonUtils;
import com.valdavia.shop.ui.GridSpacingItemDecoration;
import com.valdavia.shop.ui.SearchActionListener;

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

import okhttp3.Response;
import okhttp3.ResponseBody;

public class SearchPicStoreAct extends BaseActivity implements PhotoGalleryAdapter.OnPhotoClickListener{

    @BindView(R.id.search_tv)
    EditText searchTv;

    @BindView(R.id.title_fg)
    View titleFg;

    @BindView(R.id.gallery_rv)
    RecyclerView galleryRv;

    @BindView(R.id.spring_view)
    SmartRefreshLayout springView;

    @BindView(R.id.cancelTv)
    TextView cancelTv;

    /**
     * Column count, used by both the grid layout manager and the spacing decoration, so the two
     * stay in step.
     */
    private final int spanCount = 3;
    /**
     * Next page to request on load-more. It is set back to 1 when a reload result arrives, and
     * then moves to 2 if that page had items.
     */
    private int pageIndex = 1;

    /**
     * Holds every request subscription so that onDestroy can dispose of any still running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Request code for the slide viewer; onActivityResult reacts only to this code together with
     * RESULT_OK.
     */
    private int REQUEST_CHOOSE_PHOTO = 1;

    @Override
    public int getLayout() {
        // Runs the status-bar setup as a side effect of returning the layout id.
        setSheetStatusBar();
        return R.layout.act_search_pic_store;
    }

    @Override
    public void initView(View view) {
        // Cancel clicks are delivered to widgetClick, which closes the screen.
        cancelTv.setOnClickListener(this);
        searchTv.setOnEditorActionListener(new SearchActionListener(new SearchActionListener.OnSearchCallback() {
            @Override
            public void onSearch() {
                String query = searchTv.getText().toString();
                // With an empty query no request is sent; the keyboard stays up and a toast asks
                // for a keyword.
                if (query.length() != 0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchTv.getWindowToken(), 0);
                    // A reload always asks for page 1, whatever pageIndex currently holds.
                    getData(true);
                }else {
                    toast("请输入关键词");
                }
            }
        }));

        galleryRv.setLayoutManager(new GridLayoutManager(this,spanCount));
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_15);
        galleryRv.addItemDecoration(new GridSpacingItemDecoration(spanCount,spacing,false));

        galleryRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the keyboard as soon as the list is dragged or flung; the idle state
                // leaves it alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState ==RecyclerView.SCROLL_STATE_SETTLING){
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchTv.getWindowToken(), 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Only pull-up loading is enabled, and with auto load-more off, the next page is requested
        // only from an explicit pull through onLoadmore.
        springView.setEnableRefresh(false);
        springView.setEnableAutoLoadmore(false);
        springView.setEnableOverScrollBounce(false);
        springView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData(false);
            }
        });
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Both the back and the cancel ids close the screen.
            case R.id.back_iv:
            case R.id.cancelTv:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests stops their callbacks from touching views after the activity
        // is destroyed.
        disposables.clear();
        super.onDestroy();
    }
    @Override
    protected Handler[] getHandlers() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the slide viewer's data intent unchanged to this screen's caller and closes this
        // screen.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == REQUEST_CHOOSE_PHOTO){
                setResult(Activity.RESULT_OK,data);
                finish();
            }
        }
    }

    /**
     * 获取数据
     * @param isReload
     */
    private void getData(final boolean isReload){
        HashMap<String,Object> params = new HashMap<>(15);
        if (isReload){
            params.put("page",1);
        }else {
            // For example, after a first search returned items pageIndex is 2, so the first
            // load-more requests page 2.
            params.put("page",pageIndex);
        }
        params.put("goodsName",searchTv.getText().toString());
        Observable.create(new ObservableOnSubscribe<GeneralResultBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<GeneralResultBean> e) throws Exception {
                // A blocking call, which is acceptable here because subscribe runs on the IO
                // scheduler.
                Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getReadInterfaceUrl(),"picture","queryPicListSearch",params);
                // A non-success response is closed and turned into an IOException. RxJava routes
                // the thrown exception to onError, which shows the bad-network toast.
                if (!response.isSuccessful()){
                    response.close();
                    throw new IOException();
                }
                ResponseBody body = null;
                try{
                    body = response.body();
                    // body.string() reads the whole body, and the finally block closes it even if
                    // parsing throws.
                    GeneralResultBean<SearchPicStoreResult> resultBean = JsonUtils.parseGeneralResult(body.string(),SearchPicStoreResult.class);
                    if (resultBean == null){
                        // An empty body is reported with the generic failure text. A non-"0"
                        // result code uses the server's own description.
                        e.onError(new InterfaceFailException(getString(R.string.operate_fail)));
                    }else {
                        // Only a "0" result code counts as success; onNext is followed by
                        // onComplete, so the load-more indicator stops.
                        if ("0".equals(resultBean.getResultcode())){
                            e.onNext(resultBean);
                            e.onComplete();
                        }else {
                            e.onError(new InterfaceFailException(resultBean.getResultdesc()));
                        }
                    }
                }finally {
                    if (body != null){
                        body.close();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull GeneralResultBean resultBean) {
                        // Resets pageIndex before the increment below, so a reload that returns
                        // items leaves it at 2.
                        if (isReload){
                            pageIndex = 1;
                        }
                        if (resultBean.getResult() != null){
                            SearchPicStoreResult result = (SearchPicStoreResult) resultBean.getResult();
                            PhotoGalleryAdapter adapter = getPhotoGalleryAdapter();

                            if (isReload){
                                // The first search creates and attaches the adapter. If its list
                                // is null, no adapter is set, and later load-more pulls do nothing
                                // until a search fills one.
                                if (adapter == null && result != null && result.getList() != null){
                                    adapter = new PhotoGalleryAdapter(SearchPicStoreAct.this,result.getList());
                                    adapter.setListener(SearchPicStoreAct.this);
                                    adapter.setKeywords(searchTv.getText().toString());
                                    galleryRv.setAdapter(adapter);
                                }else if (adapter != null){
                                    adapter.setKeywords(searchTv.getText().toString());
                                    if (result != null && result.getList() != null){
                                        adapter.setData(result.getList());
                                    }
                                }
                            }else {
                                // Load-more results are appended only when an adapter already
                                // exists.
                                if (adapter != null && result != null && result.getList() != null){
                                    adapter.loadMore(result.getList());
                                }
                            }

                            // An empty page leaves pageIndex unchanged, so the next pull asks for
                            // the same page again.
                            if (result != null && result.getList() != null && result.getList().size() > 0){
                                pageIndex ++;
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Stops the indicator on any failure; exception types other than the two
                        // checked here, such as parse errors, show no toast.
                        springView.finishLoadmore();
                        if (e instanceof IOException){
                            toast(R.string.bad_network);
                        }else if (e instanceof InterfaceFailException){
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        springView.finishLoadmore();
                    }
                });
    }

    /**
     * Returns null both when no adapter is set yet and when the adapter is of another type.
     */
    private PhotoGalleryAdapter getPhotoGalleryAdapter() {
        RecyclerView.Adapter adapter = galleryRv.getAdapter();
        if (adapter != null && adapter instanceof PhotoGalleryAdapter){
            adapter = (PhotoGalleryAdapter) adapter;
        }else {
            adapter = null;
        }
        return (PhotoGalleryAdapter) adapter;
    }

    @Override
    public void onPhotoClick(int position) {
        PhotoGalleryAdapter adapter = getPhotoGalleryAdapter();
        if (adapter == null){
            return;
        }
        // Sends the full URL list and the tapped position; the viewer is opened for a result under
        // REQUEST_CHOOSE_PHOTO.
        ArrayList<String> urls = adapter.getPicBeans();
        Bundle b = new Bundle();
        b.putInt("position",position);
        b.putStringArrayList("urls",urls);
        startActivityForResult(PhotoSlideAct.class,b,REQUEST_CHOOSE_PHOTO);
    }
}
