// Stand-in for the Baidu location SDK (a device and its server): LocationClient.report plays the device.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
