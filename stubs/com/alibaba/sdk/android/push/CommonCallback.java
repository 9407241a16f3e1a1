// Stand-in for Aliyun mobile push's CommonCallback (not served; a push service).
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
