/*
 * Shows a vertical list of tracking steps from a list that the caller supplies. Each row shows a
 * time, a status name and an optional detail line. The row's position chooses its icon and name
 * style: the first row, the last row and the rows in between each get their own look. The list is
 * read by position, not copied, so changes the caller makes show up after a refresh.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.TrackResult;

import java.util.List;

public class TrackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<TrackResult.ResultBean.TrackBean> mTrackBeen;
    private Context mContext;
    private LayoutInflater mInfalter;

    public TrackListAdapter(Context context, List<TrackResult.ResultBean.TrackBean> trackBeen) {
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        mTrackBeen = trackBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View trackView;
        // Every row uses one layout, since getItemViewType is not overridden.
        trackView = mInfalter.inflate(R.layout.item_track, parent, false);
        return new TrackViewHolder(trackView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null or empty time or status becomes an empty string. The detail line is set to GONE
        // when it is empty, so a recycled row does not keep showing an old description.
        if (holder instanceof TrackViewHolder) {
            (((TrackViewHolder) holder)).trackTimeTv.setText(TextUtils.isEmpty(mTrackBeen.get(position).getStatusTime()) ? "" : mTrackBeen.get(position).getStatusTime());
            (((TrackViewHolder) holder)).trackNameTv.setText(TextUtils.isEmpty(mTrackBeen.get(position).getStatusDescribe()) ? "" : mTrackBeen.get(position).getStatusDescribe());
            //描述有值的流程才显示描述了
            if (!TextUtils.isEmpty(mTrackBeen.get(position).getDescribeDetail())) {
                (((TrackViewHolder) holder)).trackDescTv.setVisibility(View.VISIBLE);
                (((TrackViewHolder) holder)).trackDescTv.setText(mTrackBeen.get(position).getDescribeDetail());
            } else {
                (((TrackViewHolder) holder)).trackDescTv.setVisibility(View.GONE);
            }
            // The first row is checked before the last. A single-row list therefore gets the
            // current style, which is 16sp, red and the current icon, and never the bottom icon.
            // With three rows, row 0 is current, row 1 is normal and row 2 is bottom. Every branch
            // sets size, color and icon, so recycled rows never keep a stale style.
            if (position == 0) {
                //第一个用第一种样式
                (((TrackViewHolder) holder)).trackNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                (((TrackViewHolder) holder)).trackNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff2422));
                (((TrackViewHolder) holder)).trackImg.setImageResource(R.drawable.ic_track_curr);
            } else if (position == mTrackBeen.size() - 1) {
                (((TrackViewHolder) holder)).trackNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                (((TrackViewHolder) holder)).trackNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                (((TrackViewHolder) holder)).trackImg.setImageResource(R.drawable.ic_track_bottom);
            } else {
                (((TrackViewHolder) holder)).trackNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                (((TrackViewHolder) holder)).trackNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                (((TrackViewHolder) holder)).trackImg.setImageResource(R.drawable.ic_track_nor);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Null-safe count; an absent list is treated as empty.
        return (mTrackBeen != null) ? mTrackBeen.size() : 0;
    }

    /**
     * Inner class so that it matches the binding class, which refers to it as
     * TrackListAdapter.TrackViewHolder.
     */
    class TrackViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.track_img)
        ImageView trackImg;
        @BindView(R.id.track_name_tv)
        TextView trackNameTv;
        @BindView(R.id.track_time_tv)
        TextView trackTimeTv;
        @BindView(R.id.track_desc_tv)
        TextView trackDescTv;

        TrackViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
