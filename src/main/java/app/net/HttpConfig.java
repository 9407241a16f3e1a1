/*
 * Builds one shared OkHttp client and sends GET, form POST, JSON POST and multipart image uploads
 * through a single send method that unpacks the reply envelope. Each request built here passes
 * through the interceptor from getBuilder, which adds the stored user agent and, when a session is
 * known and the URL has none, a sessionid query parameter. Calls are tagged with this instance and
 * queued asynchronously. send reads each body as JSON and posts the chosen callback to the main
 * looper, so callers can update views directly. cancelAll reaches only calls made on this
 * instance's client.
 */
package app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.NetworkPrefs;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Sends the older API's requests over OkHttp (the OkGo requests too: its client comes from getBuilder) and reads the reply envelope {"retval", "reterr", "retinfo"}:
 * retval "ok" hands retinfo (parsed to the given class, or as text) to onSuccess, any other retval its
 * reterr to onFailure, a failed call its message to onError. Callbacks run on the main thread.
 */
public class HttpConfig {

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile HttpConfig instance;
    /**
     * The application context, kept instead of the caller's so the singleton holds no Activity;
     * the interceptor reads preferences through it.
     */
    private final Context appContext;
    private final OkHttpClient client;
    /**
     * Bound to the main looper, so every callback runs on the UI thread whichever OkHttp worker
     * finished the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private HttpConfig(Context context) {
        appContext = context.getApplicationContext();
        // getBuilder returns a new builder on each call, so clients other code builds from it get
        // the same timeouts and interceptor but their own dispatcher, which cancelAll here does
        // not reach.
        client = getBuilder().build();
    }

    /**
     * Only the first caller's context is used; context arguments on later calls are ignored.
     */
    public static HttpConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpConfig.class) {
                if (instance == null) {
                    instance = new HttpConfig(context);
                }
            }
        }
        return instance;
    }

    /** The client settings every request of the app uses: timeouts and the stored user agent. */
    public OkHttpClient.Builder getBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Read on every request, so a user agent stored after the client was built
                    // still applies; when it is empty, OkHttp's default header stays.
                    String userAgent = NetworkPrefs.getUserAgent(appContext);
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(userAgent)) {
                        request = request.newBuilder().header("User-Agent", userAgent).build();
                    }
                    // the signed-in session (the program's, else the older login's) goes with every request
                    String sessionId = session.UserSession.getSessionId();
                    // The program's session wins; the older login's stored session is used only
                    // when the first is empty.
                    if (TextUtils.isEmpty(sessionId)) sessionId = app.chat.AppPrefs.getInstance(appContext).getSessionId();
                    // Skipped when the URL already carries sessionid, so an explicit value is kept
                    // and never duplicated: ".../x" with session s1 becomes ".../x?sessionid=s1",
                    // while ".../x?sessionid=a" is sent unchanged.
                    if (!TextUtils.isEmpty(sessionId) && request.url().queryParameter("sessionid") == null) {
                        request = request.newBuilder().url(request.url().newBuilder().addQueryParameter("sessionid", sessionId).build()).build();
                    }
                    return chain.proceed(request);
                });
    }

    /** GET with the params in the query; retinfo is handed on as text. */
    public void request(String url, Map<String, String> params, ApiCallback<String> callback) {
        request(url, params, String.class, callback);
    }

    public <T> void request(String url, Map<String, String> params, Class<T> clazz, ApiCallback<T> callback) {
        // An address that does not parse after ApiUrls.toUrl gets onError at once, on the calling
        // thread rather than through mainHandler.
        HttpUrl httpUrl = HttpUrl.parse(ApiUrls.toUrl(url));
        if (httpUrl == null) {
            callback.onError("Bad url: " + url);
            return;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // Query parameters are percent-encoded by the URL builder; the tag marks the call as
        // coming from this instance.
        send(new Request.Builder().url(urlBuilder.build()).tag(this).build(), clazz, callback);
    }

    /** POST with the params as a form. */
    public void post(String url, Map<String, String> params, ApiCallback<String> callback) {
        post(url, params, String.class, callback);
    }

    public <T> void post(String url, Map<String, String> params, Class<T> clazz, ApiCallback<T> callback) {
        // formBody turns null values into empty fields, so every key in params is sent.
        send(new Request.Builder().url(ApiUrls.toUrl(url)).post(formBody(params)).tag(this).build(), clazz, callback);
    }

    /** POST of a JSON body, the params in the query. */
    public void post(String url, JSONObject json, Map<String, String> params, ApiCallback<String> callback) {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(ApiUrls.toUrl(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        // The JSON object's text is sent as a UTF-8 body; retinfo comes back as text.
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
        send(new Request.Builder().url(urlBuilder.build()).post(body).tag(this).build(), String.class, callback);
    }

    /** Multipart POST of the params and a JPEG image under the field "file". */
    public void upload(String url, Map<String, String> params, Bitmap image, String fileName, ApiCallback<String> callback) {
        // FORM makes the body multipart/form-data; null param values are sent as empty parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (image != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The bitmap is compressed to JPEG at quality 90 entirely in memory before the request
            // is built; with no image, only the params are posted.
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            builder.addFormDataPart("file", fileName,
                    RequestBody.create(out.toByteArray(), MediaType.parse("image/jpeg")));
        }
        send(new Request.Builder().url(ApiUrls.toUrl(url)).post(builder.build()).tag(this).build(), String.class, callback);
    }

    public void cancelAll() {
        // Cancelled calls end in onFailure, so their callbacks receive onError on the main thread.
        client.dispatcher().cancelAll();
    }

    private RequestBody formBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }

    private <T> void send(Request request, Class<T> clazz, ApiCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it; a missing body becomes "", which
                // fails JSON parsing and ends in onError.
                String body = response.body() != null ? response.body().string() : "";
                try {
                    JSONObject jo = new JSONObject(body);
                    // optString gives "" when retval is absent, so a reply without it counts as a
                    // failure.
                    String retval = jo.optString("retval");
                    if ("ok".equals(retval)) {
                        String info = jo.optString("retinfo");
                        // For String the retinfo text is passed as is; for any other class Gson
                        // parses it, and an object retinfo arrives as its JSON text:
                        // {"retval":"ok","retinfo":{"id":3}} hands "{\"id\":3}" to Gson.
                        T result = clazz == String.class ? clazz.cast(info) : gson.fromJson(info, clazz);
                        mainHandler.post(() -> callback.onSuccess(result));
                    } else {
                        // reterr falls back to retval, so {"retval":"fail"} calls
                        // onFailure("fail").
                        String reterr = jo.optString("reterr", retval);
                        mainHandler.post(() -> callback.onFailure(reterr));
                    }
                } catch (Exception e) {
                    // Bodies that are not JSON and Gson parse errors both land here with the HTTP
                    // status, for example "HTTP 502: " followed by the exception message.
                    mainHandler.post(() -> callback.onError("HTTP " + response.code() + ": " + e.getMessage()));
                }
            }
        });
    }
}
