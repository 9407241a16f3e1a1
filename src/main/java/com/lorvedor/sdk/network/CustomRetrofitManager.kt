/*
 * Hands out one Retrofit per HTTP base URL, built from an IP and port, through a single lazily
 * created instance. getRetrofitByAddress turns the address into a base URL. getOrCreateRetrofit
 * then returns the cached Retrofit for it, or has buildRetrofit make one with Gson conversion and
 * RxJava2 call adapters and stores it in clients. Every new Retrofit gets its own OkHttpClient,
 * built from one shared builder.
 */
package com.lorvedor.sdk.network

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import util.UrlBuilder
import java.util.concurrent.TimeUnit

/**
 * 自定义的 Retrofit 管理类，也可以当作 模板使用
 * 维护不同的 OKHttpClient
 */
class CustomRetrofitManager private constructor() {

    /*客户端集合 [baseUrl,client]*/
    private val clients: HashMap<String, Retrofit> = HashMap()

    /**
     * Read once, on first use, so EVBaseNetworkClient.evOption must be set before the first
     * Retrofit is built; later option changes do not turn logging on or off.
     */
    private val debugMode: Boolean by lazy { EVBaseNetworkClient.evOption.isDebug }

    private val okHttpClientBuilder: OkHttpClient.Builder by lazy { createClientBuilder() }

    /**
     * 初始化日志拦截器
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * 默认的构造器
     */
    private fun createClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)      // 15 秒超时
            if (debugMode) {
                addInterceptor(loggingInterceptor)
            }
        }
    }

    private fun buildRetrofit(baseUrl: String): Retrofit {
        // Each new base URL gets a fresh OkHttpClient, but all of them share the 15-second connect
        // timeout and, in debug mode, the body-logging interceptor.
        val client = okHttpClientBuilder.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
    }

    private fun getOrCreateRetrofit(baseUrl: String): Retrofit {
        if (clients.containsKey(baseUrl)) {
            val cached = clients[baseUrl]
            if (cached != null) {
                return cached
            }
        }
        val retrofit = buildRetrofit(baseUrl)
        clients[baseUrl] = retrofit
        return retrofit
    }

    fun getRetrofitByAddress(ip: String, port: String): Retrofit {
        // A port that is not a number, such as "80a", is handed to UrlBuilder as null.
        val baseUrl = UrlBuilder.build("http", ip, port.toIntOrNull())
        return getOrCreateRetrofit(baseUrl)
    }

    companion object {
        /*唯一实例*/
        private var instance: CustomRetrofitManager? = null

        /**
         * 获取唯一实例
         */
        fun getInstance(): CustomRetrofitManager {
            if (instance == null) {
                synchronized(CustomRetrofitManager::class.java) {
                    if (instance == null) {
                        instance = CustomRetrofitManager()
                    }
                }
            }
            return instance!!
        }
    }
}
