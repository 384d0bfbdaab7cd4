/*
 * Turns system connectivity broadcasts into a single integer network state for the one listener
 * held in BaseActivity.event.
 */
package com.valdavia.shop.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valdavia.shop.base.BaseActivity;

/**
 * 网络连接变化时把新的网络状态交给 BaseActivity.event：-1 无网络，其余为
 * ConnectivityManager 的网络类型（0 移动网络，1 WIFI）
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are dropped when no listener is registered.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.event != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A network that exists but is not connected is also reported as -1.
            BaseActivity.event.onNetChange(info != null && info.isConnected() ? info.getType() : -1);
        }
    }

    public interface NetEvent {
        void onNetChange(int netMobile);
    }
}
