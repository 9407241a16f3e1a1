/*
 * Wraps location access. loadLocation asks for fine and coarse location permissions and passes
 * this instance to a LocationPermissionListener, which drives its locationManager,
 * locationListener and getAddressFromLocation. Results reach the caller through
 * LoadLocationCallback.
 */
package com.renrovia.common.util

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.tencent.mmkv.MMKV
import permission.PermissionManager
import java.util.Locale

class OldLocationUtils(private val context: Context) {

    private val storage = MMKV.mmkvWithID("${context.applicationContext.packageName}_LocationUtils")

    internal var locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    internal inner class LocationChangeListener : LocationListener {
        override fun onLocationChanged(location: Location) {}
    }

    internal val locationListener = LocationChangeListener()

    init{
        // The context must be an Application, because any other Context fails this cast at
        // construction.
        PermissionManager.build(context as Application)
    }

    /**
     * Prefers the sub-admin area of the first geocoder result, then its locality, and removes
     * every "null" substring. An empty result, an empty string or any exception yields the fixed
     * fallback text. For example, subAdminArea null and locality "X" returns "X".
     */
    internal fun getAddressFromLocation(location: Location): String {
        var addressLine = ""
        var ret = "中国"
        try {
            val geoCoder = Geocoder(
                    context, Locale.getDefault()
            )
            val addresses = geoCoder.getFromLocation(
                    location.latitude,
                    location.longitude, 1
            )
            if (!addresses.isNullOrEmpty()) {
                AppLogger.log("定位"," --> "+addresses[0])
                if (addresses[0].subAdminArea != null) {
                    addressLine = addresses[0].subAdminArea
                }
                AppLogger.log("定位","addressLine --> "+addressLine)
                if(addressLine=="" && addresses[0].locality!=null){
                    addressLine=addresses[0].locality
                }
            }
            addressLine = addressLine.replace("null", "")
            AppLogger.log("定位","addressLine11 --> "+addressLine)
            ret = addressLine
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (ret.isNotEmpty()) {
            return ret
        }
        return "中国"
    }


    public fun loadLocation(iLoadLocationListener: LoadLocationCallback) {
        // Request code 0 covers both permissions in one request, and the listener decides between
        // the granted and denied paths.
        PermissionManager
                .request(0, arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), LocationPermissionListener(iLoadLocationListener,this))
    }

    /**
     * On the granted path the order is onStart, then onLocationLoaded only when a location exists,
     * then onAddressLoaded, then onFinish. A denial or an error calls onFailed, then onFinish.
     */
    public interface LoadLocationCallback{
        fun onStart()
        fun onLocationLoaded(longitude: Double, latitude: Double)
        fun onAddressLoaded(adress:String)
        fun onFinish()
        fun onFailed()
    }

}
