/*
 * Wires a tap on a map to a notice: useMapOnclick registers optCallback through GoldMapUtils on
 * the given MapView, and each tap shows a long toast through the application context.
 */
package com.zt.lib.methodused;

import android.widget.Toast;

import com.amap.api.maps2d.MapView;
import com.zt.lib.application.BaseApplicatin;
import com.zt.lib.util.GoldMapUtils;

public class GoldMapMethodUsed {

    /**
     * map click
     */
    private GoldMapUtils.OptOnclickMapCallback optCallback = new GoldMapUtils.OptOnclickMapCallback() {
        @Override
        public void optClick() {
            Toast.makeText(BaseApplicatin.getContext().getApplication(), "点击地图", Toast.LENGTH_LONG).show();
        }
    };

    /**
     *  使用map的回调事件
     *  需要map的控件
     */
    public void useMapOnclick(MapView mapView){
        GoldMapUtils.getInstance().setOnMapClickListener(mapView, optCallback);

    }
}
