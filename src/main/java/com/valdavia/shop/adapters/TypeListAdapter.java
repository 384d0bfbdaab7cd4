/*
 * Shows a single-choice list of types and highlights the selected one. The selection is the
 * mCheckedTypeBean field. Each bind compares a row's getSupTypeId with it to choose between the
 * highlighted and plain style. A click stores the clicked bean as the new selection, redraws every
 * row, and then tells the optional TypeListClickListener.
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
import com.valdavia.shop.beans.TypeResult;

import java.util.List;

public class TypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean mIsFather;
    private List<TypeResult.ResultBean.TypeBean> mTypeBeen;
    private Context mContext;
    /**
     * The selected type. A null value means no choice has been made, so the first row is
     * highlighted instead. Once a row is clicked, this value stays non-null.
     */
    private TypeResult.ResultBean.TypeBean mCheckedTypeBean;
    private int checkedPos = 0;
    private LayoutInflater mInflater;
    private TypeListClickListener typeListClickListener;

    public TypeListAdapter(Context context, boolean isFather, List<TypeResult.ResultBean.TypeBean> typeBeen, TypeResult.ResultBean.TypeBean checkTypeBean) {
        mContext = context;
        mCheckedTypeBean = checkTypeBean;
        mInflater = LayoutInflater.from(context);
        mTypeBeen = typeBeen;
        mIsFather = isFather;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_father_type, parent, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypeViewHolder) {
            // The list is read by position and is expected to be non-null, because getItemCount
            // also reads it without a check.
            final TypeResult.ResultBean.TypeBean typeBean = mTypeBeen.get(position);
            (((TypeViewHolder) holder)).fatherTypeName.setText(typeBean.getSupTypeName());
            // Rows are matched by id, not by object identity. A bean from another list with the
            // same getSupTypeId therefore still highlights the matching row.
            if (mCheckedTypeBean != null) {
                if (mCheckedTypeBean.getSupTypeId().equals(typeBean.getSupTypeId())) {
                    (((TypeViewHolder) holder)).itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f9f9f9));
                    (((TypeViewHolder) holder)).fatherTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffda44));
                    (((TypeViewHolder) holder)).fgImg.setVisibility(View.VISIBLE);
                } else {
                    (((TypeViewHolder) holder)).itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_efefef));
                    (((TypeViewHolder) holder)).fatherTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    (((TypeViewHolder) holder)).fgImg.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no selection, only position 0 is highlighted. This is a display default:
                // mCheckedTypeBean stays null until a click.
                if (position == 0) {
                    (((TypeViewHolder) holder)).itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f9f9f9));
                    (((TypeViewHolder) holder)).fatherTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffda44));
                    (((TypeViewHolder) holder)).fgImg.setVisibility(View.VISIBLE);
                } else {
                    (((TypeViewHolder) holder)).itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_efefef));
                    (((TypeViewHolder) holder)).fatherTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                    (((TypeViewHolder) holder)).fgImg.setVisibility(View.INVISIBLE);
                }
            }
            (((TypeViewHolder) holder)).itemView.setTag(typeBean);
            (((TypeViewHolder) holder)).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean comes from the tag set on this bind, so the click matches whatever
                    // position the recycled row currently shows.
                    TypeResult.ResultBean.TypeBean currentCheckBean = (TypeResult.ResultBean.TypeBean) view.getTag();
                    mCheckedTypeBean = currentCheckBean;
                    // A full refresh is needed because both the old and the new selected rows
                    // change their style.
                    notifyDataSetChanged();
                    // The listener is optional and is called after the list has redrawn with the
                    // new selection.
                    if (getTypeListClickListener() != null) {
                        getTypeListClickListener().onClick(currentCheckBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mTypeBeen.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fg_img)
        ImageView fgImg;
        @BindView(R.id.father_type_name)
        TextView fatherTypeName;

        TypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for a row click. It receives the bean that has just become selected.
     */
    public interface TypeListClickListener {
        void onClick(TypeResult.ResultBean.TypeBean typeBean);
    }

    public TypeListClickListener getTypeListClickListener() {
        return typeListClickListener;
    }

    /**
     * Can be set or replaced at any time, because each click reads the current listener through
     * the getter.
     */
    public void setTypeListClickListener(TypeListClickListener typeListClickListener) {
        this.typeListClickListener = typeListClickListener;
    }
}
