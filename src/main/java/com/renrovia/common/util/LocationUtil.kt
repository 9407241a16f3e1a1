/*
 * Checks location permission and provider state, and reads the newest cached fix without
 * requesting a new one. mLongitude and mLatitude are shared static state that only getLastLocation
 * writes. They start at 0.0 and keep the last found fix when a later call finds none, so 0.0 can
 * mean "never located".
 */
package com.renrovia.common.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * 定位：权限与 GPS 检查，最近一次位置（同时记下经纬度，未取到时为 0）
 */
object LocationUtil {

    @JvmStatic
    var mLongitude: Double = 0.0

    @JvmStatic
    var mLatitude: Double = 0.0

    /**
     * Either the fine or the coarse permission is enough to pass.
     */
    @JvmStatic
    fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isGpsEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Despite its name, this also returns true when only the network provider is enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Opens the system location settings screen, where the user can turn providers on.
     */
    @JvmStatic
    fun locationSettingsIntent(): Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

    /**
     * 各定位源最近一次的位置中最新的一个；无权限或没有位置时为 null
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getLastLocation(context: Context): Location? {
        // The permission is checked here before any LocationManager call, which is why the
        // MissingPermission lint is suppressed.
        if (!hasPermission(context)) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only enabled providers are asked, each for its cached fix. The newest by time wins: a
        // GPS fix at time 1000 and a network fix at 2000 yield the network fix.
        val location = manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        // The stored coordinates change only when a fix was found.
        location?.let {
            mLongitude = it.longitude
            mLatitude = it.latitude
        }
        return location
    }
}
