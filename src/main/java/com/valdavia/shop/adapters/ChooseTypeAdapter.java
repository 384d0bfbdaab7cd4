/*
 * Single-choice category list in which mSelectedPos is the only selection state. onBindViewHolder
 * highlights the matching row through its background, text color and fg_img marker. A tap stores
 * the tapped position, redraws every row and then reports the bean and position to
 * TypeListClickListener. setSelectedPosition changes the selection from outside. mList and
 * mSelectedPos are package-visible and are used directly by GoodsTypeAdapter.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.GoodsTypeBean;

import java.util.List;

/**
 * 商品分类单选列表，选中行高亮；-1 表示没有选中
 */
public class ChooseTypeAdapter extends RecyclerView.Adapter<ChooseTypeAdapter.TypeHolder> {

    private Context mContext;
    List<GoodsTypeBean> mList;
    /**
     * -1 matches no position, so no row is highlighted until one is chosen.
     */
    int mSelectedPos = -1;
    private TypeListClickListener mListener;

    public ChooseTypeAdapter(Context context, boolean isFather, List<GoodsTypeBean> list) {
        mContext = context;
        mList = list;
    }

    public void setSelectedPosition(int position) {
        mSelectedPos = position;
        // Redraws every row because both the old and the new selected row change.
        notifyDataSetChanged();
    }

    public void setTypeListClickListener(TypeListClickListener listener) {
        mListener = listener;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_father_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        boolean selected = position == mSelectedPos;
        holder.nameTv.setText(mList.get(position).getName());
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, selected ? R.color.color_f9f9f9 : R.color.color_efefef));
        holder.nameTv.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.color_ffda44 : R.color.color_333333));
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout doesn't shift
        // with selection.
        holder.fgImg.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class TypeHolder extends RecyclerView.ViewHolder {
        ImageView fgImg;
        TextView nameTv;

        TypeHolder(View view) {
            super(view);
            fgImg = (ImageView) view.findViewById(R.id.fg_img);
            nameTv = (TextView) view.findViewById(R.id.father_type_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // A tap during a layout change may have no adapter position; returning here
                    // avoids indexing mList with -1.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mSelectedPos = pos;
                    // Selection is updated before the listener runs, so the listener sees the new
                    // state.
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onClick(mList.get(pos), pos);
                    }
                }
            });
        }
    }

    public interface TypeListClickListener {
        void onClick(GoodsTypeBean typeBean, int pos);
    }
}
