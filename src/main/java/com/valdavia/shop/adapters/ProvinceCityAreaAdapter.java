/*
 * One adapter serves five pick lists for a region and bank chain: every row holds the same bean
 * type, and mType chooses which of its name fields is shown. A tap hands the whole bean to the
 * ProvinceCityAreaClickListener, so the caller can read any of its fields for the next level.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.ProvincesCityAreaResult;

import java.util.List;

/**
 * 省/市/区/总行/支行列表，type 1 省，2 市，3 区，4 总行，5 支行
 */
public class ProvinceCityAreaAdapter extends RecyclerView.Adapter<ProvinceCityAreaAdapter.NameHolder> {

    private Context mContext;
    private int mType;
    private List<ProvincesCityAreaResult.ResultBean.ProvinceCityAreaBean> mList;
    private ProvinceCityAreaClickListener mListener;

    public ProvinceCityAreaAdapter(Context context, int type, List<ProvincesCityAreaResult.ResultBean.ProvinceCityAreaBean> list) {
        mContext = context;
        mType = type;
        mList = list;
    }

    public void setProvinceCityAreaClickListener(ProvinceCityAreaClickListener listener) {
        mListener = listener;
    }

    @Override
    public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameHolder(LayoutInflater.from(mContext).inflate(R.layout.name_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NameHolder holder, int position) {
        final ProvincesCityAreaResult.ResultBean.ProvinceCityAreaBean bean = mList.get(position);
        String name;
        // Types 1 to 4 pick a named field; any other value, including 5 or 0, falls through to the
        // branch bank name.
        switch (mType) {
            case 1:
                name = bean.getProvince();
                break;
            case 2:
                name = bean.getCity();
                break;
            case 3:
                name = bean.getArea();
                break;
            case 4:
                name = bean.getHeadBank();
                break;
            default:
                name = bean.getBranchBank();
                break;
        }
        holder.nameTv.setText(name);
        // The listener is replaced on each bind, so a recycled row reports the bean it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        NameHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.name_row_tv);
        }
    }

    public interface ProvinceCityAreaClickListener {
        void onClick(ProvincesCityAreaResult.ResultBean.ProvinceCityAreaBean provinceCityAreaBean);
    }
}
