/*
 * Abstract OkHttp interceptor that routes each request through a list of candidate domains stored
 * per virtual host. A subclass first prepares the request; the stored configs for the virtual host
 * are then loaded, and seeded from the local defaults if none exist. Each config in turn rewrites
 * the URL prefix, and the request is sent on this class's own client, so interceptors later in the
 * chain never see it. The first response is returned and its URL cached; each failed host is
 * marked disabled, and if every host fails, an exception is thrown after notifying the domain
 * helper.
 */
package com.lorvedor.sdk.network.interceptor

import android.content.Context
import com.lorvedor.sdk.network.DomainConfigHelper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.exception.EVRequestException
import com.lorvedor.sdk.network.room.NetworkDatabase
import com.lorvedor.sdk.network.room.repository.NetworkConfigRepository
import com.lorvedor.sdk.network.zeus.DomainPool
import com.lorvedor.sdk.network.zeus.ZeusHelper
import dao.NetworkConfigDao
import entity.NetworkConfigEntity
import com.renrovia.common.util.LogUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * @Description 处理统一header
 */
abstract class BaseHeaderInterceptor(private val context: Context, private val virtualHost: String) : Interceptor {

    /**
     * Resolved lazily, so the database is first touched on the first intercepted request rather
     * than at construction.
     */
    private val networkConfigDao: NetworkConfigDao by lazy {
        NetworkDatabase.instance.networkConfigDao()
    }

    private val client: OkHttpClient

    /**
     * Requests are sent through this separate client instead of chain.proceed, so these 5-second
     * connect and read timeouts apply, not those of the client that owns this interceptor.
     */
    init {
        client = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * Both getters read the shared config on every access, so a changed user agent or debug flag
     * takes effect without rebuilding the interceptor.
     */
    private val userAgent: String?
        get() = EVBaseNetworkClient.getConfig().userAgent

    private val isDebugMode: Boolean
        get() = EVBaseNetworkClient.getConfig().isDebug

    companion object {
        private val TAG = BaseHeaderInterceptor::class.java.simpleName
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val passed = chain.request()
        // Subclass preparation runs once, before any host is tried, so every candidate URL is
        // built from the same prepared request.
        val request = prepareRequest(passed)
        var networkConfigList = networkConfigDao.queryByVirtualHost(virtualHost)

        networkConfigList.forEach { }
        // An empty result triggers seeding the local defaults and a single re-query; if that is
        // still empty, the loop below does nothing and the method throws.
        if (networkConfigList.isNullOrEmpty()) {
            val localConfigHashMap = DomainConfigHelper.getLocalConfig()
            NetworkConfigRepository.insertLocalConfigs(EVBaseNetworkClient.getContext(), localConfigHashMap)
            networkConfigList = networkConfigDao.queryByVirtualHost(virtualHost)
        }

        var response: Response? = null
        for (netConfig in networkConfigList) {
            // Entries with an empty host are skipped without being disabled.
            if (netConfig.host.isEmpty()) continue

            request.headers

            val newUrl = rewriteRequest(request, netConfig)
            // A null response means only that the call threw; any response that arrives, including
            // one with an HTTP error status, ends the loop as a success.
            response = execute2(chain, newUrl)

            if (response != null) {
                DomainPool.cacheHttpUrl(virtualHost, newUrl.url)
                break
            } else {
                // The disabled flag is written to storage; the list already loaded for this call
                // is not re-read, so the remaining entries are still tried.
                NetworkConfigRepository.updateEnabled(virtualHost, netConfig.host, false)
            }
        }
        // Reached when the list was empty or every host was skipped or failed.
        if (response == null) {
            ZeusHelper.onNoAvailableDomain()
            throw EVRequestException("没有可用域名了")
        }
        return response
    }

    private fun rewriteRequest(tempRequest: Request, netConfig: NetworkConfigEntity): Request {
        val url = tempRequest.url
        val host = netConfig.host
        val port = netConfig.port
        val pattern = netConfig.pattern
        val urlPrefix = StringBuilder(host)
        // A null or non-positive port leaves the port out of the prefix.
        if (port != null && port > 0) {
            urlPrefix.append(":").append(port)
        }
        if (!pattern.isNullOrEmpty()) {
            urlPrefix.append("/").append(pattern)
        }
        val newUrlPrefix = urlPrefix.toString()
        val urlString = url.toString()
        val originUrlPrefix = netConfig.originUrlPrefix
        // String.replace changes every occurrence of the origin prefix; if it is absent, the URL
        // is left unchanged.
        val newUrlString = urlString.replace(originUrlPrefix, newUrlPrefix)
        return tempRequest.newBuilder().url(newUrlString).build()
    }

    private fun execute2(chain: Interceptor.Chain, request: Request): Response? {
        return try {
            logRequest(request)
            client.newCall(request).execute()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 每种拦截器预处理request，由子类实现
     */
    @Throws(IOException::class)
    abstract fun prepareRequest(request: Request): Request

    /**
     * 打印请求地址和请求头
     * @param request
     */
    @Synchronized
    private fun logRequest(request: Request) {
        // Locked on this instance so the framed lines of two concurrent requests do not
        // interleave.
        if (isDebugMode) {
            LogUtil.log(TAG, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            LogUtil.log(TAG, "\u2503 Headers : " + request.url)
            LogUtil.log(TAG, "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            val headers = request.headers
            headers.forEach { pair ->
                LogUtil.log(TAG, "\u2503 " + pair.first + " : " + pair.second)
            }
            LogUtil.log(TAG, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        }
    }

    /**
     * 添加统一header
     * @param request
     * @return
     */
    protected fun addCommonHeaders(request: Request): Request.Builder {
        // addHeader appends, so headers of the same name already on the request stay; the builder
        // is returned so subclasses can add more before building.
        val builderRequest = request.newBuilder()
        userAgent?.let {
            builderRequest.addHeader("User-Agent", it)
        }
        builderRequest.addHeader("Charset", "utf-8")
        builderRequest.addHeader("app_device_type", "android")
        return builderRequest
    }

    /**
     * body to string
     *[requestBody]
     */
    protected fun bodyToString(requestBody: RequestBody?): String {
        // A null body writes nothing and yields an empty string; a failure while writing yields
        // "{}".
        return try {
            val buffer = Buffer()
            requestBody?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: Exception) {
            e.printStackTrace()
            "{}"
        }
    }

    /**
     * Only input wrapped in braces is converted; any other string is returned unchanged, and
     * braced text that is not valid JSON makes the JSONObject constructor throw.
     */
    protected fun jsonToQuery(json: String?): String {
        if (json == null || json.isEmpty()) {
            return ""
        }
        var jsonToQuery = json
        if (json.startsWith("{") && json.endsWith("}")) {
            val query = StringBuffer()
            val jsonObject = JSONObject(json)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = jsonObject.getString(key)
                // Values are not URL-encoded; numbers come out as text, so {"a":1,"b":"x"} becomes
                // "a=1&b=x" once the trailing "&" is removed.
                query.append(String.format("%s=%s", key, value)).append("&")
            }
            jsonToQuery = query.toString()
            if (jsonToQuery.endsWith("&")) {
                jsonToQuery = jsonToQuery.substring(0, jsonToQuery.length - 1)
            }
        }
        return jsonToQuery
    }
}
