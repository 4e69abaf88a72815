// Stand-in for the Baidu search server: the weather search answers from what putWeather has stored.
package com.baidu.mapapi.search.weather;

import java.util.HashMap;
import java.util.Map;

public class WeatherSearch {
    private static final Map<String, WeatherSearchRealTime> weather = new HashMap<>();

    private OnGetWeatherResultListener listener;

    /** The server's data: the real-time weather of an area code. */
    public static void putWeather(String districtID, WeatherSearchRealTime realTime) {
        weather.put(districtID, realTime);
    }

    public static WeatherSearch newInstance() {
        return new WeatherSearch();
    }

    public void setWeatherSearchResultListener(OnGetWeatherResultListener listener) {
        this.listener = listener;
    }

    public boolean request(WeatherSearchOption option) {
        // Answers before returning, though the real search answers later.
        listener.onGetWeatherResult(new WeatherResult(weather.get(option.districtID)));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
