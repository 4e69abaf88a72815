/*
 * Home menu that opens the map in satellite, normal or traffic mode, opens weather with the
 * current area code, and switches the bottom tabs. A location client runs here only to learn the
 * area code. When ads are enabled, a static handler task reloads a rewarded video every 20 seconds
 * until a load succeeds, and each menu button tries to show the video after starting the next
 * screen. On each resume, the agreement dialog appears until it is accepted, which saves an
 * incremented boot_count. After that, location permission is requested whenever both fine and
 * coarse location are missing.
 */
package com.calvemex.wlq.map.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calvemex.wlq.map.R;
import com.calvemex.wlq.map.common.Constants;
import com.calvemex.wlq.map.common.MyConfirm;
import com.calvemex.wlq.map.data.SettingsValus;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class MenuActivity extends AppCompatActivity implements RewardVideoADListener {

    /**
     * The handler, ad and load flag are static, so the timer task can reach them without an
     * activity instance. initAdManager must set mRewardVideoAD before the task first runs.
     */
    private static Handler handler = new Handler();
    @SuppressLint("StaticFieldLeak")
    private static RewardVideoAD mRewardVideoAD;
    private static boolean isLoadSuccess = false;
    /**
     * Runs on the main thread through handler. It reloads the ad while no load has succeeded, then
     * always reschedules itself, so it keeps running until stopTask is called.
     */
    private static Runnable taskRunnable = new Runnable() {
        @Override
        public void run() {
            // 广告未加载成功时重新加载
            if(Constants.ENABLE_AD){
                if(!isLoadSuccess){
                    mRewardVideoAD.loadAD();
                }
            }

            startTask(); // 此处为每次任务执行完成以后再递归开启下一次任务，以达到间隔执行的效果
        }
    };

    /**
     * Clears any pending run before posting the next one 20000 ms later, so repeated calls do not
     * pile up runs.
     */
    private static void startTask(){
        stopTask();
        handler.postDelayed(taskRunnable, 20000); // 在Runnable里面再次启动该线程
    }

    private static void stopTask(){
        handler.removeCallbacks(taskRunnable);
    }


    /**
     * How many times the agreement dialog has been accepted, read from saved settings. A value of
     * 0 makes onResume show the dialog.
     */
    private int boot_count;

    public LocationClient  mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * 根据回调 onReceiveLocation（BDLocation location） 来处理定位结果
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 在此回调方法中，处理来自定位SDK的返回结果
            if (null == location) {
                // 定位结果为空
                return;
            }

            // Only the area code is kept, for the weather button. It stays empty until a fix
            // arrives.
            map_adcode = location.getAdCode();

        }

    }

    private String map_adcode = "";

    /**
     * 选项卡
     */
    private View[] tabviewarr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        Button wxdt_btn = findViewById(R.id.btn_wxdt);
        wxdt_btn.setOnClickListener(new BtnClickListener());
        Button pmdt_btn = findViewById(R.id.btn_pmdt);
        pmdt_btn.setOnClickListener(new BtnClickListener());
        Button gjdt_btn = findViewById(R.id.btn_gjdt);
        gjdt_btn.setOnClickListener(new BtnClickListener());
        Button tqyb_btn = findViewById(R.id.btn_tqyb);
        tqyb_btn.setOnClickListener(new BtnClickListener());

        // Tabs in index order home, navigation and settings, matching the indexes that
        // setTabSelection uses.
        tabviewarr = new View[3];
        tabviewarr[0] = findViewById(R.id.homefragment);
        tabviewarr[1] = findViewById(R.id.dhfragment);
        tabviewarr[2] = findViewById(R.id.memfragment);

        for(int i = 0; i < tabviewarr.length; i++){
            tabviewarr[i].setOnClickListener(new MenuButtonClickListener());
        }

        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        // Only address data is requested, because the area code is all this screen reads from a
        // fix.
        LocationClientOption option = new LocationClientOption();
        //获取地址相关的信息
        option.setIsNeedAddress(true);
        option.setNeedNewVersionRgc(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocOption(option);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();

        boot_count = SettingsValus.getValusInt(MenuActivity.this, "boot_count", 0);

        //注册广告回调
        if(Constants.ENABLE_AD) {
            initAdManager("YOUR_GDT_REWARD_POS_ID");
            // startTask schedules a run 20 s out, and a second run is posted at 1 s. When the 1 s
            // run fires, its startTask call removes the 20 s run, so the ad is first retried after
            // 1 s and then every 20 s.
            startTask();
            handler.postDelayed(taskRunnable,1000);
        }
    }

    /**
     * Shows the rewarded ad only if a load succeeded, it has not been shown, and it expires more
     * than 1000 ms from now. With expiry at 500000 and elapsedRealtime at 499500, the test 499500
     * < 499000 fails and the expired toast shows. Every branch after a successful load clears
     * isLoadSuccess, so the timer fetches a new ad.
     */
    public void ShowRewardVideo(){
        if(Constants.ENABLE_AD) {
            if (isLoadSuccess) {
                //展示广告
                if (!mRewardVideoAD.hasShown()) {
                    //广告展示检查1：广告成功加载，此处也可以使用videoCached来实现视频预加载完成后再展示激励视频广告的逻辑
                    long delta = 1000;   //建议给广告过期时间加个buffer，单位ms，这里采用1000ms的buffer
                    //广告展示检查2：当前广告数据还没有过期
                    if (SystemClock.elapsedRealtime() < (mRewardVideoAD.getExpireTimestamp() - delta)) {
                        mRewardVideoAD.showAD();
                        isLoadSuccess = false;
                    } else {
                        Toast.makeText(MenuActivity.this, "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                        isLoadSuccess = false;
                    }
                } else {
                    Toast.makeText(MenuActivity.this, "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                    isLoadSuccess = false;
                }
            } else {
                Toast.makeText(MenuActivity.this, "成功加载广告后再进行广告展示！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Replaces the shared ad with one that uses this activity as its listener, clears the load
     * flag and starts a load; onADLoad sets the flag when it finishes.
     */
    private void initAdManager(String posID) {
        mRewardVideoAD = new RewardVideoAD(this, posID, this);
        isLoadSuccess = false;
        mRewardVideoAD.loadAD();
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index
     * 每个tab页对应的下标。0表示主页，1表示导航，2表示设置。
     */
    public void setTabSelection(int index) {
        // 选中设置标签
        for(int i = 0; i < tabviewarr.length; i++){
            View v = tabviewarr[i];
            // For an index from 0 to 2 exactly one tab is selected; any other index deselects all
            // tabs.
            if(i == index){
                v.setSelected(true);
            }else{
                v.setSelected(false);
            }
        }
    }

    @Override
    public void onADLoad() {

        // The only place that sets the load flag; ShowRewardVideo and initAdManager clear it.
        isLoadSuccess = true;

    }

    @Override
    public void onVideoCached() {


    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onReward(Map<String, Object> map) {

    }

    @Override
    public void onADShow() {



    }

    @Override
    public void onVideoComplete() {



    }

    @Override
    public void onADClose() {

    }

    /**
     * A failed load leaves isLoadSuccess false, so the next timer run loads again.
     */
    @Override
    public void onError(AdError adError) {


    }


    /**
     * Map buttons open MainActivity with a type extra. The weather button swaps in an intent to
     * WeatherActivity with the area code and leaves type empty, so no type extra is added.
     */
    private class BtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String type = "";
            Intent intent = new Intent(MenuActivity.this,MainActivity.class);
            if(v.getId() == R.id.btn_wxdt){
                type = "MAP_TYPE_SATELLITE";
            }else if(v.getId() == R.id.btn_pmdt){
                type = "MAP_TYPE_NORMAL";
            }else if(v.getId() == R.id.btn_gjdt){
                type = "MAP_TYPE_JT";
            }else if(v.getId() == R.id.btn_tqyb){
                intent = new Intent(MenuActivity.this,WeatherActivity.class);
                intent.putExtra("code", map_adcode);
            }

            if(!type.equals("")){
                intent.putExtra("type", type);
            }
            // The ad is tried after the next screen has started. If no ad is loaded, only a toast
            // appears.
            startActivity(intent);
            //展示激励视频广告
            if(Constants.ENABLE_AD) {
                ShowRewardVideo();
            }
        }

    }

    private class XieyiClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(MenuActivity.this, XieYiActivity.class);
            startActivity(intent);

        }

    }

    private class YinsiClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(MenuActivity.this, YinSiActivity.class);
            startActivity(intent);

        }

    }

    private class MenuButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.homefragment:
                    // 当点击了主页tab时，选中第一个tab
                    setTabSelection(0);
                    break;
                case R.id.dhfragment:
                    // 当点击了导航tab时，选中该tab状态
                    setTabSelection(1);

                    // The navigation tab marks itself selected and opens the guide screen in
                    // normal map mode; onResume selects the home tab again on return.
                    Intent intent = new Intent(MenuActivity.this, MainGuideActivity.class);
                    intent.putExtra("type", "MAP_TYPE_NORMAL");
                    startActivity(intent);
                    break;
                case R.id.memfragment:
                    // 当点击了设置tab时，选中第2个tab
                    setTabSelection(2);

                    Intent intent1 = new Intent(MenuActivity.this, SettingActivity.class);
                    startActivity(intent1);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Agreement dialog: cancel closes the menu and the two links open the agreement and privacy
     * screens. Confirm requests location permission if needed and saves the incremented
     * boot_count, which stops the dialog from showing on later resumes.
     */
    private void MyConfirm(Context mContext){
        new MyConfirm(mContext).builder().setCanceButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setXieYiButton(new XieyiClickListener()).setYinSiButton(new YinsiClickListener()).setPositiveButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(MenuActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(MenuActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MenuActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1); // 1是请求码
                }
                // The pre-increment saves 1 on the first acceptance and also updates the field, so
                // the next onResume skips the dialog.
                SettingsValus.setValusInt(MenuActivity.this, "boot_count", ++boot_count);

            }
        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the menu always resets the tab highlight to home.
        setTabSelection(0);

        // While boot_count is 0, the dialog shows again on every resume.
        if(boot_count == 0){
            MyConfirm(MenuActivity.this);
        }else {
            if (ActivityCompat.checkSelfPermission(MenuActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(MenuActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MenuActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1); // 1是请求码
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and the shared timer, and drops the static ad, which was created
        // with this activity as its context and listener.
        super.onDestroy();
        mLocationClient.stop();
        stopTask();
        mRewardVideoAD = null;
    }

}
