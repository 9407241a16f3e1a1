/*
 * Sends, resends, pages and deletes one-to-one chat messages, and keeps the local Room cache, the
 * MMKV last-read store and the status monitor in step with the IM server. Each public method
 * starts its own RxJava chain. The database and network steps run on background schedulers.
 * Results come back to the main thread through a callback or through EVIMMessageMonitor. A send
 * first stores a pending row and posts SENDING. After the server replies, the pending row is
 * deleted and stored again with the server's message id. The failure code then decides whether the
 * row is removed or kept as a local-only message.
 */
package com.lorvedor.sdk.im

import android.net.Uri
import callback.CacheListCallback
import callback.ChatRoomCallback
import callback.MessageLoadCallback
import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.entity.MessageImageContent
import com.lorvedor.sdk.im.entity.MessageRedEnvelopeContent
import com.lorvedor.sdk.im.entity.MessageShareDiscoverContent
import com.lorvedor.sdk.im.entity.MessageWebLinkContent
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.net.repository.IMRepository
import com.lorvedor.sdk.im.net.response.SendMessageEntity
import com.lorvedor.sdk.im.room.repository.MessageRepository
import com.lorvedor.sdk.im.util.DataTransfer
import com.lorvedor.sdk.im.util.ImMessageUtils
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.lorvedor.sdk.im.util.UserSession
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.tencent.mmkv.MMKV
import dao.ChatContentDao
import dao.RedEnvelopeDao
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository
import com.lorvedor.sdk.im.room.repository.RedEnvelopeRepository
import entity.ChatMessageCacheEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * ChatManager
 */
class EVIMChatManager private constructor() {

  /**
   * Opened lazily, so the database is first touched by whichever method first reads or writes
   * messages.
   */
  private val messageDao: ChatContentDao by lazy { IMDatabase.getDatabase().getMessageDao() }
  /**
   * Used only by openRedPack, to find the stored envelope for a message and flag it as opened.
   */
  private val mRedEnvelopeDao: RedEnvelopeDao by lazy { IMDatabase.getDatabase().getChatRoomDao() }
  /**
   * Holds one last-read message id per owner and peer, under keys built as "<ownerImId>_<imId>" by
   * saveLastMessageId and getLastMessageId.
   */
  private val lastMarkReadStore = MMKV.mmkvWithID("LastMarkReadMessageId")

  companion object {

    private val TAG = EVIMChatManager::class.java.simpleName
    // The getter is renamed so that the property's JVM getter does not clash with the explicit
    // getInstance() below; both return the same lazily built singleton.
    @get:JvmName("instanceValue")
    val instance: EVIMChatManager by lazy { EVIMChatManager() }

    fun getInstance(): EVIMChatManager = instance
  }

  /** 发送文字消息 */
  fun sendTextMessage(senderImId: String?, remoteImId: String, message: String) {
    LogUtil.info(TAG, "发送文字消息 >>> sendTextMessage($remoteImId, $message)")
    sendMessage(senderImId, remoteImId, MessageType.TEXT, message)
  }

  /** 发送打招呼消息 */
  fun sendHiMessage(senderImId: String?, remoteImId: String, message: String) {
    LogUtil.info(TAG, "发送打招呼消息 >>> sendHiMessage($remoteImId, $message)")
    // Same path as a text message; the only difference is isNeedSave = false on the stored entity.
    sendMessage(senderImId, remoteImId, MessageType.TEXT, message, false)
  }

  /** 发送图片消息 */
  fun sendImage(
    senderImId: String?,
    remoteImId: String,
    fileName: String,
    imagePath: String,
    size: Int,
    mimeType: String,
  ) {
    LogUtil.info(
        TAG,
        "发送图片消息 >>> sendImage($remoteImId, $fileName, $imagePath, $size, $mimeType)",
    )
    // The url field carries imagePath exactly as given, without encoding, unlike the web-link and
    // share senders.
    val messageImageContent = MessageImageContent()
    messageImageContent.fileName = fileName
    messageImageContent.size = size
    messageImageContent.mimeType = mimeType
    messageImageContent.url = imagePath
    sendMessage(
        senderImId,
        remoteImId,
        MessageType.IMAGE,
        JsonUtils.toJson(messageImageContent),
    )
  }

  /** 发送网页链接消息 */
  fun sendWebLinkMessage(
    senderImId: String?,
    remoteImId: String,
    title: String,
    desc: String,
    url: String,
    icon: String,
    type: String,
    action: String,
  ) {
    LogUtil.info(
        TAG,
        "发送WebLink消息 >>> sendWebLinkMessage($senderImId, $remoteImId, $title, $desc, $url, " +
            "$icon)",
    )
    val messageWebLinkContent = MessageWebLinkContent()
    messageWebLinkContent.type = type
    messageWebLinkContent.action = action
    messageWebLinkContent.title = title
    messageWebLinkContent.desc = desc
    // Only url and icon are percent-encoded with Uri.encode; title, desc, type and action are
    // stored raw, so readers must decode these two fields alone.
    messageWebLinkContent.url = Uri.encode(url)
    messageWebLinkContent.icon = Uri.encode(icon)
    sendMessage(
        senderImId,
        remoteImId,
        MessageType.WEB,
        JsonUtils.toJson(messageWebLinkContent),
    )
  }

  /** 发送分享动态消息 */
  fun sendDiscoverShareMessage(
    senderImId: String?,
    remoteImId: String,
    tid: String,
    trendUrl: String,
    content: String,
    type: String,
  ) {
    LogUtil.info(
        TAG,
        "发送WebLink消息 >>> sendWebLinkMessage($senderImId, $remoteImId, $tid, $trendUrl, " +
            "$content, $type)",
    )
    val shareDiscoverContent = MessageShareDiscoverContent()
    shareDiscoverContent.tid = tid
    // Only trendUrl is percent-encoded; tid, content and type go into the JSON unchanged.
    shareDiscoverContent.trendUrl = Uri.encode(trendUrl)
    shareDiscoverContent.content = content
    shareDiscoverContent.type = type
    sendMessage(
        senderImId,
        remoteImId,
        MessageType.DISCOVER,
        JsonUtils.toJson(shareDiscoverContent),
    )
  }

  /** 发送红包消息 */
  fun sendRedEnvelope(
    senderImId: String?,
    remoteImId: String,
    redEnvelopeId: String,
    title: String,
    amount: String,
  ) {
    LogUtil.info(
        TAG,
        "发送红包消息 >>> sendRedEnvelope($remoteImId, $redEnvelopeId, $title, $amount)",
    )
    val messageRedEnvelopeContent = MessageRedEnvelopeContent()
    messageRedEnvelopeContent.title = title
    // Every envelope sent here gets type 1. The price is whatever ImMessageUtils.parseNumber makes
    // of the amount string.
    messageRedEnvelopeContent.type = 1
    messageRedEnvelopeContent.price = ImMessageUtils.parseNumber(amount)
    messageRedEnvelopeContent.redEnvelopeId = redEnvelopeId
    sendMessage(
        senderImId,
        remoteImId,
        MessageType.RED_ENVELOPE,
        JsonUtils.toJson(messageRedEnvelopeContent),
    )
  }

  /** 发送新消息*/
  private fun sendMessage(
    senderImId: String?,
    remoteImId: String,
    messageType: MessageType,
    content: String,
    isNeedSave: Boolean = true,
  ) {
    LogUtil.info(TAG, "发送消息 >>> sendMessage($remoteImId, $messageType, $content)")

    // getOwnerImId() runs synchronously here, so a missing owner throws to the caller before any
    // Rx work starts. The sender and the owner are both the current owner.
    val dbUserChatContentEntity = ChatMessageCacheEntity()
    dbUserChatContentEntity.fromImUser = getOwnerImId()
    dbUserChatContentEntity.remoteImId = remoteImId
    dbUserChatContentEntity.ownerImId = getOwnerImId()
    // Every message sent through this path is stored with messageType "2" (单聊).
    dbUserChatContentEntity.messageType = "2"
    dbUserChatContentEntity.messageContentType = messageType.type
    dbUserChatContentEntity.messageContent = content
    dbUserChatContentEntity.isNeedSave = isNeedSave

    // This is a var because the first doOnNext replaces it with the converted entity. The same
    // extra object goes with every status post for this send, so its progress moves from 0 to 100
    // and it gathers any fail details.
    var evIMMessageEntity = EVIMMessageEntity()
    val extra = EVIMSendMessageExtraInfo()
    extra.progress = 0

    // Order matters: convert to the UI entity, insert the pending row to get a rowId, post
    // SENDING, call the server, then replace the pending row. The later delete needs the rowId
    // from the first insert.
    Observable.just(dbUserChatContentEntity)
      .subscribeOn(Schedulers.io())
      .doOnNext {
        // 转成界面相关的Entity
        evIMMessageEntity = DataTransfer.toMessageEntity(dbUserChatContentEntity)
      }
      .doOnNext {
        // 先插入发送中的本地消息
        dbUserChatContentEntity.rowId = MessageRepository.insertMessage(dbUserChatContentEntity)
        // The rowId is copied so that the UI entity and the cached row name the same database row
        // in later status posts and deletions.
        evIMMessageEntity.rowId = dbUserChatContentEntity.rowId
      }
      .subscribeOn(AndroidSchedulers.mainThread())
      .doOnNext {
        EVIMMessageMonitor.instance
          .postSendMessageStatus(
            evIMMessageEntity,
            SendMessageStatus.SENDING,
            extra,
          )
      }
      .subscribeOn(Schedulers.io())
      .flatMap {
        IMRepository.sendMessage(senderImId, dbUserChatContentEntity)
      }
      .doOnNext { messageEntity -> // 插入消息到数据库
        messageDao.deleteChatMessage(getOwnerImId(), remoteImId, dbUserChatContentEntity.rowId)
        messageEntity?.messageId?.let { messageId ->
          evIMMessageEntity.messageId = messageId
          dbUserChatContentEntity.messageId = messageId
        }
        LogUtil.info(
          TAG,
          "发送消息成功！ " + messageEntity?.messageId + " dbUserChatContentEntity.rowId = " + dbUserChatContentEntity.rowId,
        )
        // The id returned here is only logged; dbUserChatContentEntity.rowId keeps the value from
        // the first insert.
        val dbRowId = MessageRepository.insertMessage(dbUserChatContentEntity)
        LogUtil.info(
          TAG,
          "发送消息成功！ " + messageEntity?.messageId + " rowId = " + dbRowId + " dataRowId =" +
              " ${evIMMessageEntity.rowId}  dbRowId = " + dbUserChatContentEntity.rowId,
        )
      }
      .observeOn(AndroidSchedulers.mainThread())// 主线程处理
      .subscribe(object : ResponseObserver<SendMessageEntity, Any>() {
        override fun onSuccess(t: SendMessageEntity) {
          // remoteImId is passed as sendUserImId, which sendMessageSuccess uses to look up privacy
          // tips.
          sendMessageSuccess(remoteImId, evIMMessageEntity, extra)
        }

        override fun onException(e: Throwable) {
          e.printStackTrace()
          // The failed send's row is left in the cache; only an ERROR status carrying the
          // throwable is posted.
          handleSendError(e, evIMMessageEntity, extra)
        }

        override fun onFail(response: FailResponse<Any>?) {
          // The pending or reinserted row is cleaned up according to the server's fail code.
          sendMessageFail(
            response,
            dbUserChatContentEntity,
            evIMMessageEntity,
            extra,
          )
        }
      })
  }

  /**
   * Maps the server fail code to a cleanup step. Codes 30060 and 30092 through 30096 delete the
   * local row, while 30090 and 30091 keep it as a local message whose id is "0". Both cleanups
   * post ERROR when they finish, and extra carries the code and message. Any other code, or a null
   * response, leaves the row as it is and posts nothing. For example, "30091" rewrites the row
   * with messageId "0" and then posts ERROR.
   */
  private fun sendMessageFail(
    response: FailResponse<Any>?,
    dbUserChatContentEntity: ChatMessageCacheEntity,
    dataUserChatEntity: EVIMMessageEntity,
    extra: EVIMSendMessageExtraInfo,
  ) {
    val code: String? = response?.code
    LogUtil.info(TAG, "发送消息失败！" + response?.message + " rowId = " + dataUserChatEntity.rowId)
    extra.failCode = response?.code
    extra.failMessage = response?.message
    when (code) {
      "30060" -> {
        // The callback ignores its Boolean, so ERROR is posted whether the deletion succeeded or
        // failed.
        deleteLocalMessage(dbUserChatContentEntity) {
          EVIMMessageMonitor.instance
            .postSendMessageStatus(
              dataUserChatEntity,
              SendMessageStatus.ERROR,
              extra,
            )
        }
      }
      "30090" -> {
        // The message stays visible in the cache, rewritten with messageId "0"; ERROR follows once
        // the rewrite ends.
        transitionLocalMessage(
          dbUserChatContentEntity,
          dataUserChatEntity,
        ) {
          EVIMMessageMonitor.instance
            .postSendMessageStatus(
              dataUserChatEntity,
              SendMessageStatus.ERROR,
              extra,
            )
        }
      }
      "30091" -> {
        transitionLocalMessage(
          dbUserChatContentEntity,
          dataUserChatEntity,
        ) {
          EVIMMessageMonitor.instance
            .postSendMessageStatus(
              dataUserChatEntity,
              SendMessageStatus.ERROR,
              extra,
            )
        }
      }
      "30092" -> {
        deleteLocalMessage(dbUserChatContentEntity) {
          EVIMMessageMonitor.instance
            .postSendMessageStatus(
              dataUserChatEntity,
              SendMessageStatus.ERROR,
              extra,
            )
        }
      }
      "30093" -> {
        deleteLocalMessage(dbUserChatContentEntity) {
          EVIMMessageMonitor.instance
            .postSendMessageStatus(
              dataUserChatEntity,
              SendMessageStatus.ERROR,
              extra,
            )
        }
      }
      "30094" -> {
        deleteLocalMessage(dbUserChatContentEntity) {
          EVIMMessageMonitor.instance
            .postSendMessageStatus(
              dataUserChatEntity,
              SendMessageStatus.ERROR,
              extra,
            )
        }
      }
      "30095" -> {
        deleteLocalMessage(dbUserChatContentEntity) {
          EVIMMessageMonitor.instance
            .postSendMessageStatus(
              dataUserChatEntity,
              SendMessageStatus.ERROR,
              extra,
            )
        }
      }
      "30096" -> {
        deleteLocalMessage(dbUserChatContentEntity) {
          EVIMMessageMonitor.instance
            .postSendMessageStatus(
              dataUserChatEntity,
              SendMessageStatus.ERROR,
              extra,
            )
        }
      }
    }
  }

  /**
   * Sets progress to 100 before any post. Nothing is posted when the message has gift content. An
   * empty or missing text posts SUCCESS at once. Non-empty text posts SUCCESS only from the
   * callback of getTodaySendLastPrivacyTips, so a text message's SUCCESS waits on that lookup.
   */
  private fun sendMessageSuccess(
    sendUserImId: String,
    dataUserChatEntity: EVIMMessageEntity,
    extra: EVIMSendMessageExtraInfo,
  ) {
    extra.progress = 100
    if (dataUserChatEntity.messageGiftContent == null) {
      if (dataUserChatEntity.messageTextContent.isNullOrEmpty()) {
        LogUtil.info("sendMessageSuccess", "111")
        EVIMMessageMonitor.instance
          .postSendMessageStatus(dataUserChatEntity, SendMessageStatus.SUCCESS, extra)
      } else {
        MessageRepository.getTodaySendLastPrivacyTips(sendUserImId) {
          EVIMMessageMonitor.instance
            .postSendMessageStatus(dataUserChatEntity, SendMessageStatus.SUCCESS, extra)
        }
      }
    }
  }

  /**
   * Shared by send and resend. The throwable is attached to extra so that listeners can read it
   * with the ERROR status.
   */
  private fun handleSendError(
    e: Throwable,
    dataUserChatEntity: EVIMMessageEntity,
    extra: EVIMSendMessageExtraInfo,
  ) {
    LogUtil.info(TAG, "发送消息异常！ rowId = " + dataUserChatEntity.rowId)
    extra.error = e
    EVIMMessageMonitor.instance.postSendMessageStatus(dataUserChatEntity, SendMessageStatus.ERROR, extra)
  }

  /** 重发消息 */
  fun resendMessage(
    senderImId: String?,
    remoteImId: String,
    evIMMessageEntity: EVIMMessageEntity,
  ) {
    // No pending row is inserted here. The rowId comes from the entity being resent, and the row
    // with that rowId is the one deleted once the server replies.
    val dbMessageEntity = DataTransfer.toDbMessage(evIMMessageEntity)
    dbMessageEntity.fromImUser = getOwnerImId()
    dbMessageEntity.remoteImId = remoteImId
    dbMessageEntity.isResend = true
    val extra = EVIMSendMessageExtraInfo()
    extra.progress = 0
    // SENDING is posted on the caller's thread before the request is built, so listeners see it
    // even if the chain later fails.
    EVIMMessageMonitor.instance
      .postSendMessageStatus(evIMMessageEntity, SendMessageStatus.SENDING, extra)
    LogUtil.info(TAG, "重新重新发送消息 >>> resendMessage($evIMMessageEntity)")

    IMRepository.sendMessage(senderImId, dbMessageEntity)
      .subscribeOn(Schedulers.io())
      .doOnNext { messageEntity -> // 插入消息到数据库
        messageDao.deleteChatMessage(getOwnerImId(), remoteImId, dbMessageEntity.rowId)
        messageEntity?.messageId?.let { messageId ->
          evIMMessageEntity.messageId = messageId
          dbMessageEntity.messageId = messageId
        }
        LogUtil.info(
          TAG,
          "重新发送消息成功！ " + messageEntity?.messageId + " dbMessageEntity.rowId = " + dbMessageEntity.rowId,
        )
        val dbRowId = MessageRepository.insertMessage(dbMessageEntity)
        LogUtil.info(
          TAG,
          "重新发送消息成功！ " + messageEntity?.messageId + " rowId = " + dbRowId + " dataRowId =" +
              " ${evIMMessageEntity.rowId}  dbRowId = " + dbMessageEntity.rowId,
        )
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : ResponseObserver<SendMessageEntity, Any>() {
        override fun onSuccess(t: SendMessageEntity) {
          sendMessageSuccess(
            remoteImId,
            evIMMessageEntity,
            extra,
          )
        }

        override fun onException(e: Throwable) {
          e.printStackTrace()
          handleSendError(e, evIMMessageEntity, extra)
        }

        override fun onFail(response: FailResponse<Any>?) {
          sendMessageFail(
            response,
            dbMessageEntity,
            evIMMessageEntity,
            extra,
          )
        }
      })
  }

  /**
   * 删除本地消息
   *
   * @param dnMessageEntity
   */
  private fun deleteLocalMessage(
    dnMessageEntity: ChatMessageCacheEntity,
    function: (Boolean) -> Unit,
  ) {
    // The single empty-string item only drives one deletion on an io thread. The callback gets
    // true from onComplete after a successful delete, or false from onError.
    Observable.just("")
      .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
      .doOnNext {
        messageDao.deleteChatMessage(
          getOwnerImId(),
          dnMessageEntity.remoteImId,
          dnMessageEntity.rowId,
        )
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { function(false) },
        onComplete = { function(true) },
        onNext = {},
      )
  }

  /**
   * 转成本地消息
   *
   * @param dnMessageEntity
   * @param evIMMessageEntity
   */
  private fun transitionLocalMessage(
    dnMessageEntity: ChatMessageCacheEntity,
    evIMMessageEntity: EVIMMessageEntity,
    function: (Boolean) -> Unit,
  ) {
    // Deletes the row and then inserts it again with messageId "0", setting "0" on both the cache
    // entity and the UI entity. The listener therefore sees the same "0" id that was stored.
    Observable.just("")
      .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
      .doOnNext {
        messageDao.deleteChatMessage(
          getOwnerImId(),
          dnMessageEntity.remoteImId,
          dnMessageEntity.rowId,
        )
        evIMMessageEntity.messageId = "0"
        dnMessageEntity.messageId = "0"
        LogUtil.info(
          TAG,
          "转出本地假消息！  dnMessageEntity.rowId = " + dnMessageEntity.rowId,
        )
        MessageRepository.insertMessage(dnMessageEntity)
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { function(false) },
        onComplete = { function(true) },
        onNext = {},
      )
  }

  /**
   * A plain Exception is thrown when the session has no owner. Inside an Rx step it becomes the
   * chain's error, so it ends in onError or onException rather than crashing the caller.
   */
  private fun getOwnerImId(): String = UserSession.getOwnerImId()
    ?: throw Exception("未设置 ownerImId")

  /**
   * onStart is called synchronously. The cached rooms are then read and converted off the main
   * thread and delivered once through onSuccess, followed by onComplete.
   */
  fun getChatRoomListFromCache(listener: CacheListCallback) {
    listener.onStart()
    Observable.just("")
      .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
      .map {
        ChatRoomRepository.getChatRooms()
      }.map {
        //转换类型
        DataTransfer.toChatRoomEntities(it)
      }
      .observeOn(AndroidSchedulers.mainThread()) //回到主线程，去进行view的更新
      .subscribeBy(
        onError = { listener.onError(it) },
        onComplete = { listener.onComplete() },
        onNext = { listener.onSuccess(it) },
      )
  }

  /**
   * The server list is requested first, but the rooms shown always come from the local cache read
   * afterwards. When the server response is not a success, the cached list is still built and then
   * dropped, and onFail gets the code and message instead of onSuccess.
   */
  fun refreshChatRoomList(
    topEVIMChatRoomEntity: EVIMChatRoomEntity?,
    listener: CacheListCallback,
  ) {
    LogUtil.info(
        "imtestddss44",
        "refreshChatRoomListrefreshChatRoomListrefreshChatRoomListrefreshChatRoomListrefreshChatRoomList",
    )
    var topRoomEntity = topEVIMChatRoomEntity
    listener.onStart()
    var isFail = false
    var failCode: String? = null
    var failMessage: String? = null
    IMRepository.getUserChatHistoryList()
      .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
      .doOnNext {
        // 记录接口失败信息
        if (!it.isSuccess) {
          isFail = true
          failCode = it.code
          failMessage = it.message
        }
      }
      .map { ChatRoomRepository.getChatRooms() }
      .map { DataTransfer.toChatRoomEntities(it) }
      .doOnNext { chatRooms ->
        // 置顶的会话放到列表首位
        if (topEVIMChatRoomEntity != null) {
          // The list's own entry for that remoteImId is preferred. If there is none, the caller's
          // entity is used, and remove() finds nothing to take out. Example: [A,B,C] with top B
          // gives [B,A,C], while a top D not in the list gives [D,A,B,C].
          topRoomEntity = chatRooms.firstOrNull { it.remoteImId == topEVIMChatRoomEntity.remoteImId }
            ?: topEVIMChatRoomEntity
          topRoomEntity?.let { top ->
            chatRooms.remove(top)
            chatRooms.add(0, top)
          }
        }
      }
      .observeOn(AndroidSchedulers.mainThread()) //回到主线程，去进行view的更新
      .subscribeBy(
        onError = { listener.onError(it) },
        onComplete = { listener.onComplete() },
        onNext = {
          if (isFail) {
            listener.onFail(failCode, failMessage)
          } else {
            listener.onSuccess(it)
          }
        },
      )
  }

  /**
   * Posts the unread total twice: first the local total before the server request, then the local
   * total read again after the request completes. An error is only printed and posts nothing.
   */
  fun refreshUnreadMessageCount() {
    Observable.just("")
      .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
      .map {
        ChatRoomRepository.getUnreadTotal()
      }
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .doOnNext {
        EVIMMessageMonitor.instance.postUnreadMessageCount(it)
      }
      .flatMap {
        instance.getRefreshMessageCount()
      }
      .map {
        ChatRoomRepository.getUnreadTotal()
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { it.printStackTrace() },
        onComplete = {},
        onNext = { EVIMMessageMonitor.instance.postUnreadMessageCount(it) },
      )
  }

  /**
   * Each emission resets the counter and sums every message's unreadCount through parseNumber. For
   * example, counts "3" and "2" give 5, and null data gives 0. No scheduler is set, so this runs
   * where the caller subscribes.
   */
  fun getRefreshMessageCount(): Observable<Int> {
    var unreadMessageCount = 0
    return IMRepository.getUserChatHistoryList()
      .map { response ->
        // 统计所有会话的未读条数
        unreadMessageCount = 0
        response.data?.messages?.forEach { unreadMessageCount += ImMessageUtils.parseNumber(it.unreadCount) }
        unreadMessageCount
      }
  }

  /**
   * 删除聊天室及其历史消息
   */
  fun deleteChatRoomWithHistoryMessage(
    remoteImId: String,
    isForce: Boolean,
    listener: ChatRoomCallback,
  ) {
    // These flags are written in doOnNext and read in onComplete, which is how a failed server
    // response becomes onFail instead of onSuccess.
    var isFail = false
    var failCode: String? = null
    var failMessage: String? = null
    listener.onStart()
    // With isForce, the local room and messages are deleted before the server is asked. They stay
    // deleted even when the server then fails, and that failure is reported through onFail.
    if (isForce) {
      // 先删除本地会话和消息，再请求接口
      Observable.just("")
        .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
        .map {
          ChatRoomRepository.deleteChatRoom(remoteImId)
        }
        .map {
          // 删除本地消息
          MessageRepository.deleteChatRoomWithHistoryMessage(remoteImId)
        }
        .flatMap {
          IMRepository.clearChatHistory(remoteImId)
        }
        .doOnNext {
          if (!it.isSuccess) {
            isFail = true
            failCode = it.code
            failMessage = it.message
          }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = { listener.onError(it) },
          onComplete = {
            if (isFail) {
              listener.onFail(failCode, failMessage)
            } else {
              listener.onSuccess()
            }
          },
          onNext = { },
        )
    } else {
      // 接口删除成功后再删除本地会话和消息
      IMRepository.clearChatHistory(remoteImId)
        .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
        .doOnNext {
          if (!it.isSuccess) {
            isFail = true
            failCode = it.code
            failMessage = it.message
          }
        }
        .filter { !isFail }
        .subscribeOn(Schedulers.io())
        .map {
          ChatRoomRepository.deleteChatRoom(remoteImId)
        }
        .map {
          // 删除本地消息
          MessageRepository.deleteChatRoomWithHistoryMessage(remoteImId)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onError = { listener.onError(it) },
          onComplete = {
            if (isFail) {
              listener.onFail(failCode, failMessage)
            } else {
              listener.onSuccess()
            }
          },
          onNext = { },
        )
    }
  }

  /**
   * 加载更多的聊天消息，结束后从本地缓存读取
   */
  fun loadHistoryMessages(
    limit: Int,
    imId: String,
    lastMessageId: String,
    lastMessageTime: String,
    listener: MessageLoadCallback,
  ) {
    // limit and lastMessageTime are not sent to the server; they only shape the cache read that
    // follows. The cache read runs on both completion and error, so a network failure still serves
    // cached history.
    val messages = ArrayList<EVIMMessageEntity>()
    IMRepository.getChatHistory(imId, lastMessageId)
      .subscribeOn(Schedulers.io())
      .doOnNext {
        // The server page is merged into the cache before any read, so the cache page can include
        // the messages just fetched.
        MessageRepository.saveChatHistory(imId, it.data?.messages)
      }
      .doOnNext {
        messages.addAll(DataTransfer.toMessageEntities(messageDao.getMessages(getOwnerImId(), imId)))
      }
      .observeOn(AndroidSchedulers.mainThread()) //回到主线程，去进行view的更新
      .subscribeBy(
        onError = {
          it.printStackTrace()
          getHistoryChatMessageFromCache(imId, limit, lastMessageId, lastMessageTime, listener)
        },
        onComplete = {
          getHistoryChatMessageFromCache(imId, limit, lastMessageId, lastMessageTime, listener)
        },
        onNext = {},
      )
  }

  /**
   * 从本地缓存获取历史聊天记录
   */
  fun getHistoryChatMessageFromCache(
    remoteImId: String,
    limit: Int,
    lastMessageId: String?,
    lastMessageTime: String?,
    listener: MessageLoadCallback,
  ) {
    LogUtil.info(TAG, "获取与【$remoteImId】历史聊天记录缓存")
    // No last message ("0" or empty) asks for the newest page.
    val isFirstPage = lastMessageId.isNullOrEmpty() || "0" == lastMessageId
    // The result goes to exactly one listener method: an empty list calls onEmptyResult, a first
    // page calls onHistoryLoaded, and a later page calls onNewMessagesReceived. Any error calls
    // onLoadFailed.
    Observable.just("")
      .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
      .map {
        // Paging by lastMessageId, lastMessageTime and limit is done entirely by these DAO queries.
        if (isFirstPage) {
          // The first page keeps the first limit rows in the order this query returns them. For
          // example, limit 20 over 50 stored rows yields 20.
          messageDao.findByOwnerAndRemote(getOwnerImId(), remoteImId).take(limit)
        } else {
          // lastMessageId is non-empty on this branch; only a null lastMessageTime falls back to
          // "0".
          messageDao.getHistoryMessages(getOwnerImId(), remoteImId, lastMessageId ?: "0", lastMessageTime ?: "0", limit)
        }
      }
      .map {
        DataTransfer.toMessageEntities(it)
      }
      .observeOn(AndroidSchedulers.mainThread()) //回到主线程，去进行view的更新
      .subscribeBy(
        onError = { listener.onLoadFailed() },
        onComplete = {},
        onNext = {
          when {
            it.isEmpty() -> listener.onEmptyResult()
            isFirstPage -> listener.onHistoryLoaded(it)
            else -> listener.onNewMessagesReceived(it)
          }
        },
      )
  }

  /**
   * 打开红包
   */
  fun openRedPack(
    remoteImId: String,
    messageId: String,
    redEnvelopeStatus: String?,
    callback: ((Boolean) -> Unit)?,
  ) {
    // Written in the first doOnNext and read in onNext, so the callback's result depends on the
    // status update that follows a successful opening.
    var redPackMessage: EVIMMessageEntity? = null
    Observable.just(messageId)
      .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
      .flatMap {
        // The envelope's own id is in the stored message; a message not stored is opened by its id.
        val redEnvelope = MessageRepository.findMessageById(remoteImId, it)?.let { message ->
          RedEnvelopeRepository.getRedEnvelopeContent(message)
        }
        // When the message is missing or has no envelope content, messageId itself is sent as the
        // envelope id.
        IMRepository.openRedPack(redEnvelope?.redEnvelopeId ?: it)
      }
      .doOnNext {
        // The callback reports true only when this returns a message, so a refused opening
        // reports false. A null status is passed on unchanged.
        if (it.isSuccess) redPackMessage = MessageRepository.updateRedEnvelopeStatus(
          getOwnerImId(),
          remoteImId,
          messageId,
          redEnvelopeStatus,
        )
      }
      .doOnNext {
        // 标记本地红包已打开
        if (it.isSuccess) mRedEnvelopeDao.findByMessageId(messageId).firstOrNull()?.let {
          it.isOpened = true
          mRedEnvelopeDao.update(it)
        }
      }
      .observeOn(AndroidSchedulers.mainThread()) //回到主线程，去进行view的更新
      .subscribeBy(
        onError = { callback?.invoke(false) },
        onComplete = {},
        onNext = { callback?.invoke(redPackMessage != null) },
      )
  }

  /**
   * 保存最后已读的消息id
   *
   * @param imId 用户ID
   * @param messageId  最后一次已读消息Id
   */
  fun saveLastMessageId(imId: String, messageId: String?) {
    try {
      // With no owner set, %s writes "null", so the key becomes "null_<imId>" rather than
      // throwing. Any encode error is only printed.
      val id = String.format("%s_%s", UserSession.getOwnerImId(), imId)
      lastMarkReadStore.encode(id, messageId)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * 获取最后已读的消息id
   *
   * @param imId 用户ID
   */
  fun getLastMessageId(imId: String): String {
    // Returns "0" when no id was stored for this pair or when reading throws, the same value that
    // getHistoryChatMessageFromCache treats as the first page.
    var lastMessageId = "0"
    try {
      val id = String.format("%s_%s", UserSession.getOwnerImId(), imId)
      val tempMessageId = lastMarkReadStore.decodeString(id, "0")
      if (tempMessageId != null) {
        lastMessageId = tempMessageId
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return lastMessageId
  }

  /**
   * 标记消息已读
   *
   * @param remoteImId
   * @param messageId 传消息体最后一条消息id
   */
  fun markMessageRead(
    remoteImId: String,
    messageId: String,
    callback: ((Boolean) -> Unit)? = null,
  ) {
    LogUtil.debug("imtestremakmessage", "markReadMessage  remoteImId = $remoteImId  messageId = $messageId")
    // The callback is optional. It gets the server's isSuccess, or false on any error, on the main
    // thread.
    Observable.just("")
      .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
      .flatMap {
        IMRepository.markMessagesRead(remoteImId, messageId)
      }
      .observeOn(AndroidSchedulers.mainThread()) //回到主线程，去进行view的更新
      .subscribeBy(
        onError = { callback?.invoke(false) },
        onComplete = {},
        onNext = { callback?.invoke(it.isSuccess) },
      )
  }

  /**
   * 标记消息全部已读
   */
  fun markReadAllMessage(callback: ((Boolean) -> Unit)?) {
    LogUtil.debug("imtestremakmessage", "markReadAllMessage")
    // The fixed message id "0" is what gets sent along with the empty peer id.
    Observable.just("")
      .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
      .map {
        "0"
      }
      .flatMap {
        // No peer: every conversation is marked read.
        IMRepository.markMessagesRead("", it)
      }
      .observeOn(AndroidSchedulers.mainThread()) //回到主线程，去进行view的更新
      .subscribeBy(
        onError = { callback?.invoke(false) },
        onComplete = {},
        onNext = { callback?.invoke(it.isSuccess) },
      )
  }

  /**
   * 按单个用户标记已读
   *
   * @param remoteImId
   */
  fun markReadAllMessageByUser(
    remoteImId: String,
    callback: ((Boolean) -> Unit)? = null,
  ) {
    LogUtil.debug("imtestremakmessage", "markReadAllMessageByUser  remoteImId = $remoteImId")
    Observable.just("")
      .subscribeOn(Schedulers.io()) // 指定被观察者 在 io 线程
      .map {
        // The last message id is taken from the local room record, so the server is told to mark
        // everything up to the newest message cached for this peer.
        ChatRoomRepository.getLastMessageId(remoteImId)
      }
      .flatMap {
        IMRepository.markMessagesRead(remoteImId, it)
      }
      .observeOn(AndroidSchedulers.mainThread()) //回到主线程，去进行view的更新
      .subscribeBy(
        onError = { callback?.invoke(false) },
        onComplete = {},
        onNext = { callback?.invoke(it.isSuccess) },
      )
  }
}
