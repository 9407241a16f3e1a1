/*
 * Connects the resend, copy and delete TextViews of ChatMessageOptionDialog to the dialog's
 * fields, looking them up by id either in the dialog's decor view or in a given view. unbind
 * clears those fields and the stored target. A second unbind call throws IllegalStateException
 * because the target is already null.
 */
package com.valvivio.video.chat_new.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class ChatMessageOptionDialog_ViewBinding implements Unbinder {
    private ChatMessageOptionDialog target;

    @UiThread
    public ChatMessageOptionDialog_ViewBinding(ChatMessageOptionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatMessageOptionDialog_ViewBinding(ChatMessageOptionDialog target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is missing or the view is not a
        // TextView, so the layout must contain all three views.
        target.mTvResend = Utils.findRequiredViewAsType(source, R.id.chat_resend, "field 'mTvResend'", TextView.class);
        target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.chat_copy, "field 'mTvCopy'", TextView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.chat_delete, "field 'mTvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMessageOptionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvResend = null;
        target.mTvCopy = null;
        target.mTvDelete = null;
    }
}
