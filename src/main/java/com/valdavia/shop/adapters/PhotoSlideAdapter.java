/*
 * Shows a list of image URLs one per page, each page a centred ImageView whose image is loaded
 * through Tools.loadImg. instantiateItem returns the view itself as the page key, so destroyItem
 * can remove it directly and isViewFromObject can match it by identity.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;

/**
 * 大图浏览，每页一张网络图片
 */
public class PhotoSlideAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> mUrls;

    public PhotoSlideAdapter(Context context, ArrayList<String> urls) {
        mContext = context;
        mUrls = urls;
    }

    public String getUrl(int position) {
        return mUrls.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Tools.loadImg(mContext, mUrls.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
