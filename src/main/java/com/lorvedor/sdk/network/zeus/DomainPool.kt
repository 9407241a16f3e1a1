/*
 * Saves the last chosen scheme, domain, port and gateway for each virtual host in an MMKV store,
 * along with a last reload time, and rebuilds a base URL from them. Dev and release options use
 * different store names, so their entries never mix. Each cache setter compares the new value with
 * the stored one, and only when it differs does it write and call notifyUpdate. notifyUpdate
 * renders all hosts on an IO thread and logs the text through DomainHostNotification on the main
 * thread. Access is synchronized on the object, so a setter's read-compare-write is not
 * interleaved with other synchronized calls.
 */
package com.lorvedor.sdk.network.zeus

import com.lorvedor.sdk.network.DomainConfigHelper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.notification.DomainHostNotification
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import log.Logger

@Suppress("kotlin:S102")
object DomainPool {

    private val TAG = DomainPool::class.java.simpleName

    private val SP_NAME =
        if (EVBaseNetworkClient.currentEvOption.isDev())
            "SP_NAME_DOMAIN_POOL_DEV"
        else "SP_NAME_DOMAIN_POOL_RELEASE"

    /**
     * SP_NAME is evaluated when the object is initialized, so the dev or release store is fixed
     * from then on.
     */
    private val store = MMKV.mmkvWithID(SP_NAME)

    @Synchronized
    fun setLastReloadTime(timeMills: Long) {
        store.encode("LAST_RELOAD_TIME", timeMills)
    }

    @Synchronized
    fun getLastReloadTime(): Long {
        // Returns 0 when no reload time was ever stored.
        return store.decodeLong("LAST_RELOAD_TIME", 0L)
    }

    @Synchronized
    fun cacheHttpUrl(virtualHost: String, httpUrl: HttpUrl) {
        // Each part is compared on its own, so one changed URL can trigger up to four notifyUpdate
        // calls. The gateway comes from DomainConfigHelper, not from the URL path.
        cacheScheme(virtualHost, httpUrl.scheme)
        cacheDomain(virtualHost, httpUrl.host)
        cachePort(virtualHost, httpUrl.port)
        cacheGateway(virtualHost, DomainConfigHelper.getGateway(virtualHost))
        Logger.log(TAG, "${httpUrl.scheme} - ${httpUrl.host} - ${httpUrl.port} - ${DomainConfigHelper.getGateway(virtualHost)} 缓存 HttpUrl")
    }

    @Synchronized
    fun cacheDomain(virtualHost: String, domain: String) {
        if (domain != getDomain(virtualHost)) {
            store.encode(domainKey(virtualHost), domain)
            notifyUpdate()
        }
    }

    @Synchronized
    fun getDomain(virtualHost: String): String? {
        return store.decodeString(domainKey(virtualHost), null)
    }

    @Synchronized
    fun cacheGateway(virtualHost: String, gateway: String?) {
        if (gateway != getGateway(virtualHost)) {
            store.encode(gatewayKey(virtualHost), gateway)
            notifyUpdate()
        }
    }

    @Synchronized
    fun getGateway(virtualHost: String): String? {
        return store.decodeString(gatewayKey(virtualHost), null)
    }

    /**
     * The text is built later through the synchronized getters, so it shows the store as it is at
     * that time, which may include changes made after the one that triggered it. Errors are
     * ignored.
     */
    fun notifyUpdate() {
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { buildPoolText() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = { text ->
                    with(DomainHostNotification.instance)
                    {
                        log("最新域名（域名变化时更新）", text)
                    }
                }
            )
    }

    private fun buildPoolText(): String {
        val text = StringBuilder()
        val list = DomainConfigHelper.getVirtualHosts()
        list.forEach {
            val scheme = getScheme(it)
            val domain = getDomain(it)
            val port = getPort(it)
            val gateway = getGateway(it)
            text.append("$scheme://$domain:$port/$gateway\n")
        }
        return text.toString()
    }

    @Synchronized
    fun cachePort(virtualHost: String, port: Int) {
        if (port != getPort(virtualHost)) {
            store.encode(portKey(virtualHost), port)
            notifyUpdate()
        }
    }

    @Synchronized
    fun getPort(virtualHost: String): Int? {
        // -1 marks a missing key, so any stored negative port also reads as null.
        val port = store.decodeInt(portKey(virtualHost), -1)
        return if (port < 0) null else port
    }

    @Synchronized
    fun cacheScheme(virtualHost: String, scheme: String) {
        if (scheme != getScheme(virtualHost)) {
            store.encode(schemeKey(virtualHost), scheme)
            notifyUpdate()
        }
    }

    @Synchronized
    @Suppress("kotlin:S6611")
    fun getScheme(virtualHost: String): String {
        // Falls back to "http" whether the key is missing or decodeString returns null.
        return store.decodeString(schemeKey(virtualHost), "http") ?: "http"
    }

    private fun domainKey(virtualHost: String) = String.format("DomainPool_domain_%s", virtualHost)
    private fun portKey(virtualHost: String) = String.format("DomainPool_port_%s", virtualHost)
    private fun schemeKey(virtualHost: String) = String.format("DomainPool_scheme_%s", virtualHost)
    private fun gatewayKey(virtualHost: String) = String.format("DomainPool_gateway_%s", virtualHost)

    @Synchronized
    fun buildUrl(virtualHost: String): String? {
        val scheme = getScheme(virtualHost)
        val domain = getDomain(virtualHost)
        if (null == domain)
            return null
        val port = getPort(virtualHost)
        val gateway = getGateway(virtualHost)
        val url = StringBuilder()
        url.append(scheme)
        url.append("://")
        url.append(domain)
        if (null != port && port > 0) {
            url.append(":")
            url.append(port)
        }
        if (!gateway.isNullOrEmpty()) {
            url.append("/")
            url.append(gateway)
        }
        return url.toString()
    }

}
