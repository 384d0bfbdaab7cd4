/*
 * Searches the shop's orders by a typed keyword and lists the matches with their goods, with the
 * keyword highlighted. Pressing enter or the search button runs queryAppShopOrder, which shows the
 * loading indicator and posts the query. The HTTP callback passes either the parsed result or a
 * failure code to mHandler. On the main thread mHandler hides the loading indicator and then
 * either fills the list through setSearchResult or switches errorLayout to its empty or error
 * state. Tapping a result opens OrderDetailAct with that order's id.
 */
package com.valdavia.shop.activitys.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.adapters.CommonAdapter;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.ui.DefineErrorLayout;
import com.valdavia.shop.ui.EnterActionListener;
import com.valdavia.shop.ui.ItemDecoration;
import com.valdavia.shop.ui.ViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SearchOrderAct extends BaseActivity {


    @BindView(R.id.input_search_et)
    EditText inputSearchEt;
    @BindView(R.id.search_iv)
    TextView searchIv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.clear_iv)
    ImageView clearIv;


    /**
     * Message codes that queryAppShopOrder's callback sends to mHandler.
     */
    private static final int GET_SUCCESS = 0; //获取成功
    private static final int GET_FAIL = 1; //获取失败


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        return R.layout.act_searchorder_layout;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();

        // errorLayout is tied to the list, and its button sends the query again with whatever is
        // in the box, without the empty-input check that the search button applies.
        errorLayout.bindView(rv);
        errorLayout.setOnButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryAppShopOrder();
            }
        });

        backIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        inputSearchEt.setHint("订单编号、用户电话、商品名称");

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(this, R.color.color_ededed), 1));

        // Enter is routed through performClick so it passes the same empty-input check in
        // widgetClick.
        inputSearchEt.setOnEditorActionListener(new EnterActionListener(new EnterActionListener.Callback() {
            @Override
            public void onEnter() {
                searchIv.performClick();
            }
        }));
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                // An empty box only shows a toast; no request is made and the list stays as it
                // was.
                if (TextUtils.isEmpty(inputSearchEt.getText().toString())) {
                    toast("请输入搜索内容");
                    return;
                }
                queryAppShopOrder();
                break;
            default:
                break;
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{
                mHandler
        };
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SUCCESS:
                    // Both branches hide the loading indicator first, so it clears whatever the
                    // outcome.
                    hideLoading();
                    SearchOrderResult searchOrderResult = (SearchOrderResult) msg.obj;
                    // Result code "0" with a non-empty list fills the list; a null result or an
                    // empty list shows the empty state, and any other code shows the server's
                    // description and the error state.
                    if ("0".equals(searchOrderResult.getResultcode())) {
                        SearchOrderResult.DataBean dataBean = searchOrderResult.getResult();

                        if (dataBean != null) {
                            List<SearchOrderResult.DataBean.SearchOrderBean> searchOrderBeen = dataBean.getList();
                            if (searchOrderBeen != null && searchOrderBeen.size() > 0) {
                                setSearchResult(searchOrderBeen);
                            } else {
                                errorLayout.showEmpty();
                            }
                        } else {
                            errorLayout.showEmpty();
                        }
                    } else {
                        toast(searchOrderResult.getResultdesc());
                        errorLayout.showError();
                    }
                    break;

                // Sent for a network failure, a non-2xx status, an empty body or JSON that does
                // not parse.
                case GET_FAIL:
                    hideLoading();
                    errorLayout.showError();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Puts a new adapter on the list after each successful search. Highlighting reads the keyword
     * from the input when a row is bound, so rows bound after the text is edited are highlighted
     * with the new text.
     */
    private void setSearchResult(List<SearchOrderResult.DataBean.SearchOrderBean> searchOrderBeen) {
        rv.setAdapter(new CommonAdapter<SearchOrderResult.DataBean.SearchOrderBean>(mContext, R.layout.item_searchorder_result, searchOrderBeen) {


            @Override
            public void convert(ViewHolder holder, SearchOrderResult.DataBean.SearchOrderBean searchOrderBean) {
                holder.setText(R.id.time_tv, searchOrderBean.getAddTime());

                TextView orderCodeTv = holder.getView(R.id.ordercode_tv);
                TextView phoneTv = holder.getView(R.id.phone_tv);
                String keyword = inputSearchEt.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    orderCodeTv.setText(matcherSearchTitle(ContextCompat.getColor(mContext, R.color.color_34AEFF), searchOrderBean.getOrderCode(), keyword));
                    phoneTv.setText(matcherSearchTitle(ContextCompat.getColor(mContext, R.color.color_34AEFF), searchOrderBean.getCneeTel(), keyword));
                } else {
                    orderCodeTv.setText(searchOrderBean.getOrderCode());
                    phoneTv.setText(searchOrderBean.getCneeTel());
                }

                // Status codes "2" through "8" map to fixed labels; null, empty or any other code
                // shows 未知状态.
                holder.setText(R.id.status_tv, TextUtils.isEmpty(searchOrderBean.getOrderStatus()) ? "未知状态" : searchOrderBean.getOrderStatus().equals("2") ? "待接单" :
                        searchOrderBean.getOrderStatus().equals("3") ? "待发单" :
                                searchOrderBean.getOrderStatus().equals("4") ? "已发货" :
                                        searchOrderBean.getOrderStatus().equals("5") ? "交易成功" :
                                                searchOrderBean.getOrderStatus().equals("6") ? "交易失败" :
                                                        searchOrderBean.getOrderStatus().equals("7") ? "待备货" :
                                                                searchOrderBean.getOrderStatus().equals("8") ? "退款中" : "未知状态");

                RecyclerView goodsRv = holder.getView(R.id.goods_rv);
                goodsRv.setLayoutManager(new LinearLayoutManager(mContext));

                // Each order row gets its own goods list with a fresh adapter on every bind, and
                // goods names are highlighted with the same keyword.
                goodsRv.setAdapter(new CommonAdapter<SearchOrderResult.DataBean.SearchOrderBean.GoodsBean>(mContext, R.layout.item_searchorder_goods, searchOrderBean.getGoods()) {
                    @Override
                    public void convert(ViewHolder holder, SearchOrderResult.DataBean.SearchOrderBean.GoodsBean goodsBean) {
                        holder.setText(R.id.goodsnum_tv, goodsBean.getGoodNumber());

                        String keyword = inputSearchEt.getText().toString();
                        TextView goodsNameTv = holder.getView(R.id.goodsname_tv);
                        if (!TextUtils.isEmpty(keyword)) {
                            goodsNameTv.setText(matcherSearchTitle(ContextCompat.getColor(mContext, R.color.color_34AEFF), goodsBean.getGoodName(), keyword));
                        } else {
                            goodsNameTv.setText(goodsBean.getGoodName());
                        }
                    }
                });
                // The bean is stored as the row's tag, so the click opens the order currently
                // bound to this row.
                holder.itemView.setTag(searchOrderBean);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchOrderResult.DataBean.SearchOrderBean tempBean = (SearchOrderResult.DataBean.SearchOrderBean) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", tempBean.getOrderId());
                        startActivity(OrderDetailAct.class, bundle);
                    }
                });
            }
        });
    }

    /**
     * Highlights every case-insensitive match of keyword in text. Both strings are lower-cased for
     * matching, and the offsets found in the lower-cased copy are applied to the original text.
     * Example: text "AB12ab" with keyword "ab" matches at 0–2 and 4–6, and both runs are colored.
     * Callers only pass a non-empty keyword, and text must not be null.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        String lowerText = text.toLowerCase();
        String key = keyword.toLowerCase();
        // the keyword is matched literally, not as a regular expression
        Pattern pattern = Pattern.compile(Pattern.quote(key));
        Matcher matcher = pattern.matcher(lowerText);
        SpannableString ss = new SpannableString(text);
        // find resumes after each match, so matches never overlap: "aaa" searched for "aa" colors
        // only 0–2.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    private void queryAppShopOrder() {//查询
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", ContactUtils.SHOPID);
        // searchValue is the raw text in the box, sent together with a fixed queryType of "0".
        params.put("searchValue", inputSearchEt.getText().toString());
        params.put("queryType", "0");
        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getReadInterfaceUrl(), "shoporder", "queryAppShopOrder", params, new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        SearchOrderResult result;
                        // Parsing is guarded, so malformed JSON reaches mHandler as GET_FAIL and
                        // the loading indicator is still hidden.
                        try {
                            result = JSON.parseObject(rv, SearchOrderResult.class);
                        } catch (Exception e) {
                            mHandler.sendEmptyMessage(GET_FAIL);
                            return;
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = GET_SUCCESS;
                        msg.obj = result;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_FAIL);
                    }

                } else {
                    mHandler.sendEmptyMessage(GET_FAIL);
                }
            }
        });
    }
}
