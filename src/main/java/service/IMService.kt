/*
 * Retrofit declarations for private messaging. Each call posts a parameter map as the request body
 * to a path under im/ and returns an RxJava Observable of the parsed reply. The base URL comes
 * from whichever Retrofit instance creates this interface.
 */
package service

import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.lorvedor.sdk.im.net.response.SendMessageEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.HashMap

/**
 * 私信接口 of the message gateway: conversations, sending, history, read marks, recall and deletes
 */
interface IMService {

    @POST("im/userChatHistoryList")
    fun getUserChatHistoryList(@Body params: HashMap<String, Any>): Observable<BaseResponse<ChatListEntity>>

    /**
     * Sending returns SendMessageEntity directly, not wrapped in BaseResponse like the other
     * calls.
     */
    @POST("im/sendMessage")
    fun sendMessage(@Body params: HashMap<String, Any>): Observable<SendMessageEntity>

    @POST("im/clearChatHistory")
    fun clearChatHistory(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @POST("im/chatHistory")
    fun getChatHistory(@Body params: HashMap<String, Any>): Observable<BaseResponse<HistoryChatMessageListEntity>>

    @POST("im/markMessagesRead")
    fun markMessagesRead(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * The reply's data may be null here, unlike the other untyped calls.
     */
    @POST("im/deleteChatMessages")
    fun deleteChatMessages(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any?>>

    @POST("im/recallMessage")
    fun recallMessage(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * Opens a red packet; the reply is only a BaseResponse wrapper with untyped data.
     */
    @POST("im/openRedPack")
    fun openRedPack(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @POST("im/deleteMessage")
    fun deleteMessage(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>
}
