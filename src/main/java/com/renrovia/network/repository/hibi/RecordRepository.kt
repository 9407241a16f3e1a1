/*
 * Loads paged consume, nectar and exchange records plus the exchange goods and coupon lists, and
 * submits an exchange, all by POST with bodies from createParams(). The three record lists share
 * page(), where the caller sets the page size; the remaining calls send the base map alone or with
 * an optional id.
 */
package com.renrovia.network.repository.hibi

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.ConsumeRecordEntity
import com.renrovia.network.bean.CouponEntity
import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.ExchangeEntity
import com.renrovia.network.bean.ExchangeRecordEntity
import com.renrovia.network.bean.NectarRecordEntity
import com.renrovia.network.bean.PageEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 流水记录（消费、花蜜、兑换）、可兑换商品与优惠券
 */
object RecordRepository : BaseRepository() {

    interface Service {
        /** params: start, count */
        @POST("hibi/app/record/consume")
        fun consumeRecords(@Body params: HashMap<String, Any>): Observable<PageEntity<ConsumeRecordEntity>>

        /** params: start, count */
        @POST("hibi/app/record/nectar")
        fun nectarRecords(@Body params: HashMap<String, Any>): Observable<PageEntity<NectarRecordEntity>>

        /** params: start, count */
        @POST("hibi/app/record/exchange")
        fun exchangeRecords(@Body params: HashMap<String, Any>): Observable<PageEntity<ExchangeRecordEntity>>

        @POST("hibi/app/exchange/list")
        fun exchangeList(@Body params: HashMap<String, Any>): Observable<ArrayList<ExchangeEntity>>

        /** params: id */
        @POST("hibi/app/exchange/submit")
        fun exchange(@Body params: HashMap<String, Any>): Observable<DataEntity>

        @POST("hibi/app/coupon/list")
        fun coupons(@Body params: HashMap<String, Any>): Observable<ArrayList<CouponEntity>>
    }

    /**
     * Re-created through EVBaseNetworkClient on every access.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Both values always go out as given, with no default; unlike DiscoverRepository's fixed 20,
     * e.g. page(0, 15) sends start 0 and count 15.
     */
    private fun page(start: Int, count: Int) = createParams().apply {
        put("start", start)
        put("count", count)
    }

    fun getConsumeRecords(start: Int, count: Int) = service.consumeRecords(page(start, count))

    fun getNectarRecords(start: Int, count: Int) = service.nectarRecords(page(start, count))

    fun exchangeRecords(start: Int, count: Int) = service.exchangeRecords(page(start, count))

    /**
     * Sends the base map alone and gets an unpaged list; getCoupons works the same way.
     */
    fun exchangeList() = service.exchangeList(createParams())

    /**
     * A null id is left out, so the request then carries only the base map.
     */
    fun exchange(id: Any?) = service.exchange(createParams().apply { id?.let { put("id", it) } })

    fun getCoupons() = service.coupons(createParams())
}
