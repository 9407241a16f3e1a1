/*
 * Converts a response whose JSON envelope carries retval, reterr and retinfo. When retval is "ok",
 * only the retinfo text is deserialized into T. "E_SESSION" closes connections, and any other
 * non-empty state posts onErrorInfo with reterr, which can show it as a toast. Every other outcome
 * returns null, and exceptions are printed and swallowed rather than rethrown, so conversion
 * failures also yield null.
 */
package json.callback;

import android.text.TextUtils;

import androidx.annotation.CallSuper;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.lzy.okgo.OkGo;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class RetvalCallback<T> extends AbstractCallback<T> {
    public final static String PARAM_OK = "ok";

    public final static String PARAM_STATE = "retval";
    public final static String PARAM_ERR = "reterr";
    public final static String PARAM_INFO = "retinfo";

    public RetvalCallback() {

    }

    /**
     * 按 retval 字段解析网络返回的 response 对象，生成回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) {
        try {
            // If a subclass does not name T on its direct superclass, this cast fails; here that
            // is caught and gives null.
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            Type type = parameterizedType.getActualTypeArguments()[0];
            if (response.body() != null) {
                String body = response.body().string();
                LogUtils.log(response.request().url().toString() + " : " + body);
                if (type == String.class) {
                    return (T) body;
                } else {
                    JSONObject jo = new JSONObject(body);
                    // getString throws when a key is missing, so all three keys must be present
                    // even on success. A body without reterr yields null.
                    final String state = jo.getString(PARAM_STATE);
                    final String err = jo.getString(PARAM_ERR);
                    final String info = jo.getString(PARAM_INFO);
                    // An empty retval or retinfo skips every branch. For example,
                    // {"retval":"E_X","reterr":"bad","retinfo":""} returns null without calling
                    // onErrorInfo.
                    if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(info)) {
                        if (PARAM_OK.equals(state)) {
                            return JsonUtils.fromJson(info, type);
                        } else if ("E_SESSION".equals(state)){
                            YZBApplication.closeConnections();
                        } else {
                            // onErrorInfo is posted to OkGo's delivery handler and runs later
                            // rather than here. state and err are final so the Runnable can
                            // capture them.
                            OkGo.getInstance().getDelivery().post(new Runnable() {
                                @Override
                                public void run() {
                                    onErrorInfo(state, err);
                                }
                            });
                            return null;
                        }
                    }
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
            if (response.getException() != null && response.getRawCall() != null && response.getRawCall().request() != null
                    && response.getRawCall().request().url() != null) {
                LogUtils.log(response.getException().getMessage() + " -- " + response.getRawCall().request().url().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void onErrorInfo(String state, String toast) {
        super.onErrorInfo(state, toast);
        try {
            if (enableErrorToast()) {
                ToastUtils.show(YZBApplication.getInstance(), toast);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, so toasts stay off unless a subclass overrides this.
     */
    protected boolean enableErrorToast() {
        return false;
    }

}
