/*
 * Lists purchase notes, one item_cash_list row per BuyBean with a title line and a content line,
 * and has no click handling. Each line is shown only when its text is non-empty, and a null list
 * shows no rows.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.BuyBean;

import java.util.List;

public class BuyNotesAdapter extends RecyclerView.Adapter<BuyNotesAdapter.MyViewHolder> {

    /**
     * Replaced by the parent's context when rows are created; binding does not use it.
     */
    private Context context;
    private List<BuyBean> buynotesBeen;

    public BuyNotesAdapter(Context context, List<BuyBean> buynotesBeen) {
        this.context = context;
        this.buynotesBeen = buynotesBeen;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_cash_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.itemView.setTag(position);

        // TextUtils.isEmpty is true for both null and "", so a missing title hides the view
        // instead of leaving blank space. VISIBLE must be set again explicitly because a recycled
        // holder may have hidden the view.
        if (!TextUtils.isEmpty(buynotesBeen.get(position).getTitle())) {
            holder.nameTv.setVisibility(View.VISIBLE);
            holder.nameTv.setText(buynotesBeen.get(position).getTitle());
        } else {
            holder.nameTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(buynotesBeen.get(position).getContent())) {
            holder.mealDescTv.setVisibility(View.VISIBLE);
            holder.mealDescTv.setText(buynotesBeen.get(position).getContent());
        } else {
            holder.mealDescTv.setVisibility(View.GONE);
        }

        //将position保存在itemView的Tag中（本适配器不读取该Tag）
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return buynotesBeen != null ? buynotesBeen.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv,  mealDescTv;

        private MyViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            mealDescTv = itemView.findViewById(R.id.desc_tv);
        }
    }
}
