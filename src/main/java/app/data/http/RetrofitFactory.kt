/*
 * Builds a new OkHttpClient and Retrofit for every createService call. The sign flag chooses
 * between the signing interceptor with the base URL and the header-adding interceptor with the
 * bare host. Both variants share 20-second timeouts, ZeusHttpDns, the RxJava2 call adapter, and
 * the Gson and scalar converters. In debug builds, full request and response bodies are logged
 * through LogUtils.
 */
package app.data.http

import app.net.ApiUrls
import app.net.ToastUtil
import com.brivatix.network.zeus.ZeusHttpDns
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.valvivio.video.app.YZBApplication
import okhttp3.logging.HttpLoggingInterceptor
import com.valvivio.video.mvp.net.interceptor.SignInterceptor
import com.valvivio.video.utils.LanguageUtils
import com.valvivio.video.utils.LogUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitFactory {

    private fun buildRetrofit(sign: Boolean): Retrofit {
        var builder = OkHttpClient().newBuilder()
        builder.connectTimeout(20L, TimeUnit.SECONDS)
        builder.readTimeout(20L, TimeUnit.SECONDS)
        builder.writeTimeout(20L, TimeUnit.SECONDS)
        val loggingInterceptor = HttpLoggingInterceptor(HttpLogger)
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // Interceptors run in the order they are added. The logger (added only in debug) therefore
        // sees each request before the signing or user-agent headers are applied.
        if (EVBaseNetworkClient.evOption.isDebug) builder.addInterceptor(loggingInterceptor)
        if (sign) {
            builder.addInterceptor(SignInterceptor())
        } else {
            builder.addInterceptor(UserAgentInterceptor())
        }
        builder.dns(ZeusHttpDns())

        val retrofitBuilder = Retrofit.Builder()
        // Signed clients append a slash to the base URL, but the unsigned host is used unchanged,
        // so it must already end in a slash or Retrofit rejects it.
        var host = ApiUrls.getBaseUrl() + "/"
        if (!sign) {
            host = ApiUrls.getHost()
        }
        retrofitBuilder.baseUrl(host)
        retrofitBuilder.client(builder.build())
        // RxJava2CallAdapterFactory.create() runs each call synchronously on the thread that
        // subscribes, so threading comes from the schedulers the caller applies.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // Retrofit tries converter factories in the order they are added, so Gson is asked before
        // scalars.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create())
        return retrofitBuilder.build()
    }

    fun <T> createService(sign: Boolean, service: Class<T>): T = buildRetrofit(sign).create(service)

    private object HttpLogger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            LogUtils.log("RetrofitHelper", "OkHttp: $message")
        }
    }

    class UserAgentInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Starts from the request's own headers. add keeps any existing value beside the new
            // one, while set replaces it.
            val builder = request.headers.newBuilder()
            val lang = LanguageUtils.getLanguageCode()
            builder.add("HTTP_ACCEPT_LANGUAGE", lang)
            val sessionId = YZBApplication.getSessionId()
            builder.add("sessionid", sessionId)
            // If the primary user agent throws, the fallback is used instead. Either way, Charset
            // is set in finally before the request is rebuilt with the merged headers.
            try {
                val ua = ToastUtil.getUserAgent()
                builder.set("User-Agent", ua)
            } catch (e: Exception) {
                val ua = ToastUtil.getFallbackUserAgent()
                builder.set("User-Agent", ua)
            } finally {
                builder.set("Charset", "utf-8")
            }
            LogUtils.d("OkHttpRequestUa", builder.get("User-Agent") + "    " + ToastUtil.getFallbackUserAgent())

            val requestBuilder = request.newBuilder()
            requestBuilder.headers(builder.build())
            return chain.proceed(requestBuilder.build())
        }

    }
}
