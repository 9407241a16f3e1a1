/*
 * Declares the gift calls, whose answers are typed three ways. getGiftInfo and hibiAppGiftBuy
 * return their entity, sendGift and sendRedEnvelope return BaseResponse<Any>, and sendGraffitiGift
 * returns a bare Any.
 */
package api

import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.SendGiftResultEntity
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 礼物信息与购买赠送 (GiftRepository)
 */
interface GiftService {

    /**
     * Uses the same DataEntity type that FriendService.getFriendData returns.
     */
    @POST("hibi/app/gift/info")
    fun getGiftInfo(@Body params: HashMap<String, Any>): Observable<DataEntity>

    @POST("hibi/app/gift/buy")
    fun hibiAppGiftBuy(@Body params: HashMap<String, Any>): Observable<SendGiftResultEntity>

    /** params: goodsid, number, name (接收者), pkId, vid */
    @POST("hibi/app/gift/send")
    fun sendGift(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /** params: gifts[i].giftId, gifts[i].giftNum, msg (画布与笔画), vid, name, pkId */
    @POST("hibi/app/gift/graffiti")
    fun sendGraffitiGift(@Body params: HashMap<String, Any>): Observable<Any>

    /**
     * The answer is only the envelope, with no typed data.
     */
    @POST("hibi/app/redpack/send")
    fun sendRedEnvelope(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>
}
