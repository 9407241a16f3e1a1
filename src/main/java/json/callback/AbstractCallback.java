/*
 * Gives OkGo callbacks empty defaults for progress, cache, start and finish, plus two app-level
 * error hooks that RetvalCallback and StatusCodeCallback call. It leaves onSuccess and response
 * conversion abstract. onError logs the response's exception under the tag "OkGo".
 */
package json.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import com.valvivio.video.utils.LogUtils;

public abstract class AbstractCallback<T> implements ResponseCallback<T> {

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        LogUtils.e("OkGo", "request failed", response.getException());
    }

    public void onErrorInfo(String state, String toast) {
    }

    public void onLotusError(int code, String message) {
    }

    @Override
    public void onFinish() {
    }
}
