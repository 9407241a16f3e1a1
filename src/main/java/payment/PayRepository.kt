/*
 * Wraps six POSTs covering recharge and cash-out totals and lists, red packets and transfers. Each
 * call builds its params from createParams() and adds its own keys. The two list calls share
 * page(), so both send the same start and count keys. The service getter creates a new proxy from
 * the built URL on every access.
 */
package payment

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.PayCommonRecordEntityArray
import com.renrovia.network.bean.PayRecordTotalBean
import com.renrovia.network.bean.RedPackPayEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 交易流水：充值记录与提现记录，各带累计总额（充值为金币，提现为元）
 */
object PayRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/pay/record/total")
        fun payRechargeTotal(@Body params: HashMap<String, Any>): Observable<BaseResponse<PayRecordTotalBean>>

        /** params: start, count；recordlist 与下一页的 next */
        @POST("hibi/app/pay/record/list")
        fun payRecordList(@Body params: HashMap<String, Any>): Observable<BaseResponse<PayCommonRecordEntityArray>>

        @POST("hibi/app/pay/cashout/total")
        fun payCashOutTotal(@Body params: HashMap<String, Any>): Observable<BaseResponse<PayRecordTotalBean>>

        @POST("hibi/app/pay/cashout/list")
        fun payCashOutRecords(@Body params: HashMap<String, Any>): Observable<BaseResponse<PayCommonRecordEntityArray>>

        @POST("hibi/app/pay/redpack/send")
        fun payRedPack(@Body params: HashMap<String, Any>): Observable<BaseResponse<RedPackPayEntity>>

        @POST("hibi/app/asset/transfer")
        fun accountTransfer(@Body params: HashMap<String, Any>): Observable<BaseResponse<Any>>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    /**
     * Paging params: page(20, 20) adds start=20 and count=20 to the base params. The values are
     * passed through unchecked.
     */
    private fun page(start: Int, count: Int) = createParams().apply {
        put("start", start)
        put("count", count)
    }

    /**
     * The totals take no extra params, only the base ones.
     */
    fun payRechargeTotal(): Observable<BaseResponse<PayRecordTotalBean>> = service.payRechargeTotal(createParams())

    fun payRecordList(start: Int, count: Int): Observable<BaseResponse<PayCommonRecordEntityArray>> =
        service.payRecordList(page(start, count))

    fun payCashOutTotal(): Observable<BaseResponse<PayRecordTotalBean>> = service.payCashOutTotal(createParams())

    fun payCashOutRecords(start: Int, count: Int): Observable<BaseResponse<PayCommonRecordEntityArray>> =
        service.payCashOutRecords(page(start, count))

    /** 私信红包：先付款，答复里的 code 是红包 id */
    fun payRedPack(ecoin: String, count: String, title: String): Observable<BaseResponse<RedPackPayEntity>> =
        service.payRedPack(createParams().apply {
            // All three values are sent as the strings given; nothing here parses or checks them.
            put("ecoin", ecoin)
            put("count", count)
            put("title", title)
        })

    /** 私信转账给用户 toName：amount 以分计 */
    fun accountTransfer(toName: String?, amount: Long): Observable<BaseResponse<Any>> =
        service.accountTransfer(createParams().apply {
            // A null toName is sent as an empty string, so the toName key is always present.
            put("toName", toName.orEmpty())
            // amount goes as a Long, with no range check here.
            put("amount", amount)
        })
}
