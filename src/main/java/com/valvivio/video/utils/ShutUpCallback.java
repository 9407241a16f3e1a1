/*
 * Receives the outcome of a mute toggle started by ShutUpClickListener: it marks the listener's
 * text view selected or not, stores the state in the shared DialogUtils.isShutUp flag, and sets
 * the matching label using the activity from the listener's weak reference.
 */
package com.valvivio.video.utils;

import android.app.Activity;

import com.prirara.renrovia.R;

import callback.BooleanCallback;

class ShutUpCallback implements BooleanCallback {
    final ShutUpClickListener clickListener;

    ShutUpCallback(ShutUpClickListener shutUpClickListener) {
        this.clickListener = shutUpClickListener;
    }

    @Override
    public void onToggle(boolean isSet) {
        this.clickListener.textView.setSelected(isSet);
        if (isSet) {
            DialogUtils.isShutUp = true;
            this.clickListener.textView.setText(((Activity) this.clickListener.activityRef.get()).getResources().getString(R.string.shut_up_already));
            return;
        }
        DialogUtils.isShutUp = false;
        this.clickListener.textView.setText(((Activity) this.clickListener.activityRef.get()).getResources().getString(R.string.shut_up));
    }
}
