/*
 * Click handler that, while its checkbox is unchecked, calls the end-of-live action listener's
 * onPayRequested with the stored key, the opposite of the current DialogUtils.isShutUp flag and a
 * ShutUpCallback bound to itself, which later updates the text view. While the checkbox is checked
 * it only shows the shut_up_permission toast. It holds the activity weakly and casts it to read
 * resources.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.live.LiveEndViewBinder;

import java.lang.ref.WeakReference;

final class ShutUpClickListener implements View.OnClickListener {
    final CheckBox checkBox;
    final WeakReference activityRef;
    final LiveEndViewBinder.LiveEndActionListener listener;
    final String key;
    final TextView textView;

    ShutUpClickListener(CheckBox checkBox, WeakReference activityRef, LiveEndViewBinder.LiveEndActionListener listener, String key, TextView textView) {
        this.checkBox = checkBox;
        this.activityRef = activityRef;
        this.listener = listener;
        this.key = key;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        if (!this.checkBox.isChecked()) {
            this.listener.onPayRequested(this.key, !DialogUtils.isShutUp, new ShutUpCallback(this));
            return;
        }
        ToastUtils.show((Context) this.activityRef.get(), ((Activity) this.activityRef.get()).getResources().getString(R.string.shut_up_permission), 0);
    }
}
