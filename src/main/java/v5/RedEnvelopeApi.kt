/*
 * Sends the red-pack request to the gateway address. Each call gets a Retrofit from the network
 * client for that URL, creates the service and posts the createParams map with the pack id and
 * action added.
 */
package v5

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.renrovia.network.bean.OpenRedEnvelopeInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 私信红包：查询或领取（im/openRedPack，与 IMRepository.openRedPack 同一接口）
 */
object RedEnvelopeApi : BaseRepository() {

    /**
     * Private, so the endpoint is reached only through openRedPack below.
     */
    private interface Service {
        @POST("im/openRedPack")
        fun openRedPack(@Body params: HashMap<String, Any>): Observable<BaseResponse<OpenRedEnvelopeInfo>>
    }

    /**
     * @param redPackId 红包id
     * @param action "0" 查询红包信息，"1" 领取红包
     */
    fun openRedPack(redPackId: String, action: String): Observable<BaseResponse<OpenRedEnvelopeInfo>> =
        EVBaseNetworkClient.getInstance()
            .getRetrofitByGateway(ServiceUrlBuilder.getGatewayUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)
            .openRedPack(createParams().apply {
                // Both keys go on top of whatever createParams already put in the map.
                put("redPackId", redPackId)
                put("action", action)
            })
}
