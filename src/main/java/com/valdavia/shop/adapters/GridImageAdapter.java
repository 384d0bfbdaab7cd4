/*
 * Image grid for picking or showing up to nine pictures. Positions 0 to size-1 are pictures from
 * mList. When the grid is editable and holds fewer than MAX_NUM pictures, one extra last position
 * is the add cell. Every cell uses one layout, and onBindViewHolder switches between an add button
 * and a picture with an optional delete icon by view type. Taps go out through three listener
 * interfaces; the adapter never changes mList itself, so callers update the list and refresh.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.MyLocalMedia;
import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：可编辑时每张图右上角可删除，未满 9 张时最后一格是添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ImageHolder> {

    private static final int MAX_NUM = 9;
    private static final int TYPE_PIC = 1;
    private static final int TYPE_ADD = 2;

    private Context mContext;
    private boolean mIsEditable;
    /**
     * Starts empty so that counting works before setList is called.
     */
    private List<MyLocalMedia> mList = new ArrayList<>();
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private delImgClickListener mDelImgClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener, boolean isEditable) {
        mContext = context;
        mOnAddPicClickListener = listener;
        mIsEditable = isEditable;
    }

    public void setList(List<MyLocalMedia> list) {
        // Stores the reference only; nothing is redrawn until the caller notifies.
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setDelImgClickListener(delImgClickListener listener) {
        mDelImgClickListener = listener;
    }

    private boolean showAdd() {
        // Example: an editable grid with 9 pictures hides the add cell; with 4 pictures the count
        // is 5.
        return mIsEditable && mList.size() < MAX_NUM;
    }

    @Override
    public int getItemCount() {
        return showAdd() ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An index equal to the size exists only when showAdd added the extra cell.
        return position == mList.size() ? TYPE_ADD : TYPE_PIC;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; binding decides how it looks.
        return new ImageHolder(LayoutInflater.from(mContext).inflate(R.layout.grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.picIv.setImageResource(R.drawable.add_photo_icon);
            // Hides a delete icon that a recycled picture cell may have left visible.
            holder.delIv.setVisibility(View.GONE);
            holder.picIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        final MyLocalMedia media = mList.get(position);
        Tools.loadImg(mContext, media.getCloudUrl(), holder.picIv);
        // Non-editable grids never show the delete icon.
        holder.delIv.setVisibility(mIsEditable ? View.VISIBLE : View.GONE);
        holder.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelImgClickListener != null) {
                    // The adapter position is read at tap time, so it reflects removals made since
                    // binding.
                    mDelImgClickListener.delImgClick(media, holder.getAdapterPosition());
                }
            }
        });
        holder.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Calls both overloads in turn: first with the tapped view, then with the
                    // whole picture list.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), mList);
                }
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView picIv;
        ImageView delIv;

        ImageHolder(View view) {
            super(view);
            picIv = (ImageView) view.findViewById(R.id.grid_image_pic_iv);
            delIv = (ImageView) view.findViewById(R.id.grid_image_del_iv);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onItemClick(int position, List<MyLocalMedia> list);
    }

    public interface delImgClickListener {
        void delImgClick(MyLocalMedia myLocalMedia, int index);
    }
}
