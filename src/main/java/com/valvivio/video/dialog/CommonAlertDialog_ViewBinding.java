/*
 * Binding class for CommonAlertDialog. It looks up the message view and both buttons, assigns the
 * view field, and attaches listeners that forward each click to the dialog's onClick. unbind
 * reverses all of this exactly once.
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

public class CommonAlertDialog_ViewBinding implements Unbinder {
    private CommonAlertDialog target;

    private View cancelView;

    private View submitView;

    @UiThread
    public CommonAlertDialog_ViewBinding(final CommonAlertDialog target, View source) {
        this.target = target;

        View view;
        // findRequired lookups throw if the id is absent from the layout, and the description
        // string ends up in that error message.
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTvMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        // The debouncing listener ignores clicks that arrive too quickly after one already
        // accepted, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_suxbmit, "method 'onClick'");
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
        CommonAlertDialog target = this.target;
        // A second unbind throws, so callers must discard this binder after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before fields and listeners, which makes any later unbind fail at
        // the check above.
        this.target = null;

        target.mTvMessage = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
