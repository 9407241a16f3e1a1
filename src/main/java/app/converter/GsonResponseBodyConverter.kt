/*
 * Turns a response body into a value of type T with the Gson type adapter. The whole body is read
 * as text and trimmed, then parsed again from bytes. A parse failure returns null instead of
 * throwing, so callers receive null for bad JSON.
 */
package app.converter

import com.lorvedor.sdk.network.response.BaseResponse
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

internal class GsonResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T?> {

    override fun convert(value: ResponseBody): T? {
        // string() reads the entire body at once, and a ResponseBody can be read only once.
        // Parsing therefore continues from this copy and not from the stream.
        val jsonString = value.string()
        var result = jsonString.trim()
        val classType = adapter.javaClass.genericSuperclass.javaClass.genericSuperclass
        if (classType is BaseResponse<*>) {
            val baseResponse = gson.fromJson<BaseResponse<*>>(result, BaseResponse::class.java)
        }
        val mediaType = value.contentType()
        // Uses the charset named in the Content-Type header, and falls back to UTF-8 when there is
        // no header or it names no charset.
        val charset = mediaType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        // The trimmed text is encoded and then decoded with the same charset, so only the leading
        // and trailing whitespace differs from the original body.
        val inputStream = ByteArrayInputStream(result.toByteArray(charset))
        val reader = InputStreamReader(inputStream, charset)
        val jsonReader = gson.newJsonReader(reader)
        try {
            return adapter.read(jsonReader)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            // Runs on both success and failure, so the response body is always closed.
            value.close()
        }
    }
}
