/*
 * Lists activities a shop can join, one row per JoinActivityBean with a name, an icon and an add
 * button, and hands button taps to the owner through a Handler rather than a listener interface.
 * Each button's look and enabled state come from the bean's isExist value at bind time. A tap
 * posts a message with what = 1 that carries the row's bean, so the handler side decides what
 * joining means.
 */
package com.valdavia.shop.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.xtwl.city.shop.R;
import com.valdavia.shop.beans.JoinActivityBean;
import com.valdavia.shop.tools.Tools;

import java.util.ArrayList;

public class AddActRecyclerAdapter extends RecyclerView.Adapter<AddActRecyclerAdapter.MyViewHolder> {

    private ArrayList<JoinActivityBean> activityList;
    private Context context;
    /**
     * Receives the message for every add-button tap; it must not be null when a button is pressed.
     */
    private Handler handler;
    private int src;

    public AddActRecyclerAdapter(Context context, int src, ArrayList<JoinActivityBean> activityList, Handler handler) {
        this.context = context;
        this.activityList = activityList;
        this.src = src;
        this.handler = handler;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(src, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(activityList.get(position).getName());
        Tools.loadImg(context, Tools.getPngUrl(activityList.get(position).getIcon()), holder.icon);
        // Only the exact string "2" marks an activity as already added, which gives a disabled
        // button with the already-added text; any other value, such as "1", leaves the button
        // enabled for adding.
        if (activityList.get(position).getIsExist().equals("2")) {
            holder.add.setBackgroundResource(R.drawable.shape_get_code_bg);
            holder.add.setEnabled(false);
            holder.add.setText(R.string.already_add_act);
        } else {
            holder.add.setBackgroundResource(R.drawable.shape_btn_focus_bg);
            holder.add.setEnabled(true);
            holder.add.setText(R.string.new_add_act);
        }
        // A fresh listener is set on each bind and replaces the one left from the holder's
        // previous row, so a recycled button reports the bean at the position of its latest bind.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JoinActivityBean joinActivityBean = activityList.get(position);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = joinActivityBean;
                handler.sendMessage(msg);
            }
        });

        //将position保存在itemView的Tag中（本适配器不读取该Tag）
        holder.itemView.setTag(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private ImageView icon;
        private Button add;

        private MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name_tv);
            icon = itemView.findViewById(R.id.icon_iv);
            add = itemView.findViewById(R.id.add_act_bt);
        }
    }

    @Override
    public int getItemCount() {
        return activityList.size();
    }
}
