/*
 * Builds HTTPS base URLs for the app's backends. Each getter passes a fixed virtual host to the
 * inherited resolveDomain and wraps the returned domain with a scheme and a path suffix. Nothing
 * is cached here, so every call resolves the host again and picks up a changed service config or
 * host mapping.
 */
package app.network.host

import android.content.Context

object ApiUrls : ZeusHostResolver() {

    @JvmStatic
    fun getApiV2Url(context: Context): String {
        return "https://${resolveDomain(context, "appgw.renrovia.com")}/v2/"
    }

    @JvmStatic
    fun getApiUrl(context: Context): String {
        return "https://${resolveDomain(context, "appgw.renrovia.com")}/"
    }

    @JvmStatic
    fun getMsgUrl(context: Context): String {
        return "https://${resolveDomain(context, "msg.renrovia.com")}/"
    }

    @JvmStatic
    fun getDevMsgUrl(context: Context): String {
        return "https://${resolveDomain(context, "dev.msg.lorvedor.com")}/appgw/msg/"
    }

    @JvmStatic
    fun getLogUrl(context: Context): String {
        // Ends with "?" so callers can append query parameters right after it.
        return "https://${resolveDomain(context, "log.renrovia.com")}/app?"
    }

    @JvmStatic
    fun getGatewayUrl(context: Context): String {
        // Has no trailing slash, unlike most getters here, so callers supply the leading slash of
        // any path.
        return "https://${resolveDomain(context, "gw.renrovia.com")}"
    }

    @JvmStatic
    fun getDevGatewayUrl(context: Context): String {
        return "https://${resolveDomain(context, "dev.gw.lorvedor.com")}/gateway"
    }

    @JvmStatic
    fun getDevGatewayRootUrl(context: Context): String {
        return "https://${resolveDomain(context, "dev.gw.lorvedor.com")}/"
    }

    @JvmStatic
    fun getMgsUrl(context: Context): String {
        return "https://${resolveDomain(context, "appgw.renrovia.com")}/mgs/"
    }

    @JvmStatic
    fun getDevAppgwUrl(context: Context): String {
        return "https://${resolveDomain(context, "dev.appgw.lorvedor.com")}/appgw/"
    }

    @JvmStatic
    fun getDevAppgwBackupUrl(context: Context): String {
        // Host and path match getDevAppgwUrl, so both getters yield the same URL.
        return "https://${resolveDomain(context, "dev.appgw.lorvedor.com")}/appgw/"
    }

    @JvmStatic
    fun getDevRootUrl(context: Context): String {
        return "https://${resolveDomain(context, "dev.appgw.lorvedor.com")}/"
    }
}
