/*
 * Lets the user pick a picture category from a two-level list loaded from the server, or search
 * instead, and passes the chosen picture result back to its own caller. getData posts a
 * "picture"/"queryTypeList" request on an IO thread. On the main thread it fills the left list
 * with parent categories and the right list with the first parent's children. Tapping a parent
 * swaps the right list, and tapping a child opens PhotoGalleryAct for that class ID. Both the
 * gallery and the search screen are started with the same request code, and any RESULT_OK from
 * either is forwarded unchanged before this screen finishes.
 */
package com.valdavia.shop.activitys.home;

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

import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.GalleryChildTypeAdapter;
import com.valdavia.shop.adapters.GalleryFatherTypeAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.GeneralResultBean;
import com.valdavia.shop.beans.PhotoTypeListResult;
import com.valdavia.shop.exception.InterfaceFailException;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class PhotoTypeListAct extends BaseActivity {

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
    @BindView(R.id.type_first_list_rv)
    RecyclerView typeFatherListRv;
    @BindView(R.id.type_second_list_rv)
    RecyclerView typeChildListRv;

    /**
     * The search and gallery launches share this code, so onActivityResult cannot tell them apart
     * and treats both alike.
     */
    private final int REQUEST_CHOOSE_PHOTO = 1;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        setSheetStatusBar();
        return R.layout.act_photo_type_list;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText("选择图片分类");
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(R.drawable.ic_search);
        rightIv.setOnClickListener(this);

        typeFatherListRv.setLayoutManager(new LinearLayoutManager(this));
        // Item changes in the parent list are drawn without animation.
        typeFatherListRv.setItemAnimator(null);
        typeChildListRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void doBusiness(Context mContext) {
        getData();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:
                startActivityForResult(new Intent(mContext, SearchPicStoreAct.class), REQUEST_CHOOSE_PHOTO);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the request subscription added in onSubscribe. Clearing it in onDestroy disposes a
     * running request so its callbacks no longer touch this activity's views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onDestroy() {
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
        // A cancelled child screen leaves this one open so another category can be chosen.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_PHOTO) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    private void getData() {
        // The request carries no parameters; the map stays empty and is only sized ahead.
        HashMap<String, Object> params = new HashMap<>(10);
        Observable.create(new ObservableOnSubscribe<GeneralResultBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<GeneralResultBean> e) throws Exception {
                ResponseBody body = null;
                // This runs on the IO scheduler, and an exception thrown by the call itself
                // reaches onError like the ones raised below.
                Response response = OkHttpUtils.getInstance().doPostExcute(HostApiUtil.getInstance().getReadInterfaceUrl(), "picture", "queryTypeList", params);
                if (response.isSuccessful()) {
                    try {
                        body = response.body();
                        // string() reads the whole body, and the finally block closes it whether
                        // parsing succeeds or throws.
                        String string = body.string();
                        GeneralResultBean<PhotoTypeListResult> resultBean = JsonUtils.parseGeneralResult(string, PhotoTypeListResult.class);
                        // An empty body becomes a NullPointerException, which shows the generic
                        // operate_fail message.
                        if (resultBean == null) {
                            e.onError(new NullPointerException());
                        } else {
                            // Only a result code of "0" counts as success. Any other code becomes
                            // an InterfaceFailException carrying the server's description, which
                            // onError shows as a toast.
                            if ("0".equals(resultBean.getResultcode())) {
                                e.onNext(resultBean);
                                e.onComplete();
                            } else {
                                e.onError(new InterfaceFailException(resultBean.getResultdesc()));
                            }
                        }
                    } finally {
                        if (body != null) {
                            body.close();
                        }
                    }
                } else {
                    // A non-2xx HTTP status closes the unread body and is reported as an
                    // IOException, which onError shows as a network failure.
                    if (response.body() != null) {
                        response.body().close();
                    }
                    throw new IOException();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GeneralResultBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The loading indicator is hidden in onError or onComplete, not in onNext, so on
                // success it stays up until onComplete follows onNext.
                showLoading();
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull GeneralResultBean resultBean) {
                PhotoTypeListResult result = (PhotoTypeListResult) resultBean.getResult();
                if (result != null) {
                    // Every child adapter created below shares this one listener, so each child
                    // tap opens PhotoGalleryAct for a result under REQUEST_CHOOSE_PHOTO.
                    GalleryChildTypeAdapter.OnClickListener childClickListener = new GalleryChildTypeAdapter.OnClickListener() {
                        @Override
                        public void onTypeClick(String classId) {
                            Bundle b = new Bundle();
                            b.putString("classId", classId);
                            startActivityForResult(PhotoGalleryAct.class, b, REQUEST_CHOOSE_PHOTO);
                        }
                    };
                    GalleryFatherTypeAdapter typeAdapter = new GalleryFatherTypeAdapter(result.getList());
                    typeAdapter.setListener(new GalleryFatherTypeAdapter.OnTypeClickListener() {
                        @Override
                        public void onTypeClick(List<PhotoTypeListResult.TypeBean> list) {
                            GalleryChildTypeAdapter childTypeAdapter = (GalleryChildTypeAdapter) typeChildListRv.getAdapter();
                            // The child adapter exists once at least one parent has loaded or a
                            // parent was tapped. Later taps just swap in the new child list.
                            if (childTypeAdapter == null) {
                                childTypeAdapter = new GalleryChildTypeAdapter(list);
                                childTypeAdapter.setListener(childClickListener);
                                typeChildListRv.setAdapter(childTypeAdapter);
                            } else {
                                childTypeAdapter.setData(list);
                            }
                        }
                    });
                    typeFatherListRv.setAdapter(typeAdapter);
                    // The right list starts with the first parent's children: parents A with three
                    // children and B give three rows on the right until B is tapped. An empty
                    // parent list leaves the right list without an adapter.
                    if (result.getList() != null && result.getList().size() > 0) {
                        GalleryChildTypeAdapter childTypeAdapter = new GalleryChildTypeAdapter(result.getList().get(0).getList());
                        childTypeAdapter.setListener(childClickListener);
                        typeChildListRv.setAdapter(childTypeAdapter);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                hideLoading();
                // Error types other than the three checked here only hide the loading indicator,
                // with no toast.
                if (e instanceof IOException) {
                    toast(R.string.bad_network);
                } else if (e instanceof NullPointerException) {
                    toast(R.string.operate_fail);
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
