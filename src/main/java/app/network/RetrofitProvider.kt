/*
 * Builds and caches two Retrofit clients for RxJava2 calls: a signed one whose OkHttp client runs
 * SignInterceptor, and a plain one that only adds the common headers through HeaderInterceptor.
 * Both use the same timeouts, retry setting and converter, and pick their base URL from ApiUrls by
 * the "server_type" flag at build time. The clients live in the companion object, so every
 * RetrofitProvider instance shares them. getSignedRetrofit and getPlainRetrofit create each client
 * on first use, and refreshSignedRetrofit replaces the signed one; the plain client has no such
 * method.
 */
package app.network

import android.content.Context
import app.network.converter.ConverterFactory
import app.network.host.ApiUrls
import com.lorvedor.sdk.network.EVBaseNetworkClient
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Holds the shared Retrofit clients.
 */
open class RetrofitProvider {

    companion object {
        /**
         * Shared by every instance. Whichever context reaches the first build decides the
         * interceptors' context and the base URL.
         */
        private var mSignedXXRetrofit: Retrofit? = null
        private var mXXRetrofit: Retrofit? = null
    }

    fun createSignedRetrofit(context: Context): Retrofit {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        val bodyLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        // Logging is added before SignInterceptor, so as the earlier application interceptor it
        // logs the request before signing and the response after it.
        bodyLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // full bodies are logged only in debug
        if (EVBaseNetworkClient.evOption.isDebug) builder.addInterceptor(bodyLoggingInterceptor)
        // signs every request body
        builder.addInterceptor(SignInterceptor(context))

        // Lets OkHttp retry on connection-level failures. Connect, read and write each get 15
        // seconds.
        builder.retryOnConnectionFailure(true)

        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)

        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()

        var baseUrl: String? = null
        // The URL is fixed into this Retrofit instance, so changing the flag later has no effect
        // until the client is built again.
        if (isServerDebug(context)) {
            baseUrl = ApiUrls.getDevGatewayRootUrl(context)
            val message = "baseUrl = https://dev.service.example/  zeus = $baseUrl"
            retrofitBuilder.baseUrl(baseUrl)
        } else {
            baseUrl = ApiUrls.getGatewayUrl(context)
            val message = "baseUrl = https://gw.service.example/  zeus = $baseUrl"
            retrofitBuilder.baseUrl(baseUrl)
        }
        retrofitBuilder.client(builder.build())
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        retrofitBuilder.addConverterFactory(ConverterFactory.create())
        return retrofitBuilder.build()
    }

    private fun createPlainRetrofit(context: Context): Retrofit {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        val bodyLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        bodyLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        // full bodies are logged only in debug
        if (EVBaseNetworkClient.evOption.isDebug) builder.addInterceptor(bodyLoggingInterceptor)
        // adds only the common headers, no signing
        builder.addInterceptor(HeaderInterceptor(context))

        builder.retryOnConnectionFailure(true)

        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        builder.writeTimeout(15, TimeUnit.SECONDS)

        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()

        var baseUrl: String? = null
        if (isServerDebug(context)) {
            baseUrl = ApiUrls.getDevRootUrl(context)
            val message = "baseUrl = https://dev.service.example/  zeus = $baseUrl"
            retrofitBuilder.baseUrl(baseUrl)
        } else {
            baseUrl = ApiUrls.getApiUrl(context)
            val message = "baseUrl = https://gw.service.example/  zeus = $baseUrl"
            retrofitBuilder.baseUrl(baseUrl)
        }
        retrofitBuilder.client(builder.build())
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        retrofitBuilder.addConverterFactory(ConverterFactory.create())
        return retrofitBuilder.build()
    }

    /**
     * Reads the same "server_type" flag as NetworkPrefs.isDebugMode, but through the application
     * context, and returns false if reading throws.
     */
    private fun isServerDebug(context: Context): Boolean {
        var isDebug = false
        try {
            val sharedPreferences = context.applicationContext.getSharedPreferences("", 0)
            isDebug = sharedPreferences.getBoolean("server_type", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isDebug
    }

    open fun getSignedRetrofit(context: Context): Retrofit {
        if (null == mSignedXXRetrofit) {
            // The second null check inside the lock stops a thread that waited on the lock from
            // building another client.
            synchronized(this) {
                if (null == mSignedXXRetrofit) {
                    mSignedXXRetrofit = createSignedRetrofit(context)
                }
            }
        }
        return mSignedXXRetrofit!!
    }

    fun getPlainRetrofit(context: Context): Retrofit {
        if (null == mXXRetrofit) {
            synchronized(this) {
                if (null == mXXRetrofit) {
                    mXXRetrofit = createPlainRetrofit(context)
                }
            }
        }
        return mXXRetrofit!!
    }

    open fun refreshSignedRetrofit(context: Context): Retrofit {
        // Builds and stores a new client on every call, without the lock. Callers that still hold
        // the old instance keep using it.
        mSignedXXRetrofit = createSignedRetrofit(context)
        return mSignedXXRetrofit!!
    }

    /**
     * Follows the same steps as the gateway tag in SignInterceptor.buildRequest, so both give the
     * same result for the same flag.
     */
    fun getGatewayTag(mContext: Context): String {
        var gatewayTag = ""
        if (NetworkPrefs.isDebugMode(mContext)) gatewayTag = "gateway"
        if (gatewayTag.isNotEmpty()) {
            gatewayTag = String.format("", gatewayTag)
        }
        return gatewayTag
    }

    fun getEnvTag(mContext: Context): String {
        var envTag = if (NetworkPrefs.isDebugMode(mContext)) "" else ""
        if (envTag.isNotEmpty()) {
            envTag = String.format("", envTag)
        }
        return envTag
    }
}
