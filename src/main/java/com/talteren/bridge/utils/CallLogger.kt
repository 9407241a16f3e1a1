/*
 * Records call events as timestamped lines and sends each one to the debug log, to an optional
 * listener and to a file. The file is created once, when the object is built, in a per-day folder
 * under the app's external "CallLog" directory. The public log methods turn their inputs into
 * text, such as state codes mapped to fixed descriptions or details framed in a box. All of them
 * then pass that text to appendLog. File writes run on one single-thread dispatcher shared by
 * every instance, so lines are written in the order they are queued and callers return at once.
 */
package com.talteren.bridge.utils

import com.brivatix.resources.AppHolder
import com.renrovia.common.util.DateFormatter
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.TimeFormat
import java.io.File
import java.io.FileWriter
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CallLogger {
    /**
     * Built during construction, so creating a CallLogger touches external storage and replaces
     * any existing file with the same timestamp name.
     */
    private val logFile: File  = createLogFile()
    /**
     * Only the most recent listener is kept. It runs on whichever thread calls a log method,
     * before the file write is queued.
     */
    private var listener: ((String) -> Unit)? = null

    private fun appendLog(log: String) {
        // If the file has been removed since construction, the entry is dropped entirely: there is
        // no debug log, no listener call and no write.
        if (!logFile.exists() || !logFile.isFile) return
        val logInfo = "${currentTimestamp()} $log \n"
        LogUtil.debug(TAG, logInfo)
        listener?.invoke(logInfo)
        // Append to the log file off the calling thread
        GlobalScope.launch(writeDispatcher) {
            try {
                val fw = FileWriter(
                    logFile.absolutePath, true
                )
                fw.use { it.write(logInfo) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun createLogFile(): File {
        val time = currentTimestamp()
        // The folder name and the file name both come from the current time. Two loggers built
        // within the same formatted timestamp get the same path, and the later one deletes the
        // earlier one's file.
        val day = DateFormatter.format(System.currentTimeMillis(), TimeFormat.YYYY_MM_DD)
        val fileName = "$time.log"
        val file = File(AppHolder.context.getExternalFilesDir("CallLog"), day)
        if (!file.exists()){
            file.mkdirs()
        }
        val logFile = File(file, fileName)
        if (logFile.exists()){
            logFile.delete()
        }
        logFile.createNewFile()

        return logFile
    }

    private fun currentTimestamp(): String {
        return DateFormatter.format(System.currentTimeMillis(), TimeFormat.yyyy_MM_dd_HH_mm_ss2)
    }
    fun logJson(json: String) {
        val log = "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\u2503 $json \n\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n"
        appendLog("通话长连接：$log")
    }

    fun logJoinInfo(appId: String?, token: String?, channel: String?, pushUrl: String?,localHost:String?,localPort:String?,remoteHost:String?,remotePort:String?) {
        // Null arguments appear as the text "null" in the box rather than being left out.
        val localIpPort = "┃ 本端：$localHost($localPort)"
        val remoteIpPort = "┃ 远端：$remoteHost($remotePort)"
        val log = "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n$localIpPort\n$remoteIpPort\n┃ appId：$appId\n┃ token：$token\n┃ channel：$channel\n┃ pushUrl：$pushUrl\n\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n"
        appendLog(log)
    }

    fun logConnectionState(state: Int, reason: Int) {
        val stateText = when(state) {
            1 -> "网络连接断开"
            2 -> "建立网络连接中"
            3 -> "网络已连接"
            4 -> "重新建立网络连接中"
            5 -> "网络连接失败"
            else -> "未知状态($state)"
        }
        // Codes with no branch, such as 15 to 18, fall through to the fallback text that embeds
        // the number. For example, reason 16 produces the fallback with "(16)".
        val reasonText = when(reason) {
            0 -> "建立网络连接中"
            1 -> "成功加入频道"
            2 -> "网络连接中断"
            3 -> "网络连接被服务器禁止。可能服务端踢人场景时会报这个错。"
            4 -> "加入频道失败"
            5 -> "离开频道"
            6 -> "不是有效的 APP ID。请更换有效的 APP ID 重新加入频道"
            7 -> "不是有效的频道名。请更换有效的频道名重新加入频道"
            8 -> "生成的 Token 无效。一般有以下原因： 在控制台上启用了 App Certificate，但加入频道未使用 Token。当启用了 App Certificate，必须使用 Token 在调用 joinChannel 加入频道时指定的 uid 与生成 Token 时传入的 uid 不一致"
            9 -> "当前使用的 Token 过期，不再有效，需要重新在你的服务端申请生成 Token"
            10 -> "此用户被服务器禁止。一般有以下原因： 用户已进入频道，再次调用加入频道的 API，例如 joinChannel。 用户在调用 startEchoTest 进行通话测试时尝试加入频道。等待通话测试结束后再加入频道即可。"
            11 -> "由于设置了代理服务器，SDK 尝试重连"
            12 -> "更新 Token 引起网络连接状态改变"
            13 -> "客户端 IP 地址变更，可能是由于网络类型，或网络运营商的 IP 或端口发生改变引起"
            14 -> "SDK 和服务器连接保活超时，进入自动重连状态"
            19 -> "使用相同的 UID 从不同的设备加入同一频道"
            20 -> "频道内主播人数已达上限"
            else -> "未知状态($reason)"
        }
        val log = "⭕：$stateText $reasonText"
        appendLog(log)

    }
    fun logHeartbeat(isAvailable: Boolean, errMsg: String?) {
        // A null errMsg is printed as "null" by the string template. The success branch ignores
        // errMsg.
        var log = if (isAvailable) "❤️心跳成功" else "\ud83d\udc94\u5fc3\u8df3\u5f02\u5e38\n\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\ud83d\udc94\n$errMsg"
        appendLog(log)
    }
    fun log(message: String) {
        appendLog(message)
    }

    /**
     * Replaces any earlier listener. Nothing in this class clears it.
     */
    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun logNetworkQuality(isLocalUser:Boolean,quality: Int) {
        // Codes 1-2, 3-4 and 5-6 share three levels, and 8 has its own text. Code 0, code 7 and
        // any other value get the unknown text.
        val qualityText = when(quality) {
            0 -> "⚪网络状态未知"
            1 -> "\uD83D\uDFE2网络流畅"
            2 -> "\uD83D\uDFE2网络流畅"
            3 -> "\uD83D\uDFE1网络不稳"
            4 -> "\uD83D\uDFE1网络不稳"
            5 -> "\uD83D\uDD34网络很差"
            6 -> "\uD83D\uDD34网络很差"
            8 -> "⚪网络检测中"
            else -> "⚪网络状态未知"
        }
        val user = if (isLocalUser) "本端" else "远端"
        val log = "\uD83D\uDCF6($user)：$qualityText"
        appendLog(log)
    }

    companion object {
        private val TAG = CallLogger::class.java.simpleName
        /**
         * Shared by all instances. Its one thread runs writes one at a time, in the order they are
         * submitted.
         */
        private val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
}
