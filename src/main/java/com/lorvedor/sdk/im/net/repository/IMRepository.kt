/*
 * Builds parameter maps for IM chat requests and hands them to IMService calls, returning the
 * Observables unchanged except for the chat list. Every map starts from createBaseParams, so each
 * request carries the current session id. Sending a message goes through getImServiceUnauth on the
 * message URL, while every other call uses getImService on the gateway URL. Fetching the chat list
 * also writes successful results into ChatRoomRepository as a side effect. No request runs until
 * the caller subscribes to the returned Observable.
 */
package com.lorvedor.sdk.im.net.repository

import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.lorvedor.sdk.im.net.response.SendMessageEntity
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository
import com.lorvedor.sdk.im.util.ImMessageUtils
import com.renrovia.common.util.LogUtil
import com.lorvedor.sdk.im.util.UserSession
import com.lorvedor.sdk.network.EVBaseNetworkClient

import java.util.HashMap

import service.IMService

import entity.ChatMessageCacheEntity
import s5.ServiceUrlBuilder
import t5.BaseRepository

import io.reactivex.Observable
object IMRepository : BaseRepository() {

    /**
     * 获取IM历史会话 会话列表界面
     */
    @JvmStatic
    fun getUserChatHistoryList(): Observable<BaseResponse<ChatListEntity>> {

        val params = createBaseParams()

        val mIMService = getImService()

        // doOnNext passes the response on unchanged; the cache is written only when retval is
        // "ok", and that happens on each emission once subscribed.
        return mIMService.getUserChatHistoryList(params).doOnNext { response ->

            if (response.isSuccess) {
                // data can be null even on success, so messages may reach saveChatRoomList as
                // null.
                val chatListEntity = response.data
                //获取到最新usa列表，更新缓存列表
                ChatRoomRepository.saveChatRoomList(chatListEntity?.messages)
            }
        }
    }

    /**
     * 发送聊天消息
     */
    @JvmStatic
    fun sendMessage(
        name: String?,
        dbUserChatContentEntity: ChatMessageCacheEntity
    ): Observable<SendMessageEntity> {

        // Each missing field falls back to a fixed default below: empty name, messageType "2",
        // content "{}" and messageContentType "0".
        val params = createBaseParams()

        params.apply {
            //发送方 imuserid
            put("sender", dbUserChatContentEntity.fromImUser)
            //接受方 imuserid
            put("receiver", dbUserChatContentEntity.remoteImId)
            //发送方昵称
            put("name", name ?: "")
            //消息类型
            put("messageType", dbUserChatContentEntity.messageType ?: "2")
            //消息内容，为json全串 （{"title":"消息内容标题","type":"1","action":"1","desc":"消息内容描述","imageUrL":"消息内容记录图片地址","webUrl":"消息内容外链地址"}）
            put("messageContent", dbUserChatContentEntity.messageContent ?: "{}")

            //消息内容类型
            put("messageContentType", dbUserChatContentEntity.messageContentType ?: "0")

            //重发消息 tag 为 0
            val tag = if (dbUserChatContentEntity.isResend) 0 else 1
            // A first send therefore carries tag 1 and a resend carries tag 0.
            put("tag", tag)
        }

        // This is the only request in the object built on the message URL with
        // getRetrofitWithCheck rather than the gateway URL.
        val service = getImServiceUnauth()

        LogUtil.log("IMRepository", "IMRepository  sendMessage ===== ")
        return service.sendMessage(params)
    }

    /**
     * 清除会话消息
     */
    @JvmStatic
    fun clearChatHistory(imUserId: String): Observable<BaseResponse<Any>> {
        val params = createBaseParams().apply {
            put("sender", imUserId)
        }
        return getImService().clearChatHistory(params)
    }

    /**
     * 查出消息历史 上拉加载数据
     * @param sender 目标用户id
     * @param lastMessageId 当前加载的最后一条消息id
     */
    @JvmStatic
    fun getChatHistory(
        sender: String?,
        lastMessageId: String
    ): Observable<BaseResponse<HistoryChatMessageListEntity>> {
        //消息id按整数传递
        val lastOwnId = lastMessageId.trim().toBigDecimalOrNull()?.toBigInteger()?.toString()
            ?: ImMessageUtils.parseFloat(lastMessageId).toInt().toString()
        //消息列表
        val params = createBaseParams().apply {
            // A null sender becomes an empty string rather than being left out of the map.
            put("sender", sender ?: "")
            // lastOwnId is the parsed id truncated toward zero, so an id of 12.0 is sent as
            // 12.
            put("lastMessageId", lastOwnId)
            // Each page asks for at most 10 messages older than lastMessageId; a padded id such as
            // " 57.9 " is trimmed and cut to 57, and a non-decimal id falls back to
            // ImMessageUtils.parseFloat, then toInt.
            put("count", 10)
        }
        return getImService().getChatHistory(params)
    }

    /**
     * 通知服务器 已读  每一条会话的消息进行标记已读
     * @param imUserId 目标用户id
     * @param lastMessageId 当前已读最新一条消息id
     * */
    @JvmStatic
    fun markMessagesRead(
        imUserId: String,
        lastMessageId: String
    ): Observable<BaseResponse<Any>> {
        val params = createBaseParams().apply {

            // Read state uses the keys toImuser and lastMsgId, not the sender key used by the
            // history calls.
            put("toImuser", imUserId)
            put("lastMsgId", lastMessageId)
        }
        return getImService().markMessagesRead(params)
    }

    /**
     * 删除chatmessage
     */
    @JvmStatic
    fun deleteChatMessages(
        lastMessageId: String
    ): Observable<BaseResponse<Any?>> {
        val params = createBaseParams().apply {
            // Only the message id bound is sent; no user id is added beyond the session.
            put("lastMsgId", lastMessageId)
        }
        return getImService().deleteChatMessages(params)
    }

    /**
     * 撤回聊天消息
     * @param imUserId 目标用户id
     * @param messageId 需要撤回的消息id
     */
    @JvmStatic
    fun recallMessage(
        imUserId: String,
        messageId: String
    ): Observable<BaseResponse<Any>> {
        val params = createBaseParams().apply {
            // The target user and the message id are both required, as non-null Strings, for a
            // recall.
            put("toImuser", imUserId)
            put("toMessageId", messageId)
        }
        return getImService().recallMessage(params)
    }

    /**
     * 删除聊天消息 单天消息
     * @param messageId 需要删除的消息id
     */
    @JvmStatic
    fun deleteMessage(
         messageId: String
    ): Observable<BaseResponse<Any>> {
        val params = createBaseParams().apply {
            put("messageId", messageId)
        }
        return getImService().deleteMessage(params)
    }

    /**
     * 领取私信红包
     * @param redPackId 红包id (the envelope message's redEnvelopeId)
     */
    @JvmStatic
    fun openRedPack(redPackId: String): Observable<BaseResponse<Any>> {
        val params = createBaseParams().apply {
            put("redPackId", redPackId)
        }
        return getImService().openRedPack(params)
    }

    /**
     * Retrofit.create returns a new service proxy on each call, so every request method builds its
     * own.
     */
    private fun getImService(): IMService {
        return EVBaseNetworkClient.getInstance()
            .getRetrofitByGateway(ServiceUrlBuilder.getGatewayUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(IMService::class.java)
    }

    private fun getImServiceUnauth(): IMService {
        return EVBaseNetworkClient.getInstance()
            .getRetrofitWithCheck(ServiceUrlBuilder.getMessageUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(IMService::class.java)
    }

    /**
     * 网络请求基础参数
     */
    private fun createBaseParams(): HashMap<String, Any> {
        val hashMap: HashMap<String, Any> = HashMap()
        val sessionid = UserSession.getSessionId()
        // A missing session still sends the key, with an empty string as its value.
        hashMap["sessionid"] = sessionid ?: ""
        return hashMap
    }
}
