/*
 * Writes the city, coordinates, address and location city as strings into the private
 * "share_location" preferences in one edit, applied without blocking; each call overwrites all
 * five keys.
 */
package com.garrovia.sdk.Utils;

import android.content.Context;

public class PreferencesUtil {

    public static void saveCurrentLocation(Context context, String city, String latitude, String longitude,
                                           String address, String locationCity) {
        context.getSharedPreferences("share_location", Context.MODE_PRIVATE).edit()
                .putString("current_city", city)
                .putString("latitude", latitude)
                .putString("longitude", longitude)
                .putString("address", address)
                .putString("location_city", locationCity)
                .apply();
    }
}
