/*
 * Converts an OkHttp response into T. The body is read once as a string and logged. It is returned
 * as is when T is String; otherwise retval and retinfo must be non-empty before the whole body is
 * deserialized into T. A missing body or an empty field gives null, while any exception is
 * rethrown so OkGo reports it through onError, which adds the request URL to the log.
 */
package json.callback;

import android.text.TextUtils;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class JsonResultCallback<T> extends AbstractCallback<T> {
    public final static String PARAM_OK = "ok";

    public final static String PARAM_STATE = "retval";
    public final static String PARAM_ERR = "reterr";
    public final static String PARAM_INFO = "retinfo";

    public JsonResultCallback() {

    }

    /**
     * 解析网络返回的 response 对象，生成回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Exception {
        try {
            // T is read from the direct superclass, so the subclass must name it, as in new
            // JsonResultCallback<User>() {}; otherwise the cast fails and onError reports it.
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            Type type = parameterizedType.getActualTypeArguments()[0];
            if (response.body() != null) {
                // string() consumes the body, so this one string serves logging, the String case
                // and parsing.
                String body = response.body().string();
                LogUtils.debug(JsonResultCallback.class, body);

                // Only the exact String class matches. A type argument such as List<String> is a
                // ParameterizedType and goes through JSON parsing.
                if (type == String.class) {
                    return (T) body;
                } else {
                    JSONObject jo = new JSONObject(body);
                    // A missing retval throws and ends in onError; E_SESSION closes connections but
                    // parsing still continues.
                    if ("E_SESSION".equals(jo.get(PARAM_STATE).toString())) {
                        YZBApplication.closeConnections();
                    }
                    // A missing retinfo throws and is rethrown. An empty one, as in
                    // {"retval":"ok","retinfo":""}, skips parsing and the method returns null.
                    if (!TextUtils.isEmpty(jo.get(PARAM_STATE).toString())
                            && !TextUtils.isEmpty(jo.get(PARAM_INFO).toString())) {
                        // The full body is parsed, envelope included, so T describes the top-level
                        // JSON object.
                        return JsonUtils.fromJson(body, type);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return null;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // The null checks guard each link on the way to the URL, and the catch keeps a logging
        // failure inside the error callback.
        try {
            if (response.getException() != null && response.getRawCall() != null && response.getRawCall().request() != null
                    && response.getRawCall().request().url() != null) {
                LogUtils.log(response.getException().getMessage() + " -- " + response.getRawCall().request().url().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
