/*
 * Keeps one process-wide real-time messaging connection built on a CentrifugeClient, and turns
 * published payloads into local database writes and monitor events. The expected order is init,
 * then connect with a channel list; the client's connect callback subscribes each stored channel,
 * and subscribe results move status to CONNECTED or ERROR. Each status change goes through
 * updateStatus, which also forwards it to EVIMMessageMonitor. When status falls to NONE or ERROR,
 * a main-thread heartbeat retries init and connect every 15 seconds. Incoming publishes are parsed
 * on an IO coroutine and routed by module to saveReceivedMessage and the monitor.
 */
package com.lorvedor.sdk.im

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.SocketReceiveEntity
import com.lorvedor.sdk.im.entity.MessageOpenRedEnvelopContent
import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.util.DataTransfer
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.lorvedor.sdk.im.util.UserSession
import com.garnetro.network.monitor.NetworkMonitorManager
import com.garnetro.network.monitor.enums.NetworkState
import com.garnetro.network.monitor.interfaces.NetworkMonitor
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import dao.ChatContentDao
import dao.ChatRoomDao
import dao.RedEnvelopeDao
import entity.ChatMessageCacheEntity
import entity.ChatRoomCacheEntity
import entity.RedEnvelopeCacheEntity
import zeus.CentrifugeClient
import zeus.ConnectEvent
import zeus.ConnectHandler
import zeus.DisconnectEvent
import zeus.DisconnectHandler
import zeus.ErrorEvent
import zeus.ErrorHandler
import zeus.MessageEvent
import zeus.MessageHandler
import zeus.PublishEvent
import zeus.PublishHandler
import zeus.SubscribeErrorEvent
import zeus.SubscribeErrorHandler
import zeus.SubscribeSuccessEvent
import zeus.SubscribeSuccessHandler
import zeus.Subscription
import zeus.Zeus

/**
 * im 即时通信模块，Socket 客户端
 */
class EVIMSocketClient private constructor() : ConnectHandler, DisconnectHandler, ErrorHandler, MessageHandler, PublishHandler, SubscribeSuccessHandler, SubscribeErrorHandler {
    companion object {
        private val TAG = EVIMSocketClient::class.java.simpleName

        /**
         * 单例
         */
        private val instanceLazy: Lazy<EVIMSocketClient> = lazy { EVIMSocketClient() }

        /**
         * The JVM name is changed because this property's default getter would be named
         * getInstance and clash with the explicit getInstance() function below; both return the
         * same lazily built object.
         */
        val instance: EVIMSocketClient
            @JvmName("instanceValue") get() = instanceLazy.value

        fun getInstance(): EVIMSocketClient = instance

        /**
         * 心跳重连
         */
        class HeartbeatHandler(socketClient: EVIMSocketClient) : Handler(Looper.getMainLooper()) {
            /**
             * Held weakly so a queued tick does not keep the client reachable; handleMessage
             * returns early once it has been collected.
             */
            private val socketClientRef = WeakReference(socketClient)
            /**
             * Each tick runs on the main looper. A tick does work only while status is NONE or
             * ERROR, so any other status ends the retry loop simply by not rescheduling.
             */
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val socketClient = socketClientRef.get() ?: return
                LogUtil.debug(TAG, "EVIMSocket 链接心跳 >> 链接状态[${socketClient.status}]")
                when (socketClient.status) {
                    IMSocketStatus.NONE, IMSocketStatus.ERROR -> {
                        // 重新初始化ImSocket
                        if (!socketClient.initialized) {
                            // A re-init happens only when an earlier init stored both values and
                            // that init failed, because initialized stays true after success.
                            if (!socketClient.token.isNullOrEmpty() && !socketClient.url.isNullOrEmpty()) {
                                LogUtil.debug(TAG, "EVIMSocket 链接心跳 >> 准备重新初始化...  it(***, ${socketClient.url})")
                                // The stored values are non-null here because the isNullOrEmpty
                                // checks just above passed, so the !! operators cannot throw.
                                socketClient.init(socketClient.token!!, socketClient.url!!)
                            }
                        }

                        // 重新连接
                        val channels = socketClient.channels
                        // An empty channel list means connect was never called, so there is
                        // nothing to reconnect.
                        if (channels.isNotEmpty()) {
                            LogUtil.debug(TAG, "EVIMSocket 链接心跳 >> 准备重连...  connect($channels)")
                            socketClient.connect(channels)
                        }

                        // 定时重连
                        socketClient.handler.removeMessages(0)
                        // The removeMessages call just above drops any other pending tick, such as
                        // one queued by onDisconnect or onNetWorkStateChange, so only this one
                        // stays queued. If connect has set CONNECTING and nothing has moved it
                        // back by the next tick, that tick does nothing and the loop ends.
                        sendEmptyMessageDelayed(0, 15 * 1000L)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Null before init and after release. Every call goes through ?. so it does nothing while
     * null.
     */
    private var centrifugeClient: CentrifugeClient? = null
    /**
     * Set by init before the client is built and read by the heartbeat to repeat init; it is never
     * cleared, release included.
     */
    private var token: String? = null

    // Socket 链接地址
    private var url: String? = null

    // 是否初始化
    private var initialized: Boolean = false

    /**
     * 心跳重连 Handler
     */
    private val handler = HeartbeatHandler(this)

    /**
     * 状态
     */
    var status: IMSocketStatus = IMSocketStatus.NONE
        /**
         * Only updateStatus writes this, so every change is also posted to the monitor.
         */
        private set

    fun getSocketStatus(): IMSocketStatus = status

    /**
     * Keyed by channel. Entries survive unsubscribe and disconnect, so subscribe reuses them.
     */
    private var subscriptions: HashMap<String, Subscription> = hashMapOf()
    /**
     * Holds the list from the last connect call. onConnect subscribes every entry, and the
     * heartbeat passes it back to connect.
     */
    private val channels: ArrayList<String> = arrayListOf()

    /**
     * The DAOs are fetched on first use, so the database is first touched when saveReceivedMessage
     * runs.
     */
    private val chatRoomDaoLazy: Lazy<ChatRoomDao> = lazy { IMDatabase.getDatabase().getSessionDao() }
    private val userChatContentDaoLazy: Lazy<ChatContentDao> = lazy { IMDatabase.getDatabase().getMessageDao() }
    private val redEnvelopeDaoLazy: Lazy<RedEnvelopeDao> = lazy { IMDatabase.getDatabase().getChatRoomDao() }

    /**
     * 15 s ping, read and write timeouts; the heartbeat retry period elsewhere in this class is
     * also 15 s.
     */
    private val centrifugeConfigLazy = lazy {
        Zeus.centrifugeDefaultConfig().apply {
            pingIntervalMilliseconds = 15 * 1000L
            readTimeoutMilliseconds = 15 * 1000L
            writeTimeoutMilliseconds = 15 * 1000L
        }
    }
    private val centrifugeConfig by centrifugeConfigLazy

    /**
     * 红包相关数据库
     */
    private val redEnvelopeDao by redEnvelopeDaoLazy

    /**
     * 聊天对象列表数据库
     */
    private val chatRoomDao by chatRoomDaoLazy

    /**
     * 聊天内容数据库
     */
    private val userChatContentDao by userChatContentDaoLazy

    fun unregisterNetworkMonitor() {
        LogUtil.debug(TAG, "unregisterNetworkMonitorManager()")
        // Undoes registerNetworkMonitor, so onNetWorkStateChange no longer schedules heartbeats.
        NetworkMonitorManager.getInstance().unregister(this)
    }

    /**
     * 取消订阅
     */
    fun unsubscribe(channel: String?): Boolean {
        LogUtil.debug(TAG, "unsubscribe($channel)")
        return try {
            // A channel with no stored subscription makes this a no-op that still returns true.
            // The map entry is kept, so a later subscribe reuses the same object.
            subscriptions[channel]?.unsubscribe()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 连接
     */
    fun connect(channels: List<String>) {
        LogUtil.debug(TAG, "Socket 正在准备连接 connect($channels)")
        // 先复制，传入的可能就是 this.channels
        val newChannels = ArrayList(channels)
        this.channels.clear()
        this.channels.addAll(newChannels)
        try {
            LogUtil.debug(TAG, "Socket 连接中...")
            // CONNECTING is set before the call. If init has not produced a client, nothing else
            // happens and status stays CONNECTING.
            updateStatus(IMSocketStatus.CONNECTING)
            centrifugeClient?.connect()
        } catch (e: Exception) {
            e.printStackTrace()
            // Only an exception thrown synchronously by connect lands here; later failures arrive
            // through onError or onDisconnect.
            updateStatus(IMSocketStatus.ERROR)
            LogUtil.debug(TAG, "Socket 连接异常")
        }
    }

    /**
     * The monitor always receives newStatus, even when the stored status is left unchanged. For
     * example, a failing connect while status is NONE posts CONNECTING and then ERROR to the
     * monitor and stores both, but an init failure at NONE posts ERROR while status stays NONE.
     */
    private fun updateStatus(newStatus: IMSocketStatus) {
        EVIMMessageMonitor.instance.postSocketStatus(newStatus)
        // 未连接时出现的异常不覆盖 NONE 状态
        if (status == IMSocketStatus.NONE && newStatus == IMSocketStatus.ERROR) return
        status = newStatus
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        LogUtil.debug(TAG, "Socket 正在准备断开连接")
        try {
            LogUtil.debug(TAG, "Socket 断开中...")
            // One exception here skips the remaining subscriptions and the client disconnect. This
            // method never changes status itself.
            subscriptions.forEach {
                it.value.unsubscribe()
            }
            centrifugeClient?.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug(TAG, "Socket 断开异常")
        }
    }

    /**
     * Runs after the client reports a connection; every channel saved by connect gets the default
     * handlers, which are this object.
     */
    override fun onConnect(client: CentrifugeClient?, event: ConnectEvent?) {
        LogUtil.debug(TAG, "Socket 连接成功，正在准备监听消息")
        // subscribe reuses Subscription objects already in the map, so a reconnect does not
        // create a second one per channel.
        channels.forEach {
            subscribe(it)
        }
    }

    override fun onDisconnect(client: CentrifugeClient?, event: DisconnectEvent?) {
        LogUtil.debug(TAG, "Socket 连接已断开! >>> onDisconnect($client, $event)")
        // Dropping to NONE makes the heartbeat and onNetWorkStateChange treat the client as
        // needing reconnection.
        updateStatus(IMSocketStatus.NONE)
        // This does not clear ticks already queued; the first tick to run removes the others.
        handler.sendEmptyMessageDelayed(0, 15 * 1000L)
    }

    override fun onError(client: CentrifugeClient?, event: ErrorEvent?) {
        LogUtil.debug(TAG, "Socket 连接出现异常! >>> onError($client, $event)")
        // Connection errors store ERROR, unless status is NONE, which then stays NONE; the
        // heartbeat retries in both cases, but only once a tick has been scheduled.
        updateStatus(IMSocketStatus.ERROR)
    }

    override fun onMessage(client: CentrifugeClient?, event: MessageEvent?) {
        // Client-level messages are only logged; channel data arrives through onPublish.
        LogUtil.debug(TAG, "onMessage($client, $event)")
    }

    override fun onPublish(subscription: Subscription?, event: PublishEvent?) {
        // Work runs on an IO thread in GlobalScope, so monitor posts and DAO calls below happen
        // off the main thread and are not tied to any lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            // event.data is treated as UTF-8 bytes; with a null event or data this is null and is
            // still passed on below.
            val rawJson = event?.data?.toString(Charsets.UTF_8) // 原始 JSON 字符串
            LogUtil.info(TAG, "--------------------------------------------  ${Looper.getMainLooper() == Looper.myLooper()}")
            LogUtil.info(TAG, "| Socket 收到消息 >>> onPublish($subscription, $event)")

            LogUtil.info(TAG, "--------------------------------------------")
            LogUtil.info(TAG, "| $rawJson")
            LogUtil.info(TAG, "--------------------------------------------")
            try {
                rawJson.let { s ->
                    val socketReceiveEntity = JsonUtils.fromJson(s, SocketReceiveEntity::class.java)
                    // A payload that parses to null skips every branch, so nothing is saved or
                    // posted.
                    socketReceiveEntity?.run {
                        // module picks the handling. Only privateletter writes to the database;
                        // the call and sysMessage branches post each non-null part on its own, and
                        // broadcast or any unlisted module is reported as unknown.
                        when (module) {
                            "privateletter" -> {
                                // 处理聊天消息
                                // 处理消息存入数据库和存入通知列表的逻辑
                                val dbChatListItemEntity = saveReceivedMessage(this)

                                // 转换为消息实体
                                val evkChatMessageEntity = DataTransfer.toMessageEntity(dbChatListItemEntity)

                                // The message is already saved before this check, so types 1 and 3
                                // are stored yet reported as unknown, and any other type is stored
                                // and posted nowhere. Only type "2" reaches postEVChatMessage.
                                when (privateLetterMessage?.getMessageType()) {
                                    "1" -> {
                                        logAndPostUnknownChatMessageType(rawJson)
                                    }
                                    "2" -> {
                                        // 单聊
                                        LogUtil.info(TAG, "Socket 收到个人消息")
                                        // 通知给消息接收者
                                        EVIMMessageMonitor.instance.postEVChatMessage(evkChatMessageEntity)
                                    }
                                    "3" -> {
                                        logAndPostUnknownChatMessageType(rawJson)
                                    }
                                    else -> Unit
                                }
                            }
                            "call" -> {
                                // 处理通话消息
                                this.callInfo?.run {
                                    // callInfo, giftInfo and imInfo are checked on their own, so
                                    // one payload can trigger several posts.
                                    EVIMMessageMonitor.instance.postEVCallMessage(this)
                                }
                                this.giftInfo?.run {
                                    // 礼物信息
                                    EVIMMessageMonitor.instance.postEVCallGiftMessage(this)
                                }
                                this.imInfo?.let {
                                    LogUtil.info(TAG, "imInfo = $it")
                                }
                            }
                            "sysMessage" -> {
                                // 处理系统消息
                                this.redPacketInfo?.run {
                                    // 任务红包奖励通知
                                    EVIMMessageMonitor.instance.postEVTaskRewardMessage(this)
                                }
                                // Unlike the other branches, the runway notice posts the whole raw
                                // JSON string rather than the parsed runwayInfo.
                                this.runwayInfo?.run {
                                    // 跑道公告
                                    EVIMMessageMonitor.instance.postEVRunwayMessage(rawJson)
                                }
                            }
                            "broadcast" -> {
                                // 处理广播消息
                                logAndPostUnknownChatMessageType(rawJson)
                            }
                            else -> {
                                // 未知
                                logAndPostUnknownChatMessageType(rawJson)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including a DAO exception inside saveReceivedMessage, falls back to
                // posting the raw JSON as an unknown type.
                logAndPostUnknownChatMessageType(rawJson)
            }
        }
    }

    /**
     * Both logs and forwards the payload, so a caller of the monitor can still see content this
     * class does not handle.
     */
    private fun logAndPostUnknownChatMessageType(message: String?) {
        LogUtil.info(TAG, "未知消息类型 postUnknownChatMessageType($message)")
        EVIMMessageMonitor.instance.postUnknownChatMessageType(message)
    }

    /**
     * Builds one chat-content row from a privateletter payload, applies side effects for opened
     * red envelopes and gifts, then inserts the row and returns it with the row id from the
     * insert. It runs on the IO coroutine from onPublish, and it throws on DAO failure.
     */
    private fun saveReceivedMessage(socketReceiveEntity: SocketReceiveEntity): ChatMessageCacheEntity {
        val privateLetterMessage = socketReceiveEntity.privateLetterMessage
        // With no stored user id the owner is an empty string, which then becomes part of every
        // lookup key below.
        val myImUserId = UserSession.getImUserId() ?: ""
        val dbChatListItemEntity = ChatMessageCacheEntity()

        // Picks the other party. With my id "A": imUser "B", toImUser "A" gives "B"; imUser "A",
        // toImUser "B" gives "B"; an empty toImUser falls back to imUser.
        val toImUser = if (privateLetterMessage?.getToImUser().isNullOrEmpty()) {
            privateLetterMessage?.getImUser() ?: ""
        } else {
            if (myImUserId == privateLetterMessage?.getToImUser())
                privateLetterMessage?.getImUser() ?: ""
            else privateLetterMessage?.getToImUser() ?: ""
        }

        //对方用户id:
        val fromImUser = privateLetterMessage?.getImUser() ?: ""
        // Missing fields become empty strings, so the row is always filled even when
        // privateLetterMessage is null.
        val messageId = privateLetterMessage?.getMessageId() ?: ""
        val messageType = privateLetterMessage?.getMessageType() ?: ""
        val messageContentType = privateLetterMessage?.getMessageContentType() ?: ""
        val messageContent = privateLetterMessage?.getMessageContent() ?: ""
        val messageTime = privateLetterMessage?.getMessageTime() ?: ""
        JsonUtils.toJson(socketReceiveEntity)
        dbChatListItemEntity.run {
            setOwnerImId(myImUserId)
            setRemoteImId(toImUser)
            setFromImUser(fromImUser)
            setMessageId(messageId)
            setMessageType(messageType)
            setMessageContentType(messageContentType)
            setMessageContent(messageContent)
            setMessageTime(messageTime)
        }

        // 判断是否是打开红包
        if (privateLetterMessage?.getMessageContentType() == com.lorvedor.sdk.im.annotation.MessageType.OPEN_RED_ENVELOPE.type) {
            // An open-envelope notice is stored as sent by the current user and with messageId
            // "0"; the real envelope id comes from the parsed content.
            dbChatListItemEntity.run {
                // 此时构造，没有消息id。0 表示是打开红包的消息
                setFromImUser(UserSession.getImUserId() ?: "")
                val openRedEnvelope = JsonUtils.fromJson(privateLetterMessage?.getMessageContent(), MessageOpenRedEnvelopContent::class.java)
                setMessageId("0")

                // Only the first cached envelope with that id is marked opened; if none is found,
                // nothing is updated.
                val redEnvelopeList = redEnvelopeDao.findByMessageId(openRedEnvelope?.getMessageId() ?: "")
                val redEnvelope: RedEnvelopeCacheEntity? = redEnvelopeList?.firstOrNull()
                redEnvelope?.setOpened(true)
                redEnvelope?.let { redEnvelopeDao.update(it) }

                // The original envelope chat message is found by owner and envelope id, its JSON
                // content is parsed, marked opened and written back as JSON.
                val fetchMessages = userChatContentDao.findMessage(UserSession.getImUserId() ?: "", openRedEnvelope?.getMessageId() ?: "")
                val redEnvelopeMessage = JsonUtils.fromJson(fetchMessages?.firstOrNull()?.getMessageContent(), MessageRedEnvelopeContent::class.java)
                redEnvelopeMessage?.setOpened(true)
                fetchMessages?.firstOrNull()?.let { message ->
                    redEnvelopeMessage?.let { JsonUtils.toJson(it) }?.let { json -> message.setMessageContent(json) }
                    // The update runs whenever a message is found, even if its content failed to
                    // parse and was left unchanged.
                    userChatContentDao.update(message)
                }
            }
        } else if (privateLetterMessage?.getMessageContentType() == com.lorvedor.sdk.im.annotation.MessageType.GIFT.type) {
            // 赠送礼物
            val records = chatRoomDao.getByOwnerAndSession(myImUserId, toImUser)
            // A gift from a peer with no existing chat room creates one with this message as the
            // last message; existing rooms are not changed here.
            if (records.firstOrNull() == null) {
                // 空表示之前没有聊天过，需要插入到聊天对象列表
                val evimSessionEntity = ChatRoomCacheEntity()
                evimSessionEntity.setLastMessageId(messageId)
                evimSessionEntity.setFromImUser(fromImUser)
                evimSessionEntity.setLastMessageType(messageType)
                evimSessionEntity.setLastMessageContentType(messageContentType)
                evimSessionEntity.setLastMessageContent(messageContent)
                evimSessionEntity.setLastMessageTime(messageTime)
                evimSessionEntity.setOwnerImId(UserSession.getImUserId() ?: "")
                evimSessionEntity.setRemoteImId(toImUser)
                chatRoomDao.insert(evimSessionEntity)
            }
        }

        // 查询数据库里是否已有这条消息
        val findMessage = userChatContentDao.findMessageById(dbChatListItemEntity.getOwnerImId(), dbChatListItemEntity.getRemoteImId(), dbChatListItemEntity.getMessageId())
        // A stored match with the same owner, remote and message id lends its row id. Messages
        // with id "0" are excluded because every open-envelope notice shares that id and would
        // match an earlier one.
        if (!findMessage.isNullOrEmpty() && "0" != dbChatListItemEntity.getMessageId()) {
            //是更新
            dbChatListItemEntity.setRowId(findMessage.first().getRowId())
            LogUtil.info("EVIMChatManager", "数据库里有这条数据【更新】rowId = ${findMessage.first().getRowId()}" + "  messageId = ${findMessage.first().getMessageId()} ")
        } else {
            //是插入
            LogUtil.info("EVIMChatManager", "数据库里没有这条数据【插入】 dbChatListItemEntity.messageContent = ${dbChatListItemEntity.getMessageContent()}")
        }

        // 消息内容存入数据库
        val result = userChatContentDao.insert(dbChatListItemEntity)
        // The value returned by insert replaces the row id, so the caller gets the id reported by
        // the DAO.
        dbChatListItemEntity.setRowId(result)
        LogUtil.info("EVIMChatManager", "将收到的消息【$socketReceiveEntity】存入数据库，存入数据的 rowId：$result")
        LogUtil.info(TAG, "将收到的消息【$socketReceiveEntity】存入数据库，存入数据的 rowId：$result")
        return dbChatListItemEntity
    }

    fun registerNetworkMonitor() {
        LogUtil.debug(TAG, "registerNetworkMonitorManager()")
        // 注册网络状态监听
        NetworkMonitorManager.getInstance().register(this)
    }

    /**
     * Subscribes one channel, reusing a stored Subscription when one exists. A null callback means
     * this object handles that event; with callbacks given, success and error no longer change
     * status.
     */
    fun subscribe(
            channel: String?,
            onSubscribed: ((isSuccess: Boolean) -> Unit)? = null,
            onPublished: ((subscription: Subscription?, event: PublishEvent?) -> Unit)? = null
    ): Boolean {
        LogUtil.debug(TAG, "subscribe($channel)")
        // A null or empty channel returns false without touching the client or calling either
        // callback.
        return if (channel.isNullOrEmpty()) {
            // 非法参数
            false
        } else {
            try {
                var subscription: Subscription? = null

                // 已有订阅则复用
                when {
                    subscriptions.containsKey(channel) -> {
                        LogUtil.debug(TAG, "subscribe  ----  1")
                        subscription = subscriptions[channel]
                    }
                    else -> {
                        LogUtil.debug(TAG, "subscribe  ----  2")
                        // With no client this is null and not stored, so every later ?. step is
                        // skipped and the method still returns true.
                        subscription = centrifugeClient?.newSubscription(channel)
                        subscription?.let {
                            subscriptions[channel] = it
                        }
                    }
                }

                // 订阅回调处理
                when {
                    // A null onPublished sends publishes to onPublish above, which is where
                    // database saving happens; a custom callback replaces that handling.
                    onPublished == null -> subscription?.onPublish(this)
                    else -> subscription?.onPublish { publishedSubscription, event ->
                        onPublished(publishedSubscription, event)
                    }
                }

                // 订阅回调处理
                when {
                    onSubscribed == null -> {
                        // Registering this object here means subscribe success sets CONNECTED and
                        // subscribe errors set ERROR.
                        subscription?.onSubscribeSuccess(this)
                        subscription?.onSubscribeError(this)
                    }
                    else -> {
                        subscription?.onSubscribeSuccess { _, _ ->
                            // 订阅成功
                            onSubscribed(true)
                        }

                        subscription?.onSubscribeError { _, _ ->
                            // 订阅异常
                            onSubscribed(false)
                        }
                    }
                }
                // The true below only means nothing threw; the subscribe result is reported later
                // through the registered handlers.
                subscription?.subscribe()

                // 消息订阅成功
                true
            } catch (e: Exception) {
                e.printStackTrace()
                // A synchronous failure is reported to the caller's callback as false, as well as
                // through the return value.
                onSubscribed?.invoke(false)
                // 消息订阅失败
                false
            }
        }
    }

    fun release() {
        LogUtil.debug(TAG, "release()")
        // RELEASE is set before closing; the heartbeat and onNetWorkStateChange act only on NONE
        // or ERROR, so they stay idle while this status holds.
        updateStatus(IMSocketStatus.RELEASE)
        try {
            centrifugeClient?.close()
            // Later subscriptions are built fresh from whatever client the next init creates.
            subscriptions.clear()
            // Later calls that use ?. on the client do nothing until init builds a new one.
            centrifugeClient = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @NetworkMonitor
    fun onNetWorkStateChange(networkState: NetworkState) {
        LogUtil.info(TAG, "onNetWorkStateChange($networkState)")
        when (networkState) {
            NetworkState.WIFI, NetworkState.CELLULAR -> {
                when {
                    // 网络状态正常的情况下才执行这个操作
                    status == IMSocketStatus.NONE || status == IMSocketStatus.ERROR -> {
                        // Repeated network events can queue several ticks, and the first tick to
                        // run removes the rest.
                        handler.sendEmptyMessageDelayed(0, 15 * 1000L)
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    override fun onSubscribeError(subscription: Subscription?, event: SubscribeErrorEvent?) {
        LogUtil.debug(TAG, "Socket [${subscription?.channel()}] 消息订阅异常! >>> onSubscribeError($subscription, $event)")
        // Reached only for subscriptions made without an onSubscribed callback, onConnect's
        // included.
        updateStatus(IMSocketStatus.ERROR)
    }

    override fun onSubscribeSuccess(subscription: Subscription?, event: SubscribeSuccessEvent?) {
        LogUtil.debug(TAG, "Socket [${subscription?.channel()}] 消息订阅成功! >>> onSubscribeSuccess($subscription, $event)")
        // CONNECTED is set only here, so the first successful default-handler subscription marks
        // the socket connected.
        updateStatus(IMSocketStatus.CONNECTED)
    }

    /**
     * Builds a new client from the stored config and registers this object for connect,
     * disconnect, error and message events. It must run before connect, since connect and
     * subscribe go through the client with ?..
     */
    fun init(token: String, url: String) {
        // Stored before the attempt, so the heartbeat can call init again after a failure.
        this.token = token
        this.url = url
        // 初始化操作
        LogUtil.debug(TAG, "Socket 准备初始化 init(***, ${this.url})")
        try {
            // The config is built once and reused by every init call.
            centrifugeClient = Zeus.centrifugeNew(url, centrifugeConfig)
            centrifugeClient?.onConnect(this)
            centrifugeClient?.onDisconnect(this)
            centrifugeClient?.onError(this)
            centrifugeClient?.onMessage(this)
            centrifugeClient?.setToken(token)
            centrifugeClient?.setHeader("", "")
            // Set only after every setup call succeeded, which is what stops the heartbeat from
            // repeating init.
            initialized = true
        } catch (e: Exception) {
            e.printStackTrace()
            // If status is NONE, it stays NONE here while the monitor still receives ERROR; the
            // heartbeat then retries init when it runs, because initialized is false.
            updateStatus(IMSocketStatus.ERROR)
            LogUtil.debug(TAG, "Socket 初始化异常 init(***, $url)")
            initialized = false
        }
    }
}
