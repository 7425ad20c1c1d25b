/*
 * Shows an order's delivery progress: a 2D AMap map with two markers at fixed coordinates, above a
 * non-scrolling list of track entries. initView creates the MapView with the saved state. initData
 * then configures the map, places the markers, attaches an adapter to an empty list and fills it
 * through getData. The map view follows the activity because onSaveInstanceState, onResume,
 * onPause and onDestroy are forwarded to it.
 */
package com.evrinix.zxautopart.ui.order;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zx.basecore.bean.TrackBean;
import com.zx.basecore.view.NoScroolListView;
import com.evrinix.zxautopart.R;
import com.evrinix.zxautopart.base.BaseTitleActivity;
import com.evrinix.zxautopart.ui.order.adapter.OrderTrackAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单跟踪
 */
public class OrderTrackActivity extends BaseTitleActivity {
    private MapView mapView;
    private NoScroolListView noListView;
    private List<TrackBean> trackList;
    private OrderTrackAdapter orderAdapter;
    private UiSettings mUiSettings;

    @Override
    public int getConView() {
        return R.layout.activity_order_track;
    }

    @Override
    protected String setPublicTitle() {
        return "订单跟踪";
    }

    @Override
    public void initView() {
        mapView = (MapView) findViewById(R.id.map_order_track);
        // The MapView must receive onCreate with the saved state before getMap is used in
        // initData; baseSavedInstance is the bundle held by the base activity.
        mapView.onCreate(baseSavedInstance);

        noListView = (NoScroolListView) findViewById(R.id.order_track_listView);
    }

    @Override
    public void initData() {
        AMap aMap = mapView.getMap();
        aMap.setTrafficEnabled(false);//显示实时交通状况
        aMap.setMapType(1);//普通地图
        aMap.setMapLanguage("zh_cn");//中文
        //添加的图层元素
        MarkerOptions markerOptions = new MarkerOptions();
        MarkerOptions markerOptions2 = new MarkerOptions();
        // Each marker gets its own icon, decoded from a mipmap resource into a bitmap; neither
        // position depends on the order being shown.
        markerOptions.position(new LatLng(39.986919, 116.353369));//地图元素 的坐标
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.shouhuodizhi_wei_icon)));

        markerOptions2.position(new LatLng(39.916550, 116.417226));//地图元素 的坐标
        markerOptions2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.jihuodizhi_icon)));

        aMap.addMarker(markerOptions);
        aMap.addMarker(markerOptions2);

        mUiSettings = aMap.getUiSettings();//设置UiSettings对象
        mUiSettings.setZoomControlsEnabled(false);//是否显示默认的缩放控件

        trackList = new ArrayList<>();
        // The adapter starts with an empty list; getData later replaces it through setList.
        orderAdapter = new OrderTrackAdapter(this, trackList);
        noListView.setAdapter(orderAdapter);
        getData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarding these lifecycle calls lets the map keep its state across recreation and
        // release its resources when the activity ends.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void getData() {
        // Builds a new list rather than filling the one the adapter already holds, so the setList
        // call at the end is what makes the adapter see the entries.
        trackList = new ArrayList<>();
        TrackBean trackBean = new TrackBean();
        trackBean.setContent("示例市示例区示例路1号");
        trackBean.setDateTime("2021-01-08 16:20");
        trackBean.setDeliveryType(4);
        // Entries are added with deliveryType counting down from 4 to 0, so the latest stage comes
        // first; only this first entry has type 1, the rest have type 0.
        trackBean.setType(1);
        trackList.add(trackBean);

        TrackBean trackBean3 = new TrackBean();
        trackBean3.setContent("快件正在配送途中(联系电话13800000000)");
        trackBean3.setDateTime("2021-01-08 16:20");
        trackBean3.setDeliveryType(3);
        trackBean3.setType(0);
        trackList.add(trackBean3);

        TrackBean trackBean2 = new TrackBean();
        trackBean2.setContent("北京大兴部申通快递已揽件");
        trackBean2.setDateTime("2021-01-08 16:20");
        trackBean2.setDeliveryType(2);
        trackBean2.setType(0);
        trackList.add(trackBean2);

        TrackBean trackBean1 = new TrackBean();
        trackBean1.setContent("您的订单开始审核,正在安排发货");
        trackBean1.setDateTime("2021-01-08 16:20");
        trackBean1.setDeliveryType(1);
        trackBean1.setType(0);
        trackList.add(trackBean1);

        TrackBean trackBean4 = new TrackBean();
        trackBean4.setContent("已下单");
        trackBean4.setDateTime("2021-01-08 16:20");
        trackBean4.setDeliveryType(0);
        trackBean4.setType(0);
        trackList.add(trackBean4);

        orderAdapter.setList(trackList);
        // The list is redrawn after the adapter's list was swapped.
        orderAdapter.notifyDataSetChanged();
    }

}
