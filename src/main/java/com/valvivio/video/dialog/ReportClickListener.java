/*
 * Click handler that reports the video when the requested user is the video's owner, and otherwise
 * reports the user by name.
 */
package com.valvivio.video.dialog;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final UserInfoCallback callback;

    ReportClickListener(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The null check sends a null userName down the user-report path.
        if (callback.userName != null && callback.userName.equals(callback.video.getName())) {
            callback.actionListener.reportVideo(callback.video.getVid());
        } else {
            callback.actionListener.reportUser(callback.userName);
        }
    }
}
