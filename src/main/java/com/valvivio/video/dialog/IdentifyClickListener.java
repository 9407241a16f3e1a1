/*
 * Click handler that closes the user info dialog and opens the identify dialog for the requested
 * name, the video id and the price from the identify entity. IdentifyCallback then reopens the
 * card on success.
 */
package com.valvivio.video.dialog;

import android.view.View;

import com.valvivio.video.utils.DialogUtilsHolder;

class IdentifyClickListener implements View.OnClickListener {
    final UserInfoCallback callback;

    IdentifyClickListener(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dialog.dismiss();
        DialogUtilsHolder.showIdentifyDialog(callback.dialog.activity, callback.userName,
                callback.video.getVid(), callback.identifyEntity.getPrice(), new IdentifyCallback(this));

    }
}
