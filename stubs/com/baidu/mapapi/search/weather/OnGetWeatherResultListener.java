// Stand-in for the Baidu search server: the weather search answers from what putWeather has stored.
package com.baidu.mapapi.search.weather;

public interface OnGetWeatherResultListener {
    void onGetWeatherResult(WeatherResult result);
}
