/*
 * Shows a shop's application records, one item_apply_record row per AuditBean with shop name,
 * business type and date, and reports row taps to one optional listener. Rows use
 * ButterKnife-bound holders. Binding hides the edit link and stores the row's position in the
 * view's tag, which onClick reads back to name the tapped row.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.AuditBean;

import java.util.ArrayList;

public class AuditRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private ArrayList<AuditBean> shopDatas;
    private Context context;

    public AuditRecyclerAdapter(Context context, ArrayList<AuditBean> shopDatas) {
        this.context = context;
        this.shopDatas = shopDatas;
    }

    // Define listener member variable
    private OnItemClickListener mOnItemClickListener = null;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apply_record, parent, false);
        itemView.setOnClickListener(this);
        return new ApplyRecordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ApplyRecordViewHolder, so with a single view type
        // this check always passes.
        if (holder instanceof ApplyRecordViewHolder) {
            ApplyRecordViewHolder applyRecordViewHolder = (ApplyRecordViewHolder) holder;
            AuditBean auditBean = shopDatas.get(position);
            applyRecordViewHolder.shopNameTv.setText(auditBean.getShopName());
            applyRecordViewHolder.editTv.setVisibility(View.GONE);
            // Concatenating with an empty string turns the type into text, so if the type is a
            // number setText shows its characters rather than treating it as a resource id.
            applyRecordViewHolder.businessTypeTv.setText("" + auditBean.getType());
            applyRecordViewHolder.dateTv.setText(auditBean.getAddTime());
            // The shop type shows fixed text, not a value taken from the bean.
            applyRecordViewHolder.shoptypeTv.setText("服务器未返回");
            //将position保存在itemView的Tag中，以便点击时进行获取
            holder.itemView.setTag(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are dropped; the int cast depends on the tag written during
        // binding.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return shopDatas.size();
    }

    class ApplyRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_name_tv)
        TextView shopNameTv;
        @BindView(R.id.edit_tv)
        TextView editTv;
        @BindView(R.id.business_type_tv)
        TextView businessTypeTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.shoptype_tv)
        TextView shoptypeTv;

        ApplyRecordViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through
            // AuditRecyclerAdapter$ApplyRecordViewHolder_ViewBinding. The returned Unbinder is not
            // kept, so the fields stay set for the holder's lifetime.
            ButterKnife.bind(this, view);
        }
    }
}
