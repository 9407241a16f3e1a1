package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.prirara.furo.uploader.bean.UploadAuthEntity
import com.prirara.furo.uploader.net.enums.UploadType
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 上传授权：每个文件上传前取一次存储服务的临时凭证
 */
object UploadApi : BaseRepository() {

    interface Service {
        @POST("hibi/app/oss/token")
        fun requestUploadAuth(@Body params: HashMap<String, Any>): Observable<BaseResponse<UploadAuthEntity>>
    }

    val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)
}

/**
 * The grant for one file of the given type, module and extension; extraParams go along as they are. A refused
 * grant ends the stream with its message.
 */
fun requestUploadAuth(
    uploadType: UploadType,
    mediaModule: String,
    fileSuffix: String,
    extraParams: Map<String, String>?
): Observable<UploadAuthEntity> =
    UploadApi.service.requestUploadAuth(UploadApi.createParams().apply {
        put("uploadType", uploadType.type)
        put("module", mediaModule)
        put("suffix", fileSuffix)
        extraParams?.let { putAll(it) }
    }).map {
        val auth = it.data
        if (!it.isSuccess() || auth == null) throw IllegalStateException(it.getFianlMessageString())
        auth
    }
