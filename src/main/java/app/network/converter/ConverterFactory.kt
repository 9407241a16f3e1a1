/*
 * Gives Retrofit Gson-backed converters in both directions, sharing one Gson instance so its type
 * adapters are cached between calls; create is the only way to build it.
 */
package app.network.converter

import app.converter.GsonRequestBodyConverter
import app.converter.GsonResponseBodyConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Retrofit's converters for the app's JSON bodies: requests written and responses read by Gson.
 */
class ConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(): ConverterFactory = ConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // A converter is returned for every type and never null, so Retrofit never falls through
        // to a later converter factory for bodies.
        return GsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // Request bodies of any parameter type are written by the same Gson adapter lookup,
        // whatever the annotations.
        return GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }
}
