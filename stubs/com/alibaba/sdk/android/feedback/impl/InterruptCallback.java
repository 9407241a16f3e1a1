// Stand-in for Alibaba Feedback's InterruptCallback (not served; a customer-feedback service): lets the app
// resume or stop a request that needed a permission.
package com.alibaba.sdk.android.feedback.impl;

public interface InterruptCallback {
    void goOnRequest();

    void stopRequest();
}
