package com.lorvedor.sdk.network.zeus

import listener.ZeusListener

/**
 * 祖师爷 (zeus) 域名服务的入口: keeps the start settings and tells its listeners when a virtual host has
 * no reachable domain left.
 */
object ZeusHelper {

    var debugMode = false
        private set

    var environment = 0
        private set

    var userId = 0L
        private set

    private val listeners = ArrayList<ZeusListener>()

    fun init(debugMode: Boolean, environment: Int, userId: Long) {
        this.debugMode = debugMode
        this.environment = environment
        this.userId = userId
    }

    fun registerListener(listener: ZeusListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * The domain pool is read again on the next request after every listener has been told.
     */
    fun onNoAvailableDomain() {
        DomainPool.setLastReloadTime(0L)
        ArrayList(listeners).forEach { it.onNoAvailableDomain() }
    }
}
