package com.lorvedor.sdk.network.manager

import com.lorvedor.sdk.network.EVBaseNetworkClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit 管理类: one Retrofit per base url, the url resolved from a virtual host
 * (有效域名 -> 本地配置) or given as it is.
 */
class RetrofitManager private constructor() {

    private val retrofits = HashMap<String, Retrofit>()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .apply {
                if (EVBaseNetworkClient.evOption.isDebug) {
                    addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                }
            }
            .build()
    }

    /**
     * 有效域名 -> 本地配置; a virtual host that none of them knows is taken as the url itself
     */
    fun getRetrofit(virtualHost: String): Retrofit {
        return getOrCreate(EVBaseNetworkClient.instance.resolveUrl(virtualHost).ifEmpty { virtualHost })
    }

    /**
     * @param isCache false builds a new Retrofit even when one is kept for the url
     */
    fun getRetrofitWithCheck(virtualHost: String, isCache: Boolean = true): Retrofit {
        if (!isCache) {
            val url = EVBaseNetworkClient.instance.resolveUrl(virtualHost).ifEmpty { virtualHost }
            synchronized(this) { retrofits.remove(if (url.endsWith("/")) url else "$url/") }
        }
        return getRetrofit(virtualHost)
    }

    fun getRetrofitByDomain(virtualHost: String): Retrofit {
        return getRetrofit(virtualHost)
    }

    /**
     * 新云网关: its virtual host (gw.*) is resolved like the others
     */
    fun getRetrofitByGateway(virtualHost: String): Retrofit {
        return getRetrofit(virtualHost)
    }

    @Synchronized
    private fun getOrCreate(url: String): Retrofit {
        val baseUrl = if (url.endsWith("/")) url else "$url/"
        return retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }

    companion object {
        private val instance = lazy { RetrofitManager() }

        @JvmStatic
        fun getInstance(): RetrofitManager = instance.value
    }
}
