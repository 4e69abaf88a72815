// Stand-in for the Baidu search server: the weather search answers from what putWeather has stored.
package com.baidu.mapapi.search.weather;

public class WeatherSearchOption {
    String districtID;

    public WeatherSearchOption districtID(String districtID) {
        this.districtID = districtID;
        return this;
    }
}
