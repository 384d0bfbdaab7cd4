/*
 * Callback reporting whether a requested permission was granted or denied.
 */
package com.valdavia.shop.interfaces;

public interface PermissionListener {

    public void onGranted();

    public void onDenied();
}
