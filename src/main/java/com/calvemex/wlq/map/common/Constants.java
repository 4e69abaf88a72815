/*
 * Holds one app-wide compile-time switch that turns ads on.
 */
package com.calvemex.wlq.map.common;

public class Constants {
    /** 是否启用广告 */
    public static final boolean ENABLE_AD = true;
}
