/*
 * Application class that hands BuglyApplication a class-name string and exposes a BluetoothService
 * factory.
 */
package com.valdavia.shop.base;

import android.content.Context;
import android.os.Handler;

import com.zt.lib.application.BuglyApplication;
import com.valdavia.shop.activitys.printer.BluetoothService;

public class ShopBuglyApplication extends BuglyApplication {

    public ShopBuglyApplication() {
        super("com.valdavia.shop.base.CommonApplication");
    }


    /**
     * Builds a fresh service on each call, so a caller that needs one instance must keep it rather
     * than call again.
     */
    public static BluetoothService getBluetoothServiceInstance(Context context, Handler handler) {
        return new BluetoothService(context,handler);
    }
}
