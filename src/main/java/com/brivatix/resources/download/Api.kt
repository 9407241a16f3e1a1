/*
 * fromCallable defers the blocking request until subscription. It then buffers the full body into
 * a new ResponseBody, which stays readable after the network response is gone.
 */
package com.brivatix.resources.download

import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import java.io.IOException

/**
 * 资源文件下载：地址由资源列表给出（CDN），整个文件在订阅的线程上读取
 */
object Api {

    private val client by lazy { OkHttpClient() }

    @JvmStatic
    fun downloadFileWithDynamicUrlSync(url: String, listener: DownloadListener?): Observable<ResponseBody> {
        return Observable.fromCallable {
            val response = client.newCall(Request.Builder().url(url).build()).execute()
            val body = response.body
            // A failed status and a missing body both close the response first; only a missing
            // body on a successful response becomes an IOException.
            if (!response.isSuccessful || body == null) {
                response.close()
                // An HTTP failure (e.g. a 404) goes out as HttpException, which DownloadService tells apart.
                if (!response.isSuccessful) throw HttpException(retrofit2.Response.error<Any>(ByteArray(0).toResponseBody(), response))
                throw IOException("download failed: ${response.code} $url")
            }
            // contentLength can be -1 when the size is unknown. Progress jumps straight to 100
            // once bytes() returns, with no values in between.
            listener?.onStartDownload(body.contentLength())
            val contentType = body.contentType()
            val bytes = body.bytes()
            listener?.onProgress(100)
            listener?.onDownloadComplete()
            bytes.toResponseBody(contentType)
        }
    }
}
