/*
 * Base for single-result screens: loadData posts the subclass's request with a page parameter, and
 * the view receives one parsed object. It keeps the same paging state as IListPresenter. The
 * isLoad flag blocks overlapping calls, loadMore advances the page, and both success and failure
 * clear the flag. The reply reaches the listener on the main thread. Its toString() text goes to
 * analysisResult, while a Throwable result rolls back paging and goes to onLoadFailure with code
 * -1.
 */
package com.valdavia.shop.activitys.finance.presenter;

import com.valdavia.shop.activitys.finance.http.HttpListener;
import com.valdavia.shop.activitys.finance.http.HttpUtils;
import com.valdavia.shop.activitys.finance.view.IView;
import com.valdavia.shop.beans.NetworkBean;

public abstract class IPresenter<T> {

    private int mPageNo = 1;
    private int mPageSize = 10;
    private boolean isLoad;
    private boolean more;

    private IView<T> iView;

    private HttpListener listener = new HttpListener() {
        @Override
        public void onHttpResponse(String url, Object result) {
            iView.hideLoading();
            if (result instanceof Throwable) {
                dealThrowable();
                iView.onLoadFailure(-1, ((Throwable) result).getMessage());
            } else {
                analysisResultOther(url, result);
                // analysisResult receives the whole reply text, not a sub-object, so subclasses
                // parse the full envelope.
                T resultData = analysisResult(result.toString());
                // isMore() is read before setMore(false) resets it and clears isLoad for the next
                // call.
                iView.onLoadSuccess(resultData, isMore());
                setMore(false);
            }
        }
    };

    public IPresenter(IView<T> iView) {
        this.iView = iView;
    }

    public final void loadData() {
        if ( !isLoad ) {
            isLoad = true;
            // The first loadData sends page 1, and a loadMore after it sends page 2.
            if ( !isMore() ) {
                mPageNo = 1;
            } else {
                mPageNo++;
            }
            iView.showLoading();
            NetworkBean networkBean = getNetworkBean();
            if (networkBean != null) {
                // Unlike the list presenter, no limit parameter is sent, so the page size only
                // affects isEnd.
                networkBean.getParam().put("page", String.valueOf(getPageNo()));
                HttpUtils.doPost(networkBean.getUrl(),
                        networkBean.getModular(),
                        networkBean.getRequestname(),
                        networkBean.getParam(),
                        listener);
            }
        }
    }

    protected abstract NetworkBean getNetworkBean();

    protected abstract T analysisResult(String s);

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
        if (isMore()) {
            // setMore(false) also clears isLoad, so a failed next-page load both unblocks requests
            // and steps the page back, for example from 2 to 1.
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
     * Returns true when fewer items than the page size (10 by default) arrive; for example, 4
     * items gives true.
     */
    public boolean isEnd(int size) {
        return size < getPageSize();
    }

}
