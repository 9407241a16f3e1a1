package listener

import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse

/**
 * 网络请求状态监听, added to EVBaseNetworkClient and told of every response by the response observers
 */
interface ResponseListener {

    /**
     * session无效
     */
    fun onInvalidSession()

    fun onSuccess(baseResponse: BaseResponse<*>)

    fun onFailure(failResponse: FailResponse<*>)

    companion object {
        /**
         * The listeners added to EVBaseNetworkClient; the response observers tell them of each response
         */
        @JvmField
        val listeners = ArrayList<ResponseListener>()
    }
}
