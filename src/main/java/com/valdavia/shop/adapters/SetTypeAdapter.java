/*
 * Drives a category management list in which each row shows a name, a delete icon and a drag
 * handle. The adapter does no editing itself: it reports delete taps, row taps and drag handle
 * presses to a TypeTouchListener. The two clicks pass the row's current adapter position, while
 * the drag handle passes the holder itself so the host can start a drag on it.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.GoodsTypeBean;

import java.util.List;

/**
 * 管理分类列表：左侧删除，点名称修改，按住右侧图标拖动排序
 */
public class SetTypeAdapter extends RecyclerView.Adapter<SetTypeAdapter.TypeHolder> {

    private Context mContext;
    private List<GoodsTypeBean> mList;
    private TypeTouchListener mListener;

    public SetTypeAdapter(Context context, List<GoodsTypeBean> list) {
        mContext = context;
        mList = list;
    }

    public void setTypeTouchListener(TypeTouchListener listener) {
        mListener = listener;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_property_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        holder.nameTv.setText(mList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Kept non-static so its listeners can read the adapter's mListener when they fire.
     */
    class TypeHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        TypeHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.property_type_name);
            ImageView deleteIv = (ImageView) view.findViewById(R.id.delete_iv);
            ImageView moveIv = (ImageView) view.findViewById(R.id.operate_img);
            // Both icons are set visible for every row of this list.
            deleteIv.setVisibility(View.VISIBLE);
            moveIv.setVisibility(View.VISIBLE);
            // Listeners are set once per holder, not per bind, so the position is taken with
            // getAdapterPosition() at click time. That value follows the row after a drag reorders
            // it, and it is NO_POSITION (-1) while the row is being removed.
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeleteClick(getAdapterPosition());
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            moveIv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the press that starts a gesture is reported. Returning false leaves the
                    // event unconsumed, so the touch still reaches other handlers.
                    if (event.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
                        mListener.onMoveImgTouch(TypeHolder.this);
                    }
                    return false;
                }
            });
        }
    }

    public interface TypeTouchListener {
        void onDeleteClick(int position);

        void onMoveImgTouch(RecyclerView.ViewHolder viewHolder);

        void onItemClick(int position);
    }
}
