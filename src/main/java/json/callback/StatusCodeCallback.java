/*
 * Converts a response by its HTTP status. A 200 yields the body as a String or deserialized into
 * T. A 422 reads code and message from the JSON body and posts onLotusError, and a 401 posts
 * closeConnections. Every path other than 200 success returns null, and exceptions are printed and
 * swallowed. onLotusError shows the message as a toast only when enableErrorToast is overridden to
 * return true.
 */
package json.callback;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.lzy.okgo.OkGo;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class StatusCodeCallback<T> extends AbstractCallback<T> {

    /**
     * Keys read from the JSON body of a 422 response.
     */
    public static final String ERR_PARAM_CODE = "code";
    public static final String ERR_PARAM_MESSAGE = "message";

    public static final int HTTP_CODE_OK = 200;
    public static final int HTTP_CODE_ERR = 422;
    public static final int HTTP_CODE_SESSION_ERR = 401;

    public StatusCodeCallback() {

    }

    /**
     * 按 HTTP 状态码解析网络返回的 response 对象，生成回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) {
        try {
            if (response.body() != null) {
                String body = response.body().string();
                final ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
                final Type type = parameterizedType.getActualTypeArguments()[0];
                // Only the three listed codes are handled. A 201 or 204 matches none of them and
                // returns null even when there is a body.
                int httpCode = response.code();
                LogUtils.log(response.request().url().toString(), body);
                if (httpCode == HTTP_CODE_OK) {
                    if (type == String.class) {
                        return (T) body;
                    } else {
                        return JsonUtils.fromJson(body, type);
                    }
                } else if (httpCode == HTTP_CODE_ERR) {
                    JSONObject jo = new JSONObject(body);
                    // getInt throws when code is missing or not numeric; that is caught and
                    // returns null without posting. A body of {"code":10,"message":"bad"} leads to
                    // onLotusError(10, "bad").
                    final int code = jo.getInt(ERR_PARAM_CODE);
                    final String message = jo.getString(ERR_PARAM_MESSAGE);
                    // onLotusError runs later on OkGo's main-thread handler, before the framework's
                    // onFinish.
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            onLotusError(code, message);
                        }
                    });
                    return null;
                } else if (httpCode == HTTP_CODE_SESSION_ERR) {
                    // The session reset is also deferred to the delivery handler. After posting,
                    // the method falls through to return null.
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            YZBApplication.closeConnections();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        try {
            enableErrorToast();
            // The stack trace is printed for any exception. The URL line needs the call, request
            // and URL all non-null.
            if (response.getException() != null) {
                response.getException().printStackTrace();
                if (response.getRawCall() != null && response.getRawCall().request() != null
                        && response.getRawCall().request().url() != null) {
                    LogUtils.log(response.getException().getMessage() + " -- " + response.getRawCall().request().url().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLotusError(int code, String message) {
        super.onLotusError(code, message);
        try {
            // The toast is skipped only when code is 19404 and isCustomFlavor is true. Code 19404
            // in any other case, or any other code, shows the message.
            if (enableErrorToast()) {
                // 错误码 19404 在该配置下不提示
                if (code != 19404 || !FlavorConfig.isCustomFlavor()){
                    ToastUtils.show(YZBApplication.getInstance(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, so onLotusError shows no toast unless a subclass overrides this.
     */
    protected boolean enableErrorToast() {
        return false;
    }

}
