/*
 * Lists picture types as a single-choice column in which the row at selectedPos is styled as
 * selected. Tapping another row moves the selection and has both the old and new rows rebound. It
 * also passes the tapped type's sub-list to the registered OnTypeClickListener. Tapping the
 * already selected row does nothing.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.PhotoTypeListResult;

import java.util.List;

public class GalleryFatherTypeAdapter extends RecyclerView.Adapter {
    private List<PhotoTypeListResult.TypeBean> list;
    /**
     * Starts at 0, so the first type is highlighted before any tap.
     */
    private int selectedPos=0;
    private OnTypeClickListener mListener;

    public GalleryFatherTypeAdapter(List<PhotoTypeListResult.TypeBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_father_type,parent,false);
        return new FatherTypeHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context=holder.itemView.getContext();
        // The cast holds because onCreateViewHolder only creates FatherTypeHolder rows.
        FatherTypeHolder fHolder= (FatherTypeHolder) holder;
        PhotoTypeListResult.TypeBean tb=list.get(position);
        // The selected row gets a color_ffffff background, a visible marker and color_f18900 text.
        // Other rows get a transparent background and color_333333 text, and their marker is
        // INVISIBLE, which keeps its layout space so the row does not shift.
        if(position==selectedPos){
            fHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
            fHolder.fatherTypeName.setText(tb.getName());
            fHolder.fgImg.setVisibility(View.VISIBLE);
            fHolder.fatherTypeName.setTextColor(ContextCompat.getColor(context,R.color.color_f18900) );
        }else {
            fHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            fHolder.fatherTypeName.setText(tb.getName());
            fHolder.fgImg.setVisibility(View.INVISIBLE);
            fHolder.fatherTypeName.setTextColor(ContextCompat.getColor(context,R.color.color_333333) );
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    public class FatherTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fg_img)
        ImageView fgImg;
        @BindView(R.id.father_type_name)
        TextView fatherTypeName;
        @BindView(R.id.number_tv)
        TextView numberTv;

        FatherTypeHolder(View view) {
            super( view );
            ButterKnife.bind( this, view );

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with row 0 selected, tapping row 2 sets selectedPos to 2, rebinds
                    // rows 2 and 0, and sends list.get(2).getList() to the listener.
                    int newPos=getAdapterPosition();
                    if(newPos!=selectedPos){
                        int oldPos=selectedPos;
                        selectedPos=newPos;
                        // swapState must come after selectedPos changes, because the rebinds read
                        // selectedPos to choose each row's style.
                        swapState(newPos,oldPos);
                        if(mListener!=null){
                            PhotoTypeListResult.TypeBean tb=list.get(getAdapterPosition());
                            mListener.onTypeClick(tb.getList());
                        }
                    }
                }
            });
        }
    }

    private void swapState(int newPos,int oldPos) {
        notifyItemChanged(newPos);
        notifyItemChanged(oldPos);
    }

    public OnTypeClickListener getmListener() {
        return mListener;
    }

    /**
     * A new listener takes effect on the next tap. With null, taps only move the highlight.
     */
    public void setListener(OnTypeClickListener mListener) {
        this.mListener=mListener;
    }

    public interface OnTypeClickListener {
        void onTypeClick(List<PhotoTypeListResult.TypeBean> list);
    }

}
