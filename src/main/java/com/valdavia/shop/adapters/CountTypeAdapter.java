/*
 * Shows a list of top-level categories, each row with the category name and, when its select count
 * is above zero, a count badge. checkedPos marks one selected row, which gets a lighter
 * background, highlighted text and a visible image, while the other rows get the plain style.
 * Tapping a row moves checkedPos to it and rebinds every row so the old highlight clears. The
 * tapped position then goes to the OnTypeClickListener, if one is set.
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
import com.valdavia.shop.beans.ChooseGroupResult;

import java.util.List;

/**
 * Declared with the raw adapter type, so onBindViewHolder receives a plain ViewHolder and has to
 * check and cast it.
 */
public class CountTypeAdapter extends RecyclerView.Adapter {
    private List<ChooseGroupResult.TypeBean> typeList;
    private LayoutInflater mInflater;
    private Context mContext;
    //选中分类
    private int checkedPos = 0;

    /**
     * Keeps the caller's list reference as given, so changes the caller makes appear on the next
     * refresh; a null list yields zero rows.
     */
    public CountTypeAdapter(Context context, List<ChooseGroupResult.TypeBean> typeList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.typeList = typeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_father_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypeViewHolder) {
            ChooseGroupResult.TypeBean typeBean = typeList.get(position);
            TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
            //主分类名称
            typeViewHolder.fatherTypeName.setText(typeBean.getTypeName());
            //选中主分类
            if (position == checkedPos) {
                typeViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f9f9f9));
                typeViewHolder.fatherTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffda44));
                typeViewHolder.fgImg.setVisibility(View.VISIBLE);
                //未选中主分类
            } else {
                typeViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_efefef));
                typeViewHolder.fatherTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                typeViewHolder.fgImg.setVisibility(View.INVISIBLE);
            }
            // A count of 0 or less hides the badge and blanks its text, so a recycled row does not
            // keep the number from a previous category.
            int selectCount = Integer.valueOf(typeBean.getSelectCount());
            if (selectCount > 0) {
                typeViewHolder.numberTv.setVisibility(View.VISIBLE);
                typeViewHolder.numberTv.setText(typeBean.getSelectCount());
            } else {
                typeViewHolder.numberTv.setVisibility(View.INVISIBLE);
                typeViewHolder.numberTv.setText("");
            }

            // The row's position is stored as a tag at bind time and read back in the click
            // handler. Each bind replaces the listener, so a click reads the tag from the latest
            // bind.
            typeViewHolder.itemView.setTag(typeViewHolder.getAdapterPosition());
            typeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with checkedPos 0 and a tap on row 2: checkedPos becomes 2, the
                    // full refresh restyles row 0 as unselected and row 2 as selected, and the
                    // listener receives 2.
                    int clickPos = (int) v.getTag();
                    checkedPos = clickPos;
                    notifyDataSetChanged();
                    // The listener is looked up at click time, so one set after the rows were
                    // bound still receives taps.
                    if (getOnTypeClickListener() != null) {
                        getOnTypeClickListener().onClick(clickPos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return typeList == null ? 0 : typeList.size();
    }

    public interface OnTypeClickListener {
        void onClick(int typePos);
    }

    /**
     * ButterKnife.bind fills these fields from the ids in their annotations; they are not private
     * because the binding class assigns them directly.
     */
    static class TypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.father_type_name)
        TextView fatherTypeName;
        @BindView(R.id.number_tv)
        TextView numberTv;
        @BindView(R.id.fg_img)
        ImageView fgImg;

        TypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnTypeClickListener onTypeClickListener;

    public OnTypeClickListener getOnTypeClickListener() {
        return onTypeClickListener;
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }
}
