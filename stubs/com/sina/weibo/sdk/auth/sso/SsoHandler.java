// Stand-in for the old Weibo SDK's SsoHandler (com.sina.weibo.sdk, the served Weibo SDK is the new IWBAPI
// generation without it; a sign-in service that is not rebuilt): hands the sign-in activity's result back,
// which never carries a Weibo authorization here.
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;

public class SsoHandler {
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
