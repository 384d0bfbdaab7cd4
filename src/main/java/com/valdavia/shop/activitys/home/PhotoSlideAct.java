/*
 * Full-screen image pager that shows a list of URLs passed in the launching intent and can hand
 * the current URL back as its result. doBusiness reads the extras "urls", "position" and
 * "isShowSave", fills the ViewPager and keeps a "page/total" label in step with swipes.
 * widgetClick either closes the screen or returns the shown page's URL under "url" with RESULT_OK.
 */
package com.valdavia.shop.activitys.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.adapters.PhotoSlideAdapter;
import com.valdavia.shop.base.BaseActivity;

import java.util.ArrayList;

public class PhotoSlideAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.pos_tv)
    TextView posTv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.save_tv)
    TextView saveTv;

    /**
     * The save button shows by default; only an explicit false extra hides it.
     */
    private boolean isShowSave = true;
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int getLayout() {
        // Android accepts requestWindowFeature only before a content view is set, so these window
        // calls depend on getLayout running before that happens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_photo_slide;
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        saveTv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        Bundle extras = getIntent().getExtras();
        // Without extras the pager gets no adapter and the save button stays visible, so tapping
        // it does nothing.
        if (extras != null) {
            isShowSave = extras.getBoolean("isShowSave", true);
            if (!isShowSave) {
                saveTv.setVisibility(View.GONE);
            }
            // A missing position reads as 0, so the first page opens.
            int position = extras.getInt("position");
            ArrayList<String> urls = extras.getStringArrayList("urls");
            if (urls != null) {
                viewPager.setAdapter(new PhotoSlideAdapter(this, urls));
                viewPager.setCurrentItem(position);
                // The label is 1-based: position 2 with five URLs reads "3/5".
                posTv.setText((position + 1) + "/" + urls.size());
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int pagePosition) {
                        posTv.setText((pagePosition + 1) + "/" + urls.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.save_tv:{
                int currentItem = viewPager.getCurrentItem();
                // The cast relies on the adapter set in doBusiness, which is null if no URL list
                // was passed.
                PhotoSlideAdapter photoSlideAdapter = (PhotoSlideAdapter) viewPager.getAdapter();
                if (photoSlideAdapter != null) {
                    String url = photoSlideAdapter.getUrl(currentItem);
                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected Handler[] getHandlers() {
        return null;
    }
}
