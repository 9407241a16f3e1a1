package app.network

import android.content.Context
import okhttp3.Request

/**
 * Interceptor that only adds the common headers and leaves the request body unsigned.
 */
class HeaderInterceptor(context: Context) : BaseInterceptor(context) {
    override fun buildRequest(original: Request): Request.Builder {
        return addCommonHeaders(original)
    }
}
