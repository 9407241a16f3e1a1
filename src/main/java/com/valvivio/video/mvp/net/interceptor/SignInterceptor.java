/*
 * Signs each outgoing request in an OkHttp interceptor. It reads the request body as text, passes
 * it to ZeusHelper together with the URL path relative to the base URL and the IM user id, and
 * rebuilds the request as a POST. The signed body and the signing headers replace the original
 * ones. If any step throws, the original request is sent unchanged.
 */
package com.valvivio.video.mvp.net.interceptor;

import com.brivatix.network.zeus.SignResult;
import com.brivatix.network.zeus.ZeusHelper;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.LanguageUtils;

import app.net.ApiUrls;
import app.net.ToastUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 签名拦截器
 */
public class SignInterceptor implements Interceptor {

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            // A request with no body makes this throw, and the outer catch then sends the request
            // unsigned.
            requestBody.writeTo(buffer);
            Charset charset = UTF8_CHARSET;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // The charset declared by the body's content type is used, with UTF-8 as the
                // default.
                charset = contentType.charset(UTF8_CHARSET);
            }
            String xcontent = buffer.readString(charset);

            Request.Builder requestBuilder = request.newBuilder();
            // A fresh Headers.Builder is used, so headers from the original request are not
            // carried over.
            Headers.Builder headerBuilder = new Headers.Builder();
            // The path passed for signing is the full URL with ApiUrls.BASE_URL removed.
            String uid = YZBApplication.getImUserId();
            // the original body is replaced by the signed payload
            SignResult signResult = ZeusHelper.getSignResult(request.url().toString().replace(ApiUrls.BASE_URL, ""), uid, xcontent, 1, true);
            // The signed body is always sent as UTF-8 plain text.
            RequestBody newRequestBody = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), signResult.getBody());
            headerBuilder.add("Content-Type", signResult.getContentType());
            headerBuilder.add("EL-AUTH", signResult.getElauth());
            headerBuilder.add("EL-ECT", signResult.getElect());
            headerBuilder.add("EL-NS", signResult.getElns());
            headerBuilder.add("EL-SIGN", signResult.getElsign());
            headerBuilder.add("EL-VER", signResult.getElver());
            headerBuilder.add("HTTP_ACCEPT_LANGUAGE", LanguageUtils.getLanguageCode());
            try {
                // If the user agent cannot be built, the fallback value is used instead.
                headerBuilder.set("User-Agent", ToastUtil.getUserAgent()); // 添加User-Agent
            } catch (Exception e) {
                headerBuilder.set("User-Agent", ToastUtil.getFallbackUserAgent());
            } finally {
                // Because this runs in finally, the Charset header is added on both user-agent
                // paths.
                headerBuilder.set("Charset", "utf-8");
            }
            requestBuilder.headers(headerBuilder.build());
            requestBuilder.url(request.url());
            // The rebuilt request is always a POST, whatever the original method was.
            requestBuilder.post(newRequestBody);
            request = requestBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chain.proceed(request);
    }

}
