/*
 * At process start, stores the application context in MockuaiLib.CONTEXT and builds one
 * LocationService kept in a public field.
 */
package com.garrovia.sdk.Base;

import android.app.Application;

import com.garrovia.sdk.Utils.LocationService;

public class BaseApplication extends Application {
    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        MockuaiLib.CONTEXT = getApplicationContext();
        locationService = new LocationService(getApplicationContext());
    }
}
