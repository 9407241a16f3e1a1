// Stand-in for OkGo 3's base Request (com.lzy.okgo, not served): collects url, parameters, headers, tag and
// retry count, then runs the call through OkHttp, synchronously or with a Callback whose events come on the
// main thread (the body is converted on the worker thread, as in OkGo).
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected int retryCount = OkGo.getInstance().getRetryCount();
    protected CacheMode cacheMode = OkGo.getInstance().getCacheMode();
    protected String cacheKey;
    protected long cacheTime = -1;
    protected CachePolicy<T> cachePolicy;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cachePolicy(CachePolicy<T> cachePolicy) {
        this.cachePolicy = cachePolicy;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** the OkHttp request for this url, parameters and headers */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    private Call newCall() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        builder.headers(Headers.of(headers.headersMap));
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(builder));
    }

    /** runs the request on this thread, retrying failed connections up to the retry count */
    public okhttp3.Response execute() throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt <= Math.max(retryCount, 0); attempt++) {
            try {
                return newCall().execute();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    public void execute(Callback<T> callback) {
        OkGo.getInstance().getDelivery().post(() -> callback.onStart(this));
        enqueue(newCall(), callback, 0);
    }

    private void enqueue(Call call, Callback<T> callback, int attempt) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                if (!failed.isCanceled() && attempt < retryCount) {
                    enqueue(failed.clone(), callback, attempt + 1);
                } else {
                    deliver(callback, Response.<T>error(false, failed, null, e));
                }
            }

            @Override
            public void onResponse(Call done, okhttp3.Response response) {
                // as in OkGo, only 404 and server errors fail here; other codes reach the converter
                if (response.code() == 404 || response.code() >= 500) {
                    deliver(callback, Response.<T>error(false, done, response,
                            new IOException("HTTP " + response.code() + " " + response.message())));
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(callback, Response.success(false, body, done, response));
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(false, done, response, t));
                }
            }
        });
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }

    /** the app's own addition to OkGo: the same request, for the gateway's status-code callbacks (which
     * read the 422 and 401 answers in their converter) */
    public void executeLotus(Callback<T> callback) {
        execute(callback);
    }

    /** the fork's flagged form (ApiHelper.getMyAssetByFlag passes false); no caller shows what the flag changes, so
     * the request runs as the plain form */
    public void executeLotus(boolean flag, Callback<T> callback) {
        execute(callback);
    }

    public okhttp3.Response executeLotus() throws IOException {
        return execute();
    }
}
