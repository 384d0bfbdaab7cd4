/*
 * Shows the pictures of one class in a three-column grid and pages more in as the user pulls up. A
 * tap opens PhotoSlideAct, and a choice made there is passed back to this screen's caller. getData
 * runs the blocking 'picture/querySelectPicListCountForApp' call on an RxJava io thread and
 * delivers the parsed GeneralResultBean to an observer on the main thread. The observer creates
 * the PhotoGalleryAdapter on the first page, appends on later ones, and advances pageIndex after
 * each non-empty page. Every subscription is kept in disposables and cleared in onDestroy, so a
 * reply arriving after the screen closes is not delivered.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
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

/**
 * 相册
 */
public class PhotoGalleryAct extends BaseActivity implements PhotoGalleryAdapter.OnPhotoClickListener {

    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.gallery_rv)
    RecyclerView galleryRv;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;


    /**
     * Column count shared by the GridLayoutManager and the spacing decoration, so the two stay in
     * step.
     */
    private final int spanCount = 3;
    /**
     * Next page to request. It starts at 1 and never resets, because onRefresh does nothing.
     */
    private int pageIndex = 1;

    private String classId;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Request code for PhotoSlideAct. onActivityResult matches on it to forward the chosen result.
     */
    private int REQUEST_CHOOSE_PHOTO = 1;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        setSheetStatusBar();
        return R.layout.act_photo_gallery;
    }

    @Override
    public void initView(View view) {
        titleTv.setText("选择图片");
        backIv.setOnClickListener(this);
        galleryRv.setLayoutManager(new GridLayoutManager(this, spanCount));
        // Cell spacing is the dp_15 dimension converted to whole pixels by getDimensionPixelSize.
        int dp15InPixel = getResources().getDimensionPixelSize(R.dimen.dp_15);
        galleryRv.addItemDecoration(new GridSpacingItemDecoration(spanCount, dp15InPixel, false));

        springView.setFooter(new DefaultFooter(this));
        // Only the bottom pull gesture is active, matching the footer-only setup, so onRefresh
        // never has work to do.
        springView.setGive(SpringView.Give.BOTTOM);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                getData(classId);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Without extras or a classId, no request is made at start and the grid stays empty.
        if (getIntent().getExtras() != null) {
            classId = getIntent().getExtras().getString("classId");
            if (classId != null) {
                getData(classId);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            default:
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }


    @Override
    protected void onDestroy() {
        // Disposing pending requests before super.onDestroy keeps onNext and onError from touching
        // views of a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CHOOSE_PHOTO is forwarded. The slide screen's data Intent
        // becomes this activity's result and the gallery closes, so the picked photo reaches
        // whoever opened the gallery.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CHOOSE_PHOTO) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void getData(String classId) {
        // page is stored as an Integer, not a String; for example, it is 2 after the first
        // non-empty page.
        final HashMap<String, Object> params = new HashMap<>(15);

        params.put("classId", classId);
        params.put("page", pageIndex);

        Observable
                .create(new ObservableOnSubscribe<GeneralResultBean>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<GeneralResultBean> e) throws Exception {
                        // doPostExcute returns the Response synchronously, so it runs on the io
                        // thread chosen by subscribeOn, not on the main thread.
                        Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getReadInterfaceUrl(), "picture"
                                , "querySelectPicListCountForApp", params);
                        // A non-2xx reply closes the body and throws IOException.
                        // Observable.create turns the exception into onError, which the observer
                        // shows as the bad_network toast.
                        if (!response.isSuccessful()) {
                            response.body().close();
                            throw new IOException();
                        }
                        ResponseBody body = null;
                        try {
                            body = response.body();
                            String string = body.string();
                            GeneralResultBean<SearchPicStoreResult> generalResultBean = JsonUtils.parseGeneralResult(string,
                                    SearchPicStoreResult.class);
                            // Three outcomes: a null bean from the parser gives an operate_fail
                            // error, resultcode "0" gives one onNext followed by onComplete, and
                            // any other code gives an error carrying the server's resultdesc.
                            if (generalResultBean == null) {
                                e.onError(new InterfaceFailException(getString(R.string.operate_fail)));
                            } else if ("0".equals(generalResultBean.getResultcode())) {
                                e.onNext(generalResultBean);
                                e.onComplete();
                            } else {
                                e.onError(new InterfaceFailException(generalResultBean.getResultdesc()));
                            }
                        } finally {
                            // The finally block closes the body on every path, including when
                            // parsing throws.
                            if (body != null) {
                                body.close();
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GeneralResultBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each Disposable is registered so onDestroy can cancel loads still in
                        // flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull GeneralResultBean resultBean) {
                        // A null result changes nothing on screen; the spinner still stops because
                        // onComplete follows.
                        if (resultBean.getResult() != null) {
                            SearchPicStoreResult result = (SearchPicStoreResult) resultBean.getResult();
                            PhotoGalleryAdapter adapter = getPhotoGalleryAdapter();
                            // Example: page 1 returns 12 pictures, so an adapter is built with
                            // this activity as its click listener and pageIndex goes to 2. A
                            // pull-up that returns 0 passes an empty list to loadMore and
                            // pageIndex stays 2, so the next pull-up asks for page 2 again.
                            if (adapter == null) {
                                PhotoGalleryAdapter photoGalleryAdapter = new PhotoGalleryAdapter(PhotoGalleryAct.this, result.getList());
                                photoGalleryAdapter.setListener(PhotoGalleryAct.this);
                                galleryRv.setAdapter(photoGalleryAdapter);
                            } else {
                                adapter.loadMore(result.getList());
                            }

                            if (result.getList() != null && result.getList().size() > 0) {
                                pageIndex++;
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The spinner is stopped here too, since onComplete will not follow an
                        // error. Errors other than IOException and InterfaceFailException stop it
                        // without a toast.
                        springView.onFinishFreshAndLoad();
                        if (e instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (e instanceof InterfaceFailException) {
                            toast(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        springView.onFinishFreshAndLoad();
                    }
                });
    }

    /**
     * Returns the grid's adapter only when it is a PhotoGalleryAdapter, otherwise null. onNext
     * relies on this to tell a first page from a later one.
     */
    private PhotoGalleryAdapter getPhotoGalleryAdapter() {
        PhotoGalleryAdapter adapter = null;
        RecyclerView.Adapter adapter1 = galleryRv.getAdapter();
        if (adapter1 != null && (adapter1 instanceof PhotoGalleryAdapter)) {
            adapter = (PhotoGalleryAdapter) adapter1;
        }
        return adapter;
    }

    /**
     * Sends the adapter's full picture URL list and the tapped index to PhotoSlideAct, started
     * with REQUEST_CHOOSE_PHOTO so its result returns through onActivityResult. A tap before any
     * adapter exists does nothing.
     */
    @Override
    public void onPhotoClick(int position) {
        PhotoGalleryAdapter adapter = getPhotoGalleryAdapter();
        if (adapter != null) {
            ArrayList<String> picBeans = adapter.getPicBeans();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putStringArrayList("urls", picBeans);
            startActivityForResult(PhotoSlideAct.class, bundle, REQUEST_CHOOSE_PHOTO);
        }
    }
}
