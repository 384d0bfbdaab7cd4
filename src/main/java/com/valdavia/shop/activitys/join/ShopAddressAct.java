/*
 * Lets a merchant pick a shop location on an AMap 2D map and returns it to the calling screen once
 * the server confirms the area is served. doBusiness attaches the MapView, configures it through
 * setUpMap and registers the activity as the location source, so the map calls activate, which
 * runs one high-accuracy fix. The fix, a map tap (reverse geocoded) or a pick from
 * SearchAddressAct each overwrite the shared baseAddressBean and redraw the marker. Save sends the
 * bean's area code to queryAreaIsOpen, whose reply reaches the main thread through mHandler.
 */
package com.valdavia.shop.activitys.join;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.xtwl.city.shop.R;
import com.zt.lib.api.HostApiUtil;
import com.valdavia.shop.base.BaseActivity;
import com.valdavia.shop.base.ContactUtils;
import com.valdavia.shop.beans.AddressItemBean;
import com.valdavia.shop.beans.ResultBean;
import com.valdavia.shop.net.OkHttpUtils;
import com.valdavia.shop.tools.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * <pre>
 *     desc   : 商家定位
 * </pre>
 */
public class ShopAddressAct extends BaseActivity implements LocationSource, AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnCameraChangeListener {

    /**
     * Created in doBusiness from the layout; the lifecycle overrides forward onResume, onPause and
     * onDestroy to it, which a MapView needs in order to draw and release its resources.
     */
    MapView mMapView;
    AMap aMap;

    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Last chosen point; written by the location fix and by the search result, and used to centre
     * the camera after a search.
     */
    private LatLng chooseLatLng;
    /**
     * Kept from initParms because the MapView is only created later, in doBusiness, and needs this
     * bundle for its onCreate.
     */
    private Bundle savedInstanceState;

    @Override
    public void initParms(Bundle bundle) {
        this.savedInstanceState = bundle;
    }

    @Override
    public int getLayout() {
        mInflater = LayoutInflater.from(this);
        return R.layout.act_shop_address;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
    }

    @Override
    public void doBusiness(final Context mContext) {
        mMapView = (MapView) findViewById(R.id.map);
        // MapView.onCreate has to run before getMap is used; it receives the saved state stored by
        // initParms.
        mMapView.onCreate(savedInstanceState);
        // The null check limits setUpMap to one run per map instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        titleTv.setText(R.string.add_location);
        rightIv.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.save);
        rightTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        // Turning the location layer on after setUpMap makes the map call activate, which starts
        // the one-shot fix; this also overrides the setMyLocationEnabled(false) that setUpMap
        // applies when baseAddressBean is non-null.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                Bundle bundle = new Bundle();
                // Passes the current bean so the search screen starts from the current address;
                // its answer comes back through onActivityResult.
                bundle.putSerializable("addressBean", baseAddressBean);
                startActivityForResult(SearchAddressAct.class, bundle, SEARCH_ADDRESS_RESULT);
                break;
            case R.id.right_tv:
                // The area code is whichever one the location fix, a map tap or a search result
                // last wrote into baseAddressBean.
                queryAreaIsOpen(baseAddressBean.getAreacode());
                break;
        }
    }

    /**
     * Posts areaCode to the writeShop queryAreaIsOpen endpoint. The OkHttp callbacks run off the
     * main thread, so they only post GET_SUCCESS with the parsed ResultBean, or GET_FAIL, to
     * mHandler. Network errors, non-2xx responses, empty bodies and JSON that fails to parse all
     * become GET_FAIL. The showLoading here is undone by hideLoading in both handler branches.
     */
    private void queryAreaIsOpen(String areaCode) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("areaCode", areaCode);

        OkHttpUtils.getInstance().doPost(HostApiUtil.getInstance().getWriteInterfaceUrl(), "writeShop", "queryAreaIsOpen", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // An OkHttp body can be read only once, so its text is kept in rv before
                    // parsing.
                    String rv = response.body().string();
                    if (!TextUtils.isEmpty(rv)) {
                        Message msg = mHandler.obtainMessage();
                        try {
                            msg.obj = JSON.parseObject(rv, ResultBean.class);
                        } catch (RuntimeException e) {
                            mHandler.sendEmptyMessage(GET_FAIL);
                            return;
                        }
                        msg.what = GET_SUCCESS;
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(GET_FAIL);
                    }
                } else {
                    // The unread body is closed so the connection is released.
                    response.body().close();
                    mHandler.sendEmptyMessage(GET_FAIL);
                }
            }
        });
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Taps and long presses both lead to a reverse geocode of the touched point.
        aMap.setOnMapClickListener(this);
        aMap.setOnMapLongClickListener(this);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，单位为毫秒。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);

        // baseAddressBean is assigned at construction and never set to null in this class, so the
        // else branch is the one reached here; doBusiness turns the location layer back on
        // afterwards.
        if (baseAddressBean == null) {
            // 设置定位监听
            aMap.setLocationSource(this);
            // 是否可触发定位并显示定位层
            aMap.setMyLocationEnabled(true);
            aMap.setLocationSource(this);
        } else {
            aMap.setMyLocationEnabled(false);// 不显示定位蓝点
        }

        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏放大缩小的控件

        // Called last, so the style applied in setupLocationStyle is the last one passed to
        // setMyLocationStyle.
        setupLocationStyle();
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location));

        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色

        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * Called by the map when the location layer is switched off, and from onPause. Stopping and
     * destroying the client and clearing the field means a later activate builds a fresh client
     * and takes a new fix.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 启动单次定位，结果显示为定位蓝点并标记到地图上
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // A client is built and started only when none exists, so a second call while one is alive
        // only swaps the listener, without a new fix.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setOnceLocation(true);//设置为单次定位
            mLocationOption.setOnceLocationLatest(true);
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // Pairs with the showLoading below and runs for every callback, failed fixes
                    // included.
                    hideLoading();
                    if (amapLocation != null) {
                        if (amapLocation != null
                                && amapLocation.getErrorCode() == 0) {
                            mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                            // zoomTo(16) applies first; addMarkersToMap then animates to
                            // ZOOM_LEAVEL 18 around the fix.
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                            chooseLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                            baseAddressBean.setAddressdesc(amapLocation.getAddress());
                            baseAddressBean.setAddressname(amapLocation.getDescription());
                            baseAddressBean.setAreacode(amapLocation.getAdCode());
                            baseAddressBean.setLatitue(amapLocation.getLatitude());
                            baseAddressBean.setLongitude(amapLocation.getLongitude());
                            addMarkersToMap(baseAddressBean);

                        } else {
                            // Failures are only logged, so the map keeps its previous marker and
                            // the bean keeps its previous values.
                            String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                            Log.e("Err",errText);
                        }
                    }
                }
            });
            // The loading indicator is shown before the start so it covers the wait for the first
            // callback.
            showLoading();
            mlocationClient.startLocation();
        }
    }

    /**
     * aMap.clear removes every overlay first, so one marker at most is shown: the bean's point,
     * with its name as title and its description as snippet. The camera then animates to that
     * point at zoom 18.
     */
    private void addMarkersToMap(AddressItemBean addressItemBean) {
        aMap.clear();
        LatLng latlng = new LatLng(addressItemBean.getLatitue(), addressItemBean.getLongitude());
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.mj))
                .position(latlng)
                .title(addressItemBean.getAddressname())
                .snippet(addressItemBean.getAddressdesc())
                .draggable(true);
        Marker marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                latlng, ZOOM_LEAVEL));
    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Releases the location client while the screen is paused.
        deactivate();

    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        // onPause runs before onDestroy and its deactivate leaves this field null, so the check
        // avoids a call on null.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    MarkerOptions markerOption;

    /**
     * Single shared record of the chosen address. The fix, map taps and search results all
     * overwrite it field by field, and a successful save returns it.
     */
    private AddressItemBean baseAddressBean = new AddressItemBean();
    /**
     * STROKE_COLOR is blue at alpha 180 of 255, about 70% opaque; FILL_COLOR's alpha of 10 leaves
     * the accuracy circle nearly transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * Compared against resultCode, not requestCode, in onActivityResult, and also used as the
     * request code for the search.
     */
    public static final int SEARCH_ADDRESS_RESULT = 1;
    private static final int ZOOM_LEAVEL = 18;
    private static final int GET_SUCCESS = 0;
    private static final int GET_FAIL = 1;

    /**
     * Created while the activity is built on the main thread, so the UI work for the network
     * callbacks runs here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SUCCESS:
                    hideLoading();
                    ResultBean rb = (ResultBean) msg.obj;
                    // Resultcode "0" lets the save go through: the bean goes back under the key
                    // addressItemBean with CHOOSE_MAP_ADDRESS_RESULT. Any other code shows the
                    // server's resultdesc and leaves the screen open.
                    if (rb.getResultcode().equals("0")) {
                        Intent addressIntent = new Intent();
                        Bundle address_bundle = new Bundle();
                        address_bundle.putSerializable("addressItemBean", baseAddressBean);
                        addressIntent.putExtras(address_bundle);
                        setResult(ContactUtils.CHOOSE_MAP_ADDRESS_RESULT, addressIntent);
                        finish();
                    } else {
                        toast(rb.getResultdesc());
                    }
                    break;
                case GET_FAIL:
                    hideLoading();
                    toast(R.string.bad_network);
                    break;
            }
        }

    };

    @Override
    protected Handler[] getHandlers() {
        return new Handler[]{mHandler};
    }

    @Override
    public void onMapClick(LatLng latLng) {
        getGeocodeSearch(latLng);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        getGeocodeSearch(latLng);
    }

    private GeocodeSearch geocoderSearch;

    /**
     * 经纬度转文字地址
     */
    private void getGeocodeSearch(LatLng latLng) {
        // A new GeocodeSearch and listener are built for each tap; the answer arrives
        // asynchronously in onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            //经纬度转文字地址显示
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

                // Results with no formatted address are dropped without notice, leaving the bean
                // and the marker unchanged.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        // The coordinates come from the query point, which is the tapped spot. The
                        // township and formatted address come from the address the service found
                        // within 200 m.
                        LatLng latLng = new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
                        baseAddressBean.setAddressname(regeocodeResult.getRegeocodeAddress().getTownship());
                        baseAddressBean.setAddressdesc(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                        baseAddressBean.setAreacode(regeocodeResult.getRegeocodeAddress().getAdCode());
                        baseAddressBean.setLatitue(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude());
                        baseAddressBean.setLongitude(regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
                        addMarkersToMap(baseAddressBean);
                    }
                } else {
                    // rCode 是地图服务的错误码，不是资源 id
                    ToastUtils.getInstance(ShopAddressAct.this).showMessage(String.valueOf(rCode));
                }

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case SEARCH_ADDRESS_RESULT:
                PoiItem poiItem = data.getExtras().getParcelable("poiItem");
                baseAddressBean.setLatitue(poiItem.getLatLonPoint().getLatitude());
                baseAddressBean.setLongitude(poiItem.getLatLonPoint().getLongitude());
                baseAddressBean.setAreacode(poiItem.getAdCode());
                baseAddressBean.setAddressname(poiItem.getTitle());
                baseAddressBean.setAddressdesc(poiItem.getSnippet());
                // chooseLatLng is refreshed so the camera move below centres on the picked point
                // at zoom 16.
                chooseLatLng = new LatLng(baseAddressBean.getLatitue(), baseAddressBean.getLongitude());
                if (aMap != null) {
                    aMap.clear();
                    addMarkersToMap(baseAddressBean);
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(chooseLatLng, 16));
                break;
        }
    }

}
