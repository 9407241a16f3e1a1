/*
 * Status callback for the notice polls made by CallTimer. Success is ignored, while error code
 * 60013 stops the shared timer and posts EventBusMessage 22 for subscribers.
 */
package com.valvivio.video.live.solo;

import com.lzy.okgo.model.Response;
import com.valvivio.video.bean.eventbus.EventBusMessage;

import json.callback.StatusCodeCallback;

import org.greenrobot.eventbus.EventBus;

class CallErrorHandler extends StatusCodeCallback<String> {
    final CallTimer timer;

    CallErrorHandler(CallTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onLotusError(int errorCode, String msg) {
        super.onLotusError(errorCode, msg);
        // Any other code gets only the base class handling.
        if (errorCode == 60013) {
            timer.stop();
            EventBus.getDefault().post(new EventBusMessage(22));
        }

    }

    @Override
    public void onSuccess(Response<String> response) {

    }
}
