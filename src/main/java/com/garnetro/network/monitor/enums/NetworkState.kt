/*
 * The three connection kinds that are passed to annotated receiver methods.
 */
package com.garnetro.network.monitor.enums

/**
 * 网络状态：WiFi、移动网络、无网络
 */
enum class NetworkState {
    WIFI, CELLULAR, NONE
}
