/*
 * Base for paged list screens: subclasses supply the request and the item parser, while this class
 * tracks the page number and an in-flight flag and reports to an IListView. loadData starts at
 * page 1 and loadMore asks for the next page; both add page and limit parameters and post through
 * HttpUtils. Replies arrive on the main thread. A Throwable result undoes the paging step and
 * reports failure. Any other result has the string at result.<analysisResultKey()> parsed into
 * items, which are passed on with the more flag and an end-of-list flag.
 */
package com.valdavia.shop.activitys.finance.presenter;

import com.valdavia.shop.activitys.finance.http.HttpListener;
import com.valdavia.shop.activitys.finance.http.HttpUtils;
import com.valdavia.shop.activitys.finance.view.IListView;
import com.valdavia.shop.beans.NetworkBean;

import java.util.List;

import org.json.JSONObject;

public abstract class IListPresenter<T> {

    private int mPageNo = 1;
    private int mPageSize = 10;
    /**
     * While true, further loadData calls are ignored; setMore and dealThrowable clear it.
     */
    private boolean isLoad;
    /**
     * True while the current request is a next-page load.
     */
    private boolean more;

    private IListView<T> iListView;

    private HttpListener listener = new HttpListener() {
        @Override
        public void onHttpResponse(String url, Object result) {
            iListView.hideLoading();
            if (result instanceof Throwable) {
                dealThrowable();
                iListView.onLoadFailure(-1, ((Throwable) result).getMessage());
            } else {
                analysisResultOther(url, result);
                // Expects a JSONObject reply holding a "result" object; the inner key defaults to
                // "list".
                List<T> resultData = analysisResult(((JSONObject)result).optJSONObject("result").optString(analysisResultKey()));
                // isMore() is read before setMore(false) resets it, so the view learns whether to
                // append to or replace its list.
                iListView.onLoadSuccess(resultData, isMore(), isEnd(resultData.size()));
                setMore(false);
            }
        }
    };

    public IListPresenter(IListView<T> iListView) {
        this.iListView = iListView;
    }

    public final void loadData() {
        // A call made while a request is pending does nothing, and that includes loadMore, whose
        // more flag stays set.
        if ( !isLoad ) {
            isLoad = true;
            if ( !isMore() ) {
                // A plain loadData always restarts at page 1, while loadMore after page 2 requests
                // page 3.
                mPageNo = 1;
            } else {
                mPageNo++;
            }
            iListView.showLoading();
            NetworkBean networkBean = getNetworkBean();
            if (networkBean != null) {
                networkBean.getParam().put("page", String.valueOf(getPageNo()));
                networkBean.getParam().put("limit", String.valueOf(getPageSize()));
                HttpUtils.doPost(networkBean.getUrl(),
                        networkBean.getModular(),
                        networkBean.getRequestname(),
                        networkBean.getParam(),
                        listener);
            }
        }
    }

    protected abstract NetworkBean getNetworkBean();

    protected abstract List<T> analysisResult(String s);

    /**
     * Hook run before parsing, for subclasses that need other parts of the reply.
     */
    protected void analysisResultOther(String url, Object result) {

    }

    protected String analysisResultKey() {
        return "list";
    }

    public void loadMore() {
        more = true;
        loadData();
    }

    public void dealThrowable() {
        // Rolls back a failed next-page load: if page 3 fails, mPageNo returns to 2, so the next
        // loadMore asks for 3 again.
        if (isMore()) {
            setMore(false);
            setPageNo(getPageNo() - 1);
        } else {
            isLoad = false;
        }
    }

    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        isLoad = false;
        this.more = more;
    }

    /**
     * With the default page size of 10, a page of 7 items marks the end, but exactly 10 does not.
     */
    public boolean isEnd(int size) {
        return size < getPageSize();
    }

    public IListView<T> getiListView() {
        return iListView;
    }

}
