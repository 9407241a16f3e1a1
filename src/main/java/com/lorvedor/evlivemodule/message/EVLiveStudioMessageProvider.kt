/*
 * Keeps one polling record per caller-supplied key and, for the single active key, repeatedly
 * requests live-room messages and fans the parsed parts out to EVLiveStudioMessageMonitor. A key
 * is registered with createMessageProvider and switched on with setActive; polling starts only
 * once that record has both an ip and a port. startLoop schedules a delayed request on the io
 * scheduler, copies lt/aid/cid/gid/hid from the response, then on the main thread parses it,
 * fetches history on the first pass, and reschedules itself using the server's interval. Every
 * read or write of the map and its records holds this instance's lock, through @Synchronized
 * methods or an explicit synchronized block.
 */
package com.lorvedor.evlivemodule.message

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageProviderInfo
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.message.CustomMessage
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.NumberUtils
import log.Logger
import util.MessageParser
import api.CommentApi
import com.google.gson.reflect.TypeToken
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
/**
 * 视频消息提供者
 * HashMap<any, 消息提供者信息实体>
 */
open class EVLiveStudioMessageProvider {

    companion object {
        private val TAG = EVLiveStudioMessageProvider::class.java.simpleName

        /**
         * Lazily built shared instance, created on first access from inside this class.
         */
        private val instance by lazy {
            EVLiveStudioMessageProvider()
        }
    }

    /**
     * Keyed by the caller's own object rather than the video id, so one caller owns one record;
     * each record carries its connection fields, cursor values, active flag and the disposable of
     * its pending poll.
     */
    private val messageProviderInfoMap = HashMap<Any, LiveStudioMessageProviderInfo>()

    /**
     * 获取历史消息
     */
    private fun fetchHistoryComments(firstLoop: Boolean, messageProviderInfo: LiveStudioMessageProviderInfo, vId: String, cId: String) {
        // 是否获取过 获取过就应该阻止 不应该再次获取
        if (!firstLoop) {
            // firstLoop is computed in startLoop from lt being "0" when that request was
            // scheduled, so later loops skip history unless lt falls back to "0".
            Logger.debug(TAG, "获取历史消息成功 已经获取过  mMessageProviderInfoMap2 = $messageProviderInfoMap")
            return
        }
        // Runs on the io scheduler and delivers on the main thread; failures are only logged, and
        // a null or empty comment list posts nothing.
        CommentApi.getComments(messageProviderInfo, vId, cId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Logger.debug(TAG, "获取历史消息异常")
                        },
                        onNext = {
                            it.data?.commentList?.let { commentList ->
                                if (commentList.isNotEmpty()) {
                                    Logger.info("getHistoryCommentList", "获取历史聊天记录：" + commentList.size + "条")
                                    EVLiveStudioMessageMonitor.instance.postEVLiveStudioHistoryComment(
                                            vId ?: "",
                                            commentList
                                    )
                                }
                            }
                        },
                        onComplete = { }
                )
    }

    /**
     * 检测初始化对象
     */
    @Synchronized
    private fun isInit(vid: Any): Boolean {
        Logger.debug(TAG, "isInit($vid)")
        // A missing key, or a placeholder record that setActive created with empty ip and port,
        // counts as not initialized.
        val messageProviderInfo = messageProviderInfoMap[vid] ?: return false
        return messageProviderInfo.ip.isNotEmpty() && messageProviderInfo.port.isNotEmpty()
    }

    /**
     * 解析消息
     * @param vId 视频id
     * @param message 消息内容
     */
    private fun parseMessage(vId: String, message: String) {
        // A null result or null data skips every branch below; each section is checked on its own,
        // so one message can trigger several posts in the order written.
        val messageInfo = JsonUtils.fromJson(
                message,
                LiveStudioMessageInfo::class.java
        )
        val data = messageInfo?.data
        Logger.debug(TAG, "parseMessage($vId, $data)")
        // 直播间直播间实时信息
        data?.liveStudioRealTimeInfo?.let {
            // Stream fields from sti are copied onto the real-time info before it is posted;
            // without sti it is posted exactly as parsed.
            data.sti?.let { streamInfo ->
                Logger.info("parseMessage", "收到直播间直播间实时信息")
                it.videoType = streamInfo.videoType
                it.liveActionStatus = streamInfo.liveActionStatus
                it.liveStatus = streamInfo.liveStatus
            }
            EVLiveStudioMessageMonitor.instance.postLiveStudioRealTimeInfo(vId, it)
        }
        // 直播间个人权限变更（场控、禁言）
        data?.selfPermissionUpdateInfo?.let {
            Logger.info("parseMessage", "收到直播间个人权限变更（场控、禁言）")
            EVLiveStudioMessageMonitor.instance.postLiveStudioSelfPermissionUpdateInfo(vId, it)
        }
        // 观众席列表
        data?.watchingUserList?.let {
            // Empty lists are dropped here and in the list branches below, so listeners only see
            // non-empty lists.
            if (it.isNotEmpty()) {
                Logger.info("parseMessage", "收到观众席列表")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioWatcherListInfo(vId, it)
            }
        }
        // 直播标题变更
        data?.liveTitle?.let {
            Logger.info("parseMessage", "收到直播标题变化")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioLiveTitleChanged(vId, it)
        }
        // 话题
        data?.topic?.let {
            Logger.info("parseMessage", "收到直播间话题")
            EVLiveStudioMessageMonitor.instance.postEVLiveStudioTopicInfo(vId, it)
        }
        // 进入直播间的用户列表
        data?.joinUserList?.let {
            if (it.isNotEmpty()) {
                Logger.info("parseMessage", "收到进入直播间的用户列表")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioUserJoinListInfo(vId, it)
            }
        }
        // 离开直播间的用户列表
        data?.leaveUserList?.let {
            if (it.isNotEmpty()) {
                Logger.info("parseMessage", "收到离开直播间的用户列表")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioUserLeaveListInfo(vId, it)
            }
        }
        // 评论
        data?.commentList?.let {
            if (it.isNotEmpty()) {
                Logger.info("parseMessage", "收到评论")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveComment(vId, it)
            }
        }

        // 礼物
        data?.giftList?.let {
            // 普通礼物
            val normalGiftList = ArrayList<LiveStudioGiftInfo>()
            // goodgifts 列表
            val goodGiftList = ArrayList<LiveStudioGiftInfo>()
            // Gifts are split by gcid: for example [A with null gcid, B with gcid set] sends A to
            // both the receive and animation posts, while B only reaches the animation post.
            it.forEach { gift ->
                if (gift.gcid.isNullOrEmpty()) {
                    // gcid 为空就是普通礼物
                    normalGiftList.add(gift)
                } else {
                    // gcid 不为空就是数字礼物（goodgifts 列表）
                    goodGiftList.add(gift)
                }
            }
            // =========================== 普通礼物 ===========================
            if (normalGiftList.isNotEmpty()) {
                Logger.info("parseMessage", "tester----收到礼物")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveGift(vId, normalGiftList)
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioGiftAnimation(vId, normalGiftList)
            }
            // =========================== 数字礼物动画 ===========================
            if (goodGiftList.isNotEmpty()) {
                Logger.info("parseMessage", "tester----收到礼物数字动画")
                // 数字礼物动画
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioGiftAnimation(vId, goodGiftList)
            }
        }

        // 红包
        data?.redEnvelopeList?.let {
            if (it.isNotEmpty()) {
                Logger.info("parseMessage", "收到红包\uD83E\uDDE7 size : ${it.size}")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioRedEnvelopeInfo(vId, it)
            }
        }

        // 用户禁言
        data?.shutUpUserList?.let {
            if (it.isNotEmpty()) {
                Logger.info("parseMessage", "收到用户禁言列表")
                EVLiveStudioMessageMonitor.instance.postEVLiveStudioShutUpListInfo(vId, it)
            }
        }

        // 透传appgate消息
        data?.customMessage?.let { messageList ->
            if (messageList.isNotEmpty()) {
                Logger.info("parseMessage", "透传appgate消息")
                // The deserialized customMessage list only serves as a gate; the raw custom JSON
                // is pulled again from the original message string and deserialized through a
                // TypeToken, which a generic ArrayList needs.
                MessageParser.getCustomMessageJson(message)?.let { mlJson ->
                    val type = object : TypeToken<ArrayList<CustomMessage>>() {}.type
                    val mlList: ArrayList<CustomMessage>? = JsonUtils.fromJson(mlJson, type)
                    mlList?.forEach { ml ->
                        // 商品
                        val goodsList = ArrayList<LiveStudioGiftInfo>()
                        // 商品消息
                        ml.commentGoods?.let { commentGoods ->
                            Logger.info("parseMessage", "ml = commentGoods = $commentGoods")
                            // Each custom message carrying commentGoods is posted as its own
                            // one-item gift list, separate from the normal gift branch.
                            goodsList.add(commentGoods)
                        }
                        // 抛送 商品消息
                        if (goodsList.isNotEmpty()) {
                            EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveGift(vId, goodsList)
                        }
                    }
                    Logger.info("parseMessage", "ml = $mlJson")
                    // The whole raw custom JSON is posted once after the goods loop, whether or
                    // not any goods were found.
                    EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveCustomMessage(vId, mlJson)
                }
            }
        }
    }

    /**
     * 移除消息
     */
    @Synchronized
    private fun removeHandlerMessage(vid: Any) {
        Logger.debug(TAG, "removeHandlerMessage($vid)")
        val messageProviderInfo = messageProviderInfoMap[vid]
        messageProviderInfo?.let {
            // Only the pending poll is cancelled; the record stays in the map with its cursor
            // values.
            if (it.disposable?.isDisposed == false) {
                it.disposable?.dispose()
            }
        }
    }

    /**
     * 创建视频消息管理器
     */
    @Synchronized
    fun createMessageProvider(any: Any, vid: String, ip: String, port: String): LiveStudioMessageProviderInfo {
        Logger.info(TAG, "createMessageProvider($any, $vid, $ip, $port)")
        // An existing record only gets its ip and port replaced and keeps its vid; a new one takes
        // all three values. Neither path starts polling.
        var messageProviderInfo = messageProviderInfoMap[any]
        if (messageProviderInfo == null) {
            messageProviderInfo = LiveStudioMessageProviderInfo(vid, ip, port)
            messageProviderInfoMap[any] = messageProviderInfo
        } else {
            val messageProviderInfoIP = messageProviderInfo.ip
            val messageProviderInfoPort = messageProviderInfo.port
            Logger.debug(TAG, "createMessageProvider($any, $vid, $ip, $port)" + "  messageProviderInfo.ip = $messageProviderInfoIP  messageProviderInfo.port = $messageProviderInfoPort")
            messageProviderInfo.ip = ip
            messageProviderInfo.port = port
        }
        return messageProviderInfo
    }

    /**
     * 释放消息管理器
     */
    @Synchronized
    fun releaseMessageProvider(any: Any) {
        val mMessageProviderInfoMapSize = messageProviderInfoMap.size
        Logger.info(TAG, "releaseMessageProvider($any)" + "  mMessageProviderInfoMap.size = $mMessageProviderInfoMapSize")
        // Unknown keys are ignored; the pending poll is disposed before removal so its callback
        // cannot reschedule.
        if (messageProviderInfoMap[any] != null) {
            removeHandlerMessage(any)
            messageProviderInfoMap.remove(any)

            val m2MessageProviderInfoMapSize = messageProviderInfoMap.size
            Logger.info(TAG, "releaseMessageProvider($any)" + "  2222 mMessageProviderInfoMap.size = $m2MessageProviderInfoMapSize")
        }
    }

    /**
     * 设置消息管理器的激活状态
     */
    @Synchronized
    fun setActive(any: Any, vid: String, isActive: Boolean) {
        val mPrintInfo = messageProviderInfoMap[any]
        Logger.info(TAG, "setActive($any, $isActive)   mMessageProviderInfoMap[$any] = $mPrintInfo")
        if (isActive) {
            // Activation is exclusive: every other record is flagged inactive, and its already
            // scheduled request still runs once before the next startLoop returns early.
            messageProviderInfoMap.entries.forEach {
                it.value.isActive = (it.key == any)
            }
            var messageProviderInfo = messageProviderInfoMap[any]
            if (messageProviderInfo == null) {
                // The lock is reentrant, so this nested synchronized call is allowed; the
                // placeholder has empty ip and port, so isInit below returns false.
                messageProviderInfo = createMessageProvider(any, vid, "", "")
            }
            messageProviderInfo.vid = vid
            messageProviderInfo.isActive = true
            // 是否初始化
            if (isInit(any)) {
                Logger.info(TAG, "已经初始化，开始轮询")
                startLoop(any)
            } else {
                Logger.info(TAG, "尚未初始化，等初始化完成以后开始轮询")
            }
        } else {
            Logger.info(TAG, "【$any】结束轮询")
            val messageProviderInfo = messageProviderInfoMap[any]
            messageProviderInfo?.isActive = false
            // Cancels the pending poll; the record is kept so a later setActive(true) resumes with
            // its saved cursor values.
            removeHandlerMessage(any)
        }
    }

    /**
     * 循环
     */
    @Synchronized
    protected fun startLoop(any: Any, delay: Long = 0) {
        Logger.debug(TAG, "startLoop($any, $delay)")
        val messageProviderInfo = messageProviderInfoMap[any] ?: return
        // Disposing first leaves at most one pending chain per key; otherwise repeated setActive
        // calls would stack parallel polls.
        removeHandlerMessage(any)
        if (!messageProviderInfo.isActive) {
            return
        }
        val firstLoop = "0" == messageProviderInfo.lt
        val lt = messageProviderInfo.lt
        val aid = messageProviderInfo.aid
        Logger.debug(TAG, "视频【$any】" + "delay = $delay  lt = $lt  aid = $aid")
        // Delay is in seconds. On error, including an exception from the request below, the loop
        // retries after 5 seconds. On success the next delay is the server's interval, "2" when
        // absent and 1 when NumberUtils cannot convert it; for example an interval of "3"
        // schedules the next request 3 seconds later.
        messageProviderInfo.disposable = Observable.just(messageProviderInfo)
                .delay(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map {
                    // Runs on the io scheduler with the record's current values; the returned
                    // string is both read for cursor values and passed whole to parseMessage.
                    CommentApi.getRequestKey(it)
                }.doOnNext {
                    // 解析消息
                    synchronized(this@EVLiveStudioMessageProvider) {
                        // Any value the parser cannot find becomes "0"; an lt of "0" makes the
                        // next loop a first loop again, so history is fetched again.
                        messageProviderInfo.lt = MessageParser.getLt(it) ?: "0"
                        messageProviderInfo.aid = MessageParser.getAid(it) ?: "0"
                        messageProviderInfo.cid = MessageParser.getCid(it) ?: "0"
                        messageProviderInfo.gid = MessageParser.getGid(it) ?: "0"
                        messageProviderInfo.hid = MessageParser.getHid(it) ?: "0"
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            val msg = it.message
                            Logger.debug(TAG, "视频【$any】解析出错：$msg")
                            // 如果失败 就延迟重新获取
                            startLoop(any, 5)
                        },
                        onNext = { message ->
                            // 解析消息
                            parseMessage(messageProviderInfo.vid, message)
                            val cid = MessageParser.getCid(message) ?: "0"
                            val interval = MessageParser.getInterval(message) ?: "2"
                            // 历史评论记录
                            fetchHistoryComments(firstLoop, messageProviderInfo, messageProviderInfo.vid, cid)
                            // 循环
                            startLoop(any, NumberUtils.toLongOrDefault(interval, 1))
                        },
                        onComplete = {
                        }
                )
    }
}
