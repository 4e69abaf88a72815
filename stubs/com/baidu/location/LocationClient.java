// Stand-in for the Baidu location SDK (a device and its server): LocationClient.report plays the device.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LocationClient {
    private static final Set<LocationClient> started = new LinkedHashSet<>();

    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public static void report(BDLocation location) {
        for (LocationClient client : new ArrayList<>(started)) {
            for (BDLocationListener listener : client.listeners) {
                listener.onReceiveLocation(location);
            }
        }
    }

    /**
     * This stub ignores the option. The real client applies its scan span, GPS and coordinate
     * settings.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started.add(this);
    }

    public void stop() {
        started.remove(this);
    }
}
