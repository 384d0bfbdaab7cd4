/*
 * Shows the list of types, highlighting one as selected and giving each type a badge with its
 * count when it has one. The selection starts at the first type and moves when a row is tapped,
 * and each tap also tells the listener. The counts come from typeCountMap and change through add
 * and minus, each of which redraws every row. onBindViewHolder reads both selectTypeId and the
 * count map to style each row.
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
import com.valdavia.shop.beans.TChooseTypeBean;

import java.util.HashMap;
import java.util.List;

/**
 * Declared with the raw holder type, so onBindViewHolder has to check for and cast to
 * TypeViewHolder.
 */
public class NewCountTypeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TChooseTypeBean> typeList;
    /**
     * Id of the highlighted type; it stays null when the constructor gets an empty or null list,
     * and rows then keep whatever styling they already had.
     */
    private String selectTypeId;
    /**
     * Maps a type id to its count, and types without an entry show no badge. It must be set before
     * add or minus is called, since both dereference it.
     */
    private HashMap<String, Integer> typeCountMap;

    public HashMap<String, Integer> getTypeCountMap() {
        return typeCountMap;
    }

    public void setTypeCountMap(HashMap<String, Integer> typeCountMap) {
        this.typeCountMap = typeCountMap;
    }

    public NewCountTypeAdapter(Context context, List<TChooseTypeBean> typeList){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.typeList = typeList;
        if(typeList != null && typeList.size() > 0){
            selectTypeId = typeList.get(0).getTypeId();
        }
    }

    /**
     * Lowers a type's count by one and drops the entry once it reaches zero, so a count of 1
     * becomes 0 and the key is removed; a type with no entry is treated as 0 and is also removed.
     */
    public void minus(String typeId){
        Integer count = typeCountMap.get(typeId);
        if(count == null){
            count = 0;
        }
        count -= 1;
        if(count <= 0){
            typeCountMap.remove(typeId);
        }else{
            typeCountMap.put(typeId ,count);
        }
        notifyDataSetChanged();
    }

    /**
     * Raises a type's count by one, starting from 0 when the type is absent, so the first call
     * stores 1.
     */
    public void add(String typeId){
        Integer count = typeCountMap.get(typeId);
        if(count == null){
            count = 0;
        }
        count += 1;
        typeCountMap.put(typeId ,count);
        notifyDataSetChanged();
    }

    public String getSelectedTypeId(){
        return selectTypeId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_father_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TypeViewHolder){
            TChooseTypeBean bean = typeList.get(position);
            TypeViewHolder viewHolder = (TypeViewHolder)holder;
            viewHolder.fatherTypeName.setText(bean.getTypeName());
            if (selectTypeId != null) {
                if (selectTypeId.equals(bean.getTypeId())) {
                    viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext ,R.color.color_f9f9f9));
                    viewHolder.fatherTypeName.setTextColor(ContextCompat.getColor(mContext ,R.color.color_ffda44));
                    viewHolder.fgImg.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext ,R.color.color_efefef));
                    viewHolder.fatherTypeName.setTextColor(ContextCompat.getColor(mContext ,R.color.color_333333));
                    viewHolder.fgImg.setVisibility(View.INVISIBLE);
                }
            }
            // A null map leaves the badge as it was; a count of 0 hides it the same way as a
            // missing entry.
            if(typeCountMap != null) {
                Integer count = typeCountMap.get(bean.getTypeId());
                if(count == null || count == 0){
                    viewHolder.numberTv.setVisibility(View.INVISIBLE);
                }else{
                    viewHolder.numberTv.setVisibility(View.VISIBLE);
                    viewHolder.numberTv.setText(String.valueOf(count));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return typeList == null ? 0 : typeList.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.fg_img)
        ImageView fgImg;
        @BindView(R.id.father_type_name)
        TextView fatherTypeName;
        @BindView(R.id.number_tv)
        TextView numberTv;

        TypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    TChooseTypeBean typeBean = typeList.get(position);
                    // Selection changes before the listener runs, so getSelectedTypeId already
                    // returns the new id inside the callback.
                    selectTypeId = typeBean.getTypeId();
                    if (getOnTypeClickListener() != null) {
                        getOnTypeClickListener().onClick(getAdapterPosition(), typeBean);
                    }
                    // Redraws all rows because both the old and the new selection change their
                    // styling.
                    notifyDataSetChanged();
                }
            });
        }
    }

    private OnTypeClickListener onTypeClickListener;

    public OnTypeClickListener getOnTypeClickListener() {
        return onTypeClickListener;
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    public interface OnTypeClickListener {
        void onClick(int position, TChooseTypeBean bean);
    }
}
