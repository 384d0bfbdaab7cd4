/*
 * Shows address search results as rows with a title and an address snippet, and hands the tapped
 * PoiItem to the registered PoiItemClickListener. The keyword is fixed at construction and, on
 * every bind, its first occurrence in the title is coloured. loadMore appends a further page to
 * the same list and redraws every row.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.xtwl.city.shop.R;

import java.util.List;

/**
 * 地址搜索结果：名称（关键字高亮）和详细地址，点击返回该地点
 */
public class PoiItemsAdapter extends RecyclerView.Adapter<PoiItemsAdapter.PoiHolder> {

    private Context mContext;
    private String mKeyword;
    private List<PoiItem> mPoiItems;
    private PoiItemClickListener mListener;

    public PoiItemsAdapter(Context context, String keyword, List<PoiItem> poiItems) {
        mContext = context;
        mKeyword = keyword;
        mPoiItems = poiItems;
    }

    /**
     * Appends to the list passed to the constructor, so that list must be mutable and non-null;
     * all rows are rebound, not only the new ones.
     */
    public void loadMore(List<PoiItem> poiItems) {
        mPoiItems.addAll(poiItems);
        notifyDataSetChanged();
    }

    public void setPoiItemClickListener(PoiItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public PoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiHolder(LayoutInflater.from(mContext).inflate(R.layout.poi_items_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PoiHolder holder, int position) {
        final PoiItem poiItem = mPoiItems.get(position);
        // A null title becomes empty, so indexOf and the span never see null.
        String title = poiItem.getTitle() == null ? "" : poiItem.getTitle();
        SpannableString span = new SpannableString(title);
        // Only the first, case-sensitive match is coloured: keyword "park" in "City park park"
        // gives start 5 and a span over 5..9. A null or empty keyword yields -1, so nothing is
        // coloured.
        int start = TextUtils.isEmpty(mKeyword) ? -1 : title.indexOf(mKeyword);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_34aeff)),
                    start, start + mKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.titleTv.setText(span);
        holder.addressTv.setText(poiItem.getSnippet());
        // A new listener on each bind captures this row's item, so a recycled row reports the item
        // it now shows; mListener is read at click time, so a listener set after binding still
        // gets the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(poiItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPoiItems == null ? 0 : mPoiItems.size();
    }

    static class PoiHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView addressTv;

        PoiHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.poi_items_title_tv);
            addressTv = (TextView) view.findViewById(R.id.poi_items_address_tv);
        }
    }

    public interface PoiItemClickListener {
        void onClick(PoiItem poiItem);
    }
}
