/*
 * Robolectric tests of the map, weather, place search, settings and agreement screens, plus
 * KeybordUtil and NoScrollGridView. They run against stub Baidu classes that record what the app
 * sets. Map tests read that state back through BaiduMap getters and push fixes with
 * LocationClient.report. The weather and search tests seed the stubs with putWeather and putPlace
 * before opening the screen. The helpers open each activity through Robolectric's full setup and
 * read the view the activity set as its content.
 */
package com.calvemex.wlq.map.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;
import com.calvemex.wlq.map.R;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, post-create, resume and visible, so any request made in
        // onCreate has already been sent and answered when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private MainActivity map(String type) {
        return open(MainActivity.class, new Intent().putExtra("type", type));
    }

    private static BaiduMap baiduMap(Activity main) {
        return ((MapView) main.findViewById(R.id.bmapView)).getMap();
    }

    private static View content(Activity activity) {
        // The first child of the android.R.id.content frame is the view the activity passed to
        // setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(Activity activity) {
        return ((TextView) content(activity)).getText().toString();
    }

    private static String next(Activity activity, Intent[] started) {
        // The one-element array lets the helper hand back the started intent as well as its class
        // name. Each call takes the next intent off the queue.
        started[0] = shadowOf(activity).getNextStartedActivity();
        return started[0].getComponent().getClassName();
    }

    @Test
    public void mapOpensInTheModeItsTypeNames() {
        // The "type" extra picks the mode the map opens in.
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, baiduMap(map("MAP_TYPE_SATELLITE")).getMapType());
        MainActivity plain = map("MAP_TYPE_NORMAL");
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, baiduMap(plain).getMapType());
        // Normal mode also marks the plain-map button as selected.
        assertTrue(plain.findViewById(R.id.pmdt_rb).isSelected());
        BaiduMap traffic = baiduMap(map("MAP_TYPE_JT"));
        // Traffic mode turns traffic on and sets four level colours.
        assertTrue(traffic.isTrafficEnabled());
        assertArrayEquals(new String[]{"#ffba0101", "#fff33131", "#ffff9e19", "#00000000"}, traffic.getCustomTrafficColor());
        // The stub's MapStatus.Builder starts at zoom 12, so 13 shows that traffic mode sets its
        // own zoom.
        assertEquals(13f, traffic.getMapStatus().zoom, 0);
    }

    @Test
    public void modeButtonsSetTheirModeWithOneButtonSelected() {
        MainActivity main = map("MAP_TYPE_SATELLITE");
        BaiduMap map = baiduMap(main);
        select(main, R.id.lukuang_rb);
        // The traffic button shows a normal map with traffic on.
        assertTrue(map.getMapType() == BaiduMap.MAP_TYPE_NORMAL && map.isTrafficEnabled());
        select(main, R.id.pmdt_rb);
        // The plain-map button turns traffic off again.
        assertFalse(map.isTrafficEnabled());
        select(main, R.id.dt3d_rb);
        // The 3D button moves to a fixed point at zoom 19, tilted by -45.
        assertEquals(31.241246, map.getMapStatus().target.latitude, 0);
        assertEquals(121.517330, map.getMapStatus().target.longitude, 0);
        assertEquals(19f, map.getMapStatus().zoom, 0);
        assertEquals(-45f, map.getMapStatus().overlook, 0);
        select(main, R.id.wxdt_rb);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
    }

    private static void select(Activity main, int button) {
        // After each click, exactly one of the four mode buttons is selected: the one clicked.
        main.findViewById(button).performClick();
        for (int id : new int[]{R.id.wxdt_rb, R.id.pmdt_rb, R.id.lukuang_rb, R.id.dt3d_rb}) {
            assertEquals(id == button, main.findViewById(id).isSelected());
        }
    }

    @Test
    public void fixesMoveTheMarkerAndTheFirstAfterLocateCentresTheMap() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        // The orientation sensor is added before the activity starts so that MainActivity can find
        // it and register for headings.
        shadowOf(sensors).addSensor(orientation);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "MAP_TYPE_NORMAL")).setup();
        MainActivity main = controller.get();
        BaiduMap map = baiduMap(main);
        // The my-location layer is on as soon as the map screen is set up.
        assertTrue(map.isMyLocationEnabled());

        LocationClient.report(new BDLocation(31.2, 121.5, 10, "上海市", "310115"));
        // The first fix sets accuracy from the radius of 10, centres the map on 31.2 and zooms to
        // 18.
        assertEquals(10f, map.getLocationData().accuracy, 0);
        assertEquals(31.2, map.getMapStatus().target.latitude, 0);
        assertEquals(18f, map.getMapStatus().zoom, 0);
        LocationClient.report(new BDLocation(30.3, 120.1, 5, "杭州市", "330106"));
        assertEquals(30.3, map.getLocationData().latitude, 0);
        // A second fix moves the marker to 30.3 but leaves the map centred on the first fix.
        assertEquals(31.2, map.getMapStatus().target.latitude, 0);

        SensorEvent heading = SensorEventBuilder.newBuilder(orientation, new float[]{90.6f, 0, 0}).build();
        shadowOf(sensors).sendSensorEventToListeners(heading);
        // A heading of 90.6 shows as a direction of 90. The marker keeps the latest fix, at
        // longitude 120.1.
        assertEquals(90f, map.getLocationData().direction, 0);
        assertEquals(120.1, map.getLocationData().longitude, 0);
        heading.values[0] = 91.5f;
        shadowOf(sensors).sendSensorEventToListeners(heading);
        // A following heading of 91.5 still leaves the direction at 90.
        assertEquals(90f, map.getLocationData().direction, 0);

        // Tapping the locate button makes the next fix centre the map again.
        main.findViewById(R.id.btn_dingwei).performClick();
        LocationClient.report(new BDLocation(30.3, 120.1, 5, "杭州市", "330106"));
        assertEquals(30.3, map.getMapStatus().target.latitude, 0);

        Intent[] started = new Intent[1];
        main.findViewById(R.id.btn_tianqi).performClick();
        assertEquals(WeatherActivity.class.getName(), next(main, started));
        // The weather button passes the area code of the latest fix, 330106.
        assertEquals("330106", started[0].getStringExtra("code"));
        ((EditText) main.findViewById(R.id.keyword_data)).setText("西湖");
        // The search button passes the city of the latest fix and the typed keyword.
        main.findViewById(R.id.btn_search).performClick();
        assertEquals(PoiSugCitySearch.class.getName(), next(main, started));
        assertEquals("杭州市", started[0].getStringExtra("city"));
        assertEquals("西湖", started[0].getStringExtra("keyword"));

        controller.destroy();
        LocationClient.report(new BDLocation(39.9, 116.4, 5, "北京市", "110101"));
        // After destroy, fixes no longer reach the map, so the marker stays at 30.3.
        assertEquals(30.3, map.getLocationData().latitude, 0);
    }

    @Test
    public void bannerSitsAtTheBottomAndControlsArePlacedOnceTheMapIsLoaded() {
        MainActivity main = map("MAP_TYPE_NORMAL");
        // Idling the looper runs the pending layout. The stub counts a laid-out map as loaded, so
        // the control positions get set.
        shadowOf(Looper.getMainLooper()).idle();
        MapView view = main.findViewById(R.id.bmapView);
        assertEquals(1, view.getChildCount());
        Point size = new Point();
        main.getWindowManager().getDefaultDisplay().getSize(size);
        // The scale control sits 20 from the left and 500 above the display bottom. The zoom
        // controls sit 140 in from the right and 700 above the bottom.
        assertEquals(new Point(20, size.y - 500), view.getScaleControlPosition());
        assertEquals(new Point(size.x - 140, size.y - 700), view.getZoomControlsPosition());

        ViewGroup root = main.findViewById(android.R.id.content);
        // The banner sits in its own container, the second child of the content frame, so it lies
        // over the map rather than inside it.
        View banner = ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertTrue(banner instanceof UnifiedBannerView);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        // The banner is pinned to the bottom of its RelativeLayout.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void weatherShowsTheRealTimeWeatherOfTheAreaCode() {
        WeatherSearch.putWeather("310115", new WeatherSearchRealTime("晴", 20, "东风"));
        // Only 310115 has seeded weather, so the unknown code 110101 gets the "not found" text.
        assertEquals("天气：晴\n温度：20℃\n风向：东风", text(open(WeatherActivity.class, new Intent().putExtra("code", "310115"))));
        assertEquals("未查询到天气信息", text(open(WeatherActivity.class, new Intent().putExtra("code", "110101"))));
        // An empty code shows the no-location message and sends no request.
        assertEquals("尚未定位，无法获取所在地区的天气", text(open(WeatherActivity.class, new Intent().putExtra("code", ""))));
    }

    @Test
    public void placeSearchListsThePlacesOfTheCityThatHoldTheKeyword() {
        // Two places share the keyword, but only the Shanghai one belongs to the city searched.
        SuggestionSearch.putPlace("上海市", "浦东新区", "东方明珠");
        SuggestionSearch.putPlace("北京市", "东城区", "东方广场");
        PoiSugCitySearch search = open(PoiSugCitySearch.class, new Intent().putExtra("city", "上海市").putExtra("keyword", "东方"));
        ViewGroup layout = (ViewGroup) content(search);
        // The screen's children are, in order, the keyword box, the button and the list.
        ListView list = (ListView) layout.getChildAt(2);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("东方明珠  浦东新区", list.getAdapter().getItem(0));

        ((EditText) layout.getChildAt(0)).setText("外滩");
        // A keyword that matches nothing clears the earlier result and shows the "not found"
        // toast.
        layout.getChildAt(1).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("未找到相关地点", ShadowToast.getTextOfLatestToast());
        ((EditText) layout.getChildAt(0)).setText(" ");
        // A keyword of only a space is trimmed to empty, so only the prompt toast appears.
        layout.getChildAt(1).performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRowsOpenTheAgreementAndThePrivacyPolicy() {
        // No extras are needed, because the rows start their screens by class alone.
        SettingActivity settings = open(SettingActivity.class, null);
        ViewGroup rows = (ViewGroup) content(settings);
        Intent[] started = new Intent[1];
        rows.getChildAt(0).performClick();
        assertEquals(XieYiActivity.class.getName(), next(settings, started));
        // Opening the started intent shows the agreement string resource as the page text.
        assertEquals(app.getString(R.string.xieyi_text), text(open(XieYiActivity.class, started[0])));
        rows.getChildAt(1).performClick();
        assertEquals(YinSiActivity.class.getName(), next(settings, started));
        // The privacy page is the agreement page with its own string resource.
        assertEquals(app.getString(R.string.yinsi_text), text(open(YinSiActivity.class, started[0])));
    }

    @Test
    public void keybordUtilHidesTheKeyboard() {
        XieYiActivity activity = open(XieYiActivity.class, null);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(content(activity), InputMethodManager.SHOW_IMPLICIT);
        KeybordUtil.openKeybord(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        imm.showSoftInput(content(activity), 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // closeKeybord hides a keyboard that was shown with flags 0.
        KeybordUtil.closeKeybord(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void noScrollGridViewMeasuresAllItsRows() {
        NoScrollGridView grid = new NoScrollGridView(app);
        grid.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, Collections.nCopies(20, "行")));
        // The height limit is at most 50 pixels for 20 rows.
        grid.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST));
        // A height above the limit shows the grid measures all its rows instead of fitting the
        // bound.
        assertTrue(grid.getMeasuredHeight() > 50);
    }
}
