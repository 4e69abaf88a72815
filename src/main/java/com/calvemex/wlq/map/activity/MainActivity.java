/*
 * Shows a Baidu map in the style chosen on the menu, tracks the device's position and heading, and
 * links to weather and place search. onCreate reads the type extra, wires the radio group and
 * buttons, registers the orientation sensor and starts the location client. MyLocationListener and
 * onSensorChanged both write the shared mCurrentLat, mCurrentLon, mCurrentAccracy and
 * mCurrentDirection fields, and each pushes a new MyLocationData built from them to the map. The
 * listener also stores the city and area code that the search and weather buttons pass on.
 * onDestroy releases the sensor, location client, map and banner set up in onCreate.
 */
package com.calvemex.wlq.map.activity;

import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.calvemex.wlq.map.R;
import com.calvemex.wlq.map.common.Constants;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends AppCompatActivity implements SensorEventListener, UnifiedBannerADListener {

    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    /**
     * Set from the type extra in onCreate. Only MAP_TYPE_NORMAL, MAP_TYPE_SATELLITE and
     * MAP_TYPE_JT change the starting map.
     */
    private String map_type = "";
    /**
     * City and area code from the latest location fix. They stay empty until the first fix
     * arrives, and the search and weather buttons pass them on.
     */
    private String map_city ="";
    private String map_adcode ="";
    private MyLocationData myLocationData;

    private LocationClient mLocClient;
    /**
     * True until the next fix recenters the camera. The locate button sets it back to true so that
     * the following fix recenters again.
     */
    private boolean isFirstLoc = true;
    private MyLocationListener myListener = new MyLocationListener();
    private MyLocationConfiguration.LocationMode mCurrentMode;

    /**
     * The last fix is kept so that orientation events can rebuild the marker. Before any fix
     * arrives, the coordinates are 0.0 and the accuracy is 0.
     */
    private float mCurrentAccracy;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    private RadioButton wxdt_btn = null;
    private RadioButton pmdt_btn = null;
    private RadioButton lukuang_btn = null;
    private RadioButton dt3d_btn = null;

    private SensorManager mSensorManager;
    /**
     * The heading from the previous sensor event. Each new reading is compared with it to skip
     * changes of one degree or less.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;

    private Point screenpoint;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The launching intent is expected to carry a type extra; MenuActivity sends one of the
        // three map type strings.
        map_type = getIntent().getStringExtra("type");

        wxdt_btn = findViewById(R.id.wxdt_rb);
        pmdt_btn = findViewById(R.id.pmdt_rb);
        lukuang_btn = findViewById(R.id.lukuang_rb);
        dt3d_btn = findViewById(R.id.dt3d_rb);

        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        RadioGroup radiogroup = findViewById(R.id.radioGroup);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch marks only the tapped button as selected, so the drawables follow
                // the check. Satellite mode leaves the traffic layer as it was.
                if (checkedId == R.id.wxdt_rb){
                    wxdt_btn.setSelected(true);
                    pmdt_btn.setSelected(false);
                    lukuang_btn.setSelected(false);
                    dt3d_btn.setSelected(false);
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                }else if(checkedId == R.id.pmdt_rb){
                    wxdt_btn.setSelected(false);
                    pmdt_btn.setSelected(true);
                    lukuang_btn.setSelected(false);
                    dt3d_btn.setSelected(false);

                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    mBaiduMap.setTrafficEnabled(false);
                }else if(checkedId == R.id.lukuang_rb){
                    wxdt_btn.setSelected(false);
                    pmdt_btn.setSelected(false);
                    lukuang_btn.setSelected(true);
                    dt3d_btn.setSelected(false);
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    mBaiduMap.setTrafficEnabled(true);

                }else if(checkedId == R.id.dt3d_rb){
                    wxdt_btn.setSelected(false);
                    pmdt_btn.setSelected(false);
                    lukuang_btn.setSelected(false);
                    dt3d_btn.setSelected(true);
                    //设置地图的地理坐标、缩放级别和俯视角
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(31.241246, 121.517330)).zoom(19.0f).overlook(-45);
                    MapStatusUpdate msu= MapStatusUpdateFactory.newMapStatus(builder.build());
                    mBaiduMap.setMapStatus(msu);
                }
            }
        });

        Button dingwei_btn = findViewById(R.id.btn_dingwei);
        dingwei_btn.setOnClickListener(new BtnClickListener());

        Button tianqi_btn = findViewById(R.id.btn_tianqi);
        tianqi_btn.setOnClickListener(new BtnClickListener());

        Button search_btn = findViewById(R.id.btn_search);
        search_btn.setOnClickListener(new BtnClickListener());

        // Starting mode chosen in the menu. Any other value keeps the default map with no radio
        // button checked.
        if(map_type.equals("MAP_TYPE_NORMAL")){

            //改变地图模式
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

            pmdt_btn.setChecked(true);
            wxdt_btn.setSelected(false);
            pmdt_btn.setSelected(true);
            lukuang_btn.setSelected(false);
            dt3d_btn.setSelected(false);
        }else if(map_type.equals("MAP_TYPE_SATELLITE")){

            //改变地图模式
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);

            wxdt_btn.setChecked(true);
            wxdt_btn.setSelected(true);
            pmdt_btn.setSelected(false);
            lukuang_btn.setSelected(false);
            dt3d_btn.setSelected(false);
        }else if(map_type.equals("MAP_TYPE_JT")){

            //改变地图模式
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

            // Traffic mode is the normal map with the traffic layer on, custom congestion colors
            // and an animated zoom to 13.
            lukuang_btn.setChecked(true);
            wxdt_btn.setSelected(false);
            pmdt_btn.setSelected(false);
            lukuang_btn.setSelected(true);
            dt3d_btn.setSelected(false);

            mBaiduMap.setTrafficEnabled(true);

            // 自定义路况图，每个item对应一个路况等级
            // 颜色中的前两位是设置透明度，00表示透明，FF表示不透明
            // 第三四位是设置红色（R）值，第五六位是设置绿色（G）值，第七八位是设置蓝色（B）值
            mBaiduMap.setCustomTrafficColor("#ffba0101", "#fff33131", "#ffff9e19", "#00000000");

            // 设置地图默认的缩放级别
            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(13.0f);
            mBaiduMap.animateMapStatus(u);

        }

        //获取传感器管理服务
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 初始化定位模式
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        //为系统的方向传感器注册监听器
        mSensorManager.registerListener(this, mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);

        // Location updates start after the sensor is registered. Until the first fix, sensor
        // updates place the marker at the zeroed coordinates.
        initLocation();

        screenpoint = new Point();
        // The screen size is read once here and used by the banner and in onMapLoaded. Controls are
        // offset from the bottom and right edges. For example, on a 1920 px tall screen the scale
        // bar sits at y = 1420.
        getWindowManager().getDefaultDisplay().getSize(screenpoint);

        // Controls are positioned only after the map has loaded. On a 1080 by 1920 screen, the
        // zoom buttons go to (940, 1220), which is 140 px from the right and 700 px above the
        // bottom.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mMapView.setScaleControlPosition(new Point(20, screenpoint.y - 500));// 改变比例尺位置
                mMapView.setZoomControlsPosition(new Point(screenpoint.x - 140, screenpoint.y - 700)); // 改变缩放控件位置
            }
        });
        // Removes the map view's child at index 1, so this depends on the child order the map view
        // builds.
        mMapView.removeViewAt(1);

        //广点通广告
        if(Constants.ENABLE_AD) {
            // The banner is built only when ads are enabled. Otherwise bv stays null, which
            // onDestroy checks before destroying it.
            setupgdtads();
        }

    }

    //广点通广告，展示banner广告
    UnifiedBannerView bv;
    /**
     * Creates and loads a banner, then pins it to the bottom of a full-screen RelativeLayout added
     * over the content. The banner is as wide as the screen and 1/6.4 of that tall: a 1080 px
     * width gives Math.round(168.75), which is 169 px.
     */
    private void setupgdtads(){
        bv = new UnifiedBannerView(this, "YOUR_GDT_BANNER_POS_ID", this);
        bv.setRefresh(30);//设置广告轮播时间为30秒
        bv.loadAD();
        //创建一个相对布局实例
        RelativeLayout rl = new RelativeLayout(this);
        // The layout is added over the existing content so the banner can be pinned to the bottom.
        addContentView(rl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //设置相对布局参数
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(screenpoint.x, Math.round(screenpoint.x/6.4f));
        //设置广告条的布局参数
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl.addView(bv, relativeParams);

    }


    //接收方向传感器的数据
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // DATA_X of the orientation sensor is the heading in degrees. It is truncated to an int to
        // set the marker's direction.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Rebuilds the marker only when the heading has moved more than one degree since the
        // previous event. The new heading is combined with the last stored fix.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            //通过LocationData构造定位数据
            myLocationData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            //设置定位数据
            mBaiduMap.setMyLocationData(myLocationData);
        }
        // lastX is updated on every event, not only on applied ones, so the threshold compares
        // consecutive readings. For example, 10.0, then 10.8, then 11.5 never redraws the marker.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * Turns on the location layer and restarts location updates. Any running client is stopped
     * before a new one is created and given the listener, so repeated calls from the locate button
     * leave one running client. Fixes arrive every 1000 ms in bd09ll coordinates with address
     * data, which supplies the city and area code.
     */
    public void initLocation() {
        // 开启图层定位
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        if (mLocClient != null) mLocClient.stop();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);   //设置定位间隔
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        mLocClient.setLocOption(option);

        //启动定位
        mLocClient.start();
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Stores the fix for the sensor path and pushes a marker with the current heading. It
         * recenters at zoom 18 only while isFirstLoc is set, then records the city and area code.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不再处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            //通过LocationData构造定位数据
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();

            //设置定位数据
            mBaiduMap.setMyLocationData(myLocationData);
            // Only the first fix after startup, or after a locate tap, moves the camera. Later
            // fixes update only the marker.
            if (isFirstLoc) {
                isFirstLoc = false;

                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());

                //聚焦到当前位置
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            }

            // Overwritten on every fix, so search and weather always use the latest values.
            map_city = location.getCity();
            map_adcode = location.getAdCode();

        }
    }



    /**
     * One listener class handles all three buttons and dispatches on the view id. Locate restarts
     * positioning and recenters the map, weather sends the area code, and search sends the city
     * together with the typed keyword.
     */
    private class BtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.btn_dingwei){
                isFirstLoc = true;
                initLocation();
            }else if(v.getId() == R.id.btn_tianqi){
                Intent intent = new Intent(MainActivity.this,WeatherActivity.class);
                intent.putExtra("code", map_adcode);
                startActivity(intent);
            }else if(v.getId() == R.id.btn_search){
                // The keyword is read when the button is clicked, so an empty field sends an empty
                // string.
                EditText keyword_ed = findViewById(R.id.keyword_data);
                Intent intent = new Intent(MainActivity.this,PoiSugCitySearch.class);
                intent.putExtra("city", map_city);
                intent.putExtra("keyword", keyword_ed.getText().toString());
                startActivity(intent);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The map view and the analytics agent follow the activity lifecycle, so each is resumed
        // here and paused in onPause.
        mMapView.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate set up, in this order: sensor listener, location client, location
        // layer, map view, then the banner if one was created.
        super.onDestroy();
        //取消注册传感器监听
        mSensorManager.unregisterListener(this);
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        if (bv != null) bv.destroy();
    }


    /**
     * The banner callbacks are empty; the banner loads and refreshes without them.
     */
    @Override
    public void onADReceive() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {


    }

    @Override
    public void onNoAD(AdError adError) {

    }

}
