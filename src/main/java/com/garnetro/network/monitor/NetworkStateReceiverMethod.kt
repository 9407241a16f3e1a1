/*
 * Pairs an object with one of its annotated methods and that method's network-state filter.
 */
package com.garnetro.network.monitor

import com.garnetro.network.monitor.enums.NetworkState
import java.lang.reflect.Method

class NetworkStateReceiverMethod(
    var any: Any? = null,
    var method: Method? = null,
    var monitorFilter: Array<NetworkState>? = null
)
