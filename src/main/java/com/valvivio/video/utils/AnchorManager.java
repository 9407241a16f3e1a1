/*
 * Sends a private letter from the current IM user to the user whose manager role changed, naming
 * the anchor and saying whether the role was set or removed. The success reply is ignored.
 */
package com.valvivio.video.utils;

import android.content.Context;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.chat_new.SignatureUtil;

import java.util.Map;
import java.util.TreeMap;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

/**
 * 主播设置或取消管理员后，以私信告知该用户。
 */
public class AnchorManager {

    public static void sendManagerMessage(Context context, String anchorName, String userName, boolean isSet) {
        String text = context.getString(isSet ? R.string.set_manager_success : R.string.cancel_manager_success);
        // A TreeMap iterates in sorted key order, so both signature helpers see the parameters in
        // the same order every time.
        Map<String, String> params = new TreeMap<>();
        params.put("sessionid", YZBApplication.getStoredString());
        params.put("sender", YZBApplication.getImUserId());
        params.put("receiver", userName);
        params.put("messageType", "2");
        // For example, anchorName "host1" gives "host1: " followed by the localized success text.
        params.put("messageContent", anchorName + ": " + text);
        params.put("messageContentType", "0");
        // Computed from the six fields above before it is added. The AES header below is computed
        // afterwards, so that header covers the signature too.
        params.put("signature", SignatureUtil.getAppSignature(params));
        OkGoConfig.post(ApiUrls.PRIVATE_LETTER_SEND)
                .headers("req", SignatureUtil.getAesSignature(params))
                .params(params)
                .execute(new StatusCodeCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }
}
