/*
 * Wraps one shared ZeusApp. init configures it with server params, the user agent, a logger and a
 * config file. getSignResult asks it to sign a request and parses the JSON answer. The zeus getter
 * creates the instance lazily, so whichever call reaches it first creates it.
 */
package com.brivatix.network.zeus

import android.content.Context
import android.text.TextUtils
import zeus.Logger
import zeus.ZeusApp

object ZeusHelper {

    /**
     * 通过 Zeus 计算请求签名并解析为 SignResult，失败时返回 null
     */
    @JvmStatic
    fun getSignResult(url: String?, method: String?, body: String?, type: Int, isDebug: Boolean): SignResult? {
        return try {
            // Signs with the current time in milliseconds. An empty or null answer, or any
            // exception from signing or parsing, gives null.
            val result = zeus?.getSign(method, url, body, System.currentTimeMillis(), isDebug)
            if (!TextUtils.isEmpty(result)) {
                GsonUtil.fromJson(result, SignResult::class.java)
            } else null
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Volatile, so a thread that skips the lock in the getter sees the finished instance; the
     * second null check inside the lock stops two threads from both creating one.
     */
    @Volatile
    private var singleTon: ZeusApp? = null;

    @JvmStatic
    val zeus: ZeusApp?
        get() {
            if (singleTon == null) {
                synchronized(ZeusHelper::class.java) {
                    if (singleTon == null) {
                        singleTon = ZeusApp();
                    }
                }
            }
            return singleTon;
        }

    @JvmStatic
    fun init(context: Context, refreshHostCallback: RefreshHostCallback) {
        // Server params come from ZeusHttpDns, the user agent from the http.agent system property,
        // and config is kept in the app's internal files directory.
        val serverParams = ZeusHttpDns.initServerParams()
        val useAgent = System.getProperty("http.agent");
        val configFile = ZeusConfigFile(context.filesDir);
        ZeusHelper.zeus?.initialize(serverParams, useAgent, ZsLogger(refreshHostCallback), configFile)
    }

    interface RefreshHostCallback {
        fun refreshHost()
    }

    class ZsLogger(refreshHostCallback: RefreshHostCallback) : Logger {
        override fun error(s: String) {
        }

        override fun info(s: String) {
        }

        override fun warn(s: String) {
        }

        override fun debug(s: String) {
        }

        override fun verbose(s: String) {
        }

    }
}
