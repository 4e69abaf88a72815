/*
 * Shows the real-time weather of the area code in the "code" extra in a single padded TextView.
 * When the code is missing or empty, it shows a message and never creates a WeatherSearch.
 * Otherwise it creates one, registers the result listener, requests weather by district id, and
 * replaces the text when the reply arrives. onDestroy destroys the search only if one was created.
 */
package com.calvemex.wlq.map.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;

/**
 * 天气预报：显示 "code" 所指地区的实时天气
 */
public class WeatherActivity extends AppCompatActivity {

    private WeatherSearch mWeatherSearch;
    private TextView weatherText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weatherText = new TextView(this);
        weatherText.setPadding(32, 32, 32, 32);
        setContentView(weatherText);

        String code = getIntent().getStringExtra("code");
        // Returning here leaves mWeatherSearch null, which is why onDestroy checks it before
        // destroying.
        if (code == null || code.isEmpty()) {
            weatherText.setText("尚未定位，无法获取所在地区的天气");
            return;
        }
        weatherText.setText("正在查询天气…");
        mWeatherSearch = WeatherSearch.newInstance();
        mWeatherSearch.setWeatherSearchResultListener(this::onGetWeatherResult);
        mWeatherSearch.request(new WeatherSearchOption().districtID(code));
    }

    private void onGetWeatherResult(WeatherResult result) {
        // A null result and a result without real-time data end in the same "not found" message.
        WeatherSearchRealTime now = result == null ? null : result.getRealTimeWeather();
        if (now == null) {
            weatherText.setText("未查询到天气信息");
            return;
        }
        // For phenomenon 晴, temperature 20 and wind 东风, the text becomes "天气：晴\n温度：20℃\n风向：东风".
        weatherText.setText("天气：" + now.getPhenomenon() + "\n温度：" + now.getTemperature() + "℃\n风向：" + now.getWindDirection());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWeatherSearch != null) {
            mWeatherSearch.destroy();
        }
    }
}
