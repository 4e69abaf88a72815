package com.calvemex.wlq.map.activity;

/**
 * 导航：以 "type" 所指模式打开的地图
 */
public class MainGuideActivity extends MainActivity {
}
