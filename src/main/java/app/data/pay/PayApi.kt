package app.data.pay

import app.net.ApiUrls
import com.renrovia.network.bean.AlipayOrderEntity
import com.valvivio.video.bean.FindEntity
import com.valvivio.video.bean.PageBean
import com.valvivio.video.bean.pay.MyAssetEntity
import com.valvivio.video.bean.pay.PaypalOrderResult
import com.valvivio.video.bean.pay.WeixinOrderEntity
import com.valvivio.video.bean.recharge.RechargeAward
import com.valvivio.video.bean.swipe.SwipeBean
import com.valvivio.video.bean.wish.WishBoostBean
import com.valvivio.video.bean.wish.WishGiftBean
import com.valvivio.video.mvp.bean.ContributorBean
import com.valvivio.video.mvp.bean.JsonApi
import com.valvivio.video.mvp.bean.RechargeBean
import com.valvivio.video.mvp.bean.SlideBean
import com.valvivio.video.mvp.bean.TeaseBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The gateway calls PayRepository makes (Retrofit service; paths relative to the gateway's base URL).
 * The query-map calls carry whatever keys the repository's callers put in; the form calls carry the
 * session id first.
 */
interface PayApi {

    @GET(ApiUrls.MY_ASSET)
    fun asset(): Observable<MyAssetEntity>

    @GET("wish/boost")
    fun wishBoost(@QueryMap map: Map<String, String>): Observable<PageBean<WishBoostBean>>

    @GET("find/hot")
    fun findHot(@QueryMap map: Map<String, String>): Observable<List<FindEntity>>

    @GET("find/following")
    fun findFollowing(@QueryMap map: Map<String, String>): Observable<List<FindEntity>>

    @GET("wish/gift")
    fun wishGift(@QueryMap map: Map<String, String>): Observable<WishGiftBean>

    @GET("wish/make")
    fun makeWish(@QueryMap map: Map<String, String>): Observable<Any>

    @GET("wish/help")
    fun helpWish(@QueryMap map: Map<String, String>): Observable<Any>

    @GET(ApiUrls.FEEDBACK)
    fun feedback(@QueryMap map: Map<String, String>): Observable<Any>

    @GET("tease")
    fun tease(@QueryMap map: Map<String, String>): Observable<TeaseBean>

    @GET("swipe/users")
    fun swipe(@QueryMap map: Map<String, String>): Observable<PageBean<SwipeBean.SwipeItemUser>>

    @GET("task/submit")
    fun task(@QueryMap map: Map<String, String>): Observable<Any>

    @GET("record/submit")
    fun record(@QueryMap map: Map<String, String>): Observable<Any>

    @GET("slide")
    fun slide(@QueryMap map: Map<String, String>): Observable<SlideBean>

    @GET("slide/next")
    fun slideNext(@QueryMap map: Map<String, String>): Observable<SlideBean>

    @GET("order/submit")
    fun order(@QueryMap map: Map<String, String>): Observable<Any>

    @GET("request/submit")
    fun request(@QueryMap map: Map<String, String>): Observable<Any>

    @GET(ApiUrls.CONTRIBUTOR_LIST)
    fun contributors(@QueryMap map: Map<String, String>): Observable<ContributorBean>

    @GET("recharge/awards")
    fun rechargeAwards(@QueryMap map: Map<String, String>): Observable<List<RechargeAward>>

    @GET("recharge/first/gift")
    fun firstRechargeGift(@QueryMap map: Map<String, String>): Observable<Any>

    @GET(ApiUrls.USE_TOOL)
    fun useTool(@QueryMap map: Map<String, String>): Observable<JsonApi<Any>>

    @FormUrlEncoded
    @POST(ApiUrls.SEND_GIFT)
    fun sendGift(
        @Field("sessionid") sessionId: String?,
        @Field("toolid") toolId: String,
        @Field("type") type: String,
        @Field("touser") toUser: String,
        @Field("number") number: String,
        @Field("vid") vid: String,
        @Field("game") game: String?,
        @Field("fid") fid: String,
    ): Observable<JsonApi<Any>>

    @FormUrlEncoded
    @POST(ApiUrls.RECHARGE_INFO)
    fun recharge(@Field("sessionid") sessionId: String?, @Field("type") type: Int): Observable<JsonApi<RechargeBean>>

    @FormUrlEncoded
    @POST(ApiUrls.ALIPAY_ORDER)
    fun alipayOrder(
        @Field("sessionid") sessionId: String?,
        @Field("type") type: Int,
        @Field("name") name: String,
        @Field("amount") amount: String,
    ): Observable<JsonApi<AlipayOrderEntity>>

    @FormUrlEncoded
    @POST(ApiUrls.PAYPAL_ORDER)
    fun paypalOrder(@Field("sessionid") sessionId: String?, @Field("productid") productId: String): Observable<JsonApi<PaypalOrderResult>>

    @FormUrlEncoded
    @POST(ApiUrls.WEIXIN_ORDER)
    fun weixinOrder(@Field("sessionid") sessionId: String?, @Field("amount") amount: String): Observable<JsonApi<WeixinOrderEntity>>

    @FormUrlEncoded
    @POST("weixin/prepay")
    fun weixinPrepay(@Field("sessionid") sessionId: String?, @Field("amount") amount: String): Observable<JsonApi<WeixinOrderEntity>>
}
