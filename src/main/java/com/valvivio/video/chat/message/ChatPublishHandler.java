/*
 * Base handler for one chat channel: it decodes each published payload to text, logs it, parses it
 * as JSON into an IMReceiveEntity and hands the result to the subclass through onReceive.
 */
package com.valvivio.video.chat.message;

import android.text.TextUtils;

import com.valvivio.video.bean.chat.IMReceiveEntity;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;

import zeus.PublishEvent;
import zeus.PublishHandler;
import zeus.Subscription;

public abstract class ChatPublishHandler implements PublishHandler {

    @Override
    public void onPublish(Subscription sub, PublishEvent event) {
        byte[] data = event.getData();
        // The bytes are decoded with the platform default charset.
        String msg = new String(data);
        // An empty payload is dropped without calling onReceive.
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.d("ttt", msg);
            onReceive(JsonUtils.fromJson(msg, IMReceiveEntity.class));
        }
    }

    public abstract void onReceive(IMReceiveEntity entity);

}
