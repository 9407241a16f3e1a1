/*
 * Binding class for CommonConfirmDialog. It looks up the text_message view and the single submit
 * button, assigns the field, and forwards submit clicks to the dialog's onClick through a
 * debouncing listener. unbind clears the field and the listener and can succeed only once.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class CommonConfirmDialog_ViewBinding implements Unbinder {
    private CommonConfirmDialog target;

    private View submitView;

    @UiThread
    public CommonConfirmDialog_ViewBinding(final CommonConfirmDialog target, View source) {
        this.target = target;

        View view;
        // Throws if text_message is missing from the layout or is not a TextView.
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'mTvMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonConfirmDialog target = this.target;
        // Repeated unbind calls fail here because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMessage = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
