/*
 * Lists point-of-interest search results in a RecyclerView, showing each PoiItem's title in an
 * item_poiname row with a divider between rows. The adapter keeps the list it was given and reads
 * it on every bind and count.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.xtwl.city.shop.R;

import java.util.List;

public class PoisListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PoiItem> mPoiBeen;

    private Context mContext;

    public PoisListAdapter(List<PoiItem> poiBeen) {
        mPoiBeen = poiBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflating, and the row is not attached to the parent
        // here because RecyclerView does that itself.
        mContext = parent.getContext();
        View poiItem = LayoutInflater.from(mContext).inflate(R.layout.item_poiname, parent, false);
        return new PoiViewHolder(poiItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PoiViewHolder){
            PoiViewHolder viewHolder = (PoiViewHolder) holder;
            PoiItem poiItem = mPoiBeen.get(position);
            viewHolder.poinameTv.setText(poiItem.getTitle());
            // Hide the divider below the last item
            if (position == mPoiBeen.size() - 1){
                // Both branches set visibility because holders are recycled: a holder reused from
                // the last row would otherwise keep its divider hidden.
                viewHolder.poiFg.setVisibility(View.GONE);
            } else {
                viewHolder.poiFg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mPoiBeen != null ? mPoiBeen.size() : 0;
    }

    class PoiViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.poiname_tv)
        TextView poinameTv;
        @BindView(R.id.poi_fg)
        View poiFg;

        PoiViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
