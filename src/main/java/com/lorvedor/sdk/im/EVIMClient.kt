/*
 * Entry point of the IM SDK: `init` stores the application context, virtual host and debug flag in
 * the companion object and starts the network monitor, `connect` opens the socket on a background
 * thread, and `bindSession` saves the session IDs. The other methods hand off to the singletons
 * `EVIMSocketClient`, `EVIMChatManager`, `EVIMMessageMonitor` and `UserSession`. Call `init`
 * first, because reading `applicationContext` before it is set throws
 * `UninitializedPropertyAccessException`.
 */
package com.lorvedor.sdk.im

import android.app.Application
import android.content.Context
import android.util.Log

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.util.UserSession
import com.garnetro.network.monitor.NetworkMonitorManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import zeus.PublishEvent
import zeus.Subscription

/**
 * IM SDK 客户端
 */
class EVIMClient private constructor() {

    companion object {

        /**
         * The JVM name is changed because the default getter name `getInstance` would clash with
         * the `getInstance()` function below. `by lazy` is synchronized by default, so all threads
         * get the same object.
         */
        @get:JvmName("instanceValue")
        val instance by lazy {
            EVIMClient()
        }

        /**
         * Returns the same object as `instance`. The rename avoids a clash with
         * `getInstanceLazy()`.
         */
        val instanceLazy: EVIMClient
            @JvmName("instanceLazyValue") get() = instance

        lateinit var applicationContext: Context
        /**
         * Stays true until `init` sets it.
         */
        private var debugMode = true;
        private var virtualHost: String? = null

        @JvmStatic
        fun getInstance(): EVIMClient = instance

        @JvmStatic
        fun getInstanceLazy(): EVIMClient = instance

        fun isDebugMode() = debugMode


    }


    /**
     * 链接 IM 服务器
     * @param token 连接凭证
     * @param url 服务器地址
     * @param channel 需要订阅的频道,空字符串会被忽略
     */
    @JvmOverloads
    fun connect(token: String, url: String, vararg channel: String) {
        // Returns without doing anything while the socket is connecting or connected, so a
        // repeated call has no effect until the status changes.
        if (IMSocketStatus.CONNECTING != EVIMSocketClient.getInstance().status
            && IMSocketStatus.CONNECTED != EVIMSocketClient.getInstance().status
        ) {
            // Empty names are dropped, so ("a", "", "b") subscribes to ["a", "b"].
            val channelList = ArrayList<String>()
            channel.forEach {
                if (it.isNotEmpty()) {
                    channelList.add(it)
                }
            }
            // This method returns before the socket is opened, because init and connect run on an
            // IO thread. An exception from either is logged by the onError handler.
            Observable.just("").subscribeOn(Schedulers.io())
                .doOnNext {
                    //创建链接
                    EVIMSocketClient.getInstance().init(token, url)
                    // Runs after `init` on the same IO thread, so the socket is always set up with
                    // the given token and url before it connects.
                    EVIMSocketClient.getInstance().connect(channelList)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        Log.e("EVIMClient", "connect failed", it)
                    },
                    onComplete = {
                    },
                    onNext = {

                    }
                )
        }
    }

    /**
     * 初始化 SDK
     * @param context Application
     * @param virtualHost 虚拟 Host,典型使用场景是测试环境使用内网 IP
     * @param debugMode 调试模式
     */
    @JvmOverloads
    fun init(context: Application, virtualHost: String, debugMode: Boolean) {
        // Each call overwrites the shared companion fields, so the last call wins.
        applicationContext = context
        EVIMClient.virtualHost = virtualHost
        EVIMClient.debugMode = debugMode
        //初始化网络监听
        NetworkMonitorManager.getInstance().init(context, 1000L)
    }

    /**
     * 绑定会话
     * @param sessionId 会话的ID
     * @param ownerImId 该用户所属直播ID
     */
    fun bindSession(sessionId: String, ownerImId: String) {
        UserSession.saveSessionId(sessionId)
        UserSession.saveOwnerImId(ownerImId)
    }


    /**
     * Renamed so the property getter does not clash on the JVM with `getChatManager()`. The same
     * applies to the three properties below.
     */
    val chatManager: EVIMChatManager
        @JvmName("chatManagerValue") get() = getChatManager()

    val messageMonitor: EVIMMessageMonitor
        @JvmName("messageMonitorValue") get() = getMessageMonitor()

    val socketClient: EVIMSocketClient
        @JvmName("socketClientValue") get() = getSocketClient()

    val sessionId: String
        @JvmName("sessionIdValue") get() = getSessionId()

    /**
     * 消息管理
     */
    fun getChatManager(): EVIMChatManager {
        return EVIMChatManager.getInstance()
    }

    /**
     * 消息监听
     */
    fun getMessageMonitor(): EVIMMessageMonitor {
        return EVIMMessageMonitor.getInstance()
    }

    /**
     * 获取会话的ID
     */
    fun getSessionId(): String = UserSession.getSessionId()

    /**
     * Socket 客户端
     */
    fun getSocketClient(): EVIMSocketClient {
        return EVIMSocketClient.getInstance()
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        // Disconnects first, then releases the socket client. A later `connect` calls `init` on
        // the socket client again before it connects.
        EVIMSocketClient.getInstance().disconnect()
        EVIMSocketClient.getInstance().release()
    }

    /**
     * 清除注册缓存信息
     */
    fun clearSession() {
        UserSession.clear()
    }


    fun subscribe(
        channel: String?,
        subscribeListener: ((Boolean) -> Unit),
        publishListener: ((subscription: Subscription, publishEvent: PublishEvent) -> Unit)
    ): Boolean {
        // Drops events where the subscription or the event is null, so `publishListener` only
        // receives non-null values. The Boolean result comes from `EVIMSocketClient`.
        return EVIMSocketClient.getInstance().subscribe(channel, subscribeListener) { subscription, event ->
            if (subscription != null && event != null) publishListener(subscription, event)
        }
    }

    fun unsubscribe(channel: String?): Boolean {
        return EVIMSocketClient.getInstance().unsubscribe(channel)
    }


}
