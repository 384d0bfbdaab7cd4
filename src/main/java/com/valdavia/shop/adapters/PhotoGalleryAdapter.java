/*
 * Gallery grid that switches to a single hint row when a search returns nothing. mPics is the
 * adapter's own copy of the pictures and mKeywords is the current search text. showEmpty is true
 * only when the list is empty and the keywords are non-empty, and getItemCount, getItemViewType
 * and the span lookup all follow it. setData replaces the pictures and loadMore appends them. Taps
 * report the adapter position, which matches the order of the copy returned by getPicBeans.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 图库图片网格，点击回调位置；搜索没有结果时整行提示没有找到该关键词的图片
 */
public class PhotoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PIC = 1;
    private static final int TYPE_EMPTY = 2;

    private Context mContext;
    /**
     * An owned copy, so changes to a caller's list don't show until setData or loadMore.
     */
    private ArrayList<String> mPics = new ArrayList<>();
    private String mKeywords;
    private OnPhotoClickListener mListener;

    public PhotoGalleryAdapter(Context context, List<String> pics) {
        mContext = context;
        if (pics != null) {
            mPics.addAll(pics);
        }
    }

    public void setListener(OnPhotoClickListener listener) {
        mListener = listener;
    }

    public void setKeywords(String keywords) {
        mKeywords = keywords;
        // Redraws because the keywords alone can switch between the hint row and the grid.
        notifyDataSetChanged();
    }

    public void setData(List<String> pics) {
        mPics.clear();
        loadMore(pics);
    }

    public void loadMore(List<String> pics) {
        if (pics != null) {
            mPics.addAll(pics);
        }
        notifyDataSetChanged();
    }

    public ArrayList<String> getPicBeans() {
        // Returns a copy, so callers can't change the adapter's list through it.
        return new ArrayList<>(mPics);
    }

    private boolean showEmpty() {
        // Example: an empty list with no keywords shows zero rows, not the hint.
        return mPics.isEmpty() && !TextUtils.isEmpty(mKeywords);
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : mPics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored because in empty mode the only row is the hint.
        return showEmpty() ? TYPE_EMPTY : TYPE_PIC;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The hint must span the full row; other layout managers get no span lookup.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a 3-column grid the hint row takes 3 spans and each picture takes 1.
                    return showEmpty() ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_EMPTY ? R.layout.name_row_item : R.layout.photo_gallery_item;
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract, and views
        // are looked up at bind time instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            TextView hintTv = (TextView) holder.itemView.findViewById(R.id.name_row_tv);
            // The keywords are formatted into the string resource.
            hintTv.setText(mContext.getString(R.string.photo_gallery_no_result, mKeywords));
            return;
        }
        ImageView picIv = (ImageView) holder.itemView.findViewById(R.id.photo_gallery_iv);
        Tools.loadImg(mContext, Tools.getPngUrl(mPics.get(position)), picIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at tap time, so it matches the current list.
                    mListener.onPhotoClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position);
    }
}
