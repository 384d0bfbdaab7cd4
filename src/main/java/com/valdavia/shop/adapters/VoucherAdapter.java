/*
 * Shows set-meal vouchers in a RecyclerView, one row per ListInfo entry, and reports taps on a row
 * through OnItemDiscountClickListener. The caller supplies the list and a Type code, which
 * onBindViewHolder reads to fill each row and, for Type "1", a status line and button label.
 * loadMore, removepos and delItem change that same list, so it must be mutable.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.QuerySetmealBean;
import com.valdavia.shop.tools.Tools;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself; it may be null for display, since both count methods treat null as
     * empty.
     */
    private List<QuerySetmealBean.Result.ListInfo> mVoucherBeen;
    private Context mContext;
    private LayoutInflater mInfalter;
    /**
     * Display mode read on every bind: "2" hides the sales block, "1" shows the review status; any
     * other value shows sales and hides status.
     */
    private String Type;

    public OnItemDiscountClickListener getOnItemDiscountClickListener() {
        return onItemDiscountClickListener;
    }

    public void setOnItemDiscountClickListener(OnItemDiscountClickListener onItemDiscountClickListener) {
        this.onItemDiscountClickListener = onItemDiscountClickListener;
    }

    public boolean equals(Object obj, Object obj2) {
        return obj == null ? obj2 == null : obj.equals(obj2);
    }

    private OnItemDiscountClickListener onItemDiscountClickListener;

    /**
     * Both callbacks receive the row's tId and status; onClick comes from the rel_look area,
     * onEditClick from the lin_top area.
     */
    public static interface OnItemDiscountClickListener {
        void onClick(String id,String Status);
        void onEditClick(String id,String Status);
    }

    public VoucherAdapter(Context context, List<QuerySetmealBean.Result.ListInfo> voucherBeen,String Type) {
        mContext = context;
        mInfalter = LayoutInflater.from(mContext);
        mVoucherBeen = voucherBeen;
        this.Type= Type;
    }

    public List<QuerySetmealBean.Result.ListInfo> getmVoucherBeen() {
        return mVoucherBeen;
    }

    /**
     * Appends every entry of tempBeen in order, then redraws the whole list; tempBeen must not be
     * null.
     */
    public void loadMore(List<QuerySetmealBean.Result.ListInfo> tempBeen) {
        for (QuerySetmealBean.Result.ListInfo voucherBean : tempBeen) {
            mVoucherBeen.add(voucherBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the entry without notifying the RecyclerView, so the caller has to trigger a refresh
     * itself.
     */
    public void removepos(int pos) {
        mVoucherBeen.remove(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tOrderItemView = mInfalter.inflate(R.layout.item_voucher, parent, false);
        return new TOrderListViewHolder(tOrderItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TOrderListViewHolder) {
            final TOrderListViewHolder tOrderListViewHolder = (TOrderListViewHolder) holder;
            final QuerySetmealBean.Result.ListInfo voucherBean = mVoucherBeen.get(position);
            Tools.loadRoundImg(mContext, voucherBean.pic, tOrderListViewHolder.Iv_pic);
            tOrderListViewHolder.Tv_price.setText("¥"+voucherBean.price);
            tOrderListViewHolder.Tv_saleNumber.setText(voucherBean.saleNumber);
            tOrderListViewHolder.Tv_time.setText(voucherBean.beginTime+"-"+voucherBean.endTime);
            tOrderListViewHolder.Tv_oldPrice.setText("¥"+voucherBean.oldPrice);
            // Draws the old price struck through.
            tOrderListViewHolder.Tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );

            tOrderListViewHolder.tv_name.setText(voucherBean.name);
            if("2".equals(Type)){
                tOrderListViewHolder.Lin_sale.setVisibility(View.GONE);
            }else{
                tOrderListViewHolder.Lin_sale.setVisibility(View.VISIBLE);
            }
            if("1".equals(Type)){
                tOrderListViewHolder.Tv_status.setVisibility(View.VISIBLE);
                // These status checks are not one exclusive chain: status "2" gets the edit label
                // on the button, every other value, including "1" and "3", gets the view label
                // from the else branch, and status "3" sets its own text and colour after that.
                if("1".equals(voucherBean.status)){
                    tOrderListViewHolder.Tv_status.setText("审核通过,等待自动上架");
                    tOrderListViewHolder.Tv_status.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
                if("2".equals(voucherBean.status)){
                    tOrderListViewHolder.Tv_status.setText("审核未通过");
                    tOrderListViewHolder.Tv_status.setTextColor(mContext.getResources().getColor(R.color.color_FF2422));
                    tOrderListViewHolder.But_status.setText("编辑");
                }else{
                    tOrderListViewHolder.But_status.setText("查看");
                }
                if("3".equals(voucherBean.status)){
                    tOrderListViewHolder.Tv_status.setText("下架");
                    tOrderListViewHolder.Tv_status.setTextColor(mContext.getResources().getColor(R.color.color_FF2422));
                }
            }else{
                // INVISIBLE rather than GONE keeps the status line's space in the row.
                tOrderListViewHolder.Tv_status.setVisibility(View.INVISIBLE);
            }
            // Listeners are replaced on each bind and capture this row's voucherBean, so a
            // recycled holder reports the entry it now shows; the listener field is read at click
            // time, so one set after binding still gets taps.
            tOrderListViewHolder.Rel_look.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(getOnItemDiscountClickListener()!=null){
                        getOnItemDiscountClickListener().onClick(voucherBean.tId,voucherBean.status);
                    }
                }
            });  tOrderListViewHolder.lin_Top.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(getOnItemDiscountClickListener()!=null){
                        getOnItemDiscountClickListener().onEditClick(voucherBean.tId,voucherBean.status);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return (mVoucherBeen != null) ? mVoucherBeen.size() : 0;
    }

    /**
     * Removes the entry and animates its removal, then rebinds from delPos onward so rows below,
     * whose positions moved up by one, get fresh data; for example, deleting index 1 of 5 entries
     * leaves 4 and refreshes from index 1.
     */
    public void delItem(int delPos) {
        mVoucherBeen.remove(delPos);
        notifyItemRemoved(delPos);
        notifyItemRangeChanged(delPos, mVoucherBeen.size());
    }

    public int getSize() {
        return mVoucherBeen != null ? mVoucherBeen.size() : 0;
    }

    class TOrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rel_look)
        RelativeLayout Rel_look;
        @BindView(R.id.lin_top)
        LinearLayout lin_Top;
        @BindView(R.id.iv_pic)
        RoundedImageView Iv_pic;
        @BindView(R.id.tv_price)
        TextView Tv_price;
        @BindView(R.id.tv_saleNumber)
        TextView Tv_saleNumber;
        @BindView(R.id.tv_time)
        TextView Tv_time;
        @BindView(R.id.tv_status)
        TextView Tv_status;
        @BindView(R.id.but_status)
        TextView But_status;
        @BindView(R.id.tv_oldPrice)
        TextView Tv_oldPrice;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.lin_sale)
        LinearLayout Lin_sale;
        TOrderListViewHolder(View itemView) {
            super(itemView);
            // Runs in the constructor so every field is set before onBindViewHolder touches it.
            ButterKnife.bind(this, itemView);
        }
    }
}
