// Stand-in for the Baidu search server: the weather search answers from what putWeather has stored.
package com.baidu.mapapi.search.weather;

public class WeatherResult {
    private final WeatherSearchRealTime realTimeWeather;

    WeatherResult(WeatherSearchRealTime realTimeWeather) {
        this.realTimeWeather = realTimeWeather;
    }

    /** Null when the area has no weather. */
    public WeatherSearchRealTime getRealTimeWeather() {
        return realTimeWeather;
    }
}
