/*
 * Registers itself with the NetworkMonitorManager singleton on construction, passing 1000 ms to
 * init. The annotated method is called only for the NONE state. The helper stays registered until
 * dispose is called.
 */
package network

import android.content.Context
import com.garnetro.network.monitor.NetworkMonitorManager
import com.garnetro.network.monitor.enums.NetworkState
import com.garnetro.network.monitor.interfaces.NetworkMonitor
import com.renrovia.common.util.ToastUtil2

/**
 * 页面存活期间监听网络：断网时提示用户，[dispose] 后不再监听
 */
class NetworkHelper(private val context: Context) {

    init {
        NetworkMonitorManager.getInstance().init(context, 1000L)
        NetworkMonitorManager.getInstance().register(this)
    }

    @NetworkMonitor(monitorFilter = [NetworkState.NONE])
    fun onNetworkLost(networkState: NetworkState) {
        ToastUtil2.show(context, "网络不稳定，请检查网络。")
    }

    fun dispose() {
        NetworkMonitorManager.getInstance().unregister(this)
    }
}
