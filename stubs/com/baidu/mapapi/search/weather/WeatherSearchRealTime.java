// Stand-in for the Baidu search server: the weather search answers from what putWeather has stored.
package com.baidu.mapapi.search.weather;

public class WeatherSearchRealTime {
    private final String phenomenon;
    private final int temperature;
    private final String windDirection;

    public WeatherSearchRealTime(String phenomenon, int temperature, String windDirection) {
        this.phenomenon = phenomenon;
        this.temperature = temperature;
        this.windDirection = windDirection;
    }

    public String getPhenomenon() {
        return phenomenon;
    }

    public int getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }
}
