/*
 * Delayed task that calls the action listener's onLiveEnded with 0, the user's name and a display
 * name. Stealth users get the mystery-man string in place of their nickname.
 */
package com.valvivio.video.dialog;

import com.prirara.renrovia.R;

class SendMessageRunnable implements Runnable {
    final SendMessageClickListener listener;

    SendMessageRunnable(SendMessageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String nameE = "";
        if (listener.user.isLive_stealth()) {
            nameE = listener.callback.dialog.activity.getString(R.string.mystery_man);
        } else {
            nameE = listener.user.getNickname();
        }
        listener.callback.dialog.actionListener.onLiveEnded(0L, listener.user.getName(), nameE);
    }
}
