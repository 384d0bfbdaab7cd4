/*
 * Multi-select list of shop services. The selection is kept in the static
 * ShopServiceAct.selectBeens collection of service ids, not in the adapter. Binding reads that
 * collection to pick the checked or unchecked icon; a row tap flips the membership of that row's
 * id and rebinds only that row. Any layout passed in must contain name_tv and good_check_iv.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.activitys.group.ShopServiceAct;
import com.valdavia.shop.beans.ServiceItemBean;

import java.util.List;

/**
 * 店铺服务多选列表，选中的服务 id 记在 ShopServiceAct.selectBeens 里，保存时提交
 */
public class ShopServiceAdapter extends RecyclerView.Adapter<ShopServiceAdapter.ServiceHolder> {

    private Context mContext;
    private int mLayoutId;
    private List<ServiceItemBean> mList;

    public ShopServiceAdapter(Context context, int layoutId, List<ServiceItemBean> list, Handler handler, List<String> serviceList) {
        mContext = context;
        mLayoutId = layoutId;
        mList = list;
    }

    public void loadMore(List<ServiceItemBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, int position) {
        ServiceItemBean bean = mList.get(position);
        holder.nameTv.setText(bean.getServiceName());
        // Selection is matched by service id, so it holds across paging, recycling and reloads of
        // the list.
        boolean checked = ShopServiceAct.selectBeens.contains(bean.getServiceId());
        holder.checkIv.setImageResource(checked ? R.drawable.good_checked : R.drawable.good_uncheck);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView checkIv;

        ServiceHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            checkIv = (ImageView) view.findViewById(R.id.good_check_iv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String serviceId = mList.get(getAdapterPosition()).getServiceId();
                    // remove returns true only if the id was present; otherwise the id is added.
                    // For example, id "7" absent → added and shown checked, and a second tap
                    // removes it again.
                    if (!ShopServiceAct.selectBeens.remove(serviceId)) {
                        ShopServiceAct.selectBeens.add(serviceId);
                    }
                    // Only this row is redrawn, to show its new icon.
                    notifyItemChanged(getAdapterPosition());
                }
            });
        }
    }
}
