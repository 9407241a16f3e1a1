/*
 * Callback for the identify request started from the mystery-man layout. On a non-empty result it
 * shows a success toast and calls checkIdentify again with the options stored in UserInfoCallback.
 * The only change is that isLive is false, so the profile is fetched again without another
 * identify lookup.
 */
package com.valvivio.video.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.DialogUtilsHolder;

import json.callback.StatusCodeCallback;

import java.lang.ref.WeakReference;

class IdentifyCallback extends StatusCodeCallback<String> {
    final IdentifyClickListener clickListener;

    IdentifyCallback(IdentifyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLotusError(int code, String msg) {
        super.onLotusError(code, msg);
        // Only error code 19009 opens the limit dialog. Other codes get only the base class
        // handling.
        if (code == 19009) {
            DialogUtilsHolder.showLimitDialog(new WeakReference<Activity>(clickListener.callback.dialog.activity));
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        String result = response.body();
        // A null or empty body counts as no result, and nothing is reopened.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        ToastUtils.show(clickListener.callback.dialog.activity, R.string.operate_success);
        // Passing isLive false skips the identify request, so fetchUserInfo receives a null
        // IdentifyEntity. The mystery-man branch needs isLive true and a non-null entity, so it
        // cannot be chosen on this second pass.
        clickListener.callback.dialog.checkIdentify(clickListener.callback.activityRef, clickListener.callback.video,
                clickListener.callback.userName, clickListener.callback.hideFansGroup,
                clickListener.callback.showFullInfo, clickListener.callback.canSendMessage,
                clickListener.callback.chatListener, clickListener.callback.actionListener,
                clickListener.callback.mode, clickListener.callback.followCallback, false, clickListener.callback.showCancelMic);
    }
}
