/*
 * Wraps the gift endpoints: gift info, buying, sending, graffiti gifts and live-room red
 * envelopes. Each method starts from createParams, adds only the non-null optional arguments, and
 * passes the map to a GiftService created on each access. sendGraffitiGift merges the caller's map
 * over the base params, so keys it shares with them take its values. SceneEnum and BuyTypeEnum
 * turn the caller's context into the integer positionType and buyType values that the buy request
 * carries.
 */
package com.renrovia.network.repository.hibi

import api.GiftService
import t5.BaseRepository
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.SendGiftResultEntity
import s5.ServiceUrlBuilder

import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observable
object GiftRepository : BaseRepository() {

    /**
     * Lets Java callers reach the object as GiftRepository.getInstance().
     */
    @JvmStatic
    val instance: GiftRepository
        get() = this

    fun getGiftInfo(
            name: String?,
            goodsId: Int?,
            vid: String?,
    ): Observable<DataEntity> {
        val params = createParams()
        name?.let { params["name"] = it }
        // The server key is lowercase goodsid, unlike the argument name.
        goodsId?.let { params["goodsid"] = it }
        vid?.let { params["vid"] = it }
        return mGiftService.getGiftInfo(params)
    }

    // 购买礼物
    fun hibiAppGiftBuy(
            sceneEnum: SceneEnum,
            buyTypeEnum: BuyTypeEnum,
            name: String?,
            goodsId: Int?,
            number: Int?,
            vid: String?,
            pkId: String?,
            tid: String?,
    ): Observable<SendGiftResultEntity> {
        val params = createParams()
        vid?.let { params["vid"] = it }
        name?.let { params["name"] = it }
        goodsId?.let { params["goodsid"] = it }
        params["positionType"] = sceneEnum.type
        params["buyType"] = buyTypeEnum.type
        pkId?.let { params["pkId"] = it }
        // A missing number defaults to 1, so a null count still buys one gift.
        params["number"] = number ?: 1
        tid?.let { params["tid"] = it }
        return mGiftService.hibiAppGiftBuy(params)
                .doOnNext {
                }
    }

    // 送礼物
    fun sendGift(goodsid: String, number: String, name: String?, pkId: String?, vid: String?): Observable<BaseResponse<Any>> {
        val params = createParams()
        params["goodsid"] = goodsid
        params["number"] = number
        name?.let { params["name"] = it }
        pkId?.let { params["pkId"] = it }
        vid?.let { params["vid"] = it }
        return mGiftService.sendGift(params)
    }

    // 涂鸦礼物
    fun sendGraffitiGift(graffiti: Map<String, String>): Observable<Any> =
        mGiftService.sendGraffitiGift(createParams().apply { putAll(graffiti) })

    // 直播间红包: total coins split over count envelopes
    fun sendRedEnvelope(vid: String, total: Int, count: Int, wish: String): Observable<BaseResponse<Any>> {
        val params = createParams()
        params["vid"] = vid
        // The total goes out as ecoin and the wish as title. count is passed as given, with no
        // check here that it is positive or at most the total.
        params["ecoin"] = total
        params["count"] = count
        params["title"] = wish
        return mGiftService.sendRedEnvelope(params)
    }

    private val mGiftService: GiftService
        get() = EVBaseNetworkClient.instance
                .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
                .create(GiftService::class.java)

    /**
     * USER_CENTER and DISCOVER both send positionType 1.
     */
    enum class SceneEnum(val type: Int) {
        LIVE_STUDIO(0),// 直播间
        USER_CENTER(1),// 用户主页
        DISCOVER(1),// 发现页
        CHAT(2),// 私聊
        CALL(3),// 电话
        NEW_DISCOVER(4),// 新发现页
    }

    enum class BuyTypeEnum(val type: Int) {
        SINGLE(0),// 单次赠送
        CONTINUOUS(1)// 连续赠送
    }
}
