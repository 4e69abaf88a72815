// Stand-in for the Baidu map SDK (a renderer and its map server): it keeps what the app sets and draws a plain surface.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** Child 0 is the map surface, child 1 the map logo. */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private Point scaleControlPosition;
    private Point zoomControlsPosition;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View surface = new View(context);
        surface.setBackgroundColor(0xFFF2EFE9);
        addView(surface);
        View logo = new View(context);
        logo.setBackgroundColor(Color.BLUE);
        addView(logo, new LayoutParams(96, 32, Gravity.BOTTOM | Gravity.START));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void setScaleControlPosition(Point position) {
        scaleControlPosition = position;
    }

    public Point getScaleControlPosition() {
        return scaleControlPosition;
    }

    public void setZoomControlsPosition(Point position) {
        zoomControlsPosition = position;
    }

    public Point getZoomControlsPosition() {
        return zoomControlsPosition;
    }

    /**
     * Empty here, though the real view pauses, resumes and frees its rendering in these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
