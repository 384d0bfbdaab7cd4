/*
 * Shows a grid of images from a list of path strings, inflating whatever item layout the caller
 * passes. Each path is converted by Tools.getPngUrl and loaded into the view with id img. The list
 * is held by reference rather than copied, so the caller's changes appear once the caller notifies
 * the adapter.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.tools.Tools;

import java.util.List;

/**
 * 评价/店铺环境图片九宫格，条目布局由调用方传入，图片控件 id 为 img
 */
public class ApprisePicAdapter extends RecyclerView.Adapter<ApprisePicAdapter.PicHolder> {

    private Context mContext;
    private int mLayoutId;
    private List<String> mPics;

    public ApprisePicAdapter(Context context, int layoutId, List<String> pics) {
        mContext = context;
        mLayoutId = layoutId;
        mPics = pics;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(PicHolder holder, int position) {
        Tools.loadImg(mContext, Tools.getPngUrl(mPics.get(position)), holder.picIv);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mPics == null ? 0 : mPics.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView picIv;

        PicHolder(View view) {
            super(view);
            // Every layout passed in must contain an ImageView with id img, or picIv is null.
            picIv = (ImageView) view.findViewById(R.id.img);
        }
    }
}
