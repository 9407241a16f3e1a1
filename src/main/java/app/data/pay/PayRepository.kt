/*
 * Exposes the pay, wish, feed and gift endpoints of PayApi as Observables for presenters. Most
 * calls go through the signed apiService with parameter maps built by the caller. Gift sending,
 * recharge and order creation use fallbackApiService and pass the current session id as the first
 * argument. Calls wrapped by applySchedulers run on io and deliver on the main thread, while order
 * creation uses handleError, which only maps errors. ContributorApi adds the older gift panel's
 * tool and graffiti calls.
 */
package app.data.pay

import app.data.http.BaseApiRepository
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.bean.FindEntity
import com.valvivio.video.bean.PageBean
import com.renrovia.network.bean.AlipayOrderEntity
import com.renrovia.network.repository.hibi.GiftRepository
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

object PayRepository : BaseApiRepository<PayApi>() {

    override fun serviceClass(): Class<PayApi> = PayApi::class.java

    /**
     * Like every method here, this returns a cold Observable: no request is sent until a caller
     * subscribes.
     */
    @JvmStatic fun fetchAsset(): Observable<MyAssetEntity> = applySchedulers(apiService.asset())

    /**
     * Methods that take a map forward the caller's map unchanged; this object adds no keys to
     * them.
     */
    fun fetchWishBoost(map: Map<String, String>): Observable<PageBean<WishBoostBean>> = applySchedulers(apiService.wishBoost(map))
    /**
     * Example: fetchFindHot(true, 20, 1) sends up="true", number="20", tid="1". fetchFindFollowing
     * builds the same three keys from its own arguments.
     */
    @JvmStatic fun fetchFindHot(isHot: Boolean, pageSize: Int, pageNum: Int): Observable<List<FindEntity>> {
        val params = HashMap<String, String>()
        with(params) {
            put("up", isHot.toString())
            put("number", pageSize.toString())
            put("tid", pageNum.toString())
        }
        return applySchedulers(apiService.findHot(params))
    }

    @JvmStatic fun fetchFindFollowing(hasFollowing: Boolean, pageSize: Int, pageNum: Int): Observable<List<FindEntity>> {
        val params = HashMap<String, String>()
        with(params) {
            put("up", hasFollowing.toString())
            put("number", pageSize.toString())
            put("tid", pageNum.toString())
        }
        return applySchedulers(apiService.findFollowing(params))
    }

    fun fetchWishGift(map: Map<String, String>): Observable<WishGiftBean> = applySchedulers(apiService.wishGift(map))
    fun makeWish(map: Map<String, String>): Observable<Any> = applySchedulers(apiService.makeWish(map))
    fun helpWish(map: Map<String, String>): Observable<Any> = applySchedulers(apiService.helpWish(map))
    fun submitFeedback(map: Map<String, String>): Observable<Any> = applySchedulers(apiService.feedback(map))
    @JvmStatic fun fetchTease(map: Map<String, String>): Observable<TeaseBean> = applySchedulers(apiService.tease(map))
    @JvmStatic fun fetchSwipeUsers(map: Map<String, String>): Observable<PageBean<SwipeBean.SwipeItemUser>> = applySchedulers(apiService.swipe(map))
    fun submitTask(map: Map<String, String>): Observable<Any> = applySchedulers(apiService.task(map))
    fun submitRecord(parametersMap: Map<String, String>): Observable<Any> = applySchedulers(apiService.record(parametersMap))
    @JvmStatic fun fetchSlide(map: Map<String, String>): Observable<SlideBean> = applySchedulers(apiService.slide(map))
    @JvmStatic fun fetchSlideNext(map: Map<String, String>): Observable<SlideBean> = applySchedulers(apiService.slideNext(map))
    fun submitOrder(map: Map<String, String>): Observable<Any> = applySchedulers(apiService.order(map))
    fun submitRequest(map: Map<String, String>): Observable<Any> = applySchedulers(apiService.request(map))
    @JvmStatic fun fetchContributors(parametersMap: Map<String, String>): Observable<ContributorBean> =
        applySchedulers(apiService.contributors(parametersMap))

    fun fetchRechargeAwards(parametersMap: Map<String, String>): Observable<List<RechargeAward>> =
        applySchedulers(apiService.rechargeAwards(parametersMap))

    fun requestFirstRechargeGift(parametersMap: Map<String, String>): Observable<Any> =
        applySchedulers(apiService.firstRechargeGift(parametersMap))

    /**
     * Uses the unsigned service, placing the session id and a fixed "1" ahead of the caller's
     * values. game may be null and is passed through as is.
     */
    fun sendGift(toolid: String, touser: String, number: String, vid: String, game: String?, fid: String): Observable<JsonApi<Any>> =
        applySchedulers(fallbackApiService.sendGift(YZBApplication.getSessionId(), toolid, "1", touser, number, vid, game, fid))

    /** The older gift panel's package tools and graffiti gifts (GiftDialog). */
    object ContributorApi {
        /** Uses a package tool on touser (usetype 1, as GiftPagerView's tool use); pkId only when set. */
        @JvmStatic fun useTool(toolId: String, toUser: String, number: String, vid: String, pkId: String?, fid: String): Observable<JsonApi<Any>> {
            // Example: useTool("7", "u", "2", "v", null, "f") sends only these six keys. A pkId of
            // "" is treated the same as null and left out.
            val params = hashMapOf("toolid" to toolId, "usetype" to "1", "touser" to toUser, "number" to number, "vid" to vid, "fid" to fid)
            if (!pkId.isNullOrEmpty()) params["pkId"] = pkId
            // Reaches the outer object's protected wrapper and signed service, so these calls get
            // the same threading and error mapping as the methods above.
            return PayRepository.applySchedulers(PayRepository.apiService.useTool(params))
        }

        /** gifts[i].giftId / gifts[i].giftNum, msg (canvas and points), vid, name, pkId: the program's graffiti call. */
        @JvmStatic fun sendGraffiti(params: Map<String, String>): Observable<Any> =
            PayRepository.applySchedulers(GiftRepository.sendGraffitiGift(params))
    }

    /**
     * Uses applySchedulers, so unlike the order calls below, its result arrives on the main
     * thread.
     */
    @JvmStatic fun fetchRecharge(type: Int): Observable<JsonApi<RechargeBean>> =
        applySchedulers(fallbackApiService.recharge(YZBApplication.getSessionId(), type))

    /**
     * handleError adds no schedulers, and the synchronous call adapter runs the request on the
     * subscribing thread, so callers must choose threads themselves. Errors are still mapped by
     * ErrorResumeFunction.
     */
    @JvmStatic fun createAlipayOrder(type: Int, name: String, amount: String): Observable<JsonApi<AlipayOrderEntity>> =
        handleError(fallbackApiService.alipayOrder(YZBApplication.getSessionId(), type, name, amount))

    @JvmStatic fun createPaypalOrder(productId: String): Observable<JsonApi<PaypalOrderResult>> =
        handleError(fallbackApiService.paypalOrder(YZBApplication.getSessionId(), productId))

    @JvmStatic fun createWeixinOrder(amount: String): Observable<JsonApi<WeixinOrderEntity>> =
        handleError(fallbackApiService.weixinOrder(YZBApplication.getSessionId(), amount))

    /**
     * Has the same session-first shape as createWeixinOrder but calls the weixinPrepay endpoint.
     */
    fun createWeixinPrepay(amount: String): Observable<JsonApi<WeixinOrderEntity>> =
        handleError(fallbackApiService.weixinPrepay(YZBApplication.getSessionId(), amount))
}
