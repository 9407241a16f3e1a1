/*
 * Redeclares OkGo's Callback lifecycle methods using OkGo's Progress, Response and Request types,
 * giving the app one callback interface. AbstractCallback supplies defaults for all of them except
 * onSuccess.
 */
package json.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import com.lzy.okgo.callback.Callback;

public interface ResponseCallback<T> extends Callback<T> {
    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    void onCacheSuccess(com.lzy.okgo.model.Response<T> response);

    void onSuccess(com.lzy.okgo.model.Response<T> response);

    void onError(com.lzy.okgo.model.Response<T> response);

    void onStart(Request<T, ? extends Request> request);

    void onFinish();
}
