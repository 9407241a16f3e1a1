/*
 * Binding class for DonateToolDialog. It fills the input, notice and submit fields and attaches
 * debouncing listeners that forward submit and cancel clicks to the dialog's onClick. unbind nulls
 * the three fields and removes both listeners, and can run only once.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class DonateToolDialog_ViewBinding implements Unbinder {
    private DonateToolDialog target;

    private View submitView;

    private View cancelView;

    @UiThread
    public DonateToolDialog_ViewBinding(final DonateToolDialog target, View source) {
        this.target = target;

        View view;
        target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.ed_input_number, "field 'mEtNumber'", EditText.class);
        target.mSendTxt = Utils.findRequiredViewAsType(source, R.id.send_txt, "field 'mSendTxt'", TextView.class);
        // The submit button is found once and serves both as the mTvSubmit field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mTvSubmit' and method 'onClick'");
        // castView checks that the same view is a TextView, and throws with the given description
        // if it is not.
        target.mTvSubmit = Utils.castView(view, R.id.btn_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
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
        DonateToolDialog target = this.target;
        // DonateToolDialog.dismiss drops its unbinder after calling this, which keeps a second
        // dismiss from reaching this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNumber = null;
        target.mSendTxt = null;
        // Once these fields are null, the dialog's network callbacks must check mTvSubmit before
        // using it.
        target.mTvSubmit = null;

        submitView.setOnClickListener(null);
        submitView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
