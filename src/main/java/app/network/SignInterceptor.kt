/*
 * Rewrites each request through ZeusHelper. It reads the body, flattens a JSON object into
 * key=value pairs, and signs that together with the API path and the login session id. The body
 * and headers are then replaced with what the SignResult holds, on top of the common headers from
 * BaseInterceptor.
 */
package app.network

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.content.Context
import app.login.LoginCache
import com.brivatix.network.zeus.SignResult
import com.brivatix.network.zeus.ZeusHelper
import com.google.gson.JsonParser
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

/**
 * Interceptor that signs the request body through [ZeusHelper] and sends the signed
 * body as text/plain together with the signature headers.
 */
class SignInterceptor(context: Context) : BaseInterceptor(context) {

    @Throws(IOException::class)
    override fun buildRequest(original: Request): Request.Builder {
        val builder = addCommonHeaders(original)
        val originRequest = original
        val buffer = Buffer()
        originRequest.body?.writeTo(buffer)
        val charset = originRequest.body?.contentType()?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
        // With no body nothing is written to the buffer. The charset comes from the body's content
        // type, or UTF-8 if it names none. The next step turns, for example, {"a":1,"b":{"c":2}}
        // into a=1&b={"c":2}, and keeps a body that does not start with { unchanged.
        val rawPostData = buffer.readString(charset)
        // flattens a JSON object body into key=value&key=value form, each value whole (a nested one as its JSON)
        val postData = if (rawPostData.trim().startsWith("{")) JsonParser.parseString(rawPostData).asJsonObject.entrySet()
            .joinToString("&") { "${it.key}=${if (it.value.isJsonPrimitive) it.value.asString else it.value.toString()}" } else rawPostData

        val path = originRequest.url.toUri().path ?: ""
        var gatewayTag = ""
        if (NetworkPrefs.isDebugMode(context)) gatewayTag = "gateway"
        if (gatewayTag.isNotEmpty()) {
            gatewayTag = String.format("", gatewayTag)
        }
        // path without the gateway prefix
        val apiPath = path.substring(gatewayTag.length)

        // The session id is read anew for every request rather than stored in the interceptor.
        val sessionId = LoginCache.Companion.getInstance(context).getSessionId()

        val signResult: SignResult? = ZeusHelper.getSignResult(
            apiPath, sessionId, postData, 1, true
        )

        // When signing yields no result or no body, newBody stays null and the request keeps its
        // original body and method.
        val newBody = signResult?.getBody()?.let { it.toRequestBody("text/plain;charset=utf-8".toMediaTypeOrNull()) }

        // Each header is added only when the SignResult has a value for it.
        signResult?.getContentType()?.let { builder.addHeader("Content-Type", it) }
        signResult?.getElauth()?.let { builder.addHeader("EL-AUTH", it) }
        signResult?.getElect()?.let { builder.addHeader("EL-ECT", it) }
        signResult?.getElns()?.let { builder.addHeader("EL-NS", it) }
        signResult?.getElsign()?.let { builder.addHeader("EL-SIGN", it) }
        signResult?.getElver()?.let { builder.addHeader("EL-VER", it) }

        builder.url(originRequest.url)
        // When newBody is present it is sent with POST, whatever the original method was.
        newBody?.let { builder.post(it) }

        return builder

    }

}
