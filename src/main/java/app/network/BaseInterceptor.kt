/*
 * Base OkHttp interceptor that lets a subclass rebuild each outgoing request from the original
 * through buildRequest, then passes the rebuilt request down the chain. addCommonHeaders gives
 * subclasses a builder that already holds the shared headers.
 */
package app.network

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

abstract class BaseInterceptor(val context: Context) : Interceptor {
    /**
     * Read once when the interceptor is built, so a user agent saved later through
     * NetworkPrefs.saveUserAgent is not seen by this instance.
     */
    private val userAgent: String? = NetworkPrefs.getUserAgent(context)

    companion object {
        private val TAG: String = BaseInterceptor::class.java.getSimpleName()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val builder: Request.Builder = buildRequest(original)
        val request: Request = builder.build()
        for (pair in request.headers) {
            val headerLine = pair.first + " : " + pair.second
        }
        return chain.proceed(request)
    }

    /**
     * Builds the request that is passed on down the chain.
     */
    @Throws(IOException::class)
    abstract fun buildRequest(original: Request): Request.Builder

    protected fun addCommonHeaders(original: Request): Request.Builder {
        val builder: Request.Builder = original.newBuilder()
        if (null != userAgent) {
            // addHeader appends, so a header of the same name already on the original request
            // stays next to the new one.
            builder.addHeader("User-Agent", userAgent)
        }
        builder.addHeader("Charset", "utf-8")
        builder.addHeader("app_device_type", "android")
        return builder
    }
}
