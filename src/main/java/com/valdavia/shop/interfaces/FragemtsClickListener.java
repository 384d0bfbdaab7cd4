/*
 * Callback through which fragments forward a click as an action id plus a bundle.
 */
package com.valdavia.shop.interfaces;

import android.os.Bundle;

public interface FragemtsClickListener {

    public void sendOnClick(int actionId,Bundle bundle);
}
