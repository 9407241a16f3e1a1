/*
 * Click handler that closes the dialog and then asks the action listener to cancel the mic.
 */
package com.valvivio.video.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UserInfoCallback callback;

    CancelClickListener(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.dialog.dismiss();
        callback.actionListener.cancelMic();
    }
}
