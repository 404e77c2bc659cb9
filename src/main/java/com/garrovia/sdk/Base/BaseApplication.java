package com.garrovia.sdk.Base;

import android.app.Application;

import com.bumptech.glide.request.target.ViewTarget;
import com.garrovia.customer.R;
import com.garrovia.sdk.Utils.LocationService;

public class BaseApplication extends Application {
    public LocationService locationService;

    static {
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MockuaiLib.CONTEXT = getApplicationContext();
        locationService = new LocationService(getApplicationContext());
    }
}
