/*
 * A singleton that watches connectivity through a ConnectivityManager callback and, by reflection,
 * calls the methods found on registered objects when the connection kind changes. init must run
 * first; until then no callback is registered and the state stays NONE. Each callback only
 * schedules a check on the main looper after intervalMillis, replacing any pending one, so a burst
 * of changes produces one check. That check compares against the last notified state. The receiver
 * map is guarded by its own lock and copied before methods are invoked.
 */
package com.garnetro.network.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import com.garnetro.network.monitor.enums.NetworkState
import com.garnetro.network.monitor.util.AnnotationUtils

/**
 * 网络状态监听：注册对象中带 @NetworkMonitor 的方法在网络状态变化时被调用
 */
class NetworkMonitorManager private constructor() {

    companion object {

        private val manager by lazy {
            NetworkMonitorManager()
        }

        @JvmStatic
        fun getInstance(): NetworkMonitorManager = manager
    }

    private val handler = Handler(Looper.getMainLooper())
    private val receivers: MutableMap<Any, ArrayList<NetworkStateReceiverMethod>> = LinkedHashMap()
    private var connectivityManager: ConnectivityManager? = null
    private var intervalMillis = 0L
    private var networkState = NetworkState.NONE

    // 状态变化在 intervalMillis 内合并，只通知最后的状态
    private val checkRunnable = Runnable { checkNetworkState() }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postCheck()

        override fun onLost(network: Network) = postCheck()
    }

    /**
     * @param intervalMillis 网络变化后等待多久再通知
     */
    fun init(context: Context, intervalMillis: Long) {
        // Later calls are ignored, so the first interval and context stay in effect.
        if (connectivityManager != null) {
            return
        }
        this.intervalMillis = intervalMillis
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager = manager
        // The baseline is read before registering, so the first callback notifies only if the kind
        // really differs.
        networkState = currentNetworkState()
        manager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
    }

    fun register(any: Any) {
        synchronized(receivers) {
            if (!receivers.containsKey(any)) {
                // Registering the same object again keeps the method list found the first time.
                receivers[any] = AnnotationUtils.findAnnotationMethod(any)
            }
        }
    }

    fun unregister(any: Any) {
        synchronized(receivers) {
            receivers.remove(any)
        }
    }

    private fun postCheck() {
        // For example, with a 500 ms interval, a loss at t=0 and an availability at t=200 lead to
        // a single check at t=700.
        handler.removeCallbacks(checkRunnable)
        handler.postDelayed(checkRunnable, intervalMillis)
    }

    private fun checkNetworkState() {
        val state = currentNetworkState()
        // An unchanged kind, such as switching from one Wi-Fi network to another, notifies no one.
        if (state == networkState) {
            return
        }
        networkState = state
        // Dispatch works on a flattened copy taken under the lock, so receivers may register or
        // unregister while methods are being invoked.
        val methods = synchronized(receivers) { receivers.values.flatten() }
        for (receiverMethod in methods) {
            // A null filter lets the method through; only a filter that lacks the new state skips
            // it.
            if (receiverMethod.monitorFilter?.contains(state) == false) {
                continue
            }
            // An exception from one method is printed, and the remaining methods are still called.
            try {
                receiverMethod.method?.isAccessible = true
                receiverMethod.method?.invoke(receiverMethod.any, state)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun currentNetworkState(): NetworkState {
        val networkInfo = connectivityManager?.activeNetworkInfo
        return when {
            // No active network, or one that is not connected, counts as NONE.
            networkInfo == null || !networkInfo.isConnected -> NetworkState.NONE
            networkInfo.type == ConnectivityManager.TYPE_MOBILE -> NetworkState.CELLULAR
            // 以太网等其他连接按 WiFi 对待
            else -> NetworkState.WIFI
        }
    }
}
