/*
 * Wraps one Baidu LocationClient per instance. Callers set an option, register listeners and then
 * start; they call stop when done. Location results reach the registered BDLocationListeners.
 */
package com.garrovia.sdk.Utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public LocationClientOption getDefaultLocationClientOption() {
        // Returns a fresh option with the library's defaults. It takes effect only once it is
        // passed to setLocationOption.
        return new LocationClientOption();
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
