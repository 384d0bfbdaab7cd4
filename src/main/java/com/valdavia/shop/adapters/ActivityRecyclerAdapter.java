/*
 * Shows a list of JoinActivityBean rows, each with name, time and icon, and reports row taps to
 * one optional listener. Every row view is inflated from the layout id passed as src and gets this
 * adapter as its click handler. Binding stores the row's position in the view's tag, and onClick
 * reads that tag back to tell the listener which row was tapped.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.JoinActivityBean;
import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;

public class ActivityRecyclerAdapter extends RecyclerView.Adapter<ActivityRecyclerAdapter.MyViewHolder> implements View.OnClickListener {

    private ArrayList<JoinActivityBean> activityList;
    private Context context;
    /**
     * Layout resource id inflated for every row; it must contain act_type_tv, date_time_tv and
     * icon_iv for the holder to find its views.
     */
    private int src;

    public ActivityRecyclerAdapter(Context context, int src, ArrayList<JoinActivityBean> activityList) {
        this.context = context;
        this.activityList = activityList;
        this.src = src;
    }

    // Define listener member variable
    private OnItemClickListener mOnItemClickListener = null;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, and this is the one later passed
        // to Tools.loadImg during binding.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(src, parent, false);
        itemView.setOnClickListener(this);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(activityList.get(position).getName());
        holder.time.setText(activityList.get(position).getTime());
        // The icon field is turned into a full image address by Tools.getPngUrl before it is
        // loaded into the row's ImageView.
        Tools.loadImg(context, Tools.getPngUrl(activityList.get(position).getIcon()), holder.icon);
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored; the int cast depends on onBindViewHolder having
        // stored the position in the tag.
        if(mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView name, time;
        private ImageView icon;

        private MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.act_type_tv);
            time = itemView.findViewById(R.id.date_time_tv);
            icon = itemView.findViewById(R.id.icon_iv);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    //define interface
    public interface OnItemClickListener{
        void onItemClick(View view , int position);
    }

    @Override
    public int getItemCount() {
        // activityList must not be null; it is not checked here.
        return activityList.size();
    }
}
