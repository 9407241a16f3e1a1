/*
 * Singleton that builds and caches one OkHttpClient per virtual host, all sharing a 15-second
 * connect timeout, retry on connection failure and, in debug mode, body logging. Every getter is
 * synchronized on the object, so a client is built only once per cache key, and later calls for
 * that key return the cached instance whatever socket factory they ask for.
 */
package com.lorvedor.sdk.network.manager

import com.lorvedor.sdk.network.EVBaseNetworkClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.HashMap
import java.util.concurrent.TimeUnit

object OkHttpClientManager {

    /**
     * Read once on first use, so a later change to the debug flag does not affect clients built
     * afterwards.
     */
    private val isDebugModeDelegate by lazy { EVBaseNetworkClient.getConfig().isDebug }

    private val isDebugMode: Boolean
        get() = isDebugModeDelegate
    /**
     * A single logging interceptor instance is shared by all debug clients.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    private val clientCache = HashMap<String, OkHttpClient>()

    private fun createBuilder(virtualHost: String): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)
            if (isDebugMode) {
                addInterceptor(loggingInterceptor)
            }
            retryOnConnectionFailure(true)
        }
        return builder
    }

    @Synchronized
    fun getClient(virtualHost: String): OkHttpClient {
        // One client is cached per virtual host. Whichever of the normal, SSL and trusted getters
        // runs first fixes its socket factory, and the other two then return that same client.
        // The pinned client is cached separately.
        return clientCache.getOrPut(virtualHost) {
            val builder = createBuilder(virtualHost)
            builder.a(SslContextFactory.getNormalSocketFactory(virtualHost))
            builder.build()
        }
    }

    @Synchronized
    fun getSslClient(virtualHost: String, checkHost: Boolean): OkHttpClient {
        // checkHost takes effect only when this call is the one that creates the cache entry.
        return clientCache.getOrPut(virtualHost) {
            val builder = createBuilder(virtualHost)
            builder.a(SslContextFactory.getSslSocketFactory(virtualHost, checkHost))
            builder.build()
        }
    }
    @Synchronized
    fun getPinnedClient(virtualHost: String): OkHttpClient {
        // The "pinned|" prefix keeps this entry apart from the plain virtual-host key used by the
        // other three getters.
        return clientCache.getOrPut("pinned|$virtualHost") {
            val builder = createBuilder(virtualHost)
           builder.a(SslContextFactory.getPinnedSslSocketFactory(virtualHost))
            builder.build()
        }
    }

    @Synchronized
    fun getTrustedClient(virtualHost: String): OkHttpClient {
        return clientCache.getOrPut(virtualHost) {
            val builder = createBuilder(virtualHost)
            builder.a(SslContextFactory.getTrustedSslSocketFactory(virtualHost))
            builder.build()
        }
    }
}
