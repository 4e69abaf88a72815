// Stand-in for the Baidu map SDK (a renderer and its map server): it keeps what the app sets and draws a plain surface.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    /**
     * Only NORMAL here; the real enum also has FOLLOWING and COMPASS.
     */
    public enum LocationMode { NORMAL }
}
