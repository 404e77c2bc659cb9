// Stand-in for the Baidu location SDK (com.baidu.location): start() reports one fix read from the system properties garrovia.location.city, .address, .latitude and .longitude (a server error when latitude or longitude is unset); no network.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation();
            String lat = System.getProperty("garrovia.location.latitude");
            String lng = System.getProperty("garrovia.location.longitude");
            if (lat != null && lng != null) {
                location.latitude = Double.parseDouble(lat);
                location.longitude = Double.parseDouble(lng);
                location.city = System.getProperty("garrovia.location.city");
                location.addrStr = System.getProperty("garrovia.location.address");
                location.locType = BDLocation.TypeNetWorkLocation;
            }
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * Options are ignored in this stub; the library applies the location mode and coordinate type
     * set on them.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
