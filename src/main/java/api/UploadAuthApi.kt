/*
 * Requests an upload credential for one file from the app gateway, sending its upload type, module
 * and suffix along with any extra params. A top-level function forwards to the object for callers
 * that want a plain function.
 */
package api

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.prirara.furo.uploader.bean.UploadAuthEntity
import com.prirara.furo.uploader.net.enums.UploadType
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import s5.ServiceUrlBuilder
import t5.BaseRepository

/**
 * 上传凭证: one per file, for its type, module and extension
 */
object UploadAuthApi : BaseRepository() {

    interface Service {
        /** params: type, module, suffix and the caller's extra params */
        @POST("hibi/app/upload/auth")
        fun requestUploadAuth(@Body params: HashMap<String, Any>): Observable<UploadAuthEntity>
    }

    private val service: Service
        get() = EVBaseNetworkClient.instance
            .getRetrofitWithCheck(ServiceUrlBuilder.buildUrl(EVBaseNetworkClient.getApplicationContext()))
            .create(Service::class.java)

    fun request(uploadType: UploadType, mediaModule: String, fileSuffix: String, extraParams: Map<String, String>?): Observable<UploadAuthEntity> =
        service.requestUploadAuth(createParams().apply {
            // Extra params go in first, so type, module and suffix, written after them, win on a
            // key clash; extras {"type": "x", "a": "1"} end up as type = uploadType.type and a =
            // "1". The extras can still replace entries that came from createParams().
            extraParams?.let { putAll(it) }
            put("type", uploadType.type)
            put("module", mediaModule)
            put("suffix", fileSuffix)
        })
}

/**
 * Forwards its arguments unchanged to UploadAuthApi.request; from Java it is called through the
 * UploadAuthApiKt file class.
 */
fun requestUploadAuth(uploadType: UploadType, mediaModule: String, fileSuffix: String, extraParams: Map<String, String>?): Observable<UploadAuthEntity> =
    UploadAuthApi.request(uploadType, mediaModule, fileSuffix, extraParams)
