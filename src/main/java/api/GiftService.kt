package api

import com.renrovia.network.bean.DataEntity
import com.renrovia.network.bean.SendGiftResultEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 礼物信息与购买赠送 (GiftRepository)
 */
interface GiftService {

    @POST("hibi/app/gift/info")
    fun getGiftInfo(@Body params: HashMap<String, Any>): Observable<DataEntity>

    @POST("hibi/app/gift/buy")
    fun hibiAppGiftBuy(@Body params: HashMap<String, Any>): Observable<SendGiftResultEntity>
}
