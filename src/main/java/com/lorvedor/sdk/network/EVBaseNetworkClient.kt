package com.lorvedor.sdk.network

import android.content.Context
import android.content.ContextWrapper
import app.network.host.ZeusHostResolver
import com.lorvedor.sdk.network.manager.RetrofitManager
import com.lorvedor.sdk.network.zeus.DomainChecker2
import com.lorvedor.sdk.network.zeus.DomainPool
import com.lorvedor.sdk.network.zeus.ZeusHelper
import com.tencent.mmkv.MMKV
import domain.DomainCheckListener
import listener.ResponseListener
import listener.ZeusListener
import retrofit2.Retrofit
import com.renrovia.common.util.LogUtil
import session.UserSession
import util.UrlBuilder
import java.net.URI

/**
 * 网络请求入口
 * It wraps the application context once init has run, so the client is also handed on as a Context.
 */
class EVBaseNetworkClient private constructor() : ContextWrapper(null) {

    companion object {
        /**
         * session id
         */
        var sessionId: String? = null
            private set

        /**
         * session name
         */
        var sessionName: String? = null
            private set

        /**
         * 网络请求使用的 applicationContext (appContext and context are the same one, read as fields)
         */
        @get:JvmName("applicationContextValue")
        lateinit var applicationContext: Context

        @get:JvmName("appContextValue")
        lateinit var appContext: Context

        @get:JvmName("contextValue")
        lateinit var context: Context

        /**
         *   环境参数
         */
        var environment: Int = 0
            private set

        /**
         * network Option
         */
        @get:JvmStatic
        var evOption = EVOption()
            private set
        /**
         * A plain list, so addListener accepts the same listener more than once.
         */
        val listeners = ResponseListener.listeners

        /**
         * 单列
         * 双检查锁
         */
        @get:JvmName("instanceValue")
        val instance: EVBaseNetworkClient by lazy { EVBaseNetworkClient() }

        /** The application context, as the callers read it (toasts, views, files). */
        val instanceLazy: Context
            @JvmName("instanceLazyValue") get() = applicationContext

        val currentEvOption: EVOption
            get() = evOption

        /**
         * Location of the device, sent with the prepare-live request
         */
        var latitude: String? = null
        var longitude: String? = null

        fun getInstance(): EVBaseNetworkClient = instance

        fun getInstanceLazy(): Context = applicationContext

        @JvmStatic
        fun getAppContext(): Context = applicationContext

        fun getContext(): Context = applicationContext

        fun getApplicationContext(): Context = applicationContext

        @JvmStatic
        fun getApplicationContextStatic(): Context = applicationContext

        fun getConfig(): EVOption = evOption
    }

    /**
     * 初始化
     *
     * @param context [Context]
     * @param zeusDebugMode 借用 zeusDebugMode  来设置网络请求是debug 还是?
     * @param environment 环境参数
     * @param evOption 网络请求配置
     */
    fun init(
        context: Context,
        zeusDebugMode: Boolean,
        environment: Int,
        evOption: EVOption,
        userId: Long,
    ) {
        // MMKV is initialized first, before anything else here can touch it.
        val rootDir = MMKV.initialize(context)
        LogUtil.log("EVBaseNetworkClient", "rootDir = $rootDir")
        Companion.applicationContext = context.applicationContext
        appContext = Companion.applicationContext
        Companion.context = Companion.applicationContext
        attachBaseContext(Companion.applicationContext)
        Companion.environment = environment
        // CustomRetrofitManager reads evOption.isDebug lazily and only once, so init has to run
        // before its first client is created.
        Companion.evOption = evOption

        // 初始化 zeus
        ZeusHelper.init(zeusDebugMode, environment, userId)
    }

    /**
     * 设置session
     *
     * @param sessionId 会话id
     * @param name 会话名称
     */
    fun setSession(sessionId: String, name: String) {
        // Stored in UserSession. The companion's sessionId and sessionName are not assigned here.
        UserSession.sessionId = sessionId
        UserSession.sessionName = name
    }

    /**
     * 移除 网络请求状态监听 (for java)
     *
     * @param listener ResponseListener
     */
    fun removeListener(listener: ResponseListener) {
        // remove drops only the first matching entry, so a listener added twice needs two calls.
        val contains = listeners.contains(listener)
        if (contains) {
            listeners.remove(listener)
        }
    }

    /**
     * 注册 祖师爷状态 监听
     * @param listener ZeusListener
     */
    fun registerZeusListener(listener: ZeusListener) {
        ZeusHelper.registerListener(listener)
    }

    /**
     * 添加 网络请求状态监听 (for java)
     *
     * @param listener ResponseListener
     */
    fun addListener(listener: ResponseListener) {
        listeners.add(listener)
    }

    /**
     * 由祖师爷 获取有效域名
     *
     * @param domainCheckListener DomainCheckListener
     */
    fun checkDomains(domainCheckListener: DomainCheckListener, timeOut: Long) {
        DomainChecker2.checkDomainHost(domainCheckListener, timeOut)
    }

    /**
     *  获取map中的配置 orElse
     *  有效域名 -> 祖师爷 -> 新云
     * @param virtualHost String 虚拟域名
     * @return String 这里返回 url，没有时返回空字符串
     */
    fun resolveUrl(virtualHost: String): String {
        // Lookup order: DomainPool first, then zeus, then the local domain config. An empty string
        // comes back when none has an entry.
        var url = DomainPool.buildUrl(virtualHost)
        if (url.isNullOrEmpty()) {
            url = resolveByZeus(virtualHost)
        }
        if (url.isNullOrEmpty()) {
            url = DomainConfigHelper.getDomainUrl(virtualHost)
        }
        var baseUrl = ""
        if (url.isNullOrEmpty()) {
            return baseUrl
        }
        try {
            // A URL that URI cannot parse leaves baseUrl empty, so the caller gets "" instead of
            // an exception.
            baseUrl = URI(url).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return baseUrl
    }

    /**
     * 祖师爷: the address zeus resolves the virtual host to (a long connection keeps its port apart
     * from the domain), or null when zeus knows no domain for it
     */
    fun resolveByZeus(virtualHost: String): String? {
        val config = ZeusHostResolver.parseHostConfig(virtualHost)
        if (config.domain.isNullOrEmpty()) {
            return null
        }
        val port = if ("long" == config.type) config.port?.toIntOrNull() else null
        return UrlBuilder.build(config.protocol, config.domain, port) + (config.point ?: "").trimStart('/')
    }

    /**
     *  获取map中的配置 orElse
     *  有效域名 -> 祖师爷 -> 新云
     * @param virtualHost String 虚拟域名
     * @return Retrofit 这里返回UbUrl 或者 url
     */
    fun getRetrofit(virtualHost: String): Retrofit {
        // Each getRetrofit variant only forwards to the RetrofitManager singleton, which chooses
        // the address.
        return getRetrofitManager().getRetrofit(virtualHost)
    }

    /**
     *  获取map中的配置 orElse
     *  祖师爷 -> 新云
     * @param virtualHost String 虚拟域名
     * @param isCache
     * @return Retrofit 这里返回UbUrl 或者 url
     */
    fun getRetrofitWithCheck(virtualHost: String, isCache: Boolean = true): Retrofit {
        return getRetrofitManager().getRetrofitWithCheck(virtualHost, isCache)
    }

    /**
     *  获取map中的配置 orElse
     * 域名-> 新云
     * @param virtualHost String 虚拟域名
     * @return Retrofit 这里返回UbUrl 或者 url
     */
    fun getRetrofitByDomain(virtualHost: String): Retrofit {
        return getRetrofitManager().getRetrofitByDomain(virtualHost)
    }

    /**
     *  获取map中的配置 orElse
     *  新云网关, 不经过map
     * @param virtualHost String 虚拟域名
     * @return Retrofit 这里返回UbUrl 或者 url
     */
    fun getRetrofitByGateway(virtualHost: String): Retrofit {
        return getRetrofitManager().getRetrofitByGateway(virtualHost)
    }

    fun getRetrofitManager(): RetrofitManager {
        return RetrofitManager.getInstance()
    }

    /**
     * 清空session
     */
    fun clearSession(){
        // Only sessionId is cleared, and UserSession.sessionName keeps its value.
        UserSession.sessionId = null
    }
}
