/*
 * Bank card withdrawal calls: branch search, card binding, withdrawal and cash info. Each starts
 * from the base map of createParams and adds only the arguments that are not null, so a null
 * argument leaves its key out instead of sending null. The service is created anew on each access.
 */
package bank

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.network.bean.BankBranchListEntity
import com.renrovia.network.bean.BindBankInfoEntity
import com.renrovia.network.bean.CashStatusEntity
import com.renrovia.network.bean.MyCashInfoEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 银行卡提现
 */
object BankRepository : BaseRepository() {

    interface Service {
        @POST("hibi/app/bank/branch/search")
        fun searchBankBranches(@Body params: HashMap<String, Any>): Observable<BankBranchListEntity>

        @POST("hibi/app/bank/card/bind")
        fun bindBankCard(@Body params: HashMap<String, Any>): Observable<BindBankInfoEntity>

        @POST("hibi/app/bank/withdraw")
        fun withdraw(@Body params: HashMap<String, Any>): Observable<CashStatusEntity>

        @POST("hibi/app/bank/cash/info")
        fun getCashInfo(@Body params: HashMap<String, Any>): Observable<MyCashInfoEntity>
    }

    /**
     * A getter, so every call builds the service from the Retrofit for the current
     * ServiceUrlBuilder URL.
     */
    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    @JvmStatic
    fun searchBankBranches(bankCardNo: String?, keyword: String?, page: Int): Observable<BankBranchListEntity> =
        service.searchBankBranches(createParams().apply {
            // searchBankBranches(null, "abc", 2) sends the base params plus keyword "abc" and page
            // 2, without bankCardNo; page is always sent because it cannot be null.
            bankCardNo?.let { put("bankCardNo", it) }
            keyword?.let { put("keyword", it) }
            put("page", page)
        })

    @JvmStatic
    fun bindBankCard(bankCardNo: String?, openBankName: String?, openBankNo: String?, captcha: String?, smsId: Any?, realName: String?, bankInfoId: Any?): Observable<BindBankInfoEntity> =
        service.bindBankCard(createParams().apply {
            bankCardNo?.let { put("bankCardNo", it) }
            openBankName?.let { put("openBankName", it) }
            openBankNo?.let { put("openBankNo", it) }
            captcha?.let { put("captcha", it) }
            // smsId and bankInfoId are typed Any, so whatever value the caller passes, number or
            // text, is put into the body as given.
            smsId?.let { put("smsId", it) }
            realName?.let { put("realName", it) }
            bankInfoId?.let { put("bankInfoId", it) }
        })

    @JvmStatic
    fun withdraw(bankId: Any?, limit: Any?, captchaId: Any?, captcha: String?): Observable<CashStatusEntity> =
        service.withdraw(createParams().apply {
            // Same rule as above: only the non-null ones among bankId, limit, captchaId and
            // captcha are sent.
            bankId?.let { put("bankId", it) }
            limit?.let { put("limit", it) }
            captchaId?.let { put("captchaId", it) }
            captcha?.let { put("captcha", it) }
        })

    @JvmStatic
    fun getCashInfo(): Observable<MyCashInfoEntity> =
        service.getCashInfo(createParams())
}
