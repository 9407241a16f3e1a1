/*
 * Reads the cached location string and parses it into latitude and longitude; each stays 0 when
 * the string is missing or not numeric.
 */
package com.valvivio.video.utils;

import android.text.TextUtils;

import app.chat.AppPrefs;

/**
 * The last location the requests sent (kept as "latitude,longitude" under "cache_location"), 0,0 when none.
 */
public class LocationHelper {

    public static LocationInfo getLocation() {
        LocationInfo info = new LocationInfo();
        // With no AppPrefs instance yet, the cache counts as empty.
        String cached = AppPrefs.peekInstance() == null ? "" : AppPrefs.peekInstance().getString("cache_location");
        if (!TextUtils.isEmpty(cached) && cached.contains(",")) {
            String[] parts = cached.split(",");
            try {
                info.latitude = Double.parseDouble(parts[0]);
                // If the latitude parses but the longitude does not, the latitude keeps its value
                // and the longitude stays 0.
                info.longitude = Double.parseDouble(parts[1]);
            } catch (NumberFormatException ignored) {
            }
        }
        return info;
    }

    public static LocationInfo getLocationInfo() {
        return getLocation();
    }

    public static class LocationInfo {
        public double latitude;
        public double longitude;
    }
}
