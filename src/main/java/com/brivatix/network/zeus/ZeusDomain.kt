/*
 * Holds host names as compile-time constants in four groups: REAL and VIRTUAL, each with a dev set
 * and a production set. Every group lists the same five roles: appgw, gw, log, msg and
 * long-connection host.
 */
package com.brivatix.network.zeus

class ZeusDomain {

    companion object {
        /**
         * All four REAL dev gateway hosts share one value, and only the long-connection host
         * differs.
         */
        const val REAL_DEFAULT_DEV_APPGW_DOMAIN = "dev.test-gateway.example"
        const val REAL_DEFAULT_DEV_GW_DOMAIN = "dev.test-gateway.example"
        const val REAL_DEFAULT_DEV_LOG_DOMAIN = "dev.test-gateway.example"
        const val REAL_DEFAULT_DEV_MSG_DOMAIN = "dev.test-gateway.example"
        const val REAL_DEV_LONG_CONNECTION = "vcloud.dev.video-cloud.example"

        const val REAL_DEFAULT_APPGW_DOMAIN = "appgw-main.live-platform.example"
        const val REAL_DEFAULT_GW_DOMAIN = "gw.live-platform.example"
        const val REAL_DEFAULT_LOG_DOMAIN = "log.live-platform.example"
        const val REAL_DEFAULT_MSG_DOMAIN = "msg.live-platform.example"
        /**
         * The production long-connection host is the same value as the production msg host.
         */
        const val REAL_DEFAULT_LONG_CONNECTION = "msg.live-platform.example"


        /**
         * VIRTUAL dev hosts sit under a different domain from the VIRTUAL production hosts below.
         */
        const val VIRTUAL_DEV_APPGW_EASY_LIVE_DOMAIN = "dev.appgw.sandbox-live.example"
        const val VIRTUAL_DEV_GW_EASY_LIVE_DOMAIN = "dev.gw.sandbox-live.example"
        const val VIRTUAL_DEV_LOG_EASY_LIVE_DOMAIN = "dev.log.sandbox-live.example"
        const val VIRTUAL_DEV_MSG_EASY_LIVE_DOMAIN = "dev.msg.sandbox-live.example"
        const val VIRTUAL_DEV_LONG_CONNECTION = "dev.wmsg.sandbox-live.example"

        const val VIRTUAL_APPGW_EASY_LIVE_DOMAIN = "appgw.virtual-live.example"
        const val VIRTUAL_GW_EASY_LIVE_DOMAIN = "gw.virtual-live.example"
        const val VIRTUAL_LOG_EASY_LIVE_DOMAIN = "log.virtual-live.example"
        const val VIRTUAL_MSG_EASY_LIVE_DOMAIN = "msg.virtual-live.example"
        const val VIRTUAL_LONG_CONNECTION = "wmsg.virtual-live.example"
    }
}
