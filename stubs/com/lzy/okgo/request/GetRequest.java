// Stand-in for OkGo 3's GetRequest (not served): the parameters go into the url's query.
package com.lzy.okgo.request;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(okhttp3.Request.Builder builder) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                // HttpUrl percent-encodes the value, so a space goes out as %20. OkGo 3 builds the
                // query with URLEncoder, which sends a space as a plus sign.
                urlBuilder.addQueryParameter(e.getKey(), value);
            }
        }
        return builder.url(urlBuilder.build()).get().build();
    }

    // the chain methods again with this class as their type, so that a raw GetRequest chain stays a GetRequest

    @Override
    public GetRequest<T> tag(Object tag) {
        return super.tag(tag);
    }

    @Override
    public GetRequest<T> retryCount(int retryCount) {
        return super.retryCount(retryCount);
    }

    @Override
    public GetRequest<T> cacheMode(CacheMode cacheMode) {
        return super.cacheMode(cacheMode);
    }

    @Override
    public GetRequest<T> cacheKey(String cacheKey) {
        return super.cacheKey(cacheKey);
    }

    @Override
    public GetRequest<T> headers(HttpHeaders headers) {
        return super.headers(headers);
    }

    @Override
    public GetRequest<T> headers(String key, String value) {
        return super.headers(key, value);
    }

    @Override
    public GetRequest<T> params(HttpParams params) {
        return super.params(params);
    }

    @Override
    public GetRequest<T> params(Map<String, String> params, boolean... isReplace) {
        return super.params(params, isReplace);
    }

    @Override
    public GetRequest<T> params(String key, String value, boolean... isReplace) {
        return super.params(key, value, isReplace);
    }

    @Override
    public GetRequest<T> params(String key, int value, boolean... isReplace) {
        return super.params(key, value, isReplace);
    }

    @Override
    public GetRequest<T> params(String key, long value, boolean... isReplace) {
        return super.params(key, value, isReplace);
    }

    @Override
    public GetRequest<T> params(String key, float value, boolean... isReplace) {
        return super.params(key, value, isReplace);
    }

    @Override
    public GetRequest<T> params(String key, double value, boolean... isReplace) {
        return super.params(key, value, isReplace);
    }

    @Override
    public GetRequest<T> params(String key, boolean value, boolean... isReplace) {
        return super.params(key, value, isReplace);
    }
}
