package com.garnetro.network.monitor.interfaces

import com.garnetro.network.monitor.enums.NetworkState

/**
 * 标记网络状态变化的接收方法（唯一参数为 NetworkState），monitorFilter 为关心的状态，默认全部
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NetworkMonitor(
    val monitorFilter: Array<NetworkState> = [NetworkState.WIFI, NetworkState.CELLULAR, NetworkState.NONE]
)
