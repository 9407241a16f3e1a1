/*
 * When the video is live or messaging is allowed, this records an analytics event, closes the
 * dialog and posts SendMessageRunnable to run 100 ms later.
 */
package com.valvivio.video.dialog;

import android.os.Handler;
import android.view.View;

import com.valvivio.video.bean.user.User;
import com.valvivio.video.utils.UmengReporter;

class SendMessageClickListener implements View.OnClickListener {
    final UserInfoCallback callback;
    final User user;

    SendMessageClickListener(UserInfoCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // A getLiving() value of 1 lets the click through even when canSendMessage is false.
        if (callback.dialog.videoEntity.getLiving() != 1 && !callback.canSendMessage) {
            return;
        }
        UmengReporter.reportEvent("player_send_user_message");
        callback.dialog.dismiss();
        // The Handler binds to the looper of the thread delivering the click, so the runnable runs
        // on that same thread.
        Handler h = new Handler();
        h.postDelayed(new SendMessageRunnable(this), 100);
    }
}
