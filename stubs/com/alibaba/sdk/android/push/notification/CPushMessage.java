// Stand-in for Aliyun mobile push's CPushMessage (not served; a push service): a pushed message.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private String title;

    public String getTitle() {
        return title;
    }
}
