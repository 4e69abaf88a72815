// Stand-in for the Baidu map SDK (a renderer and its map server): it keeps what the app sets and draws a plain surface.
package com.baidu.mapapi.map;

import java.util.function.UnaryOperator;

/** A change of the map status: it turns the current status into the new one. */
public class MapStatusUpdate {
    final UnaryOperator<MapStatus> change;

    MapStatusUpdate(UnaryOperator<MapStatus> change) {
        this.change = change;
    }
}
