/*
 * Handles the lookup started by a mention click. It opens the user centre only when a body came
 * back and the mentioned name differs from the name stored for the current user. It shows an error
 * toast on failure.
 */
package com.valvivio.video.utils;

import com.lzy.okgo.model.Response;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;

import app.chat.AppPrefs;
import json.callback.StatusCodeCallback;

class MentionUserCallback extends StatusCodeCallback<UserSimpleEntity> {

    final MentionSpan span;

    MentionUserCallback(MentionSpan span) {
        this.span = span;
    }

    @Override
    public void onSuccess(Response<UserSimpleEntity> response) {
        UserSimpleEntity o = response.body();
        if (o != null && !AppPrefs.getInstance(span.context).getName2().equals(span.name)) {
            UserHelper.startUserCenter(span.context, span.name);
        }
    }

    @Override
    protected boolean enableErrorToast() {
        return true;
    }
}
