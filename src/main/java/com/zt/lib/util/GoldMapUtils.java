/*
 * Shared helper around the AMap location client and 2D map views. getInstance creates one instance
 * on first call, and its constructor builds a location client on the application context, with
 * high-accuracy mode, address lookup, a 20-second request timeout and caching. startLocation
 * changes that shared option for one-shot or repeated fixes and then starts the client;
 * stopLocation and destoryLocation end it, and the latter drops the client, so the next
 * startLocation builds a new one. The map helpers get the AMap from the MapView passed in on every
 * call, and keep nothing between calls.
 */
package com.zt.lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.zt.lib.application.BaseApplicatin;

public class GoldMapUtils {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static GoldMapUtils instance = null;

    /**
     * One option object shared by every startLocation call, so each call overwrites the once and
     * interval settings of the call before it.
     */
    public AMapLocationClientOption mLocationOption = null;

    public AMapLocationClient mLocationClient = null;

    /**
     * Time between fixes in repeated mode, in milliseconds: 30 seconds.
     */
    private final static int INTERVAL_TIME = 30 * 1000;
    /**
     * Network request timeout for location, in milliseconds: 20 seconds.
     */
    private final static int TIME_OUT = 20 * 1000;

    public GoldMapUtils() {
        // 初始化声明
        mLocationClient = new AMapLocationClient(BaseApplicatin.getContext().getApplication());
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(TIME_OUT);
        mLocationOption.setLocationCacheEnable(true);

    }



    public static GoldMapUtils getInstance() {

        // The first caller creates the instance; every later call returns that same object.
        if (instance == null) {
            instance = new GoldMapUtils();
        }

        return instance;
    }

    public AMap getAMap(MapView mapView) {
        // Returns null when no MapView is given.
        AMap aMap = null;
        if (mapView != null) {
            aMap = mapView.getMap();
        }
        return aMap;
    }

    public UiSettings getUiSettings(MapView mapView) {
        AMap aMap = getAMap(mapView);
        return aMap.getUiSettings();
    }

    /**
     * 设置缩放按钮的状态。true为显示，false为不显示
     */
    public void setZoomControlsEnabled(MapView mapView, boolean isEnabled) {
        AMap aMap = getAMap(mapView);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(isEnabled);
    }

    /**
     * 设置logo出现的位置
     */
    public void setLogoPosition(MapView mapView, int position) {
        AMap aMap = getAMap(mapView);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setLogoPosition(position);
    }

    /**
     * 对地图设置单击地图响应事件
     */


    public void setOnMapClickListener(MapView mapView, final OptOnclickMapCallback callback) {
        AMap aMap = getAMap(mapView);
        // Each call replaces the map's click listener; the tapped position is not passed on, only
        // the fact of a tap.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                if (callback != null) {
                    callback.optClick();
                }
            }
        });


    }

    /**
     * 初始化
     * 设置定位参数
     *
     * @param isOnce 是否只定位一次
     */
    public void startLocation(boolean isOnce, AMapLocationListener aMapLocationListener) {
        // One-shot mode sets only the once flag; repeated mode also sets the 30-second interval.
        if (isOnce) {
            mLocationOption.setOnceLocation(true);
        } else {
            // 设置定位间隔,单位毫秒
            mLocationOption.setInterval(INTERVAL_TIME);
            // 设置是否只定位一次
            mLocationOption.setOnceLocation(false);
        }
        // destoryLocation sets the client to null, so it is rebuilt here before the option and
        // listener are applied.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(BaseApplicatin.getContext().getApplication());
        }
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位回调监听
        mLocationClient.setLocationListener(aMapLocationListener);
        // 启动定位
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            // Stops only a client that is running.
            if (mLocationClient.isStarted()) {
                // 停止定位
                mLocationClient.stopLocation();
            }
        }
    }

    /**
     * 自定义标记的布局
     * <p/>
     * 地图点的气泡，气泡布局只创建一次并复用
     *
     * @param mapView
     * @param layoutid
     * @param callback
     */
    public void setInfoWindowAdapter(final Context mContext, MapView mapView, final int layoutid, final OptCustomMapAdapterCallback callback) {
        AMap aMap = getAMap(mapView);
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            // One view per adapter, inflated on first use and reused for every marker afterwards;
            // the callback must fill all its fields each time.
            View infoWindow = null;

            @Override
            public View getInfoWindow(Marker marker) {

                if (infoWindow == null) {
                    infoWindow = LayoutInflater.from(mContext).inflate(layoutid, null);
                }
                callback.optGetInfoWindow(marker, infoWindow);
                return infoWindow;
            }


            @Override
            public View getInfoContents(Marker marker) {
                // Returning null here leaves the window to getInfoWindow above.
                return null;
            }
        });

    }

    /**
     * 添加标志
     */
    private void AddMarker(MapView mapView, LatLng latlng, Bitmap bmp, boolean isShowInfoWindow, String title, String content) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        // Title and snippet are set only when the info window is wanted; the marker cannot be
        // dragged and uses bmp as its icon.
        if (isShowInfoWindow) {
            markerOption.title(title).snippet(content);//气泡的文字
        }
        markerOption.draggable(false);//设置Marker不可拖动
        markerOption.icon(BitmapDescriptorFactory
                        .fromBitmap(bmp));

        AMap aMap = getAMap(mapView);
        aMap.addMarker(markerOption);
    }


    /**
     * 计算两个LatLng 之间的距离
     * 单位是米
     *
     * @param latLng1
     * @param latLong2
     */
    public float distanceLanLong(LatLng latLng1, LatLng latLong2) {
        // Straight-line distance between the two points, in metres.
        return AMapUtils.calculateLineDistance(latLng1, latLong2);
    }

    /**
     * 请求骑行
     *
     * @param mContext
     * @param start
     * @param end
     */
    public static void catTrackDistanceCycling(Context mContext, final LatLonPoint start, final LatLonPoint end,RouteSearch.OnRouteSearchListener onRouteSearchListener) {
        // Builds a new RouteSearch on each call; the cycling route is computed asynchronously and
        // reaches only the listener passed in.
        RouteSearch mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(onRouteSearchListener);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        mRouteSearch.calculateRideRouteAsyn(query);

    }

    /**
     * 销毁定位
     */
    public void destoryLocation() {
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            stopLocation();
            // Stops and destroys the client, then clears the reference, so the next startLocation
            // starts from a new client.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Called with no arguments on each tap of a map it is registered on.
     */
    public interface OptOnclickMapCallback {
        void optClick();
    }

    /**
     * Given the marker and the reused view, so the implementation can fill that view for the
     * marker.
     */
    public interface OptCustomMapAdapterCallback {
        void optGetInfoWindow(Marker marker, View infoContents);
    }
}
