/*
 * Wraps a host Application instead of being one; after the base class's onCreate work, it
 * registers a connectivity-change receiver on that Application's context rather than on any single
 * screen.
 */
package com.valdavia.shop.base;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zt.lib.application.BaseApplicatin;
import com.valdavia.shop.receivers.NetBroadcastReceiver;

/**
 * 应用启动时的初始化，由 ShopBuglyApplication 按类名创建
 */
public class CommonApplication extends BaseApplicatin {

    /**
     * The host Application is not stored here; it goes straight to the base class.
     */
    public CommonApplication(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 网络变化时通知 BaseActivity.event
        getApplication().registerReceiver(new NetBroadcastReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
