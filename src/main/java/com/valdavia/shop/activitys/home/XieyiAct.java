/*
 * Shows a page title and a web page, both passed in through the launch bundle. initParms must run
 * before initView and doBusiness, because those read the title and url fields it fills; the back
 * icon closes the screen.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.base.BaseActivity;

/**
 * 网页页面（协议、商家规则）：显示 "title"，在本页 WebView 中打开 "url"。
 */
public class XieyiAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.web_view)
    WebView webView;
    private String title;
    private String url;

    @Override
    public void initParms(Bundle parms) {
        // Either key may be missing, which leaves the field null.
        title = parms.getString("title");
        url = parms.getString("url");
    }

    @Override
    public int getLayout() {
        return R.layout.act_xieyi;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(title);
        backIv.setOnClickListener(this);
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void doBusiness(Context mContext) {
        webView.loadUrl(url);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }
}
