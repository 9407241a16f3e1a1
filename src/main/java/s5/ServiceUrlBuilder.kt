/*
 * Picks the host name for the app gateway, the gateway or the message service, using the dev host
 * when the network client's options report a dev environment. The flag is read on every call, so a
 * change applies to the next lookup.
 */
package s5

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * 各服务的虚拟域名，由 EVBaseNetworkClient 解析为实际地址；开发环境用 dev 域名
 */
class ServiceUrlBuilder private constructor() {

    /** App 网关 */
    fun build(context: Context): String = buildUrl(context)

    companion object {
        private const val APP_GATEWAY = "appgw.renrovia.com"
        private const val APP_GATEWAY_DEV = "dev.appgw.lorvedor.com"
        private const val GATEWAY = "gw.renrovia.com"
        private const val GATEWAY_DEV = "dev.gw.lorvedor.com"
        private const val MESSAGE = "msg.renrovia.com"
        private const val MESSAGE_DEV = "dev.msg.lorvedor.com"

        // A lazily created single instance, whose build() delegates to buildUrl().
        @JvmStatic
        val instance: ServiceUrlBuilder by lazy { ServiceUrlBuilder() }

        // Queried on each lookup, not cached.
        private fun isDev(): Boolean = EVBaseNetworkClient.evOption.isDev()

        @JvmStatic
        fun buildUrl(context: Context): String = if (isDev()) APP_GATEWAY_DEV else APP_GATEWAY

        @JvmStatic
        fun getGatewayUrl(context: Context): String = if (isDev()) GATEWAY_DEV else GATEWAY

        @JvmStatic
        fun getMessageUrl(context: Context): String = if (isDev()) MESSAGE_DEV else MESSAGE
    }
}
