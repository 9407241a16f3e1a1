/*
 * Handles the outcome of a location permission request. When permission is granted, it registers
 * the shared listener on every provider of the utility's LocationManager. On an IO thread it then
 * takes the first provider with a last known location, reports its coordinates, and
 * reverse-geocodes them into text that is delivered on the main thread. Both denial callbacks
 * report failure. Every path ends with onFinish, and only the granted path calls onStart.
 */
package com.renrovia.common.util

import android.annotation.SuppressLint
import com.garnetro.permissionslibrary.listener.OnRequestPermissionsListener
import io.reactivex.rxkotlin.subscribeBy

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
class LocationPermissionListener(private val iLoadLocationListener:OldLocationUtils.LoadLocationCallback,private val utils : OldLocationUtils): OnRequestPermissionsListener {

    @SuppressLint("MissingPermission")
    override fun onPermissionsAuthorized(requestCode: Int, permissions: ArrayList<String>) {
        iLoadLocationListener.onStart()
        val providers = utils.locationManager.allProviders
        for (s in providers) {
            // Updates are requested at most every 1000 ms or 100 m, but the listener's callback is
            // empty, so results come only from getLastKnownLocation below.
            utils.locationManager.requestLocationUpdates(
                    s,
                    1000,
                    100f,
                    utils.locationListener
            )
        }

        // The emitted empty string is ignored; it only starts one lookup on the IO scheduler,
        // where the blocking geocoder call also runs.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map {
                    // first provider with a last known location wins
                    val providers = utils.locationManager.allProviders
                    for (s in providers) {
                        val location = utils.locationManager.getLastKnownLocation(s)
                        if (location != null) {
                            location.longitude =
                                    location.longitude
                            location.latitude =
                                    location.latitude
                            val lon = location.longitude
                            val lat = location.latitude
                            // This is posted to the main thread before geocoding starts, so
                            // onLocationLoaded is queued ahead of onAddressLoaded.
                            AndroidSchedulers.mainThread().scheduleDirect {
                                iLoadLocationListener.onLocationLoaded(lon, lat)
                            }
                            return@map utils.getAddressFromLocation(location)
                        }
                        AppLogger.log("loadLocation", "loadLocation provider = $s  location = $location")
                    }
                    // When no provider has a location, this fixed fallback text still goes to
                    // onAddressLoaded rather than to onFailed.
                    return@map "未知"
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            iLoadLocationListener.onFailed()
                            iLoadLocationListener.onFinish()
                        },
                        onComplete = {
                        },
                        onNext = {
                            iLoadLocationListener.onAddressLoaded(it)
                            iLoadLocationListener.onFinish()
                        }
                );
    }

    /**
     * A denial with or without the ignore flag gets the same handling: onFailed, then onFinish,
     * with no onStart before them.
     */
    override fun onPermissionsDeniedWithIgnore(requestCode: Int, lacksPermissions: ArrayList<String>) {
        iLoadLocationListener.onFailed()
        iLoadLocationListener.onFinish()
    }

    override fun onPermissionsNoAuthorization(requestCode: Int, lacksPermissions: ArrayList<String>) {
        iLoadLocationListener.onFailed()
        iLoadLocationListener.onFinish()
    }
}
