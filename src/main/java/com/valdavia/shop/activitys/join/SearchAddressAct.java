/*
 * Searches points of interest with AMap's PoiSearch for the typed keyword, 50 per page, and shows
 * them in a RecyclerView; tapping one returns it to the caller as a result. The centre point comes
 * from the "addressBean" extra, and an empty keyword limits the search to 5 km around it. Typing,
 * the search button, pull-to-refresh and the error layout's retry all start over from page 1,
 * while load-more asks for the next page. The async callback ignores results for an outdated
 * query, then either builds a new adapter or appends to the current one.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xtwl.city.shop.R;
import com.valdavia.shop.adapters.PoiItemsAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.beans.AddressItemBean;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.ItemDecoration;

/**
 *   搜索地址
 */

public class SearchAddressAct extends BaseActivity implements TextWatcher {
    private static final int SEARCH_RESULT_NUM = 50;
    /**
     * Radius in metres, applied only when the keyword is empty.
     */
    private static final int SEARCH_MAX_ROUND = 5000;//单位是米   5公里
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.input_search_et)
    EditText inputSearchEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.search_iv)
    TextView searchIv;
    @BindView(R.id.address_search_rv)
    RecyclerView addressSearchRv;
    @BindView(R.id.refresh_sv)
     SmartRefreshLayout refreshSv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Search centre, built from the bean's getLatitue and getLongitude in that (latitude,
     * longitude) order.
     */
    private LatLonPoint lp;
    private AddressItemBean baseAddressItemBean = null;
    private PoiSearch poiSearch;
    /**
     * Next page to request: reset to 1 by a refresh and increased by one after each page that
     * returned items.
     */
    private int currentPage = 1;
    /**
     * The most recent query; the callback compares against it so a late answer to an earlier
     * search is dropped.
     */
    private PoiSearch.Query query;
    /**
     * Null means the next non-empty page creates a fresh adapter, replacing the list; otherwise
     * pages are appended.
     */
    private PoiItemsAdapter poiItemsAdapter;

    @Override
    public void initParms(Bundle parms) {
        baseAddressItemBean = (AddressItemBean) parms.getSerializable("addressBean");
        lp = new LatLonPoint(baseAddressItemBean.getLatitue(), baseAddressItemBean.getLongitude());
    }

    @Override
    public int getLayout() {
        return R.layout.act_search_address;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        errorLayout.bindView(addressSearchRv);
        addressSearchRv.setLayoutManager(new LinearLayoutManager(this));
        addressSearchRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_e0e0e0), 1));
        refreshSv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 without the loading dialog, since the pull
                // indicator is already shown.
                doSearchQuery(true, false);
            }
        });
        refreshSv.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps currentPage and the adapter, so the next page is appended.
                doSearchQuery(false, false);
            }
        });
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearchQuery(true, true);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        backIv.setOnClickListener(this);
        inputSearchEt.setHint(R.string.input_receive_address);
        inputSearchEt.addTextChangedListener(this);
        searchIv.setOnClickListener(this);
    }

    /**
     * Example: a refresh requests page 1; 50 items arrive, the adapter is built and currentPage
     * becomes 2; the next load-more requests page 2 and appends it.
     */
    private void doSearchQuery(boolean isRefresh, boolean isShowLoading) {
        if (isRefresh) {
            currentPage = 1;
            poiItemsAdapter = null;
        }
        query = new PoiSearch.Query(inputSearchEt.getText().toString(), "", "");
        query.setPageSize(SEARCH_RESULT_NUM);
        query.setPageNum(currentPage);
        if (isShowLoading) {
            showLoading();
        }
        // No centre point means no search is started.
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            if (TextUtils.isEmpty(inputSearchEt.getText().toString())) {
                poiSearch.setBound(new PoiSearch.SearchBound(lp, SEARCH_MAX_ROUND,
                        true));
            }
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }

                @Override
                public void onPoiSearched(PoiResult result, int rcode) {
                    // Both refresh indicators and the loading dialog are closed on every callback,
                    // whatever the outcome.
                    refreshSv.finishRefresh();
                    refreshSv.finishLoadmore();
                    hideLoading();
                    if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getQuery() != null) {
                            if (result.getQuery().equals(query)) {// 搜索返回的结果是否是同一条 搜索条件
                                result.getSearchSuggestionCitys();
                                // An empty first page shows the empty state; an empty later page
                                // leaves the list as it was, with currentPage unchanged.
                                if (result.getPois().size() > 0) {
                                    errorLayout.showSuccess();
                                    currentPage++;
                                    if (poiItemsAdapter == null) {
                                        poiItemsAdapter = new PoiItemsAdapter(SearchAddressAct.this, inputSearchEt.getText().toString(), result.getPois());
                                        poiItemsAdapter.setPoiItemClickListener(new PoiItemsAdapter.PoiItemClickListener() {

                                            @Override
                                            public void onClick(PoiItem poiItem) {
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("poiItem", poiItem);
                                                Intent intent = new Intent();
                                                intent.putExtras(bundle);
                                                // Hands the chosen PoiItem back under the "poiItem"
                                                // key with ShopAddressAct's result code, then
                                                // closes.
                                                setResult(ShopAddressAct.SEARCH_ADDRESS_RESULT, intent);
                                                finish();
                                            }
                                        });
                                        addressSearchRv.setAdapter(poiItemsAdapter);
                                    } else {
                                        poiItemsAdapter.loadMore(result.getPois());
                                    }

                                } else if (currentPage == 1) {
                                    errorLayout.showEmpty();
                                }
                            }
                        } else {
                            // A successful code with a null result or null query shows the error
                            // layout, whose button retries.
                            errorLayout.showError();
                        }
                    }
                }
            });
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                // The button does nothing while the field is empty.
                if (!TextUtils.isEmpty(inputSearchEt.getText().toString())) {
                    doSearchQuery(true, true);
                }
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        // No handlers for BaseActivity to manage here.
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit starts a fresh page-1 search; clearing the text searches the 5 km area around
        // the centre.
        doSearchQuery(true, true);
    }


}
